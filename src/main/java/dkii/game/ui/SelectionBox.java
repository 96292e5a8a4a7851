package dkii.game.ui;

import dkii.game.Equipment;
import dkii.game.MissionTable;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * The item under a shop cursor: its name, job and level, and a price. In buy mode the price is
 * what buying costs (in treasure mode a text message instead of gold; expanded, the gamble price
 * of five times the price); otherwise it is what selling pays.
 */
public class SelectionBox extends Component {
	private Equipment item;
	private boolean buyMode;
	private boolean treasureMode;
	private boolean expanded;

	public SelectionBox(Equipment item, int x, int y) {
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

	protected void paint(Graphics g) {
		int left = getLeft();
		int top = getTop();
		Boxes.frame(g, left, top, w, h);
		if (item == null || item.isEmpty()) {
			return;
		}
		int lh = Boxes.lineHeight();
		Boxes.text(g, Boxes.title(item), left + 4, top + 3, Boxes.WHITE);
		int job = item.getJob();
		String jobName = job >= 0 && job < MissionTable.jobs.length ? MissionTable.jobs[job].name : "";
		Boxes.text(g, jobName + "  Cấp " + item.getRequiredLevel(), left + 4, top + 3 + lh, Boxes.TEXT);
		Boxes.text(g, priceText(), left + 4, top + 3 + 2 * lh, Boxes.GOLD);
	}
}
