package dkii.dialog;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.widget.EnhanceButton;
import dkii.menu.ItemActionMenu;
import lib.app.ui.view.Component;
import lib.app.ui.view.Container;

/**
 * Enhancement screen: the inherited bag, equipment and character panels plus an enhance button
 * showing the item under the cursor. It has no grid, so only the select keys are overridden.
 */
public final class ExtremeEnhanceDialog extends ShopDialog
{
	private static final String[][] menuLabels;
	private EnhanceButton enhanceButton;

	public ExtremeEnhanceDialog()
	{
		super("Cứu cực cường hóa");
	}

	protected final void buildLayout(Container layout)
	{
		super.buildLayout(layout);
		getContentPanel().add(enhanceButton = new EnhanceButton(getBagSlot(0).getEquipment(), 8, 28));
	}

	public final void refreshSelection(int index)
	{
		super.refreshSelection(index);
		// enhanceButton stays null until buildLayout assigns it after super.buildLayout. A cursor
		// in any other panel leaves the button on its last item.
		if(enhanceButton != null) {
			if(getCursor().getParent() == getBagPanel()) {
				enhanceButton.setEquipment(getBagSlot(index).getEquipment());
			} else if(getCursor().getParent() == getEquipPanel()) {
				enhanceButton.setEquipment(getEquipSlot(index).getEquipment());
			}
		}

	}

	public final boolean onKeyPress(int group, int code)
	{
		if(getState() == 1) {
			switch(group) {
			case 1:
				switch(code) {
				case 16:
				case 32:
				case 16384:
					// A menu opens only when the slot holds an item. Empty slots fall through to
					// the superclass.
					if(getCursor().getParent() == getBagPanel()) {
						Equipment equipment;
						if(!(equipment = getBagSlot(getSelectedIndex()).getEquipment()).isEmpty()) {
							getRoot().add((Component)new ItemActionMenu(this, menuLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getEquipPanel()) {
						Equipment equipment;
						if(!(equipment = getEquipSlot(getSelectedIndex()).getEquipment()).isEmpty()) {
							getRoot().add((Component)new ItemActionMenu(this, menuLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equipment));
						}
					} else if(getCursor().getParent() == getCharacterPanel() && getCharacterTab(getSelectedIndex()).getToggle().isEnabled() && getCharacterTab(getSelectedIndex()).getToggle().canSelect()) {
						// switch the bag to the chosen character
						int index;
						// All four tabs are cleared first so only one stays selected. Then the 16
						// bag slots are reloaded for that character.
						for(index = 0; index < 4; ++index) {
							getCharacterTab(index).getToggle().deselect();
						}

						getCharacterTab(getSelectedIndex()).getToggle().select();

						for(index = 0; index < 16; ++index) {
							getBagSlot(index).setEquipment(GameState.getBagItem(getSelectedIndex(), index));
						}
					}
				}
			}
		}

		return super.onKeyPress(group, code);
	}

	static {
		// [0] is the bag menu and [1] the equipment menu.
		String[][] labels;
		(labels = new String[2][])[0] = new String[]{" 强化 ", "Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"};
		labels[1] = new String[]{" 强化 ", "Xem xét", "Phản hồi"};
		menuLabels = labels;
	}
}
