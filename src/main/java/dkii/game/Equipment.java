package dkii.game;

import engine.platform.core.util.RandomUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An item, or an empty slot (type 0). For type t > 0: k = t % 180 (1..27), job = (k - 1) / 9,
 * kind = (k - 1) % 9, tier = t / 180. Slot objects are never replaced: their contents change.
 */
public class Equipment {

	/** Kind names per job, 9 each. */
	private static final String[] KIND_NAMES = {
		"Kiếm", "Đao", "Chùy", "Mũ sắt", "Giáp sắt", "Giáp xích", "Ủng sắt", "Nhẫn", "Dây chuyền",
		"Cung", "Nỏ", "Phi tiêu", "Mũ da", "Áo da", "Giáp nhẹ", "Giày da", "Nhẫn", "Bùa",
		"Trượng", "Gậy", "Quả cầu", "Mũ vải", "Áo choàng", "Váy phép", "Giày vải", "Nhẫn", "Vòng cổ"
	};

	/** Worn slot per kind: 0 weapon, 1 head, 2 body, 3 feet, 4 jewel. */
	private static final int[] KIND_SLOT = { 0, 0, 0, 1, 2, 2, 3, 4, 4 };

	/** Per enhance level 0..20: {cost, chance in hundredths of a percent}. */
	public static final int[][] enhanceTable = {
		{ 100, 10000 }, { 200, 9500 }, { 300, 9000 }, { 500, 8500 }, { 700, 8000 },
		{ 1000, 7500 }, { 1300, 7000 }, { 1700, 6500 }, { 2100, 6000 }, { 2600, 5500 },
		{ 3200, 5000 }, { 3800, 4500 }, { 4500, 4000 }, { 5300, 3500 }, { 6200, 3000 },
		{ 7200, 2500 }, { 8300, 2000 }, { 9500, 1500 }, { 11000, 1000 }, { 13000, 500 },
		{ 0, 0 }
	};

	private int type;
	private int level;
	private boolean identified;

	public Equipment() {
	}

	Equipment(int type, boolean identified) {
		this.type = type;
		this.identified = identified;
	}

	/** An identified item of the type; the cycle is already in the type's tier. */
	public static Equipment create(int type, int cycle) {
		return new Equipment(type, true);
	}

	private static int typeOf(int job, int kind, int tier) {
		return tier * 180 + job * 9 + kind + 1;
	}

	/** Highest tier of a difficulty: 12 (up to level 69) on the first, 19 (level 99) after. */
	private static int maxTier(int difficulty) {
		return Math.min(19, 12 + difficulty * 7);
	}

	/** A random unidentified item of any job near the hero's level, for gambling. */
	public static Equipment createRandom() {
		int tier = (GameState.getPlayer().getLevel() - 1) / 5 + RandomUtil.nextInt(3) - 1;
		tier = Math.max(0, Math.min(maxTier(GameState.getDifficulty()), tier));
		return new Equipment(typeOf(RandomUtil.nextInt(3), RandomUtil.nextInt(9), tier), false);
	}

	/** Every item of the job whose required level lies in minLevel..maxLevel. */
	public static Vector shopStock(int minLevel, int maxLevel, int job, int difficulty) {
		Vector v = new Vector();
		for (int tier = 0; tier <= maxTier(difficulty); tier++) {
			for (int kind = 0; kind < 9; kind++) {
				Equipment e = create(typeOf(job, kind, tier), difficulty + 1);
				int req = e.getRequiredLevel();
				if (req >= minLevel && req <= maxLevel)
					v.addElement(e);
			}
		}
		return v;
	}

	/** Every kind of the job at a high tier: 11, 15 or 19 by difficulty. */
	public static Vector treasureStock(int difficulty, int job) {
		Vector v = new Vector();
		for (int kind = 0; kind < 9; kind++)
			v.addElement(create(typeOf(job, kind, 11 + difficulty * 4), difficulty + 1));
		return v;
	}

	public boolean isEmpty() {
		return type == 0;
	}

	/** Empties this slot object in place. */
	public void remove() {
		type = 0;
		level = 0;
		identified = false;
	}

	public void copyFrom(Equipment e) {
		type = e.type;
		level = e.level;
		identified = e.identified;
	}

	private int kind() {
		return (type % 180 - 1) % 9;
	}

	private int tier() {
		return type / 180;
	}

	/** Worn slot 0..4, -1 when empty. */
	public int getSlot() {
		return isEmpty() ? -1 : KIND_SLOT[kind()];
	}

	public byte getJob() {
		return (byte) (isEmpty() ? -1 : (type % 180 - 1) / 9);
	}

	public String getName() {
		if (isEmpty())
			return "";
		return KIND_NAMES[type % 180 - 1] + " " + (tier() + 1);
	}

	public byte getRequiredLevel() {
		if (isEmpty())
			return 0;
		return (byte) Math.min(99, 1 + tier() * 5 + kind());
	}

	public int getPrice() {
		int lv = getRequiredLevel();
		return isEmpty() ? 0 : 20 + lv * lv * 5 + kind() * 10;
	}

	public int getSellPrice() {
		return getPrice() / 4;
	}

	private int enhanced(int v) {
		return v == 0 ? 0 : v + v * level / 10 + level;
	}

	public int getAttack() {
		if (isEmpty() || !identified)
			return 0;
		int lv = getRequiredLevel();
		switch (getSlot()) {
		case 0:
			return enhanced(4 + lv * 3 + kind());
		case 4:
			return enhanced(lv / 2 + 1);
		}
		return 0;
	}

	public int getDefense() {
		if (isEmpty() || !identified)
			return 0;
		int lv = getRequiredLevel();
		switch (getSlot()) {
		case 0:
			return 0;
		case 4:
			return enhanced(lv / 2 + 1);
		}
		return enhanced(2 + lv * 2);
	}

	public int getEnhanceLevel() {
		return level;
	}

	public int getEnhanceCost() {
		return enhanceTable[level][0];
	}

	public int getEnhanceChance() {
		return enhanceTable[level][1];
	}

	public void enhanceSucceeded() {
		if (level < enhanceTable.length - 1)
			level++;
	}

	public void enhanceFailed() {
		if (level > 0)
			level--;
	}

	public void enhanceToMax() {
		level = enhanceTable.length - 1;
	}

	public boolean isIdentified() {
		return identified;
	}

	public void identify() {
		identified = true;
	}

	public int getIdentifyCost() {
		return getPrice() / 10 + 10;
	}

	void write(DataOutputStream out) throws IOException {
		out.writeInt(type);
		out.writeByte(level);
		out.writeBoolean(identified);
	}

	void read(DataInputStream in) throws IOException {
		type = in.readInt();
		level = in.readByte();
		identified = in.readBoolean();
	}
}
