/*
 * Runs an SMS-paid purchase for one feature chosen by mode. It shows that feature's text with
 * charge details looked up in UpgradeData, starts a send when the buy key is pressed, and counts
 * confirmed sends per mode in GameState. Once the count reaches the required number, onConfirm
 * applies the feature, resets the count and hides the screen. The constructor raises the static
 * active flag and sets SmsScreen.modal, and hiding the screen clears active.
 */
package app.upgrade.ui;

import javax.microedition.lcdui.Graphics;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.TextView;
import engine.platform.core.ui.Panel;
import engine.platform.ui.widget.SmsScreen;
import engine.platform.core.ui.Label;

import dkii.menu.BackgroundPanel;
import dkii.menu.MessageDialog;
import dkii.game.Equipment;
import dkii.game.GameState;
import game.Upgradable;
import game.NextScene;
import game.IntroScreen;
import dkii.game.Game;
import engine.billing.UpgradeData;

import java.util.Hashtable;

/**
 * 功能开通界面，通过短信收费，发送满所需条数后开通对应功能
 */
public final class UpgradeScreen extends SmsScreen implements Upgradable {
	/**
	 * 各功能的说明文字
	 */
	private final static String[] messages = {
		"Mở ra này công năng sau, toàn bộ nhân vật đem đạt được gấp ba kinh nghiệm phát triển cùng gấp ba tiền tài thu hoạch." ,
		"Mua sắm thần khí, chú ý! Thỉnh kiểm tra ngài  ba lô có hay không đã đủ, khi ba lô đã đủ, sẽ làm  mua sắm thất bại!" ,
		"Cứu cực cường hóa lên trang bị, được cường hóa  trang bị đem trực tiếp tăng lên đến 20 cấp." ,
		"Mở ra này công năng sau, toàn bộ nhân vật đem đạt được hai cái thêm vào  ba lô, đồng thời huyết bình mang theo số lượng tăng lên đến 15 cá." ,
		"Mở ra này công năng sau, toàn bộ nhân vật đạt được hi hữu vật phẩm  tỷ lệ đem tăng lên đến gấp hai." ,
		"reset trước mặt nhân vật  thuộc tính cùng kỹ năng xứng điểm." ,
		"Tăng lên toàn bộ nhân vật  đẳng cấp hạn mức cao nhất đến 99 cấp." ,
		"Toàn bộ nhân vật mở ra trò chơi toàn bộ trạm kiểm soát." ,
		"Lập tức sống lại, hồi phục tất cả tánh mạng giá trị vô địch một thời gian ngắn." ,
		"Kích hoạt thợ săn tiến vào trò chơi." ,
		"Kích hoạt nữ vu tiến vào trò chơi." ,
	};

	/**
	 * 目标升级行为
	 */
	private int mode;

	/**
	 * 需要发送的短信条数
	 */
	private int sendCount;
	/**
	 * 收费金额，用于查询收费信息
	 */
	private int chargeAmount;

	/**
	 * Created by the first updateMessage call and reused after that, so later refreshes only
	 * replace its text.
	 */
	private TextView messageBox;

	/**
	 * Used only by modes 1 and 2 in onConfirm; the one-argument constructor leaves it null, so
	 * those modes need the two-argument form.
	 */
	private Equipment target;

	/**
	 * Static, so it is shared by every instance: a constructor sets it and hiding a screen clears
	 * it.
	 */
	public static boolean active = false;

	public UpgradeScreen(int mode) {
		this(mode, null);
	}

	public UpgradeScreen(int mode, Equipment target) {
		super("10664578", "4578");
		// Sized to the whole device screen, not to the container passed to init.
		this.setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());

		this.mode = mode;
		this.target = target;

		// Fixed amount that is both the key for UpgradeData.getChargeInfo and the total price
		// shown to the player.
		chargeAmount = 2;
	
		active = true;

		SmsScreen.modal=true;
	}
	
	/**
	 * 绘制短信发送中的提示
	 */
	public final void drawNotice(Graphics g) {
        // Draws a black band 32 pixels high centred vertically, e.g. rows 144 to 175 on a
        // 320-pixel screen, then white text at the screen centre.
        g.setColor(0x000000);
		g.fillRect(0, (getHeight() - 32)>>1, getWidth(), 32);
		g.setColor(0x00FFFFFF);
		g.drawString("Gửi đi tin nhắn trung, thỉnh sau đó", getWidth() >> 1, getHeight() >> 1, 3);
	}
	
	public final void drawNoticeOverlay(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, (getHeight() - 32)>>1, getWidth(), 32);
        g.setColor(0x00FFFFFF);
        g.drawString("Gửi đi tin nhắn trung, thỉnh sau đó", getWidth() >> 1, getHeight() >> 1, 3);
	}

	public final void init(Panel container) {
		super.init(container);

		// A content area above, plus a 32-pixel bottom strip split into two halves that sit behind
		// the two button labels.
		add(new BackgroundPanel(0, 0, getWidth(), getHeight() - 32));
		add(new BackgroundPanel(0, getHeight() - 32, getWidth() >> 1, 32));
		add(new BackgroundPanel(getWidth() >> 1, getHeight() - 32, getWidth() >> 1, 32));

		updateMessage();

		// width/4 and width*3/4 are the centres of the two bottom halves, and height-16 is the
		// middle of the 32-pixel strip.
		add(new Label("Mua sắm", getWidth() / 4, getHeight() - 16, 3,
				11227394, 16245951, true));
		add(new Label("Hủy bỏ", getWidth() * 3 / 4, getHeight() - 16, 3,
				11227394, 16245951, true));
	}

	private void updateMessage() {
		if (messageBox == null) {
			messageBox = new TextView("", getWidth() - 16, getHeight());
			messageBox.setPosition(8, 8);
			add(messageBox);
		}

		StringBuffer buf = new StringBuffer();
		Hashtable info = UpgradeData.getChargeInfo(chargeAmount);

		// The charge table must hold a String under "message" and an Integer under "count", or
		// these casts fail.
		String prefix = (String) info.get("message");

		// The count must be nonzero because it divides chargeAmount below. Integer division also
		// truncates, so 2 / 3 would show 0 per message.
		sendCount = ((Integer) info.get("count")).intValue();
		// Progress is stored per mode, so sends for one feature do not count toward another.
		int sent = GameState.getSentCount(mode);

		buf.append(messages[mode]);
		buf.append(prefix);
		// Example: chargeAmount 2, count 2 and one send done shows a total of 2, 1 per message, 1
		// sent and 1 still needed.
		buf.append("Cộng nhu" + chargeAmount + "Nguyên, cần gửi đi" + sendCount + "Điều tin nhắn,"
				+ chargeAmount / sendCount + "Nguyên / điều," + "Đã thành công gửi đi" + sent
				+ "Điều, còn cần gửi đi" + (sendCount - sent) + "Điều.");

		messageBox.setText(buf.toString());

		messageBox.pack();
	}

	public final boolean handleKey(int type, int keyCode) {
		// Only type 1 events are acted on: key 0x20 starts a send, and 0x40 hides the screen the
		// same way the end of onConfirm does. The method returns false on every path.
		if (type == 1) {
			if (keyCode == 0x20) {
				sendMessage();
			} else if (keyCode == 0x40) {
				onShownChanged(false);
				setEnabled(false);
				setFocused(false);
			}
		}
		return false;
	}

	protected final void onConfirm() {
		// Each confirmed send adds one to this mode's stored count before the check. With
		// sendCount 2, the first confirm leaves 1 and returns early, and the second reaches 2 and
		// applies the feature.
		GameState.setSentCount(mode, GameState.getSentCount(mode) + 1);
		if (GameState.getSentCount(mode) < sendCount) {
			// 未发送满所需条数时，更新提示并保存
			updateMessage();
			getScreenManager().show(new MessageDialog("Gửi đi tin nhắn thành công!"));
			// Saving after each partial send keeps the stored count in step with every send.
			GameState.save();
			return;
		}

		// 发送满后清零计数
		GameState.setSentCount(mode, 0);

		// These mode numbers match the indices of messages, so the text updateMessage showed
		// describes the action taken here.
		switch (mode) {
		case 0:
			GameState.enableTripleReward();
			GameState.save();
			getScreenManager().show(new MessageDialog("Mở ra công năng thành công!"));
			break;
		case 1:
			// If the bag does not accept the item, it goes to storage and the dialog reports both
			// results.
			if (GameState.addToBag(target)) {
				getScreenManager().show(new MessageDialog("Mua sắm thần khí thành công"));
			} else {
				// 背包已满时放入仓库
				GameState.addToStorage(target);
				getScreenManager().show(new MessageDialog(new String[] { "Mua sắm thần khí thành công",
						"Ba lô đã đủ", "Trang bị đã để vào thương khố" }));
			}
			break;
		case 2:
			// target must be non-null here; only the two-argument constructor sets it.
			target.enhanceToMax();
			GameState.save();
			getScreenManager().show(new MessageDialog("Cứu cực cường hóa thành công!"));
			break;
		case 3:
			GameState.enableExtraBags();
			GameState.save();
			getScreenManager().show(new MessageDialog("Mở ra công năng thành công!"));
			break;
		case 4:
			GameState.enableDoubleDrop();
			GameState.save();
			getScreenManager().show(new MessageDialog("Mở ra công năng thành công!"));
			break;
		// Unlike the unlock modes, this case and mode 8 do not call GameState.save here.
		case 5: {
			// 重新分配技能点与属性点
			GameState.getPlayer().resetPoints();
			getScreenManager().show(new MessageDialog("Thuộc tính cùng kỹ năng điểm đã được tẩy"));
		}
			break;
		case 6:
			GameState.unlockLevelCap();
			GameState.save();
			getScreenManager().show(new MessageDialog("Mở ra công năng thành công!"));
			break;
		case 7:
			GameState.unlockAllStages();
			GameState.save();
			getScreenManager().show(new MessageDialog("Mở ra công năng thành công!"));
			break;
		case 8:    //复活
			Game.getInstance().revivePlayer();
			break;
		case 9: 	//激活猎人
			GameState.unlockHunter();
			GameState.save();
			// After the unlock, the game switches to hero type 1 at chapter 0 and moves to the
			// intro scene; mode 10 does the same with hero type 2.
			GameState.setHeroType(1);
			GameState.setChapter(0);
			getScreenManager().show(new NextScene(new IntroScreen()));
			break;
		case 10:	//激活女巫
			GameState.unlockWitch();
			GameState.save();
			GameState.setHeroType(2);
			GameState.setChapter(0);
			getScreenManager().show(new NextScene(new IntroScreen()));
			break;
		default:
			break;
		}
		// Hiding through onShownChanged(false) also clears the static active flag.
		onShownChanged(false);
		setEnabled(false);
		setFocused(false);
	}

	protected final void onSendFailed() {
		getScreenManager().show(new MessageDialog("Gửi đi tin nhắn thất bại!"));
	}
	/**
	 * Only hiding changes active; showing the screen again does not set it, so only a new instance
	 * raises it.
	 */
	public final void onShownChanged( boolean shown )
	{
		super.onShownChanged( shown );
		if( !shown){
			active = false;
		}
		
	}

}
