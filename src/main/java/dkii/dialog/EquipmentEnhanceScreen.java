package dkii.dialog;

import app.engine.ui.widget.Component;
import app.engine.ui.widget.Label;
import app.engine.ui.widget.Menu;
import app.engine.ui.widget.Panel;
import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.game.ui.EnhanceBox;
import dkii.menu.ItemActionMenu;

/**
 * Enhance shop with no slot grid; enhanceBox shows the selected bag or equipped item.
 */
public final class EquipmentEnhanceScreen extends ShopDialog {
	/**
	 * Row 0 is for bag items and row 1 for equipped items. "Cường hóa" must match onMenuAction
	 * exactly, or the gold counter stops refreshing.
	 */
	private static final String[][] ACTIONS = {{"Cường hóa", "Xem xét", "Trang bị",
			"Vứt bỏ", "Phản hồi"},
			{"Cường hóa", "Xem xét", "Phản hồi"}};
	private CounterField gold;
	private EnhanceBox enhanceBox;

	public EquipmentEnhanceScreen() {
		super("Trang bị cường hóa");
		setSoftKeys((String)null, "Phản hồi");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.shopPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		this.shopPanel().add(this.gold = new CounterField(GameState.getGold(), 80, 20));
		this.shopPanel().add(this.enhanceBox = new EnhanceBox(this.bagSlot(0).getItem(), 8, 28));
	}

	public final void onMenuAction(Menu menu, String action) {
		// Only enhancing changes gold here, so only that action refreshes the counter.
		if (action.equals("Cường hóa")) {
			this.gold.label().setText(String.valueOf(GameState.getGold()));
		}

	}

	public final void select(int index) {
		super.select(index);
		// enhanceBox stays null until init creates it. Selections on the shop panel leave it
		// unchanged.
		if (this.enhanceBox != null) {
			if (this.cursor().getParent() == this.bagPanel()) {
				this.enhanceBox.setItem(this.bagSlot(index).getItem());
			} else if (this.cursor().getParent() == this.equipPanel()) {
				this.enhanceBox.setItem(this.equipSlot(index).getItem());
			}
		}

	}

	public final boolean handleKey(int type, int key) {
		if (this.getState() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				// No arrow keys are handled here; navigation comes from super.handleKey.
				case 16:
				case 32:
				case 16384:
					if (this.cursor().getParent() == this.bagPanel()) {
						Equipment item;
						if (!(item = this.bagSlot(this.selectedIndex()).getItem()).isEmpty()) {
							this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[0], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
						}
						break;
					}
					if (this.cursor().getParent() == this.equipPanel()) {
						Equipment item;
						if (!(item = this.equipSlot(this.selectedIndex()).getItem()).isEmpty()) {
							this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[1], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
						}
						break;
					}
					// Only an enabled, selectable tab switches. All tabs are deselected, then the
					// 16 bag slots reload from that page.
					if (this.cursor().getParent() == this.tabPanel() && this.tab(this.selectedIndex()).button().isEnabled() && this.tab(this.selectedIndex()).button().canSelect()) {
						for (int tabIndex = 0; tabIndex < 4; tabIndex++) {
							this.tab(tabIndex).button().deselect();
						}
						this.tab(this.selectedIndex()).button().select();
						for (int slotIndex = 0; slotIndex < 16; slotIndex++) {
							this.bagSlot(slotIndex).setItem(GameState.getBagItem(this.selectedIndex(), slotIndex));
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
