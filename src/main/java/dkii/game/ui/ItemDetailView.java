package dkii.game.ui;

import dkii.game.Equipment;
import dkii.game.MissionTable;
import engine.platform.core.ui.Component;

import javax.microedition.lcdui.Graphics;

/**
 * An item's details, one a line: name, job, required level, attack, defense and enhance level.
 * The stats read "?" while the item is unidentified; no item (null or empty) shows nothing.
 */
public class ItemDetailView extends Component {
	private Equipment item;

	public ItemDetailView(Equipment item, int x, int y, int w, int h) {
		super(x, y, w, h);
		this.item = item;
	}

	public void setItem(Equipment item) {
		this.item = item;
	}

	protected void paint(Graphics g) {
		if (item == null || item.isEmpty()) {
			return;
		}
		String attack = "?";
		String defense = "?";
		if (item.isIdentified()) {
			attack = String.valueOf(item.getAttack());
			defense = String.valueOf(item.getDefense());
		}
		String[] lines = {item.getName(),
				"Nghề: " + MissionTable.jobs[item.getJob()].name,
				"Cấp cần: " + item.getRequiredLevel(),
				"Công: " + attack,
				"Thủ: " + defense,
				"Cường hóa: +" + item.getEnhanceLevel()};
		int left = getLeft();
		int top = getTop();
		int lh = Boxes.lineHeight();
		// lines past the bottom are left out
		for (int i = 0; i < lines.length && (i + 1) * lh <= h; i++) {
			Boxes.text(g, lines[i], left, top + i * lh, i == 0 ? Boxes.WHITE : Boxes.TEXT);
		}
	}
}
