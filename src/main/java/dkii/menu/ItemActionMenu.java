package dkii.menu;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.MissionTable;
import app.upgrade.ui.UpgradeScreen;
import engine.platform.core.gfx.Device;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.util.RandomUtil;

public final class ItemActionMenu extends MenuScreen {

	private Equipment item;

	public ItemActionMenu(BaseScreen2 parent, String[] commands, int x, int y, Equipment item) {
		// Height is one font line plus 1 pixel per command, plus 32. E.g. 3 commands with a
		// 12-pixel font give 3 * 13 + 32 = 71.
		super(parent, commands, x + 11, y + 11, 64, commands.length * (Fonts.defaultFont.getHeight() + 1) + 32);
		this.item = item;

		// keep the menu inside the screen
		if (getScreenX() >= Device.getInstance().getWidth() - getWidth()) {
			moveBy(-getWidth(), 0);
		}
		if (getScreenY() >= Device.getInstance().getHeight() - getHeight()) {
			moveBy(0, -getHeight());
		}
	}

	/**
	 * Matches the exact command labels, and the first matching branch wins. Afterwards the parent
	 * onSelect runs and the menu is dismissed for every action.
	 */
	protected final void onSelect(String action) {
		if (action.equals("Xem xét")) {
			getManager().open(new FeedbackScreen(item));
		} else if (action.equals("Trang bị")) {
			byte itemclass = item.getJob();
			byte itemlevel = item.getRequiredLevel();

			if (GameState.getPlayer().getJob() != itemclass) {
				getManager().open(new MessageDialog(new StringBuffer().append(MissionTable.jobs[GameState.getPlayer().getJob()].name).append("Không thể trang bị").append(item.getName()).toString()));
			} else if (itemlevel > GameState.getPlayer().getLevel()) {
				getManager().open(new MessageDialog(new StringBuffer().append("Trang bị").append(item.getName()).append("Cần").append(itemlevel).append("Cấp").toString()));
			} else {
				getManager().open(new EquipScreen(item));
			}
		} else if (action.equals("Vứt bỏ")) {
			item.remove();
		} else if (action.equals("Để vào")) {
			if (GameState.addToStorage(item))
				item.remove();
		} else if (action.equals("Lấy ra")) {
			if (GameState.addToBag(item))
				item.remove();
		} else if (action.equals("Mua sắm")) {
			// Money is deducted only after the item fits in the bag, so a full bag costs nothing.
			int price = item.getPrice();
			if (GameState.getMoney() >= price) {
				if (GameState.addToBag(item)) {
					getManager().open(new MessageDialog(new StringBuffer().append("Mua").append(item.getName()).toString()));
					GameState.spendMoney(price);
				} else {
					getManager().open(new MessageDialog("Ba lô đã đầy"));
				}
			} else {
				getManager().open(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals("Cá độ")) {
			// This purchase costs five times the price and saves at once.
			int price = item.getPrice() * 5;
			if (GameState.getMoney() >= price) {
				if (GameState.addToBag(item)) {
					getManager().open(new MessageDialog(new StringBuffer().append("Mua").append(item.getName()).toString()));
					GameState.spendMoney(price);
					GameState.save();
				} else {
					getManager().open(new MessageDialog("Ba lô đã đầy"));
				}
			} else {
				getManager().open(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals("Bán đi")) {
			GameState.addMoney(item.getSellPrice());
			getManager().open(new MessageDialog(new StringBuffer().append("Sản xuất").append(item.getName()).toString()));
			item.remove();
			GameState.save();
		} else if (action.equals("Cường hóa")) {
			// Allowed only below the last level in enhanceTable. The cost is paid whether the roll
			// succeeds or fails.
			if (item.getEnhanceLevel() < Equipment.enhanceTable.length - 1) {
				int price = item.getEnhanceCost();
				if (GameState.getMoney() >= price) {
					GameState.spendMoney(price);

					// success chance is given in hundredths of a percent
					final int rate = RandomUtil.nextInt(10000);
					if (rate < item.getEnhanceChance()) {
						getManager().open(new MessageDialog(new StringBuffer().append("Cường hóa").append(item.getName()).append("Thành công").toString()));
						item.enhanceSucceeded();
					} else {
						getManager().open(new MessageDialog(new StringBuffer().append("Cường hóa").append(item.getName()).append("Thất bại").toString()));
						item.enhanceFailed();
					}

					GameState.save();
				} else {
					getManager().open(new MessageDialog("kim tệ không đủ"));
				}
			} else {
				getManager().open(new MessageDialog("Không cách cường hóa thêm"));
			}
		} else if (action.equals("Giám định")) {
			// Money is checked before the identified test, so an already identified item with too
			// little money reports lack of money.
			final int price = item.getIdentifyCost();
			if (GameState.getMoney() >= price) {
				if (item.isIdentified()) {
					getManager().open(new MessageDialog("trang bị đã giám định"));
				} else {
					item.identify();
					getManager().open(new MessageDialog(new StringBuffer().append("Giám định").append(item.getName()).append("Hoàn thành").toString()));

					GameState.spendMoney(price);
					// Player stats are recomputed only when the item is worn.
					if (GameState.isEquipped(item))
						GameState.getPlayer().updateStats();

					GameState.save();
				}
			} else {
				getManager().open(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals("Cường hóa")) {
			if (item.getEnhanceLevel() < Equipment.enhanceTable.length - 1) {
				getManager().open(new UpgradeScreen(2, item));
			} else {
				getManager().open(new MessageDialog("Không cách cường hóa thêm"));
			}
		} else if (action.equals("Mua sắm")) {
			getManager().open(new UpgradeScreen(1, item));
		}

		super.onSelect(action);
		dismiss();
	}

}
