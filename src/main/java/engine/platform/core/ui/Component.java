package engine.platform.core.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every widget. x and y are relative to the parent and name the anchor point (lcdui
 * anchors, top-left by default); paint draws in the parent's coordinates.
 */
public class Component {
	protected int x, y, w, h;
	private int anchor = Graphics.TOP | Graphics.LEFT;
	private boolean visible = true, enabled = true, focused = true, initialized;
	private byte status;
	private Panel parent;
	private final Vector actions = new Vector();

	public Component() {
	}

	public Component(int x, int y, int w, int h) {
		setBounds(x, y, w, h);
	}

	/** Called once, when the component is added to its parent. */
	protected void init(Panel parent) {
	}

	final boolean initOnce() {
		boolean first = !initialized;
		initialized = true;
		return first;
	}

	protected void paint(Graphics g) {
	}

	/** Runs the actions, turns opening into shown, and hides a component that finished closing. */
	protected void update() {
		for (int i = actions.size() - 1; i >= 0; i--) {
			Component action = (Component) actions.elementAt(i);
			action.update();
			if (!action.isVisible())
				actions.removeElementAt(i);
		}
		if (status == 0)
			status = 1;
		else if (status == 2)
			setVisible(false);
	}

	public boolean handleKey(int type, int key) {
		return false;
	}

	public void close() {
		status = 2;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public Vector getActions() {
		return actions;
	}

	public void clearInput() {
		ScreenManager.getInstance().clearInput();
	}

	public ScreenManager getScreenManager() {
		return ScreenManager.getInstance();
	}

	public Panel getParent() {
		return parent;
	}

	void setParent(Panel parent) {
		this.parent = parent;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int w, int h) {
		this.w = w;
		this.h = h;
	}

	public void setBounds(int x, int y, int w, int h) {
		setPosition(x, y);
		setSize(w, h);
	}

	public void moveBy(int dx, int dy) {
		setPosition(x + dx, y + dy);
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	/** The left edge, from the anchor point. */
	public int getLeft() {
		if ((anchor & Graphics.HCENTER) != 0)
			return x - (w >> 1);
		if ((anchor & Graphics.RIGHT) != 0)
			return x - w;
		return x;
	}

	/** The top edge, from the anchor point. */
	public int getTop() {
		if ((anchor & Graphics.VCENTER) != 0)
			return y - (h >> 1);
		if ((anchor & Graphics.BOTTOM) != 0)
			return y - h;
		return y;
	}

	public int getRight() {
		return getLeft() + w;
	}

	public int getBottom() {
		return getTop() + h;
	}

	public int getScreenX() {
		return (parent == null ? 0 : parent.getScreenX()) + getLeft();
	}

	public int getScreenY() {
		return (parent == null ? 0 : parent.getScreenY()) + getTop();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isActive() {
		return visible && enabled && focused;
	}

	public void setActive(boolean active) {
		visible = enabled = focused = active;
	}
}
