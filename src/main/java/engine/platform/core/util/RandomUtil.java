package engine.platform.core.util;

import java.util.Random;

public final class RandomUtil {
	private static final Random random = new Random();

	/** A number from 0 to n - 1. */
	public static int nextInt(int n) {
		return (random.nextInt() >>> 1) % n;
	}
}
