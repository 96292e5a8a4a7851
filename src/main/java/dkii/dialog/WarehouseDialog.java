/*
 * Shows the warehouse as a 48-cell grid loaded from GameState beside the inherited bag, equipment
 * and character panels. handleKey moves the cursor inside the grid and between its bottom row and
 * the bag's top row, and the select keys open an ItemActionMenu whose labels depend on the panel
 * holding the cursor.
 */
package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.ItemSlot;
import dkii.menu.ItemActionMenu;
import engine.platform.core.ui.Panel;

public final class WarehouseDialog extends ShopDialog
{
	/**
	 * Row 0 for a warehouse item, row 1 for a bag item, row 2 for an equipped item.
	 */
	private static final String[][] menuLabels = {{"Lấy ra", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Để vào", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"}};
	private ItemSlot[] slots;

	public WarehouseDialog()
	{
		super("Thương khố");
		setSoftKeys(null, "Phản hồi");
	}

	protected final void init(Panel parent)
	{
		super.init(parent);
		this.slots = new ItemSlot[48];

		for(int slot = 0; slot < this.slots.length; ++slot) {
			// Six rows of eight, 22 px apart from (10, 10): slot 45 sits in row 5, column 5, at
			// (120, 120).
			getContentPanel().add(this.slots[slot] = new ItemSlot(GameState.getWarehouseItem(slot), 10 + slot % 8 * 22, 10 + slot / 8 * 22));
		}

	}

	public final void placeCursor(int index)
	{
		// The cursor frame sits 2 px up and left of the slot's origin.
		getCursor().setPosition(this.slots[index].getX() - 2, this.slots[index].getY() - 2);
	}

	public final boolean handleKey(int type, int key)
	{
		if(getStatus() == 1) {
			switch(type) {
			case 1:
				switch(key) {
				case 1:
				case 2048:
					if(getCursor().getParent() == getContentPanel()) {
						// Up subtracts a row of 8; the top row, 0 to 7, falls through to the
						// inherited handler.
						if(getSelectedIndex() > 7) {
							refreshSelection(getSelectedIndex() - 8);
							return false;
						}
					} else if(getCursor().getParent() == getBagPanel() && getSelectedIndex() < 4) {
						// leave the bag upwards into the bottom row of the warehouse grid
						getContentPanel().add(getCursor());
						// Bag index 1 maps to warehouse slot 41, the second cell of the bottom
						// row.
						refreshSelection(getSelectedIndex() % 4 + 40);
						return false;
					}
					break;
				case 2:
				case 131072:
					if(getCursor().getParent() == getContentPanel()) {
						if(getSelectedIndex() >= 40) {
							// Only bottom-row columns 0 to 3 continue into the bag: slot 43 goes
							// to bag 3, while slot 45 falls through to the inherited handler.
							if(getSelectedIndex() % 8 < 4) {
								getBagPanel().add(getCursor());
								refreshSelection(getSelectedIndex() % 8);
								return false;
							}
						} else {
							refreshSelection(getSelectedIndex() + 8);
							return false;
						}
					}
					break;
				case 4:
				case 8192:
					// Left and right stay inside a row; columns 0 and 7 fall through instead of
					// wrapping.
					if(getCursor().getParent() == getContentPanel() && getSelectedIndex() % 8 > 0) {
						refreshSelection(getSelectedIndex() - 1);
						return false;
					}
					break;
				case 8:
				case 32768:
					if(getCursor().getParent() == getContentPanel() && getSelectedIndex() % 8 < 7) {
						refreshSelection(getSelectedIndex() + 1);
						return false;
					}
					break;
				case 16:
				case 32:
				case 16384:
					if(getCursor().getParent() == getBagPanel()) {
						Equipment equipment;
						if(!(equipment = getBagSlot(getSelectedIndex()).getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getEquipPanel()) {
						Equipment equipment;
						if(!(equipment = getEquipSlot(getSelectedIndex()).getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[2], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getCharacterPanel()) {
						// A tab that is locked or cannot switch does nothing here, and the key
						// still goes to the inherited handler.
						if(getCharacterTab(getSelectedIndex()).getBag().isUnlocked() && getCharacterTab(getSelectedIndex()).getBag().canSwitch()) {
							// switch the bag to the chosen character
							int index;
							for(index = 0; index < 4; ++index) {
								getCharacterTab(index).getBag().deselect();
							}

							getCharacterTab(getSelectedIndex()).getBag().select();

							for(index = 0; index < 16; ++index) {
								getBagSlot(index).setItem(GameState.getBagItem(getSelectedIndex(), index));
							}
						}
					} else {
						Equipment equipment;
						// Only a non-empty warehouse cell opens the row 0 menu.
						if(getCursor().getParent() == getContentPanel() && !(equipment = this.slots[getSelectedIndex()].getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					}
				}
			}
		}

		return super.handleKey(type, key);
	}
}
