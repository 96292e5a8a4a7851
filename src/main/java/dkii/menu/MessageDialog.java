package dkii.menu;

import engine.platform.core.gfx.Device;
import engine.platform.core.ui.TextView;

/** A message in a box in the middle of the screen; any confirm or back key closes it. */
public class MessageDialog extends BaseScreen2 {

	public MessageDialog(String text) {
		this(new String[] { text });
	}

	public MessageDialog(String[] lines) {
		int w = Device.getInstance().getWidth() - 16;
		TextView text = new TextView(lines, w - 16, 0);
		text.pack();
		int h = Math.max(48, text.getHeight() + 24);
		setBounds(8, (Device.getInstance().getHeight() - h) >> 1, w, h);
		text.setPosition(8, (h - text.getHeight()) >> 1);
		add(new BackgroundPanel(0, 0, w, h));
		add(text);
	}

	public boolean handleKey(int type, int key) {
		if (type == 1 && (key == 16 || key == 16384 || key == 32 || key == 64))
			close();
		return false;
	}
}
