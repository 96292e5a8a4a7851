/*
 * Menu of shop options shown inside an NpcTalkDialog that turns the chosen label into an action on
 * that dialog. Most options add a new shop or warehouse screen to the dialog's owner and close the
 * dialog. "Đối thoại" instead shows random tips in the dialog's description label.
 */
package dkii.dialog;

import dkii.game.GameState;
import dkii.menu.MenuScreen;
import dkii.menu.MessageDialog;
import engine.platform.core.util.RandomUtil;

public final class ShopMenuHandler extends MenuScreen {
	public ShopMenuHandler(NpcTalkDialog dialog, String[] menuItems, int w, int h) {
		super(dialog, menuItems, w, h);
	}

	/**
	 * Labels are matched exactly; an unmatched label does nothing.
	 */
	public final void onSelect(String item) {
		NpcTalkDialog dialog = (NpcTalkDialog)this.getParentScreen();
		if (item.equals("Rời đi")) {
			dialog.close();
		} else if (item.equals("Đối thoại")) {
			// show a random tip once the current text is fully shown, otherwise finish showing it
			if (NpcTalkDialog.getDescriptionLabel(dialog).isFinished()) {
				NpcTalkDialog.getDescriptionLabel(dialog).setText(NpcTalkDialog.tips[RandomUtil.nextInt(NpcTalkDialog.tips.length)]);
			} else {
				NpcTalkDialog.getDescriptionLabel(dialog).finish();
			}
		} else if (item.equals("Mở ra thương khố")) {
			// The dialog is closed before the warehouse is added, the reverse of the order the
			// other options use.
			dialog.close();
			NpcTalkDialog.getOwner(dialog).add(new WarehouseDialog());
		} else if (item.equals("Trang bị mua bán")) {
			NpcTalkDialog.getOwner(dialog).add(new EquipmentTradeScreen());
			dialog.close();
		} else if (item.equals("Trang bị cường hóa")) {
			NpcTalkDialog.getOwner(dialog).add(new EquipmentEnhanceScreen());
			dialog.close();
		} else if (item.equals("Mua sắm tễ thuốc")) {
			// At full potions a message is shown instead of the purchase screen, and the dialog
			// closes either way.
			if (GameState.getPotionCount() >= GameState.getPotionCapacity()) {
				NpcTalkDialog.getOwner(dialog).add(new MessageDialog("Tễ thuốc đã đủ, không cần mua sắm"));
			} else {
				NpcTalkDialog.getOwner(dialog).add(new StockPurchaseScreen());
			}

			dialog.close();
		} else if (item.equals("Trang bị giám định")) {
			NpcTalkDialog.getOwner(dialog).add(new EquipmentAppraisalScreen());
			dialog.close();
		} else if (item.equals("Mua sắm bảo vật")) {
			NpcTalkDialog.getOwner(dialog).add(new TreasureTradeScreen());
			dialog.close();
		} else if (item.equals("Trang bị cá độ")) {
			NpcTalkDialog.getOwner(dialog).add(new GambleDialog());
			dialog.close();
		} else if (item.equals("Cứu cực cường hóa")) {
			NpcTalkDialog.getOwner(dialog).add(new ExtremeEnhanceDialog());
			dialog.close();
		}

	}

	public final boolean handleKey(int type, int key) {
		// While the parent dialog's status is not 1, every key is ignored. Key 64 closes the
		// dialog and, having no break, still falls through to super.handleKey.
		if (this.getParentScreen().getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				case 64:
					this.getParentScreen().close();
				}
			default:
				return super.handleKey(type, key);
			}
		} else {
			return false;
		}
	}
}
