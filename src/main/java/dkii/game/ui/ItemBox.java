package dkii.game.ui;

import dkii.game.Equipment;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * A framed box about one item, as wide as its parent less the same margin on both sides; blank
 * for no item.
 */
public abstract class ItemBox extends Component {
	protected Equipment item;

	ItemBox(Equipment item, int x, int y, int lines) {
		super(x, y, 200, lines * Boxes.lineHeight() + 6);
		this.item = item;
	}

	protected void init(Panel parent) {
		if (parent.getWidth() > 2 * x) {
			setSize(parent.getWidth() - 2 * x, h);
		}
	}

	public void setItem(Equipment item) {
		this.item = item;
	}

	protected void paint(Graphics g) {
		Boxes.frame(g, getLeft(), getTop(), w, h);
		if (item != null && !item.isEmpty()) {
			paintItem(g, getLeft() + 4, getTop() + 3, Boxes.lineHeight());
		}
	}

	/** Draws the lines about the item, the first at x, y, lh apart. */
	abstract void paintItem(Graphics g, int x, int y, int lh);
}
