/*
 * Shows a centred dialog holding one question label; handleKey either sends the game to the title
 * screen through a NextScene or just hides the dialog, and every path returns false.
 */
package dkii.menu;

import game.NextScene;
import game.TitleScreen;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

public final class ConfirmReplyScreen extends BaseScreen2 {

	public ConfirmReplyScreen() {
		// Centred vertically with an 8-pixel margin each side: on a 320-pixel-high device, y =
		// (320 - 80) >> 1 = 120.
		setBounds(8, (Device.getInstance().getHeight() - 80) >> 1, Device.getInstance().getWidth() - 16, 80);
		setSoftKeys("Xác định", "Phản hồi");
	}

	public final void init(Panel panel) {
		super.init(panel);
		add(new BackgroundPanel(0, 0, getWidth(), getHeight()));
		add(new Label("Có hay không phản hồi trang bìa?", getWidth() >> 1, getHeight() >> 1, 3, 11227394, 16245951, true));
	}

	public final boolean handleKey(int type, int key) {
		switch (type) {
		case 1:
			switch (key) {
			// confirm: go back to the title screen
			case 32:
				getScreenManager().show(new NextScene(new TitleScreen()));
				return false;

			// back
			case 64:
				setVisible(false);
				return false;
			}
			break;
		}
		return false;
	}
}
