package dkii.dialog;

import app.engine.ui.widget.Component;
import app.engine.ui.widget.Panel;
import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.ItemSlot;
import dkii.game.ui.SelectionBox;
import dkii.menu.ItemActionMenu;

import java.util.Vector;

/**
 * Treasure shop with the same 8x3 slot grid as EquipmentTradeScreen, but with no gold counter.
 */
public final class TreasureTradeScreen extends ShopDialog {
	/**
	 * Row 0 is for shop slots, row 1 for bag items and row 2 for equipped items. The bag row has
	 * no sell action.
	 */
	private static final String[][] ACTIONS = {{" 购买 ", "Xem xét", "Phản hồi"},
			{"Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"}};
	private ItemSlot[] tb;
	private SelectionBox infoBox;

	public TreasureTradeScreen() {
		super("Mua sắm bảo vật");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.shopPanel().add(this.infoBox = new SelectionBox(this.bagSlot(0).getItem(), 8, 28));
		// Treasure mode is set before any select can reach infoBox.
		this.infoBox.setTreasureMode(true);
		// The grid sits 8 px above the panel bottom: 3 rows of 22 px span 66.
		int top = this.shopPanel().getHeight() - 8 - 66;
		this.tb = new ItemSlot[24];
		// The stock is shown in order and never sampled. Entries past index 23 are never shown,
		// and a shorter stock leaves blank slots.
		Vector stock = Equipment.treasureStock(GameState.getDifficulty(), GameState.getPlayer().getCharacterClass());
		for (int index = 0; index < this.tb.length; index++) {
			if (index < stock.size()) {
				this.shopPanel().add(this.tb[index] = new ItemSlot((Equipment)stock.elementAt(index), 10 + index % 8 * 22, top + index / 8 * 22));
			} else {
				this.shopPanel().add(this.tb[index] = new ItemSlot(new Equipment(), 10 + index % 8 * 22, top + index / 8 * 22));
			}
		}
	}

	public final void select(int index) {
		super.select(index);
		// infoBox stays null until init creates it.
		if (this.infoBox != null) {
			if (this.cursor().getParent() == this.bagPanel()) {
				this.infoBox.setBuyMode(false);
				this.infoBox.setItem(this.bagSlot(index).getItem());
			} else if (this.cursor().getParent() == this.equipPanel()) {
				this.infoBox.setBuyMode(false);
				this.infoBox.setItem(this.equipSlot(index).getItem());
			} else if (this.cursor().getParent() == this.shopPanel()) {
				this.infoBox.setBuyMode(true);
				this.infoBox.setItem(this.tb[index].getItem());
			}
		}

	}

	public final void placeCursor(int index) {
		this.cursor().setPosition(this.tb[index].getX() - 2, this.tb[index].getY() - 2);
	}

	public final boolean handleKey(int type, int key) {
		// Navigation follows the same rules as EquipmentTradeScreen.
		if (this.getState() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 1:
				case 2048:
					// up
					if (this.cursor().getParent() == this.shopPanel()) {
						if (this.selectedIndex() > 7) {
							this.select(this.selectedIndex() - 8);
							return false;
						}
						break;
					}
					if (this.cursor().getParent() == this.bagPanel() && this.selectedIndex() < 4) {
						// The cursor is reparented before select, so select reads the shop slots.
						this.shopPanel().add(this.cursor());
						this.select(this.selectedIndex() % 4 + 16);
						return false;
					}
					break;
				case 2:
				case 131072:
					// down
					if (this.cursor().getParent() == this.shopPanel()) {
						if (this.selectedIndex() >= 16) {
							if (this.selectedIndex() % 8 < 4) {
								this.bagPanel().add(this.cursor());
								this.select(this.selectedIndex() % 8);
								return false;
							}
						} else {
							this.select(this.selectedIndex() + 8);
						}
					}
					break;
				case 4:
				case 8192:
					// left
					if (this.cursor().getParent() == this.shopPanel() && this.selectedIndex() % 8 > 0) {
						this.select(this.selectedIndex() - 1);
						return false;
					}
					break;
				case 8:
				case 32768:
					// right
					if (this.cursor().getParent() == this.shopPanel() && this.selectedIndex() % 8 < 7) {
						this.select(this.selectedIndex() + 1);
						return false;
					}
					break;
				case 16:
				case 32:
				case 16384:
					{
						if (this.cursor().getParent() == this.bagPanel()) {
							Equipment item;
							if (!(item = this.bagSlot(this.selectedIndex()).getItem()).isEmpty()) {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[1], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							}
							break;
						}
						if (this.cursor().getParent() == this.equipPanel()) {
							Equipment item;
							if (!(item = this.equipSlot(this.selectedIndex()).getItem()).isEmpty()) {
								this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[2], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
							}
							break;
						}
						if (this.cursor().getParent() == this.tabPanel()) {
							// Only an enabled, selectable tab switches. The 16 bag slots reload
							// from that page.
							if (this.tab(this.selectedIndex()).button().isEnabled() && this.tab(this.selectedIndex()).button().canSelect()) {
								for (int tabIndex = 0; tabIndex < 4; tabIndex++) {
									this.tab(tabIndex).button().deselect();
								}
								this.tab(this.selectedIndex()).button().select();
								for (int slotIndex = 0; slotIndex < 16; slotIndex++) {
									this.bagSlot(slotIndex).setItem(GameState.getBagItem(this.selectedIndex(), slotIndex));
								}
							}
							break;
						}
						Equipment item;
						// Empty shop slots open no menu.
						if (this.cursor().getParent() == this.shopPanel() && !(item = this.tb[this.selectedIndex()].getItem()).isEmpty()) {
							this.getRoot().add((Component)new ItemActionMenu(this, ACTIONS[0], this.cursor().getScreenX(), this.cursor().getScreenY(), item));
						}
						break;
					}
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
