package dkii.menu;

import dkii.game.GameState;
import dkii.game.view.LevelBar;
import dkii.game.view.MenuBar;
import dkii.game.view.MiniMap;
import dkii.game.view.SkillBar;
import engine.platform.core.ui.ImageView;
import engine.platform.core.ui.Panel;
import engine.platform.core.util.Resources;

public final class SlotSelectScreen extends BaseScreen {

	private BackgroundPanel topPanel, bottomPanel;
	private Panel photoPanel, infoPanel;
	private SkillBar statsView;
	private LevelBar pointsView;
	private MenuBar jobView;
	private MiniMap hintView;
	private SlotButton[] slots;
	private ImageView photoImage;

	private int selectedSlot;
	private Cursor cursor;

	public SlotSelectScreen() {
		setSoftKeys("Xác định", "Phản hồi");
	}

	public final void init(Panel panel) {
		super.init(panel);

		add(topPanel = new BackgroundPanel(22, 66, getWidth() - 44, 172));
		// Starts where the top panel ends and fills the rest, leaving 14 pixels below; e.g. height
		// 320 gives 320 - 66 - 14 - 172 = 68.
		add(bottomPanel = new BackgroundPanel(22, topPanel.getBottom(), getWidth() - 44, getHeight() - 66 - 14 - topPanel.getHeight()));

		add(photoPanel = new Panel());
		add(infoPanel = new Panel());

		photoPanel.setPosition(topPanel.getInnerX(), topPanel.getInnerY());
		infoPanel.setBounds(bottomPanel.getInnerX(), bottomPanel.getInnerY(), bottomPanel.getWidth(), bottomPanel.getHeight());

		photoPanel.add(photoImage = new ImageView(Resources.loadImage("photo" + GameState.getPlayer().getJob() + ".png")));
		photoPanel.add(pointsView = new LevelBar(GameState.getPlayer()));
		photoPanel.add(statsView = new SkillBar(GameState.getPlayer()));
		photoPanel.add(jobView = new MenuBar(GameState.getPlayer()));
		infoPanel.add(hintView = new MiniMap(GameState.getPlayer(), infoPanel.getWidth() - 16, infoPanel.getHeight() - 16));

		photoImage.setAnchor(36);
		photoImage.setPosition(8, 90);
		statsView.setPosition(88, 8);
		pointsView.setPosition(24, 94);
		jobView.setPosition(120, 108);
		hintView.setPosition(8, 10);

		// Four slots stacked 14 pixels apart, the first 16 below pointsView's y.
		slots = new SlotButton[4];
		for (int i = 0; i < slots.length; ++i)
			photoPanel.add(slots[i] = new SlotButton(GameState.getPlayer(), i, photoPanel.getX() - 10, pointsView.getY() + 16 + i * 14));

		// A 17x17 box offset 3 pixels up and left of a slot; selectSlot moves it with the same
		// offset.
		cursor = new Cursor(slots[0].getX() - 3, slots[0].getY() - 3, 17, 17);
		photoPanel.add(cursor);
	}

	/**
	 * Moves the cursor to index, stepping forward past slots whose attribute is already 99 or
	 * more; when only such slots follow, it stays where it was. selectedSlot ends on the slot
	 * where it stops.
	 */
	private void selectSlot(int index) {
		int from = selectedSlot;
		// skip slots whose value has already reached 99
		while (true) {
			selectedSlot = index;
			if (GameState.getPlayer().getAttribute(index) < 99)
				break;
			if (++index == slots.length) {
				selectedSlot = index = from;
				break;
			}
		}

		cursor.setPosition(slots[index].getX() - 3, slots[index].getY() - 3);
		cursor.getActions().add(new ActionItem(cursor));
	}

	public final boolean handleKey(int type, int key) {
		if (getStatus() == 1) {
			switch (type) {
			case 1:
				switch (key) {
				// previous slot
				case 1:
				case 2048:
					if (selectedSlot > 0)
						selectSlot(selectedSlot - 1);
					break;

				// next slot
				case 2:
				case 131072:
					if (selectedSlot < slots.length - 1)
						selectSlot(selectedSlot + 1);
					break;

				// spend a point on the selected slot
				case 32:
				case 16:
				case 16384:
					// Stats are recomputed and the slot, points and stats views refreshed only when
					// addAttribute reports success; jobView is not refreshed here.
					if (GameState.getPlayer().addAttribute(selectedSlot, 1)) {
						GameState.getPlayer().updateStats();
						slots[selectedSlot].refresh(GameState.getPlayer());
						pointsView.refresh(GameState.getPlayer());
						statsView.refresh(GameState.getPlayer());
						cursor.getActions().add(new ActionItem(cursor));
					}
					break;
				}
			}
		}

		// Keys always reach the base handler as well, even after this screen has handled them.
		return super.handleKey(type, key);
	}

}
