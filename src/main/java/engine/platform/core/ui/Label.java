/*
 * Draws one line of text in the default font, in a box two pixels wider and taller than the text
 * so the one-pixel outline fits around it. The anchor decides where getLeft and getTop put that
 * box relative to x and y. drawOutlined can also be called on its own.
 */
package engine.platform.core.ui;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Fonts;

/** One line of text at its anchor point; an outlined label rings the text in the outline colour. */
public class Label extends Component {
	private String text;
	private final int outlineColor, textColor;
	private final boolean outlined;

	public Label(String text, int x, int y, int anchor, int outlineColor, int textColor, boolean outlined) {
		this.outlineColor = outlineColor;
		this.textColor = textColor;
		this.outlined = outlined;
		setPosition(x, y);
		setAnchor(anchor);
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		// Every change of text resizes the label, so a centred or right-anchored label stays
		// aligned around its anchor point.
		setSize(Fonts.defaultFont.stringWidth(text) + 2, Fonts.defaultFont.getHeight() + 2);
	}

	public String getText() {
		return text;
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		if (outlined) {
			drawOutlined(g, text, getLeft() + 1, getTop() + 1, Graphics.TOP | Graphics.LEFT, outlineColor, textColor);
		} else {
			g.setColor(textColor);
			g.drawString(text, getLeft() + 1, getTop() + 1, Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Text in textColor, ringed by outlineColor, in the current font. */
	public static void drawOutlined(Graphics g, String text, int x, int y, int anchor, int outlineColor, int textColor) {
		g.setColor(outlineColor);
		// Eight copies, one at each neighbouring pixel offset, form the outline before the text is
		// drawn over their middle.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				if (dx != 0 || dy != 0)
					g.drawString(text, x + dx, y + dy, anchor);
		g.setColor(textColor);
		g.drawString(text, x, y, anchor);
	}
}
