package game;

import javax.microedition.lcdui.Graphics;

import dkii.game.GameState;
import dkii.game.MissionTable;
import dkii.menu.ConfirmDialog;
import engine.platform.core.gfx.Fonts;

/**
 * Title: a new game as knight, hunter or witch, or continue when a save exists. The hunter and
 * the witch stay locked until bought; choosing a locked one asks to buy it.
 */
public class TitleScreen extends Scene {
	private String[] entries;
	private int selected;

	public void start() {
		String[] heroes = { MissionTable.jobs[0].name, MissionTable.jobs[1].name, MissionTable.jobs[2].name };
		if (GameState.hasSave()) {
			entries = new String[] { heroes[0], heroes[1], heroes[2], "Tiếp tục trò chơi" };
		} else {
			entries = heroes;
		}
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(16245951);
		g.drawString("<< Trò chơi mới >>", getWidth() >> 1, 80, Graphics.TOP | Graphics.HCENTER);
		int line = Fonts.defaultFont.getHeight() + 6;
		for (int i = 0; i < entries.length; i++) {
			boolean locked = i == 1 && !GameState.isHunterUnlocked() || i == 2 && !GameState.isWitchUnlocked();
			g.setColor(i == selected ? 0xFFFF00 : 16777215);
			g.drawString(entries[i] + (locked ? " (khóa)" : ""), getWidth() >> 1, 120 + i * line, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public boolean handleKey(int type, int key) {
		if (getPopup() != null)
			return super.handleKey(type, key);
		if (type != 1)
			return false;
		switch (key) {
		case 1:
		case 2048:
			selected = (selected + entries.length - 1) % entries.length;
			break;
		case 2:
		case 131072:
			selected = (selected + 1) % entries.length;
			break;
		case 16:
		case 32:
		case 16384:
			choose();
			break;
		}
		return false;
	}

	private void choose() {
		if (selected == 3) {
			getManager().show(new NextScene(new GameScene(-1, 0)));
		} else if (selected == 1 && !GameState.isHunterUnlocked()) {
			getManager().show(new ConfirmDialog("Thợ săn chưa kích hoạt, có hay không kích hoạt?", 9));
		} else if (selected == 2 && !GameState.isWitchUnlocked()) {
			getManager().show(new ConfirmDialog("Nữ vu chưa kích hoạt, có hay không kích hoạt?", 10));
		} else {
			GameState.setHeroType(selected);
			GameState.setChapter(0);
			getManager().show(new NextScene(new IntroScreen()));
		}
	}
}
