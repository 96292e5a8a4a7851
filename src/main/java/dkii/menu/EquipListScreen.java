package dkii.menu;

import dkii.game.Equipment;
import dkii.game.GameState;
import engine.platform.core.ui.Panel;

/** The equipment codex: the nine kinds of the hero's job; choosing one shows its details. */
public class EquipListScreen extends BaseScreen {
	private Equipment[] items;

	public EquipListScreen() {
		setSoftKeys("Xác định", "Phản hồi");
	}

	protected void init(Panel parent) {
		super.init(parent);
		// the job's kinds are types 1 + job * 9 .. 9 + job * 9
		int job = GameState.getPlayer().getJob();
		items = new Equipment[9];
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = Equipment.create(1 + job * 9 + i, 1);
			names[i] = items[i].getName();
		}
		add(new MenuScreen(this, names, 22, 66, getWidth() - 44, getHeight() - 80, false));
	}

	public void onAction(MenuScreen source, String action) {
		getScreenManager().show(new FeedbackScreen(items[source.getSelectedIndex()]));
	}
}
