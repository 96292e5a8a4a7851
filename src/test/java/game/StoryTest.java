package game;

import static org.junit.Assert.*;

import org.junit.Test;

import dkii.game.GameState;

public class StoryTest extends GameTest {

	@Test
	public void knightStartsTheStoryAndThenTheTown() {
		enter(new TitleScreen());
		press(FIRE);
		frames(5);
		assertTrue(scene() instanceof IntroScreen);
		assertEquals(0, GameState.getPlayer().getJob());
	}
}
