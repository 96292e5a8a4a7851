/*
 * Shop screen for appraising equipment, built on ShopDialog's bag, equipped and character panels.
 * init adds a gold counter and an AppraiseBox that first shows bag slot 0. refreshSelection then
 * points that box at the bag or equipped item under the cursor. On keys 16, 32 or 16384, handleKey
 * opens an ItemActionMenu whose row depends on the panel and on whether the item is identified, or
 * switches the shown bag when a character tab is chosen. The menu calls back onAction, which
 * re-reads the gold total.
 */
package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.AppraiseBox;
import dkii.game.ui.CounterField;
import dkii.menu.ItemActionMenu;
import dkii.menu.MenuScreen;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

public final class EquipmentAppraisalScreen extends ShopDialog {
	/**
	 * Rows 0 and 1 serve identified bag and equipped items. Rows 2 and 3 serve unidentified ones
	 * and add "Giám định", which must match onAction.
	 */
	private static final String[][] ACTIONS = {{"Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"},
			{"Giám định", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Giám định", "Xem xét", "Phản hồi"}};
	private CounterField gold;
	private AppraiseBox appraiseBox;

	public EquipmentAppraisalScreen() {
		super("Trang bị giám định");
		setSoftKeys(null, "Phản hồi");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.getContentPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		this.getContentPanel().add(this.gold = new CounterField(GameState.getGold(), 80, 20));
		this.getContentPanel().add(this.appraiseBox = new AppraiseBox(this.getBagSlot(0).getItem(), 8, 28));
	}

	/**
	 * Only the appraisal label re-reads the gold from GameState; any other action leaves the
	 * counter showing its old value.
	 */
	public final void onAction(MenuScreen menu, String action) {
		if (action.equals("Giám định")) {
			this.gold.getLabel().setText(String.valueOf(GameState.getGold()));
		}

	}

	public final void refreshSelection(int index) {
		super.refreshSelection(index);
		// appraiseBox is null until init adds it, so earlier calls only do the base update. With
		// the cursor on the character panel the box keeps its last item.
		if (this.appraiseBox != null) {
			if (this.getCursor().getParent() == this.getBagPanel()) {
				this.appraiseBox.setItem(this.getBagSlot(index).getItem());
			} else if (this.getCursor().getParent() == this.getEquipPanel()) {
				this.appraiseBox.setItem(this.getEquipSlot(index).getItem());
			}
		}

	}

	public final boolean handleKey(int type, int key) {
		// Keys are handled here only while status is 1, and the key still goes on to
		// super.handleKey afterwards in every case.
		if (this.getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 16:
				case 32:
				case 16384:
					// Keys 16, 32 and 16384 act on the slot under the cursor; an empty slot opens
					// no menu.
					if (this.getCursor().getParent() == this.getBagPanel()) {
						Equipment item;
						if (!(item = this.getBagSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
							// identified items no longer offer the appraisal action
							if (item.isIdentified()) {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[0], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							} else {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[2], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							}
						}
						break;
					}
					if (this.getCursor().getParent() == this.getEquipPanel()) {
						Equipment item;
						if (!(item = this.getEquipSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
							if (item.isIdentified()) {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[1], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							} else {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[3], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							}
						}
						break;
					}
					// Choosing an unlocked character tab whose bag can switch deselects all four
					// tabs, selects this one and reloads the 16 bag slots from GameState for that
					// character index.
					if (this.getCursor().getParent() == this.getCharacterPanel() && this.getCharacterTab(this.getSelectedIndex()).getBag().isUnlocked() && this.getCharacterTab(this.getSelectedIndex()).getBag().canSwitch()) {
						for (int tabIndex = 0; tabIndex < 4; tabIndex++) {
							this.getCharacterTab(tabIndex).getBag().deselect();
						}
						this.getCharacterTab(this.getSelectedIndex()).getBag().select();
						for (int slotIndex = 0; slotIndex < 16; slotIndex++) {
							this.getBagSlot(slotIndex).setItem(GameState.getBagItem(this.getSelectedIndex(), slotIndex));
						}
					}
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		return super.handleKey(type, key);
	}
}
