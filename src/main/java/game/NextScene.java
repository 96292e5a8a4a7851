package game;

import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Component;

/** An overlay that darkens the screen for a few frames, then makes its scene current. */
public class NextScene extends Component {
	private final Scene next;
	private int frames;

	public NextScene(Scene next) {
		this.next = next;
		setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
	}

	protected void update() {
		if (++frames == 4) {
			setVisible(false);
			getScreenManager().setScene(next);
			next.start();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	public boolean handleKey(int type, int key) {
		return true;
	}
}
