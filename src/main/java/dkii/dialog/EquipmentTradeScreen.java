/*
 * Equipment shop that lays a 24-slot grid of items for sale over ShopDialog's bag, equipped and
 * character panels. init fills the grid from Equipment.shopStock for a level range set by the
 * player's level and the difficulty, padding with blank items or drawing a random subset.
 * handleKey moves the cursor within the 8 by 3 grid, and between its bottom row and the first four
 * bag slots, by calling refreshSelection. That call shows the item in the SelectionBox, in buy
 * mode for shop slots and in sell mode otherwise. Confirm keys open an ItemActionMenu whose
 * choices call back onAction to refresh the gold.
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
import engine.platform.core.util.RandomUtil;

import java.util.Vector;

public final class EquipmentTradeScreen extends ShopDialog {
	/**
	 * Row 0 is for shop slots, row 1 for bag items and row 2 for equipped items, chosen in
	 * handleKey by the cursor's parent panel. "Mua sắm" and "Bán đi" must match onAction
	 * exactly, or the gold counter stops refreshing.
	 */
	private static final String[][] ACTIONS = {{"Mua sắm", "Xem xét", "Phản hồi"},
			{"Xem xét", "Bán đi", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{"Xem xét", "Phản hồi"}};
	/**
	 * Shop grid of 8 slots per row over 3 rows; index i sits at column i % 8 and row i / 8.
	 */
	private ItemSlot[] slots;
	private CounterField gold;
	private SelectionBox infoBox;

	public EquipmentTradeScreen() {
		super("Mua bán trang bị");
		setSoftKeys(null, "Phản hồi");
	}

	protected final void init(Panel parent) {
		super.init(parent);
		this.getContentPanel().add(new Label("Chỗ cầm kim tệ", 8, 22, 36, 11227394, 16245951, true));
		this.getContentPanel().add(this.gold = new CounterField(GameState.getGold(), 80, 20));
		this.getContentPanel().add(this.infoBox = new SelectionBox(this.getBagSlot(0).getItem(), 8, 28));
		// 66 pixels hold the three 22-pixel rows, with an 8-pixel margin below them. For example,
		// a panel height of 200 gives top 126 and rows at 126, 148 and 170.
		int top = this.getContentPanel().getHeight() - 8 - 66;
		this.slots = new ItemSlot[24];
		int difficulty;
		int minLevel;
		int maxLevel;
		// on difficulty 0 the offered item level is capped at 45
		if ((difficulty = GameState.getDifficulty()) == 0) {
			// The range spans 15 levels above the minimum. A level 60 player gets 45 to 60 on
			// difficulty 0, and 60 to 75 on any other difficulty.
			maxLevel = (minLevel = Math.min(45, GameState.getPlayer().getLevel())) + 15;
		} else {
			maxLevel = (minLevel = GameState.getPlayer().getLevel()) + 15;
		}
		Vector stock;
		// When the stock fits, slots past stock.size() get a blank Equipment, so every slot index
		// stays non-null for refreshSelection and placeCursor.
		if ((stock = Equipment.shopStock(minLevel, maxLevel, GameState.getPlayer().getJob(), difficulty)).size() <= this.slots.length) {
			for (int index = 0; index < this.slots.length; index++) {
				if (index < stock.size()) {
					// Example: index 13 is column 5, row 1, so x = 10 + 5 * 22 = 120 and y = top +
					// 22.
					this.getContentPanel().add(this.slots[index] = new ItemSlot((Equipment)stock.elementAt(index), 10 + index % 8 * 22, top + index / 8 * 22));
				} else {
					this.getContentPanel().add(this.slots[index] = new ItemSlot(new Equipment(), 10 + index % 8 * 22, top + index / 8 * 22));
				}
			}
			return;
		}
		// more items than slots: fill the slots with a random selection
		for (int index = 0; index < this.slots.length; index++) {
			int picked = RandomUtil.nextInt(stock.size());
			this.getContentPanel().add(this.slots[index] = new ItemSlot((Equipment)stock.elementAt(picked), 10 + index % 8 * 22, top + index / 8 * 22));
			stock.removeElementAt(picked);
		}
	}

	public final void refreshSelection(int index) {
		super.refreshSelection(index);
		// infoBox is null until init adds it; buy mode is on only for shop slots.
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

	public final void onAction(MenuScreen menu, String action) {
		if (action.equals("Mua sắm") || action.equals("Bán đi")) {
			this.gold.getLabel().setText(String.valueOf(GameState.getGold()));
		}

	}

	/**
	 * The cursor sits 2 pixels up and left of the slot so it frames it; index must be 0-23.
	 */
	public final void placeCursor(int index) {
		this.getCursor().setPosition(this.slots[index].getX() - 2, this.slots[index].getY() - 2);
	}

	public final boolean handleKey(int type, int key) {
		// Moves return false right after refreshSelection, so super.handleKey never sees them;
		// every other key falls through to super.
		if (this.getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 1:
				case 2048:
					// up
					if (this.getCursor().getParent() == this.getContentPanel()) {
						// Indices above 7 lie in rows 1 or 2, so subtracting 8 keeps the column;
						// row 0 falls through to super.
						if (this.getSelectedIndex() > 7) {
							this.refreshSelection(this.getSelectedIndex() - 8);
							return false;
						}
						break;
					}
					if (this.getCursor().getParent() == this.getBagPanel() && this.getSelectedIndex() < 4) {
						// Bag slots 0-3 map to shop indices 16-19, the same column on the bottom
						// row. The cursor must be reparented first, because refreshSelection reads
						// its parent to choose which slot to show.
						this.getContentPanel().add(this.getCursor());
						this.refreshSelection(this.getSelectedIndex() % 4 + 16);
						return false;
					}
					break;
				case 2:
				case 131072:
					// down
					if (this.getCursor().getParent() == this.getContentPanel()) {
						// Bottom-row columns 0-3 drop into bag slots 0-3, so shop 18 goes to bag
						// 2. Columns 4-7 fall through to super.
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
						// On the shop grid, a blank padding slot opens no menu.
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
