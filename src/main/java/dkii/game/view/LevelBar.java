/*
 * Shows the hero's unspent attribute points as one line of text.
 */
package dkii.game.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.Player;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** The attribute points left to spend. */
public class LevelBar extends Component {
	private int points;

	public LevelBar(Player player) {
		setSize(100, Fonts.defaultFont.getHeight());
		refresh(player);
	}

	/**
	 * The count is copied here, so after points are spent the owner must call refresh again before
	 * the bar shows it.
	 */
	public void refresh(Player player) {
		points = player.getAttributePoints();
	}

	protected void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(16245951);
		g.drawString("Điểm thuộc tính: " + points, getLeft(), getTop(), Graphics.TOP | Graphics.LEFT);
	}
}
