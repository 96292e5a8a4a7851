package dkii.game.ui;

import engine.platform.core.gfx.Fonts;

import javax.microedition.lcdui.Graphics;

/**
 * Colours and drawing steps the item widgets share: a framed box and lines of text.
 */
final class Boxes {
	static final int FILL = 0x1c140c;
	static final int BORDER = 0x7a5a32;
	static final int TEXT = 16245951;
	static final int WHITE = 16777215;
	static final int GOLD = 0xffd040;
	static final int GREY = 0x908070;

	private Boxes() {
	}

	static int lineHeight() {
		return Fonts.defaultFont.getHeight();
	}

	/** A filled box with a one pixel border. */
	static void frame(Graphics g, int x, int y, int w, int h) {
		g.setColor(FILL);
		g.fillRect(x, y, w, h);
		g.setColor(BORDER);
		g.drawRect(x, y, w - 1, h - 1);
	}

	/** One line of text, top-left at x, y. */
	static void text(Graphics g, String s, int x, int y, int color) {
		g.setFont(Fonts.defaultFont);
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Hundredths of a percent as text: 9500 gives "95%", 550 gives "5.5%". */
	static String percent(int hundredths) {
		int whole = hundredths / 100;
		int frac = hundredths % 100;
		if (frac == 0) {
			return whole + "%";
		}
		if (frac % 10 == 0) {
			return whole + "." + frac / 10 + "%";
		}
		return whole + "." + (frac < 10 ? "0" : "") + frac + "%";
	}

	/** The item's name with its enhance level, e.g. "Kiếm 3 +2". */
	static String title(dkii.game.Equipment item) {
		if (item.getEnhanceLevel() > 0) {
			return item.getName() + " +" + item.getEnhanceLevel();
		}
		return item.getName();
	}
}
