package engine.platform.core.util;

import javax.microedition.lcdui.Image;

public final class Resources {
	/** The image /res/name; a missing one gives a 1x1 blank, so a screen still opens. */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/res/" + name);
		} catch (Exception e) {
			e.printStackTrace();
			return Image.createImage(1, 1);
		}
	}
}
