package dkii.dialog;

import app.engine.ui.widget.Component;
import app.engine.ui.widget.Label;
import app.engine.ui.widget.Menu;
import app.engine.ui.widget.Panel;
import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.AppraiseBox;
import dkii.game.ui.CounterField;
import dkii.menu.ItemActionMenu;

/**
 * Appraisal shop with no slot grid; appraiseBox shows the selected bag or equipped item.
 */
public final class EquipmentAppraisalScreen extends ShopDialog {
	/**
	 * Rows 0 and 1 serve identified bag and equipped items. Rows 2 and 3 serve unidentified ones
	 * and add "Giám định", which must match onMenuAction.
	 */
	private static final String[][] ACTIONS = {{"Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"},
			{"Giám định", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Giám định", "Xem xét", "Phản hồi"}};
	private CounterField gold;
	private AppraiseBox appraiseBox;

	public EquipmentAppraisalScreen() {
		super("Trang bị giám định");
		setSoftKeys((String)null, "Phản hồi");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.shopPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		this.shopPanel().add(this.gold = new CounterField(GameState.getGold(), 80, 20));
		this.shopPanel().add(this.appraiseBox = new AppraiseBox(this.bagSlot(0).getItem(), 8, 28));
	}

	public final void onMenuAction(Menu menu, String action) {
		// Only appraisal changes gold here, so only that action refreshes the counter.
		if (action.equals("Giám định")) {
			this.gold.label().setText(String.valueOf(GameState.getGold()));
		}

	}

	public final void select(int index) {
		super.select(index);
		// appraiseBox stays null until init creates it. Shop-panel selections leave it unchanged.
		if (this.appraiseBox != null) {
			if (this.cursor().getParent() == this.bagPanel()) {
				this.appraiseBox.setItem(this.bagSlot(index).getItem());
			} else if (this.cursor().getParent() == this.equipPanel()) {
				this.appraiseBox.setItem(this.equipSlot(index).getItem());
			}
		}

	}

	public final boolean handleKey(int type, int key) {
		if (this.getState() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 16:
				case 32:
				case 16384:
					if (this.cursor().getParent() == this.bagPanel()) {
						Equipment item;
						if (!(item = this.bagSlot(this.selectedIndex()).getItem()).isEmpty()) {
							// identified items no longer offer the appraisal action
							if (item.isIdentified()) {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[0], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							} else {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[2], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							}
						}
						break;
					}
					if (this.cursor().getParent() == this.equipPanel()) {
						Equipment item;
						if (!(item = this.equipSlot(this.selectedIndex()).getItem()).isEmpty()) {
							// Equipped items follow the same rule: only unidentified ones offer
							// appraisal.
							if (item.isIdentified()) {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[1], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							} else {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[3], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							}
						}
						break;
					}
					// Only an enabled, selectable tab switches. The 16 bag slots reload from that
					// page.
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
