package dkii.game.view;

import dkii.game.Player;
import engine.platform.core.ui.TextView;

/** Says what each attribute raises: HP, MP, defense, and attack from the job's main attribute. */
public class MiniMap extends TextView {
	private static final String[] NAMES = { "Sức mạnh", "Nhanh nhẹn", "Trí lực" };

	public MiniMap(Player player, int w, int h) {
		super("HP: Thể chất, MP: Trí lực|Phòng ngự: Nhanh nhẹn|Công kích: " + NAMES[player.getJob()], w, h);
	}
}
