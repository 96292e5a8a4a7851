package dkii.game;

import engine.platform.core.ui.Panel;
import engine.platform.core.ui.ScreenManager;

/**
 * Stand-in for the running action play (maps, movement, fighting), which is not part of these
 * sources: it sets the hero's HP, counts falls and shows the hero's hotkeys as its skill bar while a
 * play scene is current.
 */
public final class Game {
	private static Game current;
	private final Panel scene;

	private Game(Panel scene) {
		this.scene = scene;
		revivePlayer();
	}

	/** Starts the play of the given scene. */
	public static Game begin(Panel scene) {
		return current = new Game(scene);
	}

	/** The running play, or null when no play scene is current. */
	public static Game getInstance() {
		if (current != null && ScreenManager.getInstance().getScene() == current.scene)
			return current;
		return null;
	}

	/** The hero falls. */
	public void fall() {
		GameState.getPlayer().setHp(0);
		GameState.getStatistics().deaths++;
	}

	public void revivePlayer() {
		GameState.getPlayer().setHp(GameState.getPlayer().getMaxHp());
	}

	public SkillInfo getBarSkill(int i) {
		return GameState.getHotkeySkill(i);
	}

	public void unbindSkill(SkillInfo skill) {
		GameState.clearHotkey(skill);
	}
}
