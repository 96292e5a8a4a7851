package dkii.game.ui;

import dkii.game.Bag;
import engine.platform.core.ui.Component;

import javax.microedition.lcdui.Graphics;

/**
 * A 20x20 tab for one bag: bright when it is the bag shown, dim when it can be shown, crossed
 * out while locked.
 */
public class BagSlot extends Component {
	private final Bag bag;

	public BagSlot(Bag bag, int x, int y) {
		super(x, y, 20, 20);
		this.bag = bag;
	}

	public Bag getBag() {
		return bag;
	}

	protected void paint(Graphics g) {
		int left = getLeft();
		int top = getTop();
		Boxes.frame(g, left, top, w, h);
		int color;
		if (!bag.isUnlocked()) {
			color = 0x404040;
		} else if (bag.isSelected()) {
			color = 0xc89030;
		} else {
			color = 0x6a4c24;
		}
		// the bag: a body with a handle above it
		g.setColor(color);
		g.fillRect(left + 4, top + 7, w - 8, h - 10);
		g.drawRect(left + 7, top + 3, w - 15, 4);
		if (!bag.isUnlocked()) {
			g.setColor(Boxes.GREY);
			g.drawLine(left + 4, top + 7, left + w - 5, top + h - 4);
			g.drawLine(left + w - 5, top + 7, left + 4, top + h - 4);
		}
	}
}
