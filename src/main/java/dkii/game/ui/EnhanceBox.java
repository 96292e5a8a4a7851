package dkii.game.ui;

import dkii.game.Equipment;

import javax.microedition.lcdui.Graphics;

/**
 * The item to enhance: its name, enhance level, and the cost and chance of the next level.
 */
public class EnhanceBox extends ItemBox {

	public EnhanceBox(Equipment item, int x, int y) {
		super(item, x, y, 3);
	}

	void paintItem(Graphics g, int left, int top, int lh) {
		Boxes.text(g, item.getName(), left, top, Boxes.WHITE);
		Boxes.text(g, "Cường hóa: +" + item.getEnhanceLevel(), left, top + lh, Boxes.TEXT);
		String next;
		if (item.getEnhanceLevel() >= Equipment.enhanceTable.length - 1) {
			next = "Đã cường hóa tối đa";
		} else {
			next = "Phí: " + item.getEnhanceCost() + "  Tỉ lệ: " + Boxes.percent(item.getEnhanceChance());
		}
		Boxes.text(g, next, left, top + 2 * lh, Boxes.GOLD);
	}
}
