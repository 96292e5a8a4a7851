package game;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Fonts;

/** A scene whose content is a list of entries: up and down move, other keys go to onPress. */
abstract class ListScene extends Scene {
	protected String[] entries;
	protected int selected;

	/** Draws the entries from y down, the selected one marked. */
	protected void paintList(Graphics g, int x, int y) {
		g.setFont(Fonts.defaultFont);
		for (int i = 0; i < entries.length; i++) {
			g.setColor(i == selected ? 0xFFFF00 : 16777215);
			g.drawString((i == selected ? "> " : "  ") + entries[i], x, y + i * (Fonts.defaultFont.getHeight() + 2), Graphics.TOP | Graphics.LEFT);
		}
	}

	public boolean handleKey(int type, int key) {
		if (getPopup() != null)
			return super.handleKey(type, key);
		if (type == 1) {
			if (key == 1 || key == 2048)
				selected = (selected + entries.length - 1) % entries.length;
			else if (key == 2 || key == 131072)
				selected = (selected + 1) % entries.length;
			else
				onPress(key);
		}
		return false;
	}

	/** A key other than up or down, pressed while no overlay is open. */
	protected abstract void onPress(int key);
}
