package dkii.menu;

import engine.platform.core.ui.Component;

/** A short pulse of a cursor: it grows the frame for a few frames, then hides itself. */
public class ActionItem extends Component {
	private final Cursor cursor;
	private int frames = 4;

	public ActionItem(Cursor cursor) {
		this.cursor = cursor;
		cursor.setPulse(2);
	}

	protected void update() {
		frames--;
		cursor.setPulse((frames + 1) >> 1);
		if (frames <= 0)
			setVisible(false);
	}
}
