/*
 * Runs a gambling screen on the inherited bag, equipment and character panels, adding a gold
 * counter, an info box and a 24-cell grid of randomly generated items. handleKey moves the cursor
 * within the grid and across to the bag, re-parenting it when it crosses, and each move goes
 * through refreshSelection so the info box follows the item under the cursor. The select keys open
 * an ItemActionMenu with the label row for the cursor's panel, and onAction rerolls a grid item or
 * reloads the gold text.
 */
package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.game.ui.ItemSlot;
import dkii.game.ui.SelectionBox;
import dkii.menu.ItemActionMenu;
import dkii.menu.MenuScreen;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

public final class GambleDialog extends ShopDialog
{
	/**
	 * Label rows by cursor panel: row 0 for a grid item, row 1 for a bag item, row 2 for an
	 * equipped item.
	 */
	private static final String[][] menuLabels = {{"Cá độ", "Phản hồi"},
			{"Xem xét", "Bán đi", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"}};
	private ItemSlot[] slots;
	private CounterField gold;
	private SelectionBox infoBox;

	public GambleDialog()
	{
		super("Đánh bạc");
		setSoftKeys(null, "Phản hồi");
	}

	protected final void init(Panel parent)
	{
		super.init(parent);
		getContentPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		getContentPanel().add(gold = new CounterField(GameState.getGold(), 80, 20));
		getContentPanel().add(infoBox = new SelectionBox(getBagSlot(0).getItem(), 8, 28));
		infoBox.setExpanded(true);
		// Three rows of 22 px take 66 px, so the grid's bottom row ends 8 px above the content
		// panel's bottom edge.
		int rowY = getContentPanel().getHeight() - 8 - 66;
		slots = new ItemSlot[24];

		for(int slot = 0; slot < slots.length; ++slot) {
			// Eight columns 22 px apart from x 10: slot 13 lands in column 5, row 1, at x 120 and
			// y rowY + 22.
			getContentPanel().add(slots[slot] = new ItemSlot(Equipment.createRandom(), 10 + slot % 8 * 22, rowY + slot / 8 * 22));
		}
	}

	public final void refreshSelection(int index)
	{
		super.refreshSelection(index);
		// infoBox stays null until init assigns it after super.init, so earlier
		// calls run only the inherited refresh.
		if(infoBox != null) {
			if(getCursor().getParent() == getBagPanel()) {
				infoBox.setBuyMode(false);
				infoBox.setItem(getBagSlot(index).getItem());
				return;
			}

			if(getCursor().getParent() == getEquipPanel()) {
				infoBox.setBuyMode(false);
				infoBox.setItem(getEquipSlot(index).getItem());
				return;
			}

			// Only grid items put the box in buy mode.
			if(getCursor().getParent() == getContentPanel()) {
				infoBox.setBuyMode(true);
				infoBox.setItem(slots[index].getItem());
			}
		}

	}

	public final void onAction(MenuScreen source, String command)
	{
		if(command.equals("Cá độ")) {
			// A bet replaces the selected grid item with a newly generated one, shown in the info
			// box. Both commands then reload the gold counter text from GameState.
			slots[getSelectedIndex()].setItem(Equipment.createRandom());
			infoBox.setItem(slots[getSelectedIndex()].getItem());
			this.gold.getLabel().setText(String.valueOf(GameState.getGold()));
		} else if(command.equals("Bán đi")) {
			this.gold.getLabel().setText(String.valueOf(GameState.getGold()));
		}

	}

	public final void placeCursor(int index)
	{
		// The cursor frame sits 2 px up and left of the slot's origin.
		getCursor().setPosition(slots[index].getX() - 2, slots[index].getY() - 2);
	}

	public final boolean handleKey(int type, int key)
	{
		// Keys are handled here only while status is 1; any other status, and any key not consumed
		// below, goes straight to the inherited handler.
		if(getStatus() == 1) {
			switch(type) {
			case 1:
				switch(key) {
				case 1:
				case 2048:
					if(getCursor().getParent() == getContentPanel()) {
						// Up subtracts one row of 8; the top row, 0 to 7, falls through to the
						// inherited handler.
						if(getSelectedIndex() > 7) {
							refreshSelection(getSelectedIndex() - 8);
							return false;
						}
					} else if(getCursor().getParent() == getBagPanel() && getSelectedIndex() < 4) {
						// leave the bag upwards into the bottom row of the gamble grid
						getContentPanel().add(getCursor());
						// Bag index 2 maps to grid 18, the third cell of the bottom row.
						refreshSelection(getSelectedIndex() % 4 + 16);
						return false;
					}
					break;
				case 2:
				case 131072:
					if(getCursor().getParent() == getContentPanel()) {
						// From the bottom row only columns 0 to 3 drop into the bag at the same
						// column: grid 19 goes to bag 3, while 21 falls through.
						if(getSelectedIndex() >= 16) {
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
					// Column 0 here and column 7 in the next case fall through rather than
					// wrapping to another row.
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
							// Menus open only for non-empty slots, and since this case does not
							// return, the key still reaches the inherited handler afterwards.
							getScreenManager().show(new ItemActionMenu(this, menuLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getEquipPanel()) {
						Equipment equipment;
						if(!(equipment = getEquipSlot(getSelectedIndex()).getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[2], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getCharacterPanel()) {
						if(getCharacterTab(getSelectedIndex()).getBag().isUnlocked() && getCharacterTab(getSelectedIndex()).getBag().canSwitch()) {
							// switch the bag to the chosen character
							int index;
							// All four tabs are cleared before the chosen one is selected, so only
							// one bag stays marked; the 16 bag slots then reload that character's
							// items.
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
						if(getCursor().getParent() == getContentPanel() && !(equipment = slots[getSelectedIndex()].getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					}
				}
			}
		}

		return super.handleKey(type, key);
	}
}
