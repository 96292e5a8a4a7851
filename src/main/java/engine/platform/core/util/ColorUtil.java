package engine.platform.core.util;

public final class ColorUtil {
	/** steps colours from one RGB colour to another, both ends included. */
	public static int[] gradient(long from, long to, int steps) {
		int[] colors = new int[steps];
		for (int i = 0; i < steps; i++) {
			int color = 0;
			for (int shift = 0; shift <= 16; shift += 8) {
				int a = (int) (from >> shift) & 0xFF, b = (int) (to >> shift) & 0xFF;
				color |= (a + (b - a) * i / Math.max(1, steps - 1)) << shift;
			}
			colors[i] = color;
		}
		return colors;
	}
}
