package dkii.game.ui;

import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * A gold counter. x, y is its bottom-left corner; the amount is right-aligned before a coin, so
 * a caption to its left has room.
 */
public class CounterField extends Panel {
	private final Label label;

	public CounterField(int value, int x, int y) {
		super(x, y, 80, Fonts.defaultFont.getHeight() + 2);
		setAnchor(Graphics.BOTTOM | Graphics.LEFT);
		label = new Label(String.valueOf(value), w - 12, h, Graphics.BOTTOM | Graphics.RIGHT, 11227394, Boxes.TEXT, true);
		add(label);
	}

	public Label getLabel() {
		return label;
	}

	public void setValue(int value) {
		label.setText(String.valueOf(value));
	}

	protected void paint(Graphics g) {
		// the coin right of the amount
		int size = 8;
		int left = getLeft() + w - size - 1;
		int top = getTop() + (h - size >> 1);
		g.setColor(Boxes.GOLD);
		g.fillArc(left, top, size, size, 0, 360);
		g.setColor(0xa06010);
		g.drawArc(left, top, size, size, 0, 360);
		paintChildren(g);
	}
}
