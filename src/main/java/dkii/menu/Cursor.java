/*
 * Draws a two-tone selection frame that the pulse value widens by that many pixels on every side.
 */
package dkii.menu;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.ui.Component;

/** The selection frame; an ActionItem in its actions makes it pulse. */
public class Cursor extends Component {
	private int pulse;

	public Cursor(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	void setPulse(int pulse) {
		this.pulse = pulse;
	}

	protected void paint(Graphics g) {
		// A pulse of 2 on a 40x20 cursor draws a 44x24 frame starting 2 px up and to the left.
		int left = getLeft() - pulse, top = getTop() - pulse;
		int w = getWidth() + 2 * pulse, h = getHeight() + 2 * pulse;
		g.setColor(16245951);
		g.drawRect(left, top, w - 1, h - 1);
		g.setColor(11227394);
		g.drawRect(left + 1, top + 1, w - 3, h - 3);
	}
}
