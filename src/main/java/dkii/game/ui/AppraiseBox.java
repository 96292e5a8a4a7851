package dkii.game.ui;

import dkii.game.Equipment;

import javax.microedition.lcdui.Graphics;

/**
 * The item to identify: its name and what identifying costs, or that it is identified.
 */
public class AppraiseBox extends ItemBox {

	public AppraiseBox(Equipment item, int x, int y) {
		super(item, x, y, 2);
	}

	void paintItem(Graphics g, int left, int top, int lh) {
		Boxes.text(g, Boxes.title(item), left, top, Boxes.WHITE);
		if (item.isIdentified()) {
			Boxes.text(g, "Đã giám định", left, top + lh, Boxes.TEXT);
		} else {
			Boxes.text(g, "Phí giám định: " + item.getIdentifyCost(), left, top + lh, Boxes.GOLD);
		}
	}
}
