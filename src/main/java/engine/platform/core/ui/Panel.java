package engine.platform.core.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A container: paints its children in order and hands a key to its topmost active child. */
public class Panel extends Component {
	private final Vector children = new Vector();

	public Panel() {
	}

	public Panel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/** Adds c on top, taking it from its former parent; c.init runs the first time only. */
	public void add(Component c) {
		if (c.getParent() != null)
			c.getParent().remove(c);
		children.addElement(c);
		c.setParent(this);
		if (c.initOnce())
			c.init(this);
	}

	public void remove(Component c) {
		children.removeElement(c);
		c.setParent(null);
	}

	/** The children, bottom first. */
	public Vector getChildren() {
		return children;
	}

	public Component getTopChild() {
		for (int i = children.size() - 1; i >= 0; i--) {
			Component c = (Component) children.elementAt(i);
			if (c.isActive())
				return c;
		}
		return null;
	}

	protected void paint(Graphics g) {
		paintChildren(g);
	}

	public final void paintChildren(Graphics g) {
		int left = getLeft(), top = getTop();
		g.translate(left, top);
		for (int i = 0; i < children.size(); i++) {
			Component c = (Component) children.elementAt(i);
			if (c.isVisible())
				c.paint(g);
		}
		g.translate(-left, -top);
	}

	protected void update() {
		super.update();
		updateChildren();
	}

	/** Updates each child and drops the hidden ones. */
	public final void updateChildren() {
		Component[] list = new Component[children.size()];
		children.copyInto(list);
		for (int i = 0; i < list.length; i++) {
			if (list[i].getParent() == this && list[i].isVisible())
				list[i].update();
			if (!list[i].isVisible() && list[i].getParent() == this)
				remove(list[i]);
		}
	}

	public boolean handleKey(int type, int key) {
		Component top = getTopChild();
		return top != null && top.handleKey(type, key);
	}
}
