/*
 * Walks the title screen, the town list and the main menu with keys, checking the scene reached,
 * the saved state and message text. buy presses LSOFT on the purchase screen, then runs frames
 * with short sleeps until the popup changes. In these tests the send fails, so the features stay
 * locked and no death is undone.
 */
package game;

import static org.junit.Assert.*;

import org.junit.Test;

import dkii.dialog.NpcTalkDialog;
import dkii.game.*;
import dkii.menu.*;
import engine.platform.core.ui.Panel;
import engine.platform.core.util.Sound;

public class TitlePlayTest extends GameTest {
	public static String msg() throws Exception {
		return (String) field(((Panel) top()).getTopChild(), "text");
	}

	public static void buy() {
		Object u = top();
		press(LSOFT);
		// Gives up after 100 rounds of one frame and a 10 ms wait.
		for (int i = 0; i < 100 && top() == u; i++) {
			frames(1);
			pause(10);
		}
	}

	@Test
	public void knightStartsTheStoryThenTheTown() {
		enter(new TitleScreen());
		press(FIRE);
		assertTrue(scene() instanceof IntroScreen);
		assertEquals(0, GameState.getPlayer().getJob());
		assertEquals(0, GameState.getProgress().getChapter());
		press(RSOFT);
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void lockedHunterUnpaidStaysLocked() throws Exception {
		enter(new TitleScreen());
		press(DOWN, FIRE);
		assertTrue(top() instanceof ConfirmDialog);
		press(LSOFT);
		// The send count is kept under the same number as the mode, and it stays at 0 after the
		// failed send.
		assertEquals(9, field(top(), "mode"));
		buy();
		assertEquals("Gửi đi tin nhắn thất bại!", msg());
		assertFalse(GameState.isHunterUnlocked());
		assertEquals(0, GameState.getSentCount(9));
		assertTrue(scene() instanceof TitleScreen);
	}

	@Test
	public void continueAfterRestartReturnsToTheSavedHero() throws Exception {
		javax.microedition.rms.RecordStore.deleteRecordStore("dkii");
		enter(new TitleScreen());
		press(UP, FIRE);
		// With no save, Continue opens a screen in mode 10 instead of the game.
		assertEquals(10, field(top(), "mode"));
		GameState.setHeroType(2);
		GameState.getPlayer().setLevel(7);
		GameState.save();
		GameState.load();
		enter(new TitleScreen());
		press(UP, FIRE);
		assertTrue(scene() instanceof GameScene);
		assertEquals(2, GameState.getPlayer().getJob());
		assertEquals(7, GameState.getPlayer().getLevel());
	}

	@Test
	public void everyListEntryOpensItsScreen() throws Exception {
		Class[] town = { InventoryScreen.class, SkillScreen.class, SlotSelectScreen.class, CodexScreen.class, MissionScreen.class,
				NpcTalkDialog.class, NpcTalkDialog.class, NpcTalkDialog.class, NpcTalkDialog.class, NpcTalkDialog.class };
		for (int i = 0; i < 11; i++) {
			enter(new GameScene(-1, 0));
			openEntry(i);
			// Entry 10 is not checked by class. It leaves the scene on map 0, and entry 5 there
			// switches to map -1.
			if (i < 10)
				assertEquals(town[i], top().getClass());
		}
		assertEquals(0, field(scene(), "map"));
		openEntry(5);
		assertEquals(-1, field(scene(), "map"));
		GameState.setChapter(13);
		// At chapter 13 the mission entry only reports that the missions are done.
		openEntry(4);
		assertEquals("Nhiệm vụ đã hoàn thành", msg());
	}

	@Test
	public void fallThenUnpaidRevivalIsRefused() throws Exception {
		enter(new GameScene(0, 0));
		// Entry 6 on map 0 makes the hero fall; LSOFT offers revival in mode 8, and the death is
		// still counted after the reload.
		openEntry(6);
		assertEquals(0, GameState.getPlayer().getHp());
		assertEquals(1, GameState.getStatistics().getDeaths());
		press(LSOFT);
		assertEquals(8, field(top(), "mode"));
		buy();
		assertEquals("Gửi đi tin nhắn thất bại!", msg());
		assertEquals(0, GameState.getPlayer().getHp());
		GameState.save();
		GameState.load();
		assertEquals(1, GameState.getStatistics().getDeaths());
	}

	@Test
	public void mainMenuContinueAndReturnToTown() throws Exception {
		// FIRE on the main menu's first entry closes it. Its entry 4 is refused on map -1 but
		// returns to map -1 from map 3.
		press(LSOFT, FIRE);
		assertNull(top());
		press(LSOFT);
		openEntry(4);
		assertEquals("Hiện tại không cách nào phản hồi thành trấn", msg());
		enter(new GameScene(3, 0));
		press(LSOFT);
		openEntry(4);
		assertEquals(-1, field(scene(), "map"));
	}

	@Test
	public void volumeSetsAndShowsTheLevel() {
		for (int v = 0; v < 3; v++) {
			press(LSOFT);
			openEntry(1);
			MenuScreen m = (MenuScreen) ((Panel) top()).getTopChild();
			// The menu opens on row volume / 20, and picking row v sets the volume to v * 20.
			assertEquals(Sound.getVolume() / 20, m.getSelectedIndex());
			while (m.getSelectedIndex() != v)
				press(DOWN);
			press(FIRE);
			assertEquals(v * 20, Sound.getVolume());
			assertTrue(top() instanceof MainMenu);
			press(RSOFT);
		}
	}

	@Test
	public void helpClosesOnRightSoftKey() {
		press(LSOFT);
		openEntry(2);
		press(FIRE);
		assertTrue(top() instanceof HelpScreen);
		press(RSOFT);
		assertTrue(top() instanceof MainMenu);
	}

	@Test
	public void returnToTitleAsksFirst() {
		Scene s = scene();
		press(LSOFT);
		openEntry(5);
		assertTrue(top() instanceof ConfirmReplyScreen);
		press(RSOFT);
		assertTrue(top() instanceof MainMenu);
		assertSame(s, scene());
		// Confirming leaves the game scene for the title screen.
		press(FIRE, LSOFT);
		assertTrue(scene() instanceof TitleScreen);
	}

	@Test
	public void savingAcrossARestart() {
		GameState.setHeroType(2);
		GameState.addMoney(234);
		GameState.getBagItem(0, 0).enhanceToMax();
		GameState.addToStorage(GameState.getBagItem(0, 1));
		GameState.getSkill(3).setLevel(2);
		GameState.setHotkey(GameState.getSkill(3), 1);
		GameState.setChapter(4);
		GameState.unlockWitch();
		GameState.setSentCount(7, 1);
		GameState.save();
		GameState.load();
		assertEquals(2, GameState.getHeroType());
		// The starting 1000 gold plus 234 gives 1234 after the reload.
		assertEquals(1234, GameState.getGold());
		assertEquals(20, GameState.getBagItem(0, 0).getEnhanceLevel());
		assertEquals(GameState.getBagItem(0, 1).getName(), GameState.getWarehouseItem(0).getName());
		assertSame(GameState.getSkill(3), GameState.getHotkeySkill(1));
		assertEquals(2, GameState.getSkill(3).getLevel());
		assertEquals(4, GameState.getProgress().getChapter());
		assertTrue(GameState.isWitchUnlocked());
		assertEquals(1, GameState.getSentCount(7));
	}
}
