/*
 * Popup command menu for one Equipment. onSelect dispatches on the chosen command text to branches
 * that show the item's details, check job and level before equipping, remove it, move it between
 * bag and storage, buy it, sell it, enhance it, identify it or open UpgradeScreen, charging or
 * paying gold through GameState and saving in several branches. Whatever branch runs, the action
 * is then passed to MenuScreen.onSelect and the menu closes. The constructor sizes the menu from
 * the command count and moves it left or up when it would run past the device edge.
 */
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
		// The menu starts 11 pixels right of and below the given point; its height gives each
		// command one font line plus 1 pixel, plus 32, so three commands with a 14-pixel font make
		// 3 * 15 + 32 = 77.
		super(parent, commands, x + 11, y + 11, 64, commands.length * (Fonts.defaultFont.getHeight() + 1) + 32);
		this.item = item;

		// keep the menu inside the screen
		if (getScreenX() >= Device.getInstance().getWidth() - getWidth()) {
			// Shifting by a whole width puts the menu on the other side of its anchor instead of
			// clamping it to the edge; the vertical check below does the same with the height.
			moveBy(-getWidth(), 0);
		}
		if (getScreenY() >= Device.getInstance().getHeight() - getHeight()) {
			moveBy(0, -getHeight());
		}
	}

	protected final void onSelect(String action) {
		if (action.equals("Xem xét")) {
			getScreenManager().show(new FeedbackScreen(item));
		} else if (action.equals("Trang bị")) {
			byte itemJob = item.getJob();
			byte requiredLevel = item.getRequiredLevel();

			// Job is tested before level, so an item for another job shows only the job message
			// even when the level is also too low.
			if (GameState.getPlayer().getJob() != itemJob) {
				getScreenManager().show(new MessageDialog(MissionTable.jobs[GameState.getPlayer().getJob()].name + "Không thể trang bị" + item.getName()));
			} else if (requiredLevel > GameState.getPlayer().getLevel()) {
				getScreenManager().show(new MessageDialog("Trang bị" + item.getName() + "Cần" + requiredLevel + "Cấp"));
			} else {
				getScreenManager().show(new EquipScreen(item));
			}
		} else if (action.equals("Vứt bỏ")) {
			item.remove();
		} else if (action.equals("Để vào")) {
			// The item is removed from its current place only when the target accepted it, so a
			// full target leaves it where it was.
			if (GameState.addToStorage(item))
				item.remove();
		} else if (action.equals("Lấy ra")) {
			if (GameState.addToBag(item))
				item.remove();
		} else if (action.equals("Mua sắm")) {
			int price = item.getPrice();
			// Gold is spent only after addToBag succeeds, so a full bag costs nothing.
			if (GameState.getGold() >= price) {
				if (GameState.addToBag(item)) {
					getScreenManager().show(new MessageDialog("Mua" + item.getName()));
					GameState.spendGold(price);
				} else {
					getScreenManager().show(new MessageDialog("Ba lô đã đầy"));
				}
			} else {
				getScreenManager().show(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals("Cá độ")) {
			// Same flow as the plain purchase at five times the price, for example 200 becomes
			// 1000, followed by a save.
			int price = item.getPrice() * 5;
			if (GameState.getGold() >= price) {
				if (GameState.addToBag(item)) {
					getScreenManager().show(new MessageDialog("Mua" + item.getName()));
					GameState.spendGold(price);
					GameState.save();
				} else {
					getScreenManager().show(new MessageDialog("Ba lô đã đầy"));
				}
			} else {
				getScreenManager().show(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals("Bán đi")) {
			GameState.addMoney(item.getSellPrice());
			getScreenManager().show(new MessageDialog("Sản xuất" + item.getName()));
			item.remove();
			GameState.save();
		} else if (action.equals("Cường hóa")) {
			// The last index of enhanceTable is the cap: with a 10-entry table, levels 0 to 8 can
			// still be enhanced.
			if (item.getEnhanceLevel() < Equipment.enhanceTable.length - 1) {
				int price = item.getEnhanceCost();
				if (GameState.getGold() >= price) {
					// The cost is taken before the roll, so it is paid whether the attempt
					// succeeds or fails.
					GameState.spendGold(price);

					// success chance is given in hundredths of a percent
					final int rate = RandomUtil.nextInt(10000);
					// If nextInt(10000) yields 0 to 9999, a chance of 2500 succeeds for 2500 of
					// those values, which is 25%.
					if (rate < item.getEnhanceChance()) {
						getScreenManager().show(new MessageDialog("Cường hóa" + item.getName() + "Thành công"));
						item.enhanceSucceeded();
					} else {
						getScreenManager().show(new MessageDialog("Cường hóa" + item.getName() + "Thất bại"));
						item.enhanceFailed();
					}

					GameState.save();
				} else {
					getScreenManager().show(new MessageDialog("kim tệ không đủ"));
				}
			} else {
				getScreenManager().show(new MessageDialog("Không cách cường hóa thêm"));
			}
		} else if (action.equals("Giám định")) {
			final int price = item.getIdentifyCost();
			// Gold is checked before the identified test, so even the already-identified message
			// needs enough gold, although nothing is spent in that case.
			if (GameState.getGold() >= price) {
				if (item.isIdentified()) {
					getScreenManager().show(new MessageDialog("trang bị đã giám định"));
				} else {
					item.identify();
					getScreenManager().show(new MessageDialog("Giám định" + item.getName() + "Hoàn thành"));

					GameState.spendGold(price);
					// updateStats reruns only when the identified item is currently equipped.
					if (GameState.isEquipped(item))
						GameState.getPlayer().updateStats();

					GameState.save();
				}
			} else {
				getScreenManager().show(new MessageDialog("kim tệ không đủ"));
			}
		} else if (action.equals(" 强化 ")) {
			// Same cap as the enhance branch, but the work is handed to UpgradeScreen with 2
			// instead of rolling here.
			if (item.getEnhanceLevel() < Equipment.enhanceTable.length - 1) {
				getScreenManager().show(new UpgradeScreen(2, item));
			} else {
				getScreenManager().show(new MessageDialog("Không cách cường hóa thêm"));
			}
		} else if (action.equals(" 购买 ")) {
			getScreenManager().show(new UpgradeScreen(1, item));
		}

		// Reached after every branch, including text that matched none, so the parent always sees
		// the action and the menu always closes.
		super.onSelect(action);
		close();
	}

}
