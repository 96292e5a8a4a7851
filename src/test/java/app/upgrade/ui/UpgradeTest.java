/*
 * Drives the upgrade shop through the key helpers from TitlePlayTest. The test SMS connection's
 * accept flag decides whether a send succeeds, and refuse sets it back to false after each test.
 * The tests check which mode each shop entry opens, that a refused send changes nothing, that
 * sends are counted and saved per mode until the second one grants the feature, and that every
 * mode grants its own feature and resets its count to zero.
 */
package app.upgrade.ui;

import static game.TitlePlayTest.*;
import static org.junit.Assert.*;

import org.junit.*;
import org.microemu.cldc.sms.Connection;

import dkii.game.*;
import dkii.menu.MenuScreen;
import game.*;

public class UpgradeTest extends GameTest {
	@After
	public void refuse() {
		Connection.accept = false;
	}

	static UpgradeMenu shop() {
		press(LSOFT);
		openEntry(3);
		return (UpgradeMenu) top();
	}

	/**
	 * Counts non-empty slots: 48 warehouse slots when w is set, otherwise 64 bag slots in four
	 * bags of 16. For example, i = 17 is bag 1, slot 1.
	 */
	static int used(boolean w) {
		int n = 0;
		for (int i = 0; i < (w ? 48 : 64); i++)
			if (!(w ? GameState.getWarehouseItem(i) : GameState.getBagItem(i / 16, i % 16)).isEmpty())
				n++;
		return n;
	}

	@Test
	public void shopListsSevenFeaturesEachOpensItsModeOrSaysAlreadyOn() throws Exception {
		MenuScreen m = (MenuScreen) shop().getTopChild();
		press(UP);
		assertEquals(6, m.getSelectedIndex());
		// Entries 2 to 6 open these modes. In the second pass, with the four features switched on,
		// entries 2 to 5 only report that they are already open.
		int[] modes = { 0, 6, 4, 3, 5 };
		for (int on = 0; on < 2; on++) {
			for (int i = 2; i < 7; i++) {
				enter(new GameScene(-1, 0));
				shop();
				openEntry(i);
				if (on == 1 && i < 6)
					assertEquals("công năng đã mở ra", msg());
				else
					assertEquals(modes[i - 2], field(top(), "mode"));
			}
			GameState.enableTripleReward();
			GameState.unlockLevelCap();
			GameState.enableDoubleDrop();
			GameState.enableExtraBags();
		}
	}

	@Test
	public void unpaidPurchaseCountsNothing() throws Exception {
		shop();
		openEntry(2);
		Object u = top();
		buy();
		assertEquals("Gửi đi tin nhắn thất bại!", msg());
		assertEquals(0, GameState.getSentCount(0));
		assertFalse(GameState.isTripleRewardEnabled());
		press(FIRE);
		assertSame(u, top());
		press(RSOFT);
		assertTrue(top() instanceof UpgradeMenu);
	}

	@Test
	public void sendsAreCountedAndSavedPerModeThenGrantedOnce() throws Exception {
		Connection.accept = true;
		int sent = Connection.sent;
		shop();
		openEntry(2);
		Object u = top();
		buy();
		assertEquals("Gửi đi tin nhắn thành công!", msg());
		assertTrue(((String) field(field(u, "messageBox"), "text")).endsWith("gửi đi1Điều, còn cần gửi đi1Điều."));
		GameState.load();
		assertEquals(1, GameState.getSentCount(0));
		assertEquals(0, GameState.getSentCount(6));
		assertFalse(GameState.isTripleRewardEnabled());
		press(FIRE);
		buy();
		assertEquals("Mở ra công năng thành công!", msg());
		assertTrue(GameState.isTripleRewardEnabled());
		assertEquals(0, GameState.getSentCount(0));
		assertEquals(sent + 2, Connection.sent);
		press(FIRE);
		assertTrue(top() instanceof UpgradeMenu);
	}

	@Test
	public void eachModeGrantsItsFeature() throws Exception {
		Connection.accept = true;
		Player p = GameState.getPlayer();
		Equipment e = GameState.getBagItem(0, 0);
		p.addAttribute(3, 2);
		GameState.getSkill(0).setLevel(1);
		String bad = "";
		for (int k = 0; k < 12; k++) {
			// Mode 1 runs twice, at k = 1 and at k = 2, where the bag has just been filled; k = 11
			// gives mode 10.
			int m = k < 2 ? k : k - 1;
			enter(new GameScene(0, 0));
			if (k == 2)
				while (GameState.addToBag(e));
			int b = used(false), w = used(true);
			if (m == 8) {
				openEntry(6);
				press(LSOFT);
			} else
				manager.show(new UpgradeScreen(m, e));
			UpgradeScreen u = (UpgradeScreen) top();
			buy();
			press(FIRE);
			buy();
			frames(5);
			boolean ok;
			switch (m) {
			case 0: ok = GameState.isTripleRewardEnabled(); break;
			// At k = 1 the bag gains one item and the warehouse none; at k = 2 the bag count stays
			// the same and the warehouse gains one.
			case 1: ok = used(false) == b + 2 - k && used(true) == w + k - 1; break;
			case 2: ok = e.getEnhanceLevel() == 20; break;
			case 3: ok = GameState.getBag(3).isUnlocked() && GameState.getPotionCapacity() == 15; break;
			case 4: ok = GameState.isDoubleDropEnabled(); break;
			case 5: ok = p.getAttribute(3) == 5 && p.getAttributePoints() == 5 && GameState.getSkill(0).getLevel() == 0; break;
			case 6: ok = p.getLevelCap() == 99; break;
			case 7: ok = GameState.isAllStagesUnlocked(); break;
			case 8: ok = GameState.getPlayer().getHp() == p.getMaxHp(); break;
			// Modes 9 and 10 must end in IntroScreen with hero type 1 or 2 and that hero unlocked.
			default: ok = scene() instanceof IntroScreen && GameState.getHeroType() == m - 8
					&& (m == 9 ? GameState.isHunterUnlocked() : GameState.isWitchUnlocked());
			}
			if (!ok || u.isVisible() || GameState.getSentCount(m) != 0)
				bad += m + " ";
		}
		assertEquals("", bad);
	}
}
