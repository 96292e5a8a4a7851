/*
 * Exercises the town menu screens (bag, skills, attributes, codex and missions) with key presses,
 * checking both GameState and what each screen holds. all walks a screen's Panel tree through its
 * children field. find, msg and shown take the first match from that walk, so they depend on child
 * order. cursorOn checks that a screen's cursor sits d pixels above and left of a slot. Walk tests
 * record the selection after every key and compare the whole trail as one string, so the first
 * differing entry shows which key went wrong.
 */
package dkii.menu;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import dkii.data.view.SkillSlotView;
import dkii.game.*;
import dkii.game.ui.ItemDetailView;
import dkii.game.ui.ItemSlot;
import engine.platform.core.ui.*;
import game.GameScene;
import game.GameTest;

public class MenuScreensTest extends GameTest {
	/**
	 * Pre-order: a component is added before its children.
	 */
	static void all(Object c, Vector out) throws Exception {
		out.add(c);
		if (c instanceof Panel)
			for (Object k : (Vector) field(c, "children"))
				all(k, out);
	}

	/**
	 * Returns the first instance of k in pre-order, or null if there is none.
	 */
	static Object find(Class k) throws Exception {
		Vector v = new Vector();
		all(top(), v);
		for (Object o : v)
			if (k.isInstance(o))
				return o;
		return null;
	}

	static String msg() throws Exception {
		assertTrue(top() instanceof MessageDialog);
		// The message text is held by the first TextView in the dialog's tree.
		return (String) field(find(TextView.class), "text");
	}

	static Object shown() throws Exception {
		return field(find(ItemDetailView.class), "item");
	}

	/**
	 * The cursor frame sits d pixels beyond the slot on each side. The bag and skill screens use
	 * 2, and attribute rows use 3.
	 */
	static void cursorOn(Object s, Component slot, int d) throws Exception {
		Component c = (Component) field(s, "cursor");
		assertEquals(slot.getX() - d, c.getX());
		assertEquals(slot.getY() - d, c.getY());
	}

	@Test
	public void codexShowsSavedStatsAndEquipment() throws Exception {
		GameState.save();
		RecordStore rs = RecordStore.openRecordStore("dkii", false);
		byte[] b = rs.getRecord(1); // the save: depth at 16, deaths 75, kills 79, ranks 83..99
		// Writes depth 7, 3 deaths and 120 kills into the saved record, which load then reads
		// back.
		ByteBuffer bb = ByteBuffer.wrap(b).putInt(16, 7).putInt(75, 3).putInt(79, 120);
		// The five ranks 11 to 15 go at offsets 83, 87, 91, 95 and 99.
		for (int r = 0; r < 5; r++)
			bb.putInt(83 + 4 * r, 11 + r);
		rs.setRecord(1, b, 0, b.length);
		rs.closeRecordStore();
		GameState.load();
		GameState.setHeroType(2);
		openEntry(3);
		press(FIRE);
		assertTrue(top() instanceof StatsScreen);
		Vector v = new Vector();
		all(top(), v);
		// Collects every all-digit label in tree order, so the expected string fixes both the
		// values and their order on screen.
		String n = "";
		for (Object o : v)
			if (o instanceof Label && ((Label) o).getText().matches("\\d+"))
				n += ((Label) o).getText() + " ";
		assertEquals("7 3 120 11 12 13 14 15 ", n);
		// Leaves the stats screen and opens the equipment list from the codex.
		press(RSOFT, FIRE, DOWN, FIRE);
		assertTrue(top() instanceof EquipListScreen);
		press(DOWN, FIRE);
		assertTrue(top() instanceof FeedbackScreen);
		assertEquals("Gậy 1", ((Equipment) shown()).getName());
	}

	static String drawn() throws Exception {
		// Calls paint on the first ItemDetailView, with access forced, using a Graphics that
		// appends each drawString text followed by a bar and ignores colour and font. The result
		// lists the text in draw order.
		final StringBuffer b = new StringBuffer();
		Method m = Component.class.getDeclaredMethod("paint", Graphics.class);
		m.setAccessible(true);
		m.invoke(find(ItemDetailView.class), new Graphics() {
			public void drawString(String t, int x, int y, int a) {
				b.append(t).append('|');
			}

			public void setColor(int c) {
			}

			public void setFont(Font f) {
			}
		});
		return b.toString();
	}

	@Test
	public void viewingABagItemShowsItsDetails() throws Exception {
		openEntry(0);
		// Two RIGHTs select bag slot 2, then its menu opens the detail screen. Unidentified stats
		// are drawn as ?.
		press(RIGHT, RIGHT, FIRE, FIRE);
		assertTrue(top() instanceof FeedbackScreen);
		assertSame(GameState.getBagItem(0, 2), shown());
		assertTrue(drawn(), drawn().startsWith("Mũ sắt 1|Nghề: Kỵ sĩ|Cấp cần: 4|Công: ?|Thủ: ?|"));
	}

	@Test
	public void bagCursorWalksItemsWornSlotsAndTabs() throws Exception {
		openEntry(0);
		Object s = top();
		String r = "";
		// The cursor moves among item slots I, worn-equipment slots E and bag tabs B. Which grid
		// it is in is told apart by the cursor's parent.
		for (int k : new int[] { UP, LEFT, RIGHT, DOWN, DOWN, DOWN, DOWN, DOWN, LEFT, LEFT, UP, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, DOWN, LEFT,
				RIGHT, UP, UP, LEFT, RIGHT, UP, UP, UP, LEFT }) {
			press(k);
			Object p = ((Component) field(s, "cursor")).getParent();
			int i = (Integer) field(s, "selected");
			String g = p == field(s, "itemGrid") ? "I" : p == field(s, "equipGrid") ? "E" : "B";
			// g is compared with == against the literals; this holds because g is always set from
			// one of those same literals.
			cursorOn(s, ((Component[]) field(s, g == "I" ? "itemSlots" : g == "E" ? "equipSlots" : "stashSlots"))[i], 2);
			// Tabs show no item, so the detail view must hold null on B.
			assertSame(g == "I" ? GameState.getBagItem(0, i) : g == "E" ? GameState.getEquipped(i) : null, field(field(s, "detailView"), "item"));
			r += g + i + " ";
		}
		// From I1, DOWN steps by four (I5, I9, I13), so the item grid is four wide, and the next
		// DOWN leaves I13 for tab B1.
		assertEquals("I0 I0 I1 I5 I9 I13 B1 B1 B0 B0 I12 B0 B1 B2 B3 E4 E4 B3 E4 E3 E2 I11 E2 E1 E0 E0 I3 ", r);
	}

	@Test
	public void bagItemMenuEquipsSwapsAndDrops() throws Exception {
		// The new item lands in bag slot 3, and level 2 lets it be equipped later.
		GameState.addToBag(Equipment.create(2, 1));
		GameState.getPlayer().setLevel(2);
		openEntry(0);
		// FIRE opens the item menu, DOWN picks equip, and FIRE opens the EquipScreen, where the
		// next FIRE confirms.
		press(FIRE, DOWN, FIRE);
		assertTrue(top() instanceof EquipScreen);
		press(FIRE);
		assertEquals("Kiếm 1", GameState.getEquipped(0).getName());
		assertTrue(GameState.getBagItem(0, 0).isEmpty());
		// Equipping slot 3 swaps: the worn item goes back into slot 3.
		press(RIGHT, RIGHT, RIGHT, FIRE, DOWN, FIRE, FIRE);
		assertEquals("Đao 1", GameState.getEquipped(0).getName());
		assertEquals("Kiếm 1", GameState.getBagItem(0, 3).getName());
		// The third menu entry drops the item, and the reload shows that the worn item was saved.
		press(FIRE, DOWN, DOWN, FIRE);
		assertTrue(GameState.getBagItem(0, 3).isEmpty());
		GameState.load();
		assertEquals("Đao 1", GameState.getEquipped(0).getName());
	}

	@Test
	public void equipRefusesAnotherJobAndTooLowLevel() throws Exception {
		// Slot 3 gets an item of another job and slot 4 one that needs level 6.
		GameState.addToBag(Equipment.create(10, 1));
		GameState.addToBag(Equipment.create(181, 1));
		openEntry(0);
		press(RIGHT, RIGHT, RIGHT, FIRE, DOWN, FIRE);
		assertTrue(msg().contains("Không thể trang bị"));
		// After the message closes, DOWN and three LEFTs move from slot 3 to slot 7 and then to
		// slot 4.
		press(FIRE, DOWN, LEFT, LEFT, LEFT, FIRE, DOWN, FIRE);
		assertTrue(msg().contains("Cần6"));
		GameState.getPlayer().setLevel(6);
		// At level 6 the equip screen opens; RSOFT cancels, so nothing is worn and the bag screen
		// returns.
		press(FIRE, FIRE, DOWN, FIRE);
		assertTrue(top() instanceof EquipScreen);
		press(RSOFT);
		assertTrue(GameState.getEquipped(0).isEmpty());
		assertTrue(top() instanceof InventoryScreen);
	}

	@Test
	public void bagTabsShowABagOrOfferExpansion() throws Exception {
		GameState.getBagItem(1, 5).copyFrom(Equipment.create(5, 1));
		openEntry(0);
		Object s = top();
		// Four DOWNs from I0 reach tab B0, RIGHT moves to B1, and FIRE there selects bag 1.
		press(DOWN, DOWN, DOWN, DOWN, RIGHT, FIRE);
		assertTrue(GameState.getBag(1).isSelected() && !GameState.getBag(0).isSelected());
		for (int i = 0; i < 16; i++)
			assertSame(GameState.getBagItem(1, i), ((ItemSlot[]) field(s, "itemSlots"))[i].getItem());
		// The next tab offers an expansion through a confirmation instead of showing a bag.
		press(RIGHT, FIRE);
		assertTrue(top() instanceof ConfirmDialog);
		press(RSOFT, FIRE, LSOFT);
		assertEquals(3, field(top(), "mode"));
	}

	@Test
	public void skillCursorWalksTheGrid() throws Exception {
		openEntry(1);
		Object s = top();
		String r = "";
		// DOWN runs 0, 1, 2, then jumps to 9 and stops there; RIGHT goes from 2 to 5 to 8 and
		// stops, so the grid is not a plain rectangle.
		for (int k : new int[] { UP, LEFT, DOWN, DOWN, DOWN, DOWN, UP, LEFT, RIGHT, RIGHT, RIGHT, DOWN, RIGHT, UP, DOWN, DOWN, LEFT, UP }) {
			press(k);
			int i = (Integer) field(s, "selectedIndex");
			cursorOn(s, ((Component[]) field(s, "skillSlots"))[i], 2);
			assertSame(GameState.getSkill(i), field(field(s, "detailView"), "skill"));
			r += i + " ";
		}
		assertEquals("0 0 1 2 9 9 5 2 5 8 8 9 8 7 8 9 2 1 ", r);
	}

	@Test
	public void learnTakesAHotkeyAndLevelUpStopsAt15() throws Exception {
		// Together with the starting points this makes 16. Learning spends one, leaving 15, and
		// fourteen level-ups leave 1.
		GameState.getPlayer().addSkillPoints(13);
		openEntry(1);
		Object s = top();
		// Learning also binds the skill to hotkey 0 and shows it in the screen's first hotkey
		// view.
		press(FIRE, DOWN, FIRE);
		SkillInfo k = GameState.getSkill(0);
		assertEquals(1, k.getLevel());
		assertSame(k, GameState.getHotkeySkill(0));
		assertSame(k, ((SkillSlotView[]) field(s, "hotkeySlots"))[0].getSkill());
		assertEquals(15, field(field(s, "spBar"), "points"));
		for (int i = 0; i < 15; i++)
			press(FIRE, DOWN, DOWN, FIRE);
		assertTrue(msg().contains("Không cách nào thăng cấp"));
		assertEquals(15, k.getLevel());
		assertEquals(1, GameState.getPlayer().getSkillPoints());
		assertEquals(1, field(field(s, "spBar"), "points"));
	}

	@Test
	public void learnChecksPointsThenLevelThenPrerequisite() throws Exception {
		Player p = GameState.getPlayer();
		p.setSkillPoints(0);
		openEntry(1);
		Object s = top();
		// Skill 2 is tried with no points, then with points but too low a level, then at level 6
		// without its prerequisite. Each refusal leaves the points untouched.
		press(DOWN, DOWN, FIRE, DOWN, FIRE);
		assertTrue(msg().contains("Kỹ năng điểm không đủ"));
		p.addSkillPoints(5);
		press(FIRE, FIRE, DOWN, FIRE);
		assertTrue(msg().contains("Không đạt tới yêu cầu đẳng cấp"));
		p.setLevel(6);
		press(FIRE, FIRE, DOWN, FIRE);
		assertTrue(msg().contains("Tiền trí kỹ năng đẳng cấp không đủ"));
		assertEquals(0, GameState.getSkill(2).getLevel());
		assertEquals(5, p.getSkillPoints());
		// Learns and raises the earlier skills until skill 2's prerequisite holds; the next line
		// then learns skill 2.
		press(FIRE, UP, UP, FIRE, DOWN, FIRE, FIRE, DOWN, DOWN, FIRE, FIRE, DOWN, DOWN, FIRE);
		press(DOWN, DOWN, FIRE, DOWN, FIRE);
		assertEquals(1, GameState.getSkill(2).getLevel());
		// Skill 2 takes hotkey 1, after skill 0's binding on hotkey 0.
		assertEquals(1, GameState.findHotkey(GameState.getSkill(2)));
		assertSame(GameState.getSkill(2), ((SkillSlotView[]) field(s, "hotkeySlots"))[1].getSkill());
		assertEquals(1, field(field(s, "spBar"), "points"));
		press(UP, FIRE, DOWN, FIRE);
		assertEquals(1, GameState.getSkill(1).getLevel());
		// findHotkey gives -1 for a skill bound to no hotkey.
		assertEquals(-1, GameState.findHotkey(GameState.getSkill(1)));
	}

	@Test
	public void quickKeyBindsAndDoBoUnbinds() throws Exception {
		openEntry(1);
		press(FIRE, DOWN, FIRE);
		SkillInfo k = GameState.getSkill(0);
		// A new scene and the reopened screen still show the binding, which is kept in GameState.
		enter(new GameScene(-1, 0));
		openEntry(1);
		SkillSlotView[] h = (SkillSlotView[]) field(top(), "hotkeySlots");
		assertSame(k, h[0].getSkill());
		// With the binding gone, both the view and the game's skill bar hold a skill with a
		// negative id.
		press(FIRE, FIRE);
		assertEquals(-1, GameState.findHotkey(k));
		assertTrue(h[0].getSkill().getId() < 0);
		assertTrue(Game.getInstance().getBarSkill(0).getId() < 0);
		// Binding again, to slot 3, updates the state, the view and the bar together.
		press(FIRE, FIRE, DOWN, DOWN, DOWN, FIRE);
		assertSame(k, GameState.getHotkeySkill(3));
		assertSame(k, h[3].getSkill());
		assertSame(k, Game.getInstance().getBarSkill(3));
	}

	@Test
	public void attributePointRaisesTheChosenRow() throws Exception {
		Player p = GameState.getPlayer();
		openEntry(2);
		Object s = top();
		Object[] rows = (Object[]) field(s, "slots");
		press(UP, DOWN, DOWN, DOWN, DOWN);
		assertEquals(3, field(s, "selectedSlot"));
		cursorOn(s, (Component) rows[3], 3);
		int hp = p.getMaxHp();
		press(FIRE);
		// Row 3 goes from 5 to 6 and adds 10 to max HP. Points drop from 5 to 4, and the stats
		// view's first value follows.
		assertEquals(6, p.getAttribute(3));
		assertEquals(hp + 10, p.getMaxHp());
		assertEquals(6, field(rows[3], "value"));
		assertEquals(4, field(field(s, "pointsView"), "points"));
		assertEquals(hp + 10, ((int[]) field(field(s, "statsView"), "values"))[0]);
		press(UP);
		cursorOn(s, (Component) rows[2], 3);
	}

	@Test
	public void attributeRowsRefuseSpendWithoutPointsAndSkipMaxedRows() throws Exception {
		Player p = GameState.getPlayer();
		openEntry(2);
		Object s = top();
		// Five FIREs spend the 5 starting points on row 0; the sixth, with none left, changes
		// nothing.
		press(FIRE, FIRE, FIRE, FIRE, FIRE);
		int hp = p.getMaxHp(), atk = p.getAttack();
		press(FIRE);
		assertEquals(10, p.getAttribute(0));
		assertEquals(0, p.getAttributePoints());
		assertEquals(10, field(((Object[]) field(s, "slots"))[0], "value"));
		assertEquals(0, field(field(s, "pointsView"), "points"));
		assertEquals(atk, ((int[]) field(field(s, "statsView"), "values"))[2]);
		assertEquals(hp, p.getMaxHp());
		// 188 is two rows' worth of 94 points each.
		p.addAttributePoints(188);
		// Row 1, then row 3, reaches 99: from row 2 the cursor steps over row 1, and stays when
		// only row 3 follows.
		for (int round = 0; round < 2; round++) {
			press(DOWN);
			for (int i = 0; i < 94; i++)
				press(FIRE);
			press(UP, DOWN);
			assertEquals(2, field(s, "selectedSlot"));
			cursorOn(s, (Component) ((Object[]) field(s, "slots"))[2], 3);
		}
	}

	@Test
	public void missionSlidesInPagesChainsPaysAndSlidesOut() throws Exception {
		// Entry 4 is opened with pressKey so the slide-in can be measured: height 20 after one
		// frame, 80 after four more.
		GameState.getProgress().setMission(1);
		int sp = GameState.getPlayer().getSkillPoints();
		press(DOWN, DOWN, DOWN, DOWN);
		manager.pressKey(FIRE);
		frames(1);
		MissionScreen m = (MissionScreen) top();
		assertEquals(20, m.getPanelHeight());
		frames(4);
		assertEquals(80, m.getPanelHeight());
		TextView t = (TextView) field(m, "missionText");
		int pages = 0;
		// The cap of 20 stops a loop that never advances; pages > 1 shows the text spans several
		// pages.
		for (; m.missionIndex == 1 && pages < 20; pages++)
			press(FIRE);
		assertTrue(pages > 1);
		assertSame(m, top());
		// Finishing mission 1 chains straight into mission 2 on the same screen.
		assertEquals(MissionTable.missions[2].text, field(t, "text"));
		// Finishing mission 2 pays one skill point, shows a message and hides the screen.
		for (int i = 0; i < 20 && top() == m; i++)
			press(FIRE);
		assertEquals(sp + 1, GameState.getPlayer().getSkillPoints());
		assertTrue(msg().contains("1điểm kỹ năng"));
		assertFalse(m.isVisible());
		// The reload shows that mission 3 and the extra point were saved.
		GameState.load();
		assertEquals(3, GameState.getProgress().getMission());
		assertEquals(0, GameState.getProgress().getChapter());
		assertEquals(sp + 1, GameState.getPlayer().getSkillPoints());
	}

	/**
	 * Sets the mission, pages until the mission screen is gone, then closes the reward message if
	 * one is open. The cursor must already be on the mission entry, because FIRE opens it.
	 */
	static void finish(int mission) {
		GameState.getProgress().setMission(mission);
		press(FIRE);
		for (int i = 0; i < 20 && top() instanceof MissionScreen; i++)
			press(FIRE);
		if (top() != null)
			press(FIRE);
	}

	@Test
	public void missionRewardsAndChapterEnds() throws Exception {
		press(DOWN, DOWN, DOWN, DOWN);
		// For hero types 2, 1 and 0, missions 42 and 6 reward a level-2 weapon of the hero's job
		// in bag slot 3. The expected chapter j / 2 is 1 after mission 42 and 0 after mission 6.
		for (int j = 2; j >= 0; j--) {
			GameState.setHeroType(j);
			finish(j == 2 ? 42 : 6);
			assertEquals(j, GameState.getBagItem(0, 3).getJob());
			assertEquals(new String[] { "Kiếm 2", "Cung 2", "Quả cầu 2" }[j], GameState.getBagItem(0, 3).getName());
			assertEquals(j / 2, GameState.getProgress().getChapter());
		}
		Progress pr = GameState.getProgress();
		finish(4);
		assertEquals(1, pr.getChapter());
		assertEquals(5, pr.getMission());
		int g = GameState.getGold();
		// Mission 18 pays 5000 gold, and skill points reach 4; mission 30 then brings attribute
		// points to 7 and the chapter to 2.
		finish(18);
		assertEquals(g + 5000, GameState.getGold());
		assertEquals(4, GameState.getPlayer().getSkillPoints());
		finish(30);
		assertEquals(7, GameState.getPlayer().getAttributePoints());
		assertEquals(2, pr.getChapter());
	}
}
