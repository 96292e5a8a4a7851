/*
 * Holds every piece of game state in static fields that the static initializer fills through
 * newGame, so the getters work before any load. Per-hero arrays are indexed by hero, so most
 * getters answer for the current hero only. Item and skill slots are long-lived objects whose
 * contents change in place. save serialises everything with write into one RMS record. load resets
 * with newGame and then fills those same objects through read.
 */
package dkii.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The whole game state, saved to one record of the RMS store "dkii". Per hero (job 0..2): player,
 * 4 bags of 16, 5 worn slots, 10 skills, 4 hotkeys and progress. Shared: warehouse, gold,
 * potions, statistics, depth, difficulty, paid flags and SMS counts. Slots never hold null.
 */
public final class GameState {

	private static final String STORE = "dkii";
	/**
	 * read throws IOException on any other value, and load turns that into a fresh game, so a
	 * change to the write/read layout needs a new number.
	 */
	private static final int VERSION = 1;

	private static Player[] players;
	private static Bag[][] bags;
	private static Equipment[][] worn;
	private static SkillInfo[][] skills;
	private static SkillInfo[][] hotkeys;
	private static Progress[] progress;
	private static Equipment[] warehouse;
	private static Statistics statistics;
	/**
	 * hero is the job 0..2 of the current hero and selects the row of every per-hero array.
	 */
	private static int hero, gold, potions, depth, difficulty;
	private static boolean tripleReward, doubleDrop, extraBags, levelCap, allStages, hunterUnlocked, witchUnlocked;
	private static int[] sentCounts;

	static {
		// Fields are filled at class load, so hasSave, getters and save never see null arrays even
		// before load runs.
		newGame();
	}

	private GameState() {
	}

	/** A fresh game: knight, 1000 gold, a few starter items in each hero's bag 0. */
	private static void newGame() {
		hero = 0;
		gold = 1000;
		potions = depth = difficulty = 0;
		tripleReward = doubleDrop = extraBags = levelCap = allStages = hunterUnlocked = witchUnlocked = false;
		// write and read loop over this length, so changing the size changes the save layout.
		sentCounts = new int[11];
		statistics = new Statistics();
		warehouse = new Equipment[48];
		for (int i = 0; i < warehouse.length; i++)
			warehouse[i] = new Equipment();
		players = new Player[3];
		bags = new Bag[3][4];
		worn = new Equipment[3][5];
		skills = new SkillInfo[3][10];
		hotkeys = new SkillInfo[3][4];
		progress = new Progress[3];
		for (int j = 0; j < 3; j++) {
			// Bag's constructor selects only bag 0.
			for (int b = 0; b < 4; b++)
				bags[j][b] = new Bag(b);
			for (int s = 0; s < 5; s++)
				worn[j][s] = new Equipment();
			for (int s = 0; s < 10; s++)
				skills[j][s] = new SkillInfo(j, s);
			for (int k = 0; k < 4; k++)
				hotkeys[j][k] = SkillInfo.EMPTY;
			progress[j] = new Progress();
			players[j] = new Player(j);
			// starter weapon and armour, and an unidentified helmet
			int base = j * 9 + 1;
			// The contents are copied into the bag's existing slot objects.
			bags[j][0].getItem(0).copyFrom(Equipment.create(base, 1));
			bags[j][0].getItem(1).copyFrom(Equipment.create(base + 4, 1));
			bags[j][0].getItem(2).copyFrom(new Equipment(base + 3, false));
		}
	}

	// ---- heroes

	public static Player getPlayer() {
		return players[hero];
	}

	public static void setHeroType(int job) {
		hero = job;
	}

	public static int getHeroType() {
		return hero;
	}

	/** Sets the current hero's chapter and moves its progress to the chapter's first mission. */
	public static void setChapter(int chapter) {
		progress[hero].chapter = chapter;
		// For example, chapter 2 gives CHAPTER_ENDS[1] + 1 = 5.
		progress[hero].mission = MissionTable.firstMission(chapter);
	}

	public static Progress getProgress() {
		return progress[hero];
	}

	public static boolean isHunterUnlocked() {
		return hunterUnlocked;
	}

	public static boolean isWitchUnlocked() {
		return witchUnlocked;
	}

	public static void unlockHunter() {
		hunterUnlocked = true;
	}

	public static void unlockWitch() {
		witchUnlocked = true;
	}

	static Equipment[] wornOf(int job) {
		return worn[job];
	}

	static SkillInfo[] skillsOf(int job) {
		return skills[job];
	}

	// ---- skills and hotkeys

	public static SkillInfo getSkill(int i) {
		return skills[hero][i];
	}

	public static SkillInfo getHotkeySkill(int i) {
		return hotkeys[hero][i];
	}

	/** Binds s to key i, unbinding it from any other key first. */
	public static void setHotkey(SkillInfo s, int i) {
		// Clearing first keeps a skill on at most one key: binding a skill that is on key 1 to key
		// 3 leaves key 1 empty.
		clearHotkey(s);
		hotkeys[hero][i] = s.getId() < 0 ? SkillInfo.EMPTY : s;
	}

	public static void clearHotkey(SkillInfo s) {
		int k = findHotkey(s);
		if (k >= 0)
			hotkeys[hero][k] = SkillInfo.EMPTY;
	}

	public static int findHotkey(SkillInfo s) {
		// A negative id is never searched, so an empty key is never reported as found.
		if (s.getId() < 0)
			return -1;
		for (int k = 0; k < 4; k++) {
			// Matching is by id, not by object.
			if (hotkeys[hero][k].getId() == s.getId())
				return k;
		}
		return -1;
	}

	static void clearHotkeys(int job) {
		for (int k = 0; k < 4; k++)
			hotkeys[job][k] = SkillInfo.EMPTY;
	}

	// ---- items

	public static Bag getBag(int b) {
		return bags[hero][b];
	}

	public static Equipment getBagItem(int bag, int slot) {
		return bags[hero][bag].getItem(slot);
	}

	public static Equipment getEquipped(int slot) {
		return worn[hero][slot];
	}

	public static Equipment getWarehouseItem(int slot) {
		return warehouse[slot];
	}

	public static boolean isEquipped(Equipment e) {
		// The comparison is by reference, so only the worn slot objects themselves count, not
		// equal copies held elsewhere.
		for (int s = 0; s < 5; s++) {
			if (worn[hero][s] == e)
				return true;
		}
		return false;
	}

	/** Copies e into the first empty slot of an unlocked bag; false when all are full. */
	public static boolean addToBag(Equipment e) {
		// Bags are tried in order 0..3, and locked bags (2 and 3 without extra bags) are skipped.
		for (int b = 0; b < 4; b++) {
			Bag bag = bags[hero][b];
			if (bag.isUnlocked()) {
				for (int s = 0; s < 16; s++) {
					if (bag.getItem(s).isEmpty()) {
						// Only the contents are copied; e itself is not stored, so the caller may
						// reuse or empty it.
						bag.getItem(s).copyFrom(e);
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Copies e into the first empty warehouse slot; false when full. */
	public static boolean addToStorage(Equipment e) {
		for (int s = 0; s < warehouse.length; s++) {
			if (warehouse[s].isEmpty()) {
				warehouse[s].copyFrom(e);
				return true;
			}
		}
		return false;
	}

	/** Swaps the bag item with the worn item of its slot, in place. */
	public static void equip(Equipment bagItem) {
		int slot = bagItem.getSlot();
		// An empty bag item has slot -1 and is left as is.
		if (slot < 0)
			return;
		Equipment w = worn[hero][slot];
		// A temporary copy is needed because copyFrom overwrites. Both slot objects keep their
		// identity, so views holding them show the swapped contents.
		Equipment tmp = new Equipment();
		tmp.copyFrom(w);
		w.copyFrom(bagItem);
		bagItem.copyFrom(tmp);
		// The hero's stats are recomputed after the worn item changes.
		getPlayer().updateStats();
	}

	// ---- money and potions

	public static int getGold() {
		return gold;
	}

	/** Takes n gold; false and no change when there is not enough. */
	public static boolean spendGold(int n) {
		// With 50 gold, spending 80 returns false and leaves 50.
		if (n > gold)
			return false;
		gold -= n;
		return true;
	}

	public static void addMoney(int n) {
		gold += n;
	}

	public static int getPotionCount() {
		return potions;
	}

	public static void setPotionCount(int n) {
		// The count is clamped to 0..capacity: setting 12 without extra bags stores 10.
		potions = Math.max(0, Math.min(getPotionCapacity(), n));
	}

	public static int getPotionCapacity() {
		return extraBags ? 15 : 10;
	}

	// ---- statistics and world

	public static Statistics getStatistics() {
		return statistics;
	}

	public static int getDepth() {
		return depth;
	}

	public static int getDifficulty() {
		return difficulty;
	}

	public static int getCycle() {
		// The cycle is one more than the difficulty: 1 on the first difficulty.
		return difficulty + 1;
	}

	// ---- paid features

	public static boolean isTripleRewardEnabled() {
		return tripleReward;
	}

	public static void enableTripleReward() {
		tripleReward = true;
	}

	public static boolean isDoubleDropEnabled() {
		return doubleDrop;
	}

	public static void enableDoubleDrop() {
		doubleDrop = true;
	}

	public static boolean isExtraBagsEnabled() {
		return extraBags;
	}

	/** Also unlocks bags 2 and 3 and raises the potion capacity. */
	public static void enableExtraBags() {
		extraBags = true;
	}

	public static boolean isLevelCapUnlocked() {
		return levelCap;
	}

	public static void unlockLevelCap() {
		levelCap = true;
	}

	public static boolean isAllStagesUnlocked() {
		return allStages;
	}

	public static void unlockAllStages() {
		allStages = true;
	}

	/** SMS messages sent so far for an UpgradeScreen mode (0..10). */
	public static int getSentCount(int mode) {
		return sentCounts[mode];
	}

	public static void setSentCount(int mode, int n) {
		sentCounts[mode] = n;
	}

	// ---- saving

	public static boolean hasSave() {
		RecordStore rs = null;
		try {
			// The store is not created here; a missing store counts as no save.
			rs = RecordStore.openRecordStore(STORE, false);
			return rs.getNumRecords() > 0;
		} catch (RecordStoreNotFoundException e) {
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The store is closed on every path, including after a return.
			close(rs);
		}
	}

	private static void close(RecordStore rs) {
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

	public static void save() {
		RecordStore rs = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The data is serialised before the store is opened, so a write failure never opens or
			// touches the store.
			write(new DataOutputStream(bytes));
			byte[] data = bytes.toByteArray();
			rs = RecordStore.openRecordStore(STORE, true);
			// The store holds one record: the first save adds it, and later saves overwrite record
			// 1.
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
		} catch (Exception e) {
			// Failures are only printed; the caller is not told that saving failed.
			e.printStackTrace();
		} finally {
			close(rs);
		}
	}

	/** Restores the saved game, or starts a new one when there is no save. */
	public static void load() {
		// Resetting first builds fresh objects for read to fill, and leaves a new game when there
		// is no store or no record.
		newGame();
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(STORE, false);
			if (rs.getNumRecords() > 0) {
				read(new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))));
				// updateStats runs for each hero only after the whole record has been read.
				for (int j = 0; j < 3; j++)
					players[j].updateStats();
			}
		} catch (RecordStoreNotFoundException e) {
			// no save yet
		} catch (Exception e) {
			e.printStackTrace();
			// A failed read may have changed some fields already, so the game is reset again
			// instead of keeping a mix of saved and new values.
			newGame();
		} finally {
			close(rs);
		}
	}

	/**
	 * Field order: header and flags, SMS counts, statistics, warehouse, then per hero the player,
	 * progress, bags with their selection flag, worn slots, skill levels and hotkeys. read mirrors
	 * this order exactly.
	 */
	private static void write(DataOutputStream out) throws IOException {
		out.writeInt(VERSION);
		out.writeInt(hero);
		out.writeInt(gold);
		out.writeInt(potions);
		out.writeInt(depth);
		out.writeInt(difficulty);
		out.writeBoolean(tripleReward);
		out.writeBoolean(doubleDrop);
		out.writeBoolean(extraBags);
		out.writeBoolean(levelCap);
		out.writeBoolean(allStages);
		out.writeBoolean(hunterUnlocked);
		out.writeBoolean(witchUnlocked);
		for (int i = 0; i < sentCounts.length; i++)
			out.writeInt(sentCounts[i]);
		out.writeInt(statistics.deaths);
		out.writeInt(statistics.kills);
		for (int i = 0; i < 5; i++)
			out.writeInt(statistics.ranks[i]);
		for (int i = 0; i < warehouse.length; i++)
			warehouse[i].write(out);
		for (int j = 0; j < 3; j++) {
			players[j].write(out);
			out.writeInt(progress[j].chapter);
			out.writeInt(progress[j].mission);
			for (int b = 0; b < 4; b++) {
				out.writeBoolean(bags[j][b].isSelected());
				for (int s = 0; s < 16; s++)
					bags[j][b].getItem(s).write(out);
			}
			for (int s = 0; s < 5; s++)
				worn[j][s].write(out);
			for (int s = 0; s < 10; s++)
				out.writeByte(skills[j][s].getLevel());
			for (int k = 0; k < 4; k++)
				out.writeByte(hotkeys[j][k].getIndex());
		}
	}

	private static void read(DataInputStream in) throws IOException {
		if (in.readInt() != VERSION)
			throw new IOException("save version");
		hero = in.readInt();
		gold = in.readInt();
		potions = in.readInt();
		depth = in.readInt();
		difficulty = in.readInt();
		tripleReward = in.readBoolean();
		doubleDrop = in.readBoolean();
		extraBags = in.readBoolean();
		levelCap = in.readBoolean();
		allStages = in.readBoolean();
		hunterUnlocked = in.readBoolean();
		witchUnlocked = in.readBoolean();
		for (int i = 0; i < sentCounts.length; i++)
			sentCounts[i] = in.readInt();
		statistics.deaths = in.readInt();
		statistics.kills = in.readInt();
		for (int i = 0; i < 5; i++)
			statistics.ranks[i] = in.readInt();
		for (int i = 0; i < warehouse.length; i++)
			warehouse[i].read(in);
		for (int j = 0; j < 3; j++) {
			players[j].read(in);
			progress[j].chapter = in.readInt();
			progress[j].mission = in.readInt();
			for (int b = 0; b < 4; b++) {
				// Each bag's selection flag is restored as saved.
				if (in.readBoolean())
					bags[j][b].select();
				else
					bags[j][b].deselect();
				for (int s = 0; s < 16; s++)
					bags[j][b].getItem(s).read(in);
			}
			for (int s = 0; s < 5; s++)
				worn[j][s].read(in);
			for (int s = 0; s < 10; s++)
				skills[j][s].setLevel(in.readByte());
			for (int k = 0; k < 4; k++) {
				int s = in.readByte();
				// A negative index becomes EMPTY. Any other index points at the hero's own skill
				// object, so a hotkey and its skill share one object after loading.
				hotkeys[j][k] = s < 0 ? SkillInfo.EMPTY : skills[j][s];
			}
		}
	}
}
