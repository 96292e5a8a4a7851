package dkii.menu;

import dkii.game.Equipment;
import dkii.game.GameState;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

/** Asks to wear an item; confirming swaps it with the worn one and saves. */
public class EquipScreen extends BaseScreen2 {
	private final Equipment item;

	public EquipScreen(Equipment item) {
		this.item = item;
		setBounds(8, (Device.getInstance().getHeight() - 80) >> 1, Device.getInstance().getWidth() - 16, 80);
		setSoftKeys("Xác định", "Phản hồi");
	}

	protected void init(Panel parent) {
		super.init(parent);
		add(new BackgroundPanel(0, 0, getWidth(), getHeight()));
		add(new Label("Trang bị " + item.getName() + "?", getWidth() >> 1, getHeight() >> 1, 3, 11227394, 16245951, true));
	}

	public boolean handleKey(int type, int key) {
		if (type == 1 && getStatus() != 2) {
			switch (key) {
			case 32:
			case 16:
			case 16384:
				// equip swaps the item with the worn one and recomputes the stats
				GameState.equip(item);
				GameState.save();
				close();
				break;
			case 64:
				close();
				break;
			}
		}
		return false;
	}
}
