/*
 * Shop screen for enhancing equipment, built on ShopDialog's bag, equipped and character panels.
 * init adds a gold counter and an EnhanceBox that first shows bag slot 0, and refreshSelection
 * keeps the box on the bag or equipped item under the cursor. Keys 16, 32 or 16384 open an
 * ItemActionMenu with row 0 for bag items and row 1 for equipped ones, or switch the shown bag on
 * the character panel. The menu calls back onAction, which re-reads the gold after an enhancement.
 */
package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.game.ui.EnhanceBox;
import dkii.menu.ItemActionMenu;
import dkii.menu.MenuScreen;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

public final class EquipmentEnhanceScreen extends ShopDialog {
	/**
	 * Row 0 is for bag items and row 1 for equipped items. "Cường hóa" must match onAction
	 * exactly, or the gold counter stops refreshing.
	 */
	private static final String[][] ACTIONS = {{"Cường hóa", "Xem xét", "Trang bị",
			"Vứt bỏ", "Phản hồi"},
			{"Cường hóa", "Xem xét", "Phản hồi"}};
	private CounterField gold;
	private EnhanceBox enhanceBox;

	public EquipmentEnhanceScreen() {
		super("Trang bị cường hóa");
		setSoftKeys(null, "Phản hồi");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.getContentPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		this.getContentPanel().add(this.gold = new CounterField(GameState.getGold(), 80, 20));
		this.getContentPanel().add(this.enhanceBox = new EnhanceBox(this.getBagSlot(0).getItem(), 8, 28));
	}

	public final void onAction(MenuScreen menu, String action) {
		if (action.equals("Cường hóa")) {
			this.gold.getLabel().setText(String.valueOf(GameState.getGold()));
		}

	}

	public final void refreshSelection(int index) {
		super.refreshSelection(index);
		// enhanceBox is null until init adds it; with the cursor on any other panel the box keeps
		// its last item.
		if (this.enhanceBox != null) {
			if (this.getCursor().getParent() == this.getBagPanel()) {
				this.enhanceBox.setItem(this.getBagSlot(index).getItem());
			} else if (this.getCursor().getParent() == this.getEquipPanel()) {
				this.enhanceBox.setItem(this.getEquipSlot(index).getItem());
			}
		}

	}

	public final boolean handleKey(int type, int key) {
		// Handled only while status is 1; the key always goes on to super.handleKey afterwards.
		if (this.getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 16:
				case 32:
				case 16384:
					if (this.getCursor().getParent() == this.getBagPanel()) {
						Equipment item;
						// Empty slots open no menu, and identification status does not change the
						// row offered.
						if (!(item = this.getBagSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
							this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[0], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
						}
						break;
					}
					if (this.getCursor().getParent() == this.getEquipPanel()) {
						Equipment item;
						if (!(item = this.getEquipSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
							this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[1], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
						}
						break;
					}
					// Every tab is deselected before the chosen one is selected, then bag slots
					// 0-15 are reloaded for that character index.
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
