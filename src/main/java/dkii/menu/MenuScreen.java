package dkii.menu;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Panel;

/**
 * A list of labels in a framed box. Up/down move the selection; fire, 5 or the left soft key
 * choose it (onSelect). A popup also closes on the right soft key; a menu inside a screen leaves
 * that key to its screen.
 */
public class MenuScreen extends Panel {
	private final BaseScreen2 parentScreen;
	private final String[] items;
	private final boolean popup;
	private int selected;

	/** A popup menu. */
	public MenuScreen(BaseScreen2 parent, String[] items, int x, int y, int w, int h) {
		this(parent, items, x, y, w, h, true);
	}

	public MenuScreen(BaseScreen2 parent, String[] items, int x, int y, int w, int h, boolean popup) {
		super(x, y, w, h);
		this.parentScreen = parent;
		this.items = items;
		this.popup = popup;
	}

	/** A menu filling its place inside a screen, at 0,0. */
	public MenuScreen(BaseScreen2 parent, String[] items, int w, int h) {
		this(parent, items, 0, 0, w, h, false);
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		if (index >= 0 && index < items.length)
			selected = index;
	}

	public BaseScreen2 getParentScreen() {
		return parentScreen;
	}

	/** Called with the chosen label; by default it tells the parent screen. */
	protected void onSelect(String action) {
		getParentScreen().onAction(this, action);
	}

	public boolean handleKey(int type, int key) {
		if (type != 1 || getStatus() == 2 || items.length == 0)
			return false;
		switch (key) {
		case 1:
		case 2048:
			selected = (selected + items.length - 1) % items.length;
			break;
		case 2:
		case 131072:
			selected = (selected + 1) % items.length;
			break;
		case 16:
		case 16384:
		case 32:
			onSelect(items[selected]);
			break;
		case 64:
			if (popup)
				close();
			break;
		}
		return false;
	}

	protected void paint(Graphics g) {
		int left = getLeft(), top = getTop();
		BackgroundPanel.drawBox(g, left, top, getWidth(), getHeight());
		if (items.length > 0) {
			int font = Fonts.defaultFont.getHeight();
			// rows share the height (less 8 px above and below), between one and two lines each
			int row = Math.max(font + 1, Math.min((getHeight() - 16) / items.length, font * 2));
			int y = top + ((getHeight() - row * items.length) >> 1);
			int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
			g.clipRect(left + 2, top + 2, getWidth() - 4, getHeight() - 4);
			g.setFont(Fonts.defaultFont);
			for (int i = 0; i < items.length; i++, y += row) {
				if (i == selected) {
					g.setColor(11227394);
					g.fillRect(left + 4, y, getWidth() - 8, row);
				}
				g.setColor(i == selected ? 16777215 : 16245951);
				// centred, or from the left when too wide, so that its start shows
				if (Fonts.defaultFont.stringWidth(items[i]) > getWidth() - 12)
					g.drawString(items[i], left + 6, y + ((row - font) >> 1), Graphics.TOP | Graphics.LEFT);
				else
					g.drawString(items[i], left + (getWidth() >> 1), y + ((row - font) >> 1), Graphics.TOP | Graphics.HCENTER);
			}
			g.setClip(cx, cy, cw, ch);
		}
		paintChildren(g);
	}
}
