/*
 * Lays a two-tab menu over a background panel and, once status is 1, turns a chosen tab into a new
 * stats or equipment-list screen after hiding and deactivating itself.
 */
package dkii.menu;

import engine.platform.core.ui.Panel;

public final class CodexScreen extends BaseScreen {

	private static final String[] tabNames = { "Nhân vật sự tích", "Trang bị đồ giám" };

	public final void init(Panel panel) {
		super.init(panel);

		add(new BackgroundPanel(22, 66, getWidth() - 44, getHeight() - 80));
		add(new MenuScreen(this, tabNames, 22, 66, getWidth() - 44, getHeight() - 80, false));

		setSoftKeys("Xác định", null);
	}

	public final void onAction(MenuScreen source, String action) {
		if (getStatus() == 1) {
			close();
			setFocused(false);
			setVisible(false);
			setActive(false);

			// The action is matched by its text, so these literals must stay identical to the
			// entries in tabNames.
			if (action.equals("Nhân vật sự tích")) {
				getScreenManager().show(new StatsScreen());
			} else if (action.equals("Trang bị đồ giám")) {
				getScreenManager().show(new EquipListScreen());
			}
		}
	}

}
