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
public class TitleScreen extends ListScene {

	public void start() {
		String[] heroes = { MissionTable.jobs[0].name, MissionTable.jobs[1].name + (GameState.isHunterUnlocked() ? "" : " (khóa)"),
				MissionTable.jobs[2].name + (GameState.isWitchUnlocked() ? "" : " (khóa)") };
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
		paintList(g, 80, 120);
	}

	protected void onPress(int key) {
		if (key == 16 || key == 32 || key == 16384)
			choose();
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
