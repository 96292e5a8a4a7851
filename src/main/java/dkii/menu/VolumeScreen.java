/*
 * Centred dialog listing three volume options. The selected index maps to volume in steps of 20 in
 * both directions, and choosing an option sets Sound's volume and hides the dialog.
 */
package dkii.menu;

import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Panel;
import engine.platform.core.util.Sound;

public final class VolumeScreen extends BaseScreen2 {

	private static final String[] volumeOptions = { "Đóng", "Nhỏ", "Lớn" };
	private MenuScreen optionList;

	public VolumeScreen() {
		setBounds(8, (Device.getInstance().getHeight() - 80) >> 1, Device.getInstance().getWidth() - 16, 80);
		setSoftKeys("OK", "Phản hồi");
	}

	public final void init(Panel panel) {
		super.init(panel);
		add(new BackgroundPanel(0, 0, getWidth(), getHeight()));
		add(optionList = new MenuScreen(this, volumeOptions, getWidth(), getHeight()));
		// Integer division picks the row: a volume of 25 selects index 1.
		optionList.setSelectedIndex(Sound.getVolume() / 20);
	}

	public final void onAction(MenuScreen source, String action) {
		// The inverse of the mapping in init: index 2 stores a volume of 40.
		Sound.setVolume(source.getSelectedIndex() * 20);
		setVisible(false);
	}

	public final boolean handleKey(int type, int key) {
		switch (type) {
		case 1:
			switch (key) {
			// back
			case 64:
				setVisible(false);
				return false;

			// Every key except back goes to BaseScreen2's handling.
			default:
				return super.handleKey(type, key);
			}

		default:
			return super.handleKey(type, key);
		}
	}

}
