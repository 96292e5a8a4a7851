package dkii.game;

/** One of a hero's four bags of 16 slots. Bags 2 and 3 open with the extra bags feature. */
public class Bag {

	private final int index;
	private final Equipment[] items = new Equipment[16];
	private boolean selected;

	Bag(int index) {
		this.index = index;
		for (int i = 0; i < items.length; i++)
			items[i] = new Equipment();
		selected = index == 0;
	}

	public Equipment getItem(int slot) {
		return items[slot];
	}

	public boolean isUnlocked() {
		return index < 2 || GameState.isExtraBagsEnabled();
	}

	public boolean canSwitch() {
		return isUnlocked() && !selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void select() {
		selected = true;
	}

	public void deselect() {
		selected = false;
	}
}
