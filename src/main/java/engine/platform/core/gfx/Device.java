package engine.platform.core.gfx;

/** The screen size: the full-screen canvas, 240x320 on the large device. */
public final class Device {
	private static final Device instance = new Device();
	private int width = 240, height = 320;

	public static Device getInstance() {
		return instance;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
