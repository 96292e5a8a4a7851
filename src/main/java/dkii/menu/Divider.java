package dkii.menu;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

/** A horizontal rule from x across the parent, keeping the same margin on the right. */
public class Divider extends Component {

	public Divider(int x, int y) {
		super(x, y, 0, 2);
	}

	protected void init(Panel parent) {
		setSize(Math.max(0, parent.getWidth() - 2 * getX()), 2);
	}

	protected void paint(Graphics g) {
		g.setColor(11227394);
		g.drawLine(getLeft(), getTop(), getRight() - 1, getTop());
		g.setColor(0x5A3010);
		g.drawLine(getLeft(), getTop() + 1, getRight() - 1, getTop() + 1);
	}
}
