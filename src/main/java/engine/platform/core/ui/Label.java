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
		setSize(Fonts.defaultFont.stringWidth(text) + 2, Fonts.defaultFont.getHeight() + 2);
	}

	public String getText() {
		return text;
	}

	protected void paint(Graphics g) {
		int left = getLeft() + 1, top = getTop() + 1;
		g.setFont(Fonts.defaultFont);
		if (outlined) {
			g.setColor(outlineColor);
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					if (dx != 0 || dy != 0)
						g.drawString(text, left + dx, top + dy, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(textColor);
		g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
	}
}
