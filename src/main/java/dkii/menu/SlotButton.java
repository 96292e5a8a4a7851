/*
 * Paints one attribute row, 100 by 11 pixels: a filled square inside an outlined box, the name
 * from NAMES at index, and the value right-aligned at the row's right edge. The value is cached,
 * so refresh must run after the attribute changes for the row to show the new number.
 */
package dkii.menu;

import javax.microedition.lcdui.Graphics;

import dkii.game.Player;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** One attribute row: a small box, the attribute's name and its value. */
public class SlotButton extends Component {
	private static final String[] NAMES = { "Sức mạnh", "Nhanh nhẹn", "Trí lực", "Thể chất" };
	private final int index;
	private int value;

	public SlotButton(Player player, int index, int x, int y) {
		super(x, y, 100, 11);
		this.index = index;
		refresh(player);
	}

	public void refresh(Player player) {
		value = player.getAttribute(index);
	}

	protected void paint(Graphics g) {
		int left = getLeft(), top = getTop();
		g.setColor(11227394);
		g.fillRect(left + 2, top + 2, 7, 7);
		g.setColor(16245951);
		g.drawRect(left, top, 10, 10);
		g.setFont(Fonts.defaultFont);
		// Centres one line of the font in the row's 11-pixel height.
		int y = top + ((getHeight() - Fonts.defaultFont.getHeight()) >> 1);
		g.drawString(NAMES[index], left + 16, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(16777215);
		g.drawString(String.valueOf(value), left + getWidth(), y, Graphics.TOP | Graphics.RIGHT);
	}
}
