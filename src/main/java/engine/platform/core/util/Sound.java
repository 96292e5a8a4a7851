/*
 * Keeps one looping MIDI player in a static field. playMusic closes the previous player first, and
 * any failure while creating or starting it leaves player null, so pause, resume and setVolume
 * then do nothing. The volume is kept apart from the player and applied to each new one.
 */
package engine.platform.core.util;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** Background music through MMAPI; failures leave the game silent. */
public final class Sound {
	private static Player player;
	private static int volume = 40;

	public static void playMusic(String path) {
		stop();
		try {
			player = Manager.createPlayer(Sound.class.getResourceAsStream(path), "audio/midi");
			player.realize();
			// A loop count of -1 repeats the music without end.
			player.setLoopCount(-1);
			applyVolume();
			player.start();
		} catch (Throwable e) {
			player = null;
		}
	}

	public static void stop() {
		if (player != null)
			player.close();
		player = null;
	}

	public static void pause() {
		try {
			if (player != null)
				player.stop();
		} catch (Throwable e) {
		}
	}

	public static void resume() {
		try {
			if (player != null)
				player.start();
		} catch (Throwable e) {
		}
	}

	public static int getVolume() {
		return volume;
	}

	public static void setVolume(int v) {
		volume = v;
		applyVolume();
	}

	private static void applyVolume() {
		if (player != null) {
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null)
				control.setLevel(volume);
		}
	}
}
