package dkii.game;

import engine.platform.core.ui.Panel;
import engine.platform.core.ui.ScreenManager;

/**
 * Stand-in for the running action play (maps, movement, fighting), which is not part of these
 * sources: it keeps the hero's HP and skill bar while a play scene is current.
 */
public final class Game {
	private static Game current;
	private final Panel scene;
	private final SkillInfo[] skillBar = new SkillInfo[4];
	private int hp;

	private Game(Panel scene) {
		this.scene = scene;
		for (int i = 0; i < skillBar.length; i++)
			skillBar[i] = GameState.getHotkeySkill(i);
		GameState.getPlayer().updateStats();
		hp = GameState.getPlayer().getMaxHp();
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

	public int getHp() {
		return hp;
	}

	/** The hero falls. */
	public void fall() {
		hp = 0;
	}

	public void revivePlayer() {
		hp = GameState.getPlayer().getMaxHp();
	}

	public SkillInfo getBarSkill(int i) {
		return skillBar[i];
	}

	public void unbindSkill(SkillInfo skill) {
		for (int i = 0; i < skillBar.length; i++)
			if (skillBar[i] == skill)
				skillBar[i] = null;
	}
}
