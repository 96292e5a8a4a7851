package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dkii.game.GameState;
import engine.platform.core.ui.ScreenManager;
import engine.platform.core.util.Sound;

/** The game: loads the saved state, runs the full-screen canvas and opens on the title screen. */
public class GameMIDlet extends MIDlet {
	private ScreenManager manager;

	protected void startApp() {
		if (manager == null) {
			GameState.load();
			manager = new ScreenManager();
			Display.getDisplay(this).setCurrent(manager);
			Scene title = new TitleScreen();
			title.start();
			manager.setScene(title);
		} else {
			((Scene) manager.getScene()).onResume();
		}
		manager.start();
	}

	protected void pauseApp() {
		manager.stop();
		Sound.pause();
	}

	protected void destroyApp(boolean unconditional) {
		manager.stop();
		Sound.stop();
		GameState.save();
	}
}
