package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.EnhanceBox;
import dkii.menu.ItemActionMenu;
import engine.platform.core.ui.Panel;

/**
 * Enhancement screen: the inherited bag, equipment and character panels plus an enhance box
 * showing the item under the cursor. It has no grid, so only the select keys are overridden.
 */
public final class ExtremeEnhanceDialog extends ShopDialog
{
	// [0] is the bag menu and [1] the equipment menu.
	private static final String[][] menuLabels = {{" 强化 ", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"},
			{" 强化 ", "Xem xét", "Phản hồi"}};
	private EnhanceBox enhanceBox;

	public ExtremeEnhanceDialog()
	{
		super("Cứu cực cường hóa");
	}

	protected final void init(Panel parent)
	{
		super.init(parent);
		getContentPanel().add(enhanceBox = new EnhanceBox(getBagSlot(0).getItem(), 8, 28));
	}

	public final void refreshSelection(int index)
	{
		super.refreshSelection(index);
		// enhanceBox stays null until init assigns it after super.init. A cursor
		// in any other panel leaves the box on its last item.
		if(enhanceBox != null) {
			if(getCursor().getParent() == getBagPanel()) {
				enhanceBox.setItem(getBagSlot(index).getItem());
			} else if(getCursor().getParent() == getEquipPanel()) {
				enhanceBox.setItem(getEquipSlot(index).getItem());
			}
		}

	}

	public final boolean handleKey(int type, int key)
	{
		if(getStatus() == 1) {
			switch(type) {
			case 1:
				switch(key) {
				case 16:
				case 32:
				case 16384:
					// A menu opens only when the slot holds an item. Empty slots fall through to
					// the superclass.
					if(getCursor().getParent() == getBagPanel()) {
						Equipment equipment;
						if(!(equipment = getBagSlot(getSelectedIndex()).getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getEquipPanel()) {
						Equipment equipment;
						if(!(equipment = getEquipSlot(getSelectedIndex()).getItem()).isEmpty()) {
							getScreenManager().show(new ItemActionMenu(this, menuLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getCharacterPanel() && getCharacterTab(getSelectedIndex()).getBag().isUnlocked() && getCharacterTab(getSelectedIndex()).getBag().canSwitch()) {
						// switch the bag to the chosen character
						int index;
						// All four tabs are cleared first so only one stays selected. Then the 16
						// bag slots are reloaded for that character.
						for(index = 0; index < 4; ++index) {
							getCharacterTab(index).getBag().deselect();
						}

						getCharacterTab(getSelectedIndex()).getBag().select();

						for(index = 0; index < 16; ++index) {
							getBagSlot(index).setItem(GameState.getBagItem(getSelectedIndex(), index));
						}
					}
				}
			}
		}

		return super.handleKey(type, key);
	}
}
