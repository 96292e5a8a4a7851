package dkii.menu;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Device;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

/**
 * Base of the game's screens and dialogs: its bounds, the soft key labels (drawn in the bottom
 * corners of the phone screen while no screen is open over it) and the hook its menus call. Keys
 * go to the topmost active child; the right soft key closes the screen.
 */
public class BaseScreen2 extends Panel {
	private String leftKey, rightKey;

	public BaseScreen2() {
	}

	/** null leaves a corner empty. */
	public void setSoftKeys(String left, String right) {
		leftKey = left;
		rightKey = right;
	}

	/** Called by a MenuScreen of this screen with the chosen label. */
	public void onAction(MenuScreen source, String action) {
	}

	protected void paint(Graphics g) {
		paintChildren(g);
		if (isCovered())
			return;
		// the soft keys sit in the corners of the phone screen, whatever the screen's bounds
		int ox = getScreenX() - getLeft(), oy = getScreenY() - getTop();
		int bottom = Device.getInstance().getHeight() - 2 - oy;
		if (leftKey != null)
			drawText(g, leftKey, 3 - ox, bottom, Graphics.BOTTOM | Graphics.LEFT);
		if (rightKey != null)
			drawText(g, rightKey, Device.getInstance().getWidth() - 3 - ox, bottom, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/** Whether a screen was opened over this one: then only the topmost shows its soft keys. */
	private boolean isCovered() {
		Vector siblings = getParent().getChildren();
		for (int i = siblings.indexOf(this) + 1; i < siblings.size(); i++)
			if (siblings.elementAt(i) instanceof BaseScreen2)
				return true;
		return false;
	}

	/** Text in the labels' colours, ringed by the outline colour. */
	static void drawText(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(Fonts.defaultFont);
		Label.drawOutlined(g, text, x, y, anchor, 11227394, 16245951);
	}

	public boolean handleKey(int type, int key) {
		super.handleKey(type, key);
		if (type == 1 && key == 64)
			close();
		return false;
	}
}
