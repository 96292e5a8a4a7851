/*
 * Lists max HP, max MP, attack and defense, with the names left-aligned and the values
 * right-aligned on the same rows.
 */
package dkii.game.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.Player;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** The stats updateStats works out: max HP and MP, attack and defense, one a line. */
public class SkillBar extends Component {
	private static final String[] NAMES = { "HP", "MP", "Công kích", "Phòng ngự" };
	private final int[] values = new int[4];

	public SkillBar(Player player) {
		setSize(100, 4 * (Fonts.defaultFont.getHeight() + 2));
		refresh(player);
	}

	/**
	 * Player works the stats out on each call, but these copies go stale after a change of level,
	 * items or skills until refresh runs again.
	 */
	public void refresh(Player player) {
		values[0] = player.getMaxHp();
		values[1] = player.getMaxMp();
		values[2] = player.getAttack();
		values[3] = player.getDefense();
	}

	protected void paint(Graphics g) {
		// Rows are the font height plus 2 px apart, matching the height set in the constructor.
		int line = Fonts.defaultFont.getHeight() + 2;
		g.setFont(Fonts.defaultFont);
		for (int i = 0; i < NAMES.length; i++) {
			g.setColor(16245951);
			g.drawString(NAMES[i], getLeft(), getTop() + i * line, Graphics.TOP | Graphics.LEFT);
			g.setColor(16777215);
			g.drawString(String.valueOf(values[i]), getRight(), getTop() + i * line, Graphics.TOP | Graphics.RIGHT);
		}
	}
}
