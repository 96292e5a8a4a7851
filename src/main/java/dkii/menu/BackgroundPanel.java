package dkii.menu;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.ui.Panel;

/** A framed dark box. */
public class BackgroundPanel extends Panel {
	private static final int BORDER = 2;

	public BackgroundPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/** Left edge of the inside of the frame, in the parent's coordinates. */
	public int getInnerX() {
		return getLeft() + BORDER;
	}

	public int getInnerY() {
		return getTop() + BORDER;
	}

	protected void paint(Graphics g) {
		drawBox(g, getLeft(), getTop(), getWidth(), getHeight());
		paintChildren(g);
	}

	static void drawBox(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x20140C);
		g.fillRect(x, y, w, h);
		g.setColor(11227394);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(0x5A3010);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
	}
}
