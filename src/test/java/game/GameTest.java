package game;

import javax.microedition.rms.RecordStore;

import org.junit.Before;

import dkii.game.GameState;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.ScreenManager;

/**
 * Starts the MIDlet once in MicroEmulator, headless, and drives it on the test's thread: key
 * presses and frames, as a player would. Each test begins with no save, in town.
 */
public abstract class GameTest {
	protected static ScreenManager manager;

	static {
		ScreenManager.manual = true;
		System.setProperty("java.awt.headless", "true");
		org.microemu.app.Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--appclassloader", "system",
				"game.GameMIDlet" });
		for (int i = 0; i < 200 && (ScreenManager.getInstance() == null || ScreenManager.getInstance().getScene() == null); i++)
			pause(50);
		manager = ScreenManager.getInstance();
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	@Before
	public void newGame() throws Exception {
		try {
			RecordStore.deleteRecordStore("dkii");
		} catch (Exception e) {
		}
		GameState.load();
		enter(new GameScene(-1, 0));
	}

	/** Makes s current, as NextScene does. */
	protected static Scene enter(Scene s) {
		manager.setScene(s);
		s.start();
		frames(1);
		return s;
	}

	protected static void frames(int n) {
		for (int i = 0; i < n; i++)
			manager.frame();
	}

	/** Presses a key, then lets a few frames pass. */
	protected static void press(int... keys) {
		for (int i = 0; i < keys.length; i++) {
			manager.pressKey(keys[i]);
			frames(5);
		}
	}

	protected static Scene scene() {
		return (Scene) manager.getScene();
	}

	/** The topmost overlay of the current scene. */
	protected static Component top() {
		return scene().getPopup();
	}

	/** A field of o or of one of its superclasses: what a screen holds. */
	protected static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (Exception e) {
			}
		throw new AssertionError(name);
	}

	/** Opens entry i of the play scene's list. */
	protected static void openEntry(int i) {
		for (int k = 0; k < i; k++)
			press(DOWN);
		press(FIRE);
	}

	protected static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, FIRE = 16, LSOFT = 32, RSOFT = 64;
}
