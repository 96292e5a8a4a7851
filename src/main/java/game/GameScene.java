/*
 * Shows the map, level and HP line, the four skill-bar slots and a list of actions, and opens each
 * action's screen as an overlay through the ScreenManager. Map -1 uses the TOWN list and any other
 * map the FIELD list; leaving or returning to town shows a NextScene that makes a new GameScene
 * current. start must run before the first paint, because paint reads game.
 */
package game;

import javax.microedition.lcdui.Graphics;

import dkii.dialog.NpcTalkDialog;
import dkii.game.Game;
import dkii.game.GameState;
import dkii.game.SkillInfo;
import dkii.menu.CodexScreen;
import dkii.menu.ConfirmDialog;
import dkii.menu.InventoryScreen;
import dkii.menu.MainMenu;
import dkii.menu.MessageDialog;
import dkii.menu.MissionScreen;
import dkii.menu.SkillScreen;
import dkii.menu.SlotSelectScreen;
import engine.platform.core.gfx.Fonts;

/**
 * Stand-in for the action play, which is not part of these sources: a list that opens what play
 * would open. Map -1 is the town, with its five NPCs; outside it the hero can fall. The left soft
 * key opens the main menu.
 */
public class GameScene extends ListScene {
	private static final String[] TOWN = { "Ba lô", "Kỹ năng", "Thuộc tính", "Đồ giám", "Nhiệm vụ", "Ô sắt", "Jean", "Baccar", "Eileen",
			"Dirham", "Ra khỏi thành trấn" };
	private static final String[] FIELD = { "Ba lô", "Kỹ năng", "Thuộc tính", "Đồ giám", "Nhiệm vụ", "Phản hồi thành trấn", "Ngã xuống" };
	private final int map;
	private Game game;

	public GameScene(int map, int entry) {
		this.map = map;
		entries = map == -1 ? TOWN : FIELD;
	}

	public void start() {
		game = Game.begin(this);
		// Saves each time a GameScene becomes current.
		GameState.save();
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(16245951);
		int line = Fonts.defaultFont.getHeight() + 2;
		g.drawString((map == -1 ? "Thành trấn" : "Bản đồ " + map) + "  Lv " + GameState.getPlayer().getLevel() + "  HP " + GameState.getPlayer().getHp() + "/"
				+ GameState.getPlayer().getMaxHp(), 4, 4, Graphics.TOP | Graphics.LEFT);
		StringBuffer bar = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			SkillInfo skill = game.getBarSkill(i);
			// An empty slot or a skill with a negative id prints as empty brackets, so four such
			// slots draw as [][][][].
			bar.append('[').append(skill == null || skill.getId() < 0 ? "" : skill.getName()).append(']');
		}
		g.drawString(bar.toString(), 4, 4 + line, Graphics.TOP | Graphics.LEFT);
		paintList(g, 12, 8 + 2 * line);
		g.setColor(16777215);
		g.drawString("Menu", 2, getHeight() - 2, Graphics.BOTTOM | Graphics.LEFT);
	}

	protected void onPress(int key) {
		// Key flags: 32 is the left soft key, 16 is fire and 16384 is digit 5 (512 << 5).
		if (key == 32)
			getManager().show(new MainMenu(map != -1));
		else if (key == 16 || key == 16384)
			open(entries[selected]);
	}

	private void open(String entry) {
		if (entry.equals("Ba lô")) {
			getManager().show(new InventoryScreen());
		} else if (entry.equals("Kỹ năng")) {
			getManager().show(new SkillScreen());
		} else if (entry.equals("Thuộc tính")) {
			getManager().show(new SlotSelectScreen());
		} else if (entry.equals("Đồ giám")) {
			getManager().show(new CodexScreen());
		} else if (entry.equals("Nhiệm vụ")) {
			int mission = GameState.getProgress().getMission();
			// Mission numbers above 72 count as all done; 72 itself still opens MissionScreen.
			if (mission > 72)
				getManager().show(new MessageDialog("Nhiệm vụ đã hoàn thành"));
			else
				getManager().show(new MissionScreen(mission));
		} else if (entry.equals("Ra khỏi thành trấn")) {
			getManager().show(new NextScene(new GameScene(0, 0)));
		} else if (entry.equals("Phản hồi thành trấn")) {
			getManager().show(new NextScene(new GameScene(-1, 0)));
		} else if (entry.equals("Ngã xuống")) {
			// The fall happens first; the dialog then asks whether to come back to life.
			game.fall();
			getManager().show(new ConfirmDialog("Có hay không sống lại?", 8));
		} else {
			// TOWN indexes 5 to 9 hold the NPC entries, so the dialog gets 0 to 4. For example,
			// "Baccar" at index 7 opens NpcTalkDialog(this, 2).
			for (int i = 5; i < 10; i++)
				if (entry.equals(TOWN[i]))
					getManager().show(new NpcTalkDialog(this, i - 5));
		}
	}
}
