package dkii.game.ui;

import dkii.game.Equipment;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * The item to enhance: its name, enhance level, and the cost and chance of the next level.
 */
public class EnhanceBox extends Component {
	private Equipment item;

	public EnhanceBox(Equipment item, int x, int y) {
		super(x, y, 200, 3 * Boxes.lineHeight() + 6);
		this.item = item;
	}

	/** As wide as the parent, less the same margin on both sides. */
	protected void init(Panel parent) {
		if (parent.getWidth() > 2 * x) {
			setSize(parent.getWidth() - 2 * x, h);
		}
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
		int lh = Boxes.lineHeight();
		Boxes.text(g, item.getName(), left + 4, top + 3, Boxes.WHITE);
		Boxes.text(g, "Cường hóa: +" + item.getEnhanceLevel(), left + 4, top + 3 + lh, Boxes.TEXT);
		String next;
		if (item.getEnhanceLevel() >= Equipment.enhanceTable.length - 1) {
			next = "Đã cường hóa tối đa";
		} else {
			next = "Phí: " + item.getEnhanceCost() + "  Tỉ lệ: " + Boxes.percent(item.getEnhanceChance());
		}
		Boxes.text(g, next, left + 4, top + 3 + 2 * lh, Boxes.GOLD);
	}
}
