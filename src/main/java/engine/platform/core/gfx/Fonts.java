/*
 * Holds the small plain system font that widgets measure and draw with.
 */
package engine.platform.core.gfx;

import javax.microedition.lcdui.Font;

public final class Fonts {
	public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
