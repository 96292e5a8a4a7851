/*
 * Shows the hero's job name above the hero's level.
 */
package dkii.game.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.MissionTable;
import dkii.game.Player;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** The hero's job and level. */
public class MenuBar extends Component {
	private final String job, level;

	/**
	 * Both texts are fixed when the bar is built, so a later level change needs a new MenuBar; the
	 * height gives each line the font height plus 2 px.
	 */
	public MenuBar(Player player) {
		setSize(60, 2 * (Fonts.defaultFont.getHeight() + 2));
		job = MissionTable.jobs[player.getJob()].name;
		level = "Cấp " + player.getLevel();
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(16245951);
		g.drawString(job, getLeft(), getTop(), Graphics.TOP | Graphics.LEFT);
		g.setColor(16777215);
		g.drawString(level, getLeft(), getTop() + Fonts.defaultFont.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
	}
}
