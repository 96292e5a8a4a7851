package dkii.game.ui;

import dkii.game.Equipment;
import dkii.game.MissionTable;

import javax.microedition.lcdui.Graphics;

/**
 * The item under a shop cursor: its name, job and level, and a price. In buy mode the price is
 * what buying costs (in treasure mode a text message instead of gold; expanded, the gamble price
 * of five times the price); otherwise it is what selling pays.
 */
public class SelectionBox extends ItemBox {
	private boolean buyMode;
	private boolean treasureMode;
	private boolean expanded;

	public SelectionBox(Equipment item, int x, int y) {
		super(item, x, y, 3);
	}

	public void setBuyMode(boolean buyMode) {
		this.buyMode = buyMode;
	}

	public void setTreasureMode(boolean treasureMode) {
		this.treasureMode = treasureMode;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	private String priceText() {
		if (!buyMode) {
			return "Giá bán: " + item.getSellPrice();
		}
		if (treasureMode) {
			return "Mua bằng tin nhắn";
		}
		if (expanded) {
			return "Giá cá độ: " + item.getPrice() * 5;
		}
		return "Giá mua: " + item.getPrice();
	}

	void paintItem(Graphics g, int left, int top, int lh) {
		Boxes.text(g, Boxes.title(item), left, top, Boxes.WHITE);
		Boxes.text(g, MissionTable.jobs[item.getJob()].name + "  Cấp " + item.getRequiredLevel(), left, top + lh, Boxes.TEXT);
		Boxes.text(g, priceText(), left, top + 2 * lh, Boxes.GOLD);
	}
}
