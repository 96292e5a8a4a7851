package dkii.menu;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Device;

/** A full-screen BaseScreen2: a title band on top and a frame round the content (22 px in, from y 66). */
public class BaseScreen extends BaseScreen2 {

	public BaseScreen() {
		setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
	}

	protected void paint(Graphics g) {
		int left = getLeft(), top = getTop();
		g.setColor(0);
		g.fillRect(left, top, getWidth(), getHeight());
		// title band
		BackgroundPanel.drawBox(g, left + 22, top + 12, getWidth() - 44, 44);
		// frame round the content area
		g.setColor(11227394);
		g.drawRect(left + 19, top + 63, getWidth() - 39, getHeight() - 63 - 12);
		super.paint(g);
	}
}
