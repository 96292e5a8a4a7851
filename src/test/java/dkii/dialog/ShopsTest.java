/*
 * Drives the five town NPCs and their shop screens with key presses, then checks gold, bag,
 * warehouse and enhance levels after each step. open enters a fresh town scene and picks one NPC
 * option, so every screen under test starts from the same place. The other static helpers read
 * screen internals by reflection through field. boughtThenSells, enhanced and refused are shared
 * checks that expect a given state when called, such as a purchase message still being open. A new
 * game starts with 1000 gold, as the potion and enhance figures show.
 */
package dkii.dialog;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import app.upgrade.ui.UpgradeScreen;
import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.game.ui.ItemSlot;
import dkii.menu.MessageDialog;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.TextView;
import game.GameScene;
import game.GameTest;

public class ShopsTest extends GameTest {
	/** Option opt of NPC npc, from a fresh town scene. */
	static Component open(int npc, int opt) {
		// A new GameScene drops any popup left over from an earlier call, so several opens in one
		// test each start at the list.
		enter(new GameScene(-1, 0));
		// NPCs come after the five list entries before them, so npc 0 is entry 5 and npc 4 is
		// entry 9.
		openEntry(5 + npc);
		for (int i = 0; i < opt; i++)
			press(DOWN);
		press(FIRE);
		// Returns what FIRE opened: the shop screen, or a message dialog when the shop refuses to
		// open, as the potion seller does when the potion stock is full.
		return top();
	}

	/** The message on top. */
	static String text() {
		assertTrue(top() instanceof MessageDialog);
		// The text is held by the dialog's top child, not by the MessageDialog itself; the assert
		// fails more clearly than the cast would.
		return (String) field(((Panel) top()).getTopChild(), "text");
	}

	/** The labels of the popup menu on top. */
	static String[] items() {
		return (String[]) field(top(), "items");
	}

	static String counter(Object s, String n) {
		// Returns the counter's digits as text, so callers compare it with "" + value.
		return ((CounterField) field(s, n)).getLabel().getText();
	}

	static Equipment[] grid(Object s, String n) {
		// Copies out the items the slots hold at this moment, so a later call can show that a slot
		// received a different item.
		ItemSlot[] a = (ItemSlot[]) field(s, n);
		Equipment[] e = new Equipment[a.length];
		for (int i = 0; i < a.length; i++)
			e[i] = a[i].getItem();
		return e;
	}

	static Equipment bag(int i) {
		return GameState.getBagItem(0, i);
	}

	static int gold() {
		return GameState.getGold();
	}

	static void have(int n) {
		// Sets gold to exactly n by adding the difference, which is negative when n is below the
		// current gold.
		GameState.addMoney(n - gold());
	}

	@Test
	public void npcsSlideInWithTheirOptionsAndOutOnLeaving() {
		// Rows are indexed like npc in open; each NPC's last option leaves.
		String[][] opts = { { "Đối thoại", "Rời đi" }, { "Mở ra thương khố", "Rời đi" },
				{ "Trang bị mua bán", "Trang bị cường hóa", "Cứu cực cường hóa", "Rời đi" }, { "Mua sắm tễ thuốc", "Trang bị giám định", "Rời đi" },
				{ "Trang bị cá độ", "Mua sắm bảo vật", "Rời đi" } };
		for (int i = 0; i < 5; i++) {
			enter(new GameScene(-1, 0));
			// Walks down by hand instead of using openEntry, because the frames just after FIRE
			// are checked.
			for (int k = 0; k < 5 + i; k++)
				press(DOWN);
			// Uses pressKey and a single frame instead of press, whose five frames would let the
			// slide finish.
			manager.pressKey(FIRE);
			frames(1);
			Panel d = (Panel) top();
			assertTrue(d instanceof NpcTalkDialog);
			Component m = ((Panel) d.getTopChild()).getTopChild();
			assertTrue(m.getScreenX() > 120);
			frames(5);
			// After five more frames the slide-in is over: status 1, with the menu at its resting
			// x of 120.
			assertEquals(1, d.getStatus());
			assertEquals(120, m.getScreenX());
			assertArrayEquals(opts[i], (String[]) field(m, "items"));
			// UP from the first option wraps to the last one, the leave option.
			press(UP);
			manager.pressKey(FIRE);
			frames(2);
			assertSame(d, top());
			// Status 2 is the slide-out; the dialog stays on top for a few frames and is gone
			// after five more.
			assertEquals(2, d.getStatus());
			frames(5);
			assertNull(top());
		}
	}

	@Test
	public void talkShowsARandomTip() {
		// The description is already complete before any key is pressed; FIRE on talk replaces it
		// with one of the tips.
		openEntry(5);
		TextView t = NpcTalkDialog.getDescriptionLabel((NpcTalkDialog) top());
		assertTrue(t.isFinished());
		press(FIRE);
		assertTrue(Arrays.asList(NpcTalkDialog.tips).contains(field(t, "text")));
		// The view's height is resized to fit the chosen tip.
		assertEquals(t.getTextHeight(), t.getHeight());
		assertTrue(top() instanceof NpcTalkDialog);
	}

	@Test
	public void warehouseKeepsItemsForOtherHeroesAndAfterRestart() {
		// The name is what lets the test follow the item across the save and reload.
		String name = bag(0).getName();
		assertTrue(open(1, 0) instanceof WarehouseDialog);
		press(FIRE);
		assertEquals("Để vào", items()[0]);
		press(FIRE);
		assertTrue(bag(0).isEmpty());
		assertEquals(name, GameState.getWarehouseItem(0).getName());
		// Save, reload and a switch to hero 1 show that the warehouse outlives a restart and is
		// shared by heroes.
		GameState.save();
		GameState.load();
		GameState.setHeroType(1);
		open(1, 0);
		// Six UP presses put the cursor on warehouse slot 0 in this screen.
		for (int i = 0; i < 6; i++)
			press(UP);
		press(FIRE);
		assertEquals("Lấy ra", items()[0]);
		press(FIRE);
		assertTrue(GameState.getWarehouseItem(0).isEmpty());
		// The item taken out lands in bag slot 3, where purchases also land.
		assertEquals(name, bag(3).getName());
	}

	@Test
	public void tradeOffersTheJobsLevelWindowBuysAndSells() {
		GameState.setHeroType(1);
		// Level 30 bounds the stock: all 24 items belong to job 1, need level 30 to 45 and have
		// distinct names.
		GameState.getPlayer().setLevel(30);
		GameState.addMoney(20000);
		Component s = open(2, 0);
		Equipment[] st = grid(s, "slots");
		assertEquals(24, st.length);
		for (int i = 0; i < 24; i++) {
			assertEquals(1, st[i].getJob());
			assertTrue(st[i].getRequiredLevel() >= 30 && st[i].getRequiredLevel() <= 45);
			for (int k = 0; k < i; k++)
				assertNotEquals(st[k].getName(), st[i].getName());
		}
		// UP from the starting slot selects slot 16.
		press(UP);
		// The expected gold is computed before buying, while the price can still be read.
		int g = gold() - st[16].getPrice();
		press(FIRE);
		assertEquals("Mua sắm", items()[0]);
		press(FIRE);
		assertEquals(g, gold());
		assertEquals(st[16].getName(), bag(3).getName());
		boughtThenSells(s, g);
	}

	/** The purchase message closed, the counter shows gold g; then bag item 0 sells and both follow. */
	static void boughtThenSells(Component s, int g) {
		// Closes the purchase message, then checks that the counter agrees with the gold.
		press(FIRE);
		assertEquals("" + g, counter(s, "gold"));
		press(DOWN);
		// The sell price is read before the sale, while bag slot 0 still holds the item.
		g += bag(0).getSellPrice();
		// FIRE opens the item menu, DOWN picks its second entry and FIRE sells.
		press(FIRE, DOWN, FIRE);
		assertEquals(g, gold());
		assertTrue(bag(0).isEmpty());
		press(FIRE);
		assertEquals("" + g, counter(s, "gold"));
	}

	/** Enhancing e from level lv paid down to gold g and rose or fell by the message. */
	static void enhanced(Equipment e, int lv, int g) {
		assertEquals(g, gold());
		// The result is random, so the expected level follows the message: one up on success,
		// otherwise one down but not below 0. For example, lv 19 gives 20 or 18.
		boolean up = text().endsWith("Thành công");
		assertEquals(up ? lv + 1 : Math.max(0, lv - 1), e.getEnhanceLevel());
		press(FIRE);
	}

	@Test
	public void enhancePaysTheCostAndRises() {
		Component s = open(2, 1);
		assertTrue(s instanceof EquipmentEnhanceScreen);
		press(FIRE);
		assertEquals("Cường hóa", items()[0]);
		press(FIRE);
		// 1000 starting gold less 900 means an enhance from level 0 costs 100.
		enhanced(bag(0), 0, 900);
		// enhanced alone would also accept level 0, so this line requires the enhance from level 0
		// to succeed.
		assertEquals(1, bag(0).getEnhanceLevel());
		assertEquals("900", counter(s, "gold"));
	}

	@Test
	public void extremeEnhanceOpensTheSmsScreenForTheItem() {
		assertTrue(open(2, 2) instanceof ExtremeEnhanceDialog);
		// RIGHT selects bag slot 1, which becomes the upgrade screen's target.
		press(RIGHT, FIRE);
		assertEquals(" 强化 ", items()[0]);
		press(FIRE);
		assertTrue(top() instanceof UpgradeScreen);
		// Mode 2 here; the treasure shop opens the same screen in mode 1.
		assertEquals(2, field(top(), "mode"));
		assertSame(bag(1), field(top(), "target"));
		press(RSOFT);
		assertTrue(top() instanceof ExtremeEnhanceDialog);
	}

	@Test
	public void potionsStepJumpBuyAndAreRefusedWhenFull() {
		Component s = open(3, 0);
		assertTrue(s instanceof StockPurchaseScreen);
		// Quantity runs from 0 to 10. UP and LEFT at 0 stay at 0, DOWN jumps to 10, RIGHT at 10
		// stays, LEFT steps to 9, UP jumps to 0, and three RIGHTs step to 3. Each potion costs 20.
		int[] keys = { UP, LEFT, DOWN, RIGHT, LEFT, UP, RIGHT, RIGHT, RIGHT };
		int[] q = { 0, 0, 10, 10, 9, 0, 1, 2, 3 };
		for (int i = 0; i < keys.length; i++) {
			press(keys[i]);
			assertEquals("< " + q[i] + "/10 >", ((Label) field(s, "quantityLabel")).getText());
			assertEquals("" + q[i] * 20, counter(s, "priceCounter"));
		}
		press(FIRE);
		// 3 potions at 20 cost 60, leaving 940 of 1000, and the screen closes after the purchase.
		assertEquals(940, gold());
		assertEquals(3, GameState.getPotionCount());
		assertNull(top());
		// Ten potions fill the stock, so opening the seller shows a message instead of the screen.
		GameState.setPotionCount(10);
		open(3, 0);
		assertEquals("Tễ thuốc đã đủ, không cần mua sắm", text());
	}

	@Test
	public void identifyOnlyTheUnidentifiedAndOnlyOnce() {
		Component s = open(3, 1);
		assertTrue(s instanceof EquipmentAppraisalScreen);
		press(FIRE);
		// Bag slot 0 is already identified, so its menu has no identify entry.
		assertFalse(Arrays.asList(items()).contains("Giám định"));
		// RSOFT closes the menu, and two RIGHTs reach slot 2, which is unidentified.
		press(RSOFT, RIGHT, RIGHT);
		Equipment h = bag(2);
		int g = gold() - h.getIdentifyCost();
		assertFalse(h.isIdentified());
		press(FIRE);
		assertEquals("Giám định", items()[0]);
		press(FIRE);
		assertTrue(h.isIdentified());
		assertEquals(g, gold());
		press(FIRE);
		assertEquals("" + g, counter(s, "gold"));
		// Reopening the same item's menu shows that it cannot be identified a second time.
		press(FIRE);
		assertFalse(Arrays.asList(items()).contains("Giám định"));
	}

	@Test
	public void treasureShopOffersTheJobsTreasuresByMessage() {
		GameState.setHeroType(2);
		Component s = open(4, 1);
		assertTrue(s instanceof TreasureTradeScreen);
		Equipment[] st = grid(s, "slots");
		Vector v = Equipment.treasureStock(0, 2);
		for (int i = 0; i < 24; i++)
			assertEquals(i < v.size() ? ((Equipment) v.elementAt(i)).getName() : "", st[i].getName());
		// Two UPs select slot 8, which is handed to the upgrade screen as its target.
		press(UP, UP, FIRE);
		assertEquals(" 购买 ", items()[0]);
		press(FIRE);
		assertTrue(top() instanceof UpgradeScreen);
		assertEquals(1, field(top(), "mode"));
		assertSame(st[8], field(top(), "target"));
		press(RSOFT);
	}

	@Test
	public void gambleBetsAtFiveTimesThePriceAndSells() {
		GameState.addMoney(10000);
		Component s = open(4, 0);
		assertTrue(s instanceof GambleDialog);
		Equipment[] st = grid(s, "slots");
		assertEquals(24, st.length);
		for (int i = 0; i < 24; i++)
			assertTrue(!st[i].isEmpty() && !st[i].isIdentified());
		press(UP);
		// A bet costs five times the item's price.
		int g = gold() - 5 * st[16].getPrice();
		press(FIRE);
		assertEquals("Cá độ", items()[0]);
		press(FIRE);
		assertEquals(g, gold());
		assertEquals(st[16].getName(), bag(3).getName());
		assertFalse(bag(3).isIdentified());
		// The slot is refilled with a new item, and the info box now shows that replacement.
		assertNotSame(st[16], grid(s, "slots")[16]);
		assertSame(grid(s, "slots")[16], field(field(s, "infoBox"), "item"));
		boughtThenSells(s, g);
	}

	/** Gold one short of the price: refused, nothing paid. */
	static void refused(String m, int g) {
		assertEquals(m, text());
		assertEquals(g, gold());
	}

	@Test
	public void goldOneShortIsRefused() {
		Component s = open(2, 0);
		int p = grid(s, "slots")[16].getPrice() - 1;
		have(p);
		press(UP, FIRE, FIRE);
		refused("kim tệ không đủ", p);
		assertTrue(bag(3).isEmpty());
		open(2, 1);
		// 99 is one short of the 100 that an enhance from level 0 costs.
		have(99);
		press(FIRE, FIRE);
		refused("kim tệ không đủ", 99);
		assertEquals(0, bag(0).getEnhanceLevel());
		open(3, 1);
		have(p = bag(2).getIdentifyCost() - 1);
		// Two RIGHTs reach the unidentified slot 2 directly.
		press(RIGHT, RIGHT, FIRE, FIRE);
		refused("kim tệ không đủ", p);
		assertFalse(bag(2).isIdentified());
		s = open(4, 0);
		have(p = 5 * grid(s, "slots")[16].getPrice() - 1);
		press(UP, FIRE, FIRE);
		refused("kim tệ không đủ", p);
		assertTrue(bag(3).isEmpty());
		s = open(3, 0);
		// 19 is one short of one potion at 20. Closing this refusal returns to the potion screen,
		// which is still open.
		have(19);
		press(RIGHT, FIRE);
		refused("Kim tệ không đủ", 19);
		press(FIRE);
		assertSame(s, top());
		assertEquals(0, GameState.getPotionCount());
	}

	@Test
	public void fullBagRefusesWithoutCharging() {
		GameState.addMoney(20000);
		GameState.addToStorage(bag(1));
		// Fills every free bag slot by re-adding bag slot 0 until addToBag fails. Gold is 1000 +
		// 20000 = 21000, and both refusals leave it at that.
		while (GameState.addToBag(bag(0)))
			;
		open(2, 0);
		press(UP, FIRE, FIRE);
		refused("Ba lô đã đầy", 21000);
		open(4, 0);
		press(UP, FIRE, FIRE);
		refused("Ba lô đã đầy", 21000);
		open(1, 0);
		for (int i = 0; i < 6; i++)
			press(UP);
		press(FIRE, FIRE);
		// With the bag full, taking out of the warehouse leaves warehouse slot 0 holding the
		// stored item.
		assertEquals(bag(1).getName(), GameState.getWarehouseItem(0).getName());
	}

	@Test
	public void enhanceStopsAtTheTopLevel() {
		Equipment e = bag(0);
		// Nineteen successes leave the item one level below 20, the level enhanceToMax reaches.
		for (int i = 0; i < 19; i++)
			e.enhanceSucceeded();
		// Adding exactly the cost means a paid enhance brings gold back to the starting 1000.
		GameState.addMoney(e.getEnhanceCost());
		open(2, 1);
		press(FIRE, FIRE);
		enhanced(e, 19, 1000);
		// The try may have gone to 20 or fallen to 18; enhanceToMax forces 20, so the next try
		// meets the top-level refusal.
		e.enhanceToMax();
		press(FIRE, FIRE);
		refused("Không cách cường hóa thêm", 1000);
		assertEquals(20, e.getEnhanceLevel());
		// Extreme enhance gives the same refusal at the top level and charges nothing.
		open(2, 2);
		press(FIRE, FIRE);
		refused("Không cách cường hóa thêm", 1000);
	}
}
