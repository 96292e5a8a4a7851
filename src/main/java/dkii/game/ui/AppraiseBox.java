package dkii.game.ui;

import dkii.game.Equipment;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * The item to identify: its name and what identifying costs, or that it is identified.
 */
public class AppraiseBox extends Component {
	private Equipment item;

	public AppraiseBox(Equipment item, int x, int y) {
		super(x, y, 200, 2 * Boxes.lineHeight() + 6);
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
		Boxes.text(g, Boxes.title(item), left + 4, top + 3, Boxes.WHITE);
		if (item.isIdentified()) {
			Boxes.text(g, "Đã giám định", left + 4, top + 3 + Boxes.lineHeight(), Boxes.TEXT);
		} else {
			Boxes.text(g, "Phí giám định: " + item.getIdentifyCost(), left + 4, top + 3 + Boxes.lineHeight(), Boxes.GOLD);
		}
	}
}
