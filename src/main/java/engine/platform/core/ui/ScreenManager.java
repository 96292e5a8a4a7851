package engine.platform.core.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Device;

/**
 * The full-screen canvas and game loop: about 20 frames a second it updates the current scene and
 * repaints. Phone keys become key flags (up 1, down 2, left 4, right 8, fire 16, left soft 32,
 * right soft 64, '*' 128, '#' 256, digit n 512 << n); a press sends type 1 then type 2, a held key
 * repeats type 2. With manual set before the start, nothing runs by itself: pressKey and frame
 * drive it on the caller's thread.
 */
public class ScreenManager extends Canvas implements Runnable {
	public static boolean manual;
	private static ScreenManager instance;
	private final Object lock = new Object();
	private Panel scene;
	private int heldKey;
	private Thread thread;

	public ScreenManager() {
		instance = this;
		setFullScreenMode(true);
		Device.getInstance().setSize(getWidth(), getHeight());
	}

	public static ScreenManager getInstance() {
		return instance;
	}

	public void start() {
		if (!manual && thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop() {
		thread = null;
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			long begin = System.currentTimeMillis();
			frame();
			repaint();
			try {
				Thread.sleep(Math.max(10, 50 - (System.currentTimeMillis() - begin)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Makes s the current scene, over the whole screen. */
	public void setScene(Panel s) {
		s.setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
		scene = s;
	}

	public Panel getScene() {
		return scene;
	}

	/** Shows c on top of the current scene. */
	public void show(Component c) {
		scene.add(c);
	}

	/** One step of the game: the scene, then its overlays. */
	public void frame() {
		synchronized (lock) {
			Panel current = scene;
			if (current != null) {
				current.update();
				current.updateChildren();
			}
		}
	}

	protected void paint(Graphics g) {
		synchronized (lock) {
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (scene != null) {
				scene.paint(g);
				scene.paintChildren(g);
			}
		}
	}

	public void clearInput() {
		heldKey = 0;
	}

	/** A press of a key flag, as from the keypad. */
	public void pressKey(int key) {
		heldKey = key;
		dispatch(1, key);
		dispatch(2, key);
	}

	private void dispatch(int type, int key) {
		synchronized (lock) {
			if (scene != null)
				scene.handleKey(type, key);
		}
	}

	protected void keyPressed(int keyCode) {
		int key = toFlag(keyCode);
		if (key != 0)
			pressKey(key);
	}

	protected void keyRepeated(int keyCode) {
		int key = toFlag(keyCode);
		if (key != 0 && key == heldKey)
			dispatch(2, key);
	}

	protected void keyReleased(int keyCode) {
		heldKey = 0;
	}

	protected void sizeChanged(int w, int h) {
		Device.getInstance().setSize(w, h);
	}

	static int toFlag(int keyCode) {
		switch (keyCode) {
		case -1:
			return 1;
		case -2:
			return 2;
		case -3:
			return 4;
		case -4:
			return 8;
		case -5:
			return 16;
		case -6:
			return 32;
		case -7:
			return 64;
		case Canvas.KEY_STAR:
			return 128;
		case Canvas.KEY_POUND:
			return 256;
		}
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
			return 512 << (keyCode - Canvas.KEY_NUM0);
		return 0;
	}
}
