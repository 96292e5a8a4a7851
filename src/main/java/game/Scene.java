package game;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.ScreenManager;
import engine.platform.core.util.Sound;

/**
 * A whole screen of the game. Its own update and paint draw the scene itself; the ScreenManager
 * updates and paints the overlays (its children) after it.
 */
public class Scene extends Panel {

	/** Runs when the scene becomes current. */
	public void start() {
	}

	/** Runs when the game comes back from a pause. */
	public void onResume() {
		Sound.resume();
	}

	protected void update() {
	}

	protected void paint(Graphics g) {
	}

	/** The topmost overlay, or null. */
	public Component getPopup() {
		return getTopChild();
	}

	public ScreenManager getManager() {
		return getScreenManager();
	}
}
