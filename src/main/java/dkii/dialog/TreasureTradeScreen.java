/*
 * Treasure shop with the same 24-slot grid, cursor movement and bag-panel hand-off as the
 * equipment trade screen, but stocked from Equipment.treasureStock by difficulty and job. Slots
 * past the stock size hold blank items. The SelectionBox runs in treasure mode and switches to buy
 * mode on shop slots. Confirm keys open an ItemActionMenu for shop, bag or equipped items, or
 * switch the shown bag on the character panel.
 */
package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.ItemSlot;
import dkii.game.ui.SelectionBox;
import dkii.menu.ItemActionMenu;
import engine.platform.core.ui.Panel;

import java.util.Vector;

public final class TreasureTradeScreen extends ShopDialog {
	/**
	 * Row 0 serves shop slots, row 1 bag items and row 2 equipped items, chosen in handleKey by
	 * the cursor's parent panel.
	 */
	private static final String[][] ACTIONS = {{" 购买 ", "Xem xét", "Phản hồi"},
			{"Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"}};
	/**
	 * Grid of 24 shop slots, 8 per row; index i sits at column i % 8 and row i / 8.
	 */
	private ItemSlot[] slots;
	private SelectionBox infoBox;

	public TreasureTradeScreen() {
		super("Mua sắm bảo vật");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.getContentPanel().add(this.infoBox = new SelectionBox(this.getBagSlot(0).getItem(), 8, 28));
		// Treasure mode is set before any refreshSelection can reach infoBox.
		this.infoBox.setTreasureMode(true);
		// 66 pixels hold the three 22-pixel rows, with an 8-pixel margin below them.
		int top = this.getContentPanel().getHeight() - 8 - 66;
		this.slots = new ItemSlot[24];
		Vector stock = Equipment.treasureStock(GameState.getDifficulty(), GameState.getPlayer().getJob());
		for (int index = 0; index < this.slots.length; index++) {
			// Blank Equipment fills the slots past the stock, so every slot is non-null for
			// refreshSelection and placeCursor. A stock larger than 24 shows only its first 24
			// items.
			if (index < stock.size()) {
				this.getContentPanel().add(this.slots[index] = new ItemSlot((Equipment)stock.elementAt(index), 10 + index % 8 * 22, top + index / 8 * 22));
			} else {
				this.getContentPanel().add(this.slots[index] = new ItemSlot(new Equipment(), 10 + index % 8 * 22, top + index / 8 * 22));
			}
		}
	}

	public final void refreshSelection(int index) {
		super.refreshSelection(index);
		// infoBox is null until init adds it; on the character panel it keeps its last item.
		if (this.infoBox != null) {
			if (this.getCursor().getParent() == this.getBagPanel()) {
				this.infoBox.setBuyMode(false);
				this.infoBox.setItem(this.getBagSlot(index).getItem());
			} else if (this.getCursor().getParent() == this.getEquipPanel()) {
				this.infoBox.setBuyMode(false);
				this.infoBox.setItem(this.getEquipSlot(index).getItem());
			} else if (this.getCursor().getParent() == this.getContentPanel()) {
				this.infoBox.setBuyMode(true);
				this.infoBox.setItem(this.slots[index].getItem());
			}
		}

	}

	public final void placeCursor(int index) {
		// Index must be 0-23; the 2-pixel offset frames the slot.
		this.getCursor().setPosition(this.slots[index].getX() - 2, this.slots[index].getY() - 2);
	}

	public final boolean handleKey(int type, int key) {
		// Handled only while status is 1. Moves return false at once, and all other keys reach
		// super.handleKey.
		if (this.getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 1:
				case 2048:
					// up
					if (this.getCursor().getParent() == this.getContentPanel()) {
						// Row 0 has no row above it, so it falls through to super.
						if (this.getSelectedIndex() > 7) {
							this.refreshSelection(this.getSelectedIndex() - 8);
							return false;
						}
						break;
					}
					if (this.getCursor().getParent() == this.getBagPanel() && this.getSelectedIndex() < 4) {
						// The cursor is reparented before refreshSelection, so it reads the shop slots.
						this.getContentPanel().add(this.getCursor());
						this.refreshSelection(this.getSelectedIndex() % 4 + 16);
						return false;
					}
					break;
				case 2:
				case 131072:
					// down
					if (this.getCursor().getParent() == this.getContentPanel()) {
						// Shop indices 16-19 drop to bag slots 0-3, so 17 goes to bag 1; indices
						// 20-23 fall through to super.
						if (this.getSelectedIndex() >= 16) {
							if (this.getSelectedIndex() % 8 < 4) {
								this.getBagPanel().add(this.getCursor());
								this.refreshSelection(this.getSelectedIndex() % 8);
								return false;
							}
						} else {
							this.refreshSelection(this.getSelectedIndex() + 8);
							return false;
						}
					}
					break;
				case 4:
				case 8192:
					// left
					if (this.getCursor().getParent() == this.getContentPanel() && this.getSelectedIndex() % 8 > 0) {
						this.refreshSelection(this.getSelectedIndex() - 1);
						return false;
					}
					break;
				case 8:
				case 32768:
					// right
					if (this.getCursor().getParent() == this.getContentPanel() && this.getSelectedIndex() % 8 < 7) {
						this.refreshSelection(this.getSelectedIndex() + 1);
						return false;
					}
					break;
				case 16:
				case 32:
				case 16384:
					{
						if (this.getCursor().getParent() == this.getBagPanel()) {
							Equipment item;
							if (!(item = this.getBagSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[1], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							}
							break;
						}
						if (this.getCursor().getParent() == this.getEquipPanel()) {
							Equipment item;
							if (!(item = this.getEquipSlot(this.getSelectedIndex()).getItem()).isEmpty()) {
								this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[2], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
							}
							break;
						}
						if (this.getCursor().getParent() == this.getCharacterPanel()) {
							// All four tabs are deselected first, then the chosen one is selected
							// and bag slots 0-15 are reloaded for it.
							if (this.getCharacterTab(this.getSelectedIndex()).getBag().isUnlocked() && this.getCharacterTab(this.getSelectedIndex()).getBag().canSwitch()) {
								for (int tabIndex = 0; tabIndex < 4; tabIndex++) {
									this.getCharacterTab(tabIndex).getBag().deselect();
								}
								this.getCharacterTab(this.getSelectedIndex()).getBag().select();
								for (int slotIndex = 0; slotIndex < 16; slotIndex++) {
									this.getBagSlot(slotIndex).setItem(GameState.getBagItem(this.getSelectedIndex(), slotIndex));
								}
							}
							break;
						}
						Equipment item;
						// Blank padding slots open no menu.
						if (this.getCursor().getParent() == this.getContentPanel() && !(item = this.slots[this.getSelectedIndex()].getItem()).isEmpty()) {
							this.getScreenManager().show(new ItemActionMenu(this, ACTIONS[0], this.getCursor().getScreenX(), this.getCursor().getScreenY(), item));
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
