/*
 * Shows the current hero's skill points as "SP: n" in one line.
 */
package dkii.data.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.Player;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** The hero's skill points left. */
public class SpView extends Component {
	private int points;

	public SpView(Player player) {
		setSize(100, Fonts.defaultFont.getHeight());
		setPlayer(player);
	}

	public void setPlayer(Player player) {
		// The count is copied here once, so the view changes only when setPlayer is called again.
		points = player.getSkillPoints();
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(16245951);
		g.drawString("SP: " + points, getLeft(), getTop(), Graphics.TOP | Graphics.LEFT);
	}
}
