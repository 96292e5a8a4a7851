/*
 * Shows a list of paid features and sends the chosen row either to its own screen (equipment
 * purchase, extreme enhancement) or to an SMS payment screen set up with a mode number. Before
 * opening payment, each unlock row asks GameState whether that feature is already on and, if it
 * is, shows a notice instead. Menu row numbers and payment modes are different numbers, and
 * onAction's switch maps one to the other.
 */
package app.upgrade.ui;

import engine.platform.core.ui.Panel;

import dkii.menu.BaseScreen;
import dkii.menu.MessageDialog;
import dkii.menu.MenuScreen;
import dkii.dialog.TreasureTradeScreen;
import dkii.dialog.ExtremeEnhanceDialog;
import dkii.game.GameState;

public final class UpgradeMenu extends BaseScreen {
	/**
	 * Row order must match the case numbers in onAction, because the handler acts on the selected
	 * index, not on the label text.
	 */
	private final static String[] labels = { "Mua sắm thần khí trang bị", "Cứu cực cường hóa trang bị",
		"Gấp ba kinh nghiệm cùng tiền tài thu hoạch", "Mở ra 99 cấp đẳng cấp mức cao nhất", "Mở ra gấp đôi rơi bảo vật",
			"Mở rộng ba lô cùng huyết bình", "reset điểm kỹ năng " };

	public final void init(Panel container) {
		super.init(container);

		// The list is inset 22 pixels on each side and 66 from the top, and reaches the bottom
		// edge; on a 240-pixel-wide screen it is 196 wide.
		add(new MenuScreen(this, labels, 22, 66, getWidth() - 44, getHeight() - 66));

		setSoftKeys("Xác định", "Phản hồi");
	}

	public final void onAction(MenuScreen source, String action) {
		// Row and mode differ: row 2 opens mode 0, row 3 mode 6, row 4 mode 4, row 5 mode 3 and
		// row 6 mode 5.
		switch (source.getSelectedIndex()) {
		case 0: // 购买神器装备
			getScreenManager().show(new TreasureTradeScreen());
			break;
		case 1: // 极限强化装备
			getScreenManager().show(new ExtremeEnhanceDialog());
			break;
		case 2: // 3倍经验金钱
			if (GameState.isTripleRewardEnabled()) {
				getScreenManager().show(new MessageDialog("công năng đã mở ra"));
			} else {
				getScreenManager().show(new UpgradeScreen(0));
			}
			break;
		case 3: // 等级上限99级
			if (GameState.isLevelCapUnlocked()) {
				getScreenManager().show(new MessageDialog("công năng đã mở ra"));
			} else {
				getScreenManager().show(new UpgradeScreen(6));
			}
			break;
		case 4: // 双倍掉落
			if (GameState.isDoubleDropEnabled()) {
				getScreenManager().show(new MessageDialog("công năng đã mở ra"));
			} else {
				getScreenManager().show(new UpgradeScreen(4));
			}
			break;
		case 5: // 扩展背包与血瓶
			if (GameState.isExtraBagsEnabled()) {
				getScreenManager().show(new MessageDialog("công năng đã mở ra"));
			} else {
				getScreenManager().show(new UpgradeScreen(3));
			}
			break;
		case 6: // 清空属性技能点
			// Resetting points has no GameState flag to check, so this row opens payment every
			// time it is picked.
			getScreenManager().show(new UpgradeScreen(5));
			break;
		case 7: // 开启全部关卡
			if (GameState.isAllStagesUnlocked()) {
				getScreenManager().show(new MessageDialog("công năng đã mở ra"));
			} else {
				getScreenManager().show(new UpgradeScreen(7));
			}
			break;
		default:
			break;
		}
	}
}
