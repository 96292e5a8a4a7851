package dkii.game.ui;

import dkii.game.Equipment;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

import javax.microedition.lcdui.Graphics;

/**
 * A 20x20 slot showing one item: a square coloured by its worn slot and the first letter of its
 * name ("?" while unidentified). Grids place slots at a 22 px pitch.
 */
public class ItemSlot extends Component {
	/** Square colour per worn slot: weapon, head, body, feet, jewel. */
	private static final int[] COLORS = {0xa04030, 0x506890, 0x4f7048, 0x806040, 0x8060a8};
	private Equipment item;

	public ItemSlot(Equipment item, int x, int y) {
		super(x, y, 20, 20);
		this.item = item;
	}

	public Equipment getItem() {
		return item;
	}

	public void setItem(Equipment item) {
		this.item = item;
	}

	protected void paint(Graphics g) {
		int left = getLeft();
		int top = getTop();
		Boxes.frame(g, left, top, w, h);
		if (item == null || item.isEmpty()) {
			return;
		}
		int slot = item.getSlot();
		g.setColor(slot >= 0 && slot < COLORS.length ? COLORS[slot] : Boxes.GREY);
		g.fillRect(left + 2, top + 2, w - 4, h - 4);
		String mark = item.isIdentified() ? item.getName().substring(0, 1) : "?";
		g.setFont(Fonts.defaultFont);
		g.setColor(Boxes.WHITE);
		g.drawString(mark, left + (w >> 1), top + (h - Fonts.defaultFont.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		// an enhanced item gets a gold dot in its corner
		if (item.getEnhanceLevel() > 0) {
			g.setColor(Boxes.GOLD);
			g.fillRect(left + w - 5, top + 2, 3, 3);
		}
	}
}
