/*
 * Plays the intro scene with keys. A first press finishes the current chapter's text and a second
 * moves to the next chapter. After three chapters a fade plays, then the scene hands over to the
 * game scene through a NextScene popup. RSOFT skips out from any chapter.
 */
package game;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import engine.platform.core.ui.Panel;
import engine.platform.core.ui.TextView;

public class StoryTest extends GameTest {
	@Test
	public void confirmKeysCompleteTheTextThenMoveOnAndTheFadeThenLeave() throws Exception {
		IntroScreen s = (IntroScreen) enter(new IntroScreen());
		// Each chapter is tried with a different confirm key, including the raw code 16384.
		int[] keys = { FIRE, 16384, LSOFT };
		for (int c = 0; c < 3; c++) {
			TextView t = (TextView) field(s, "textBox");
			assertFalse(t.isFinished());
			press(keys[c]);
			assertTrue(t.isFinished());
			assertEquals(c, field(s, "chapter"));
			press(keys[c]);
			assertEquals(c + 1, field(s, "chapter"));
		}
		int[] fade = (int[]) field(s, "frames");
		assertTrue((Integer) field(s, "frameIndex") < fade.length - 1);
		press(FIRE);
		assertEquals(fade.length - 1, field(s, "frameIndex"));
		assertNull(s.getPopup());
		// These keys arrive with no frames between them; only one child remains, and five frames
		// later the game scene is current.
		manager.pressKey(FIRE);
		manager.pressKey(FIRE);
		manager.pressKey(RSOFT);
		assertEquals(1, ((Vector) field(s, "children")).size());
		assertTrue(s.getPopup() instanceof NextScene);
		frames(5);
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void rightSoftKeySkipsAtAnyPoint() throws Exception {
		for (int c = 0; c < 4; c++) {
			IntroScreen s = (IntroScreen) enter(new IntroScreen());
			for (int i = 0; i < c; i++)
				press(FIRE, FIRE);
			assertEquals(c, field(s, "chapter"));
			press(RSOFT, RSOFT);
			assertTrue(scene() instanceof GameScene);
		}
	}
}
