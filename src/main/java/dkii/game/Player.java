package dkii.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A hero: level, points, the 4 attributes (0 strength, 1 agility, 2 intelligence, 3 vitality)
 * and current HP. The stats come from these, the hero's worn items and passive skills.
 */
public class Player {

	private static final int BASE_ATTRIBUTE = 5;

	private final int job;
	private int level = 1;
	private int skillPoints = 3;
	private int attributePoints = 5;
	private final int[] attributes = new int[4];
	private int hp;

	Player(int job) {
		this.job = job;
		for (int i = 0; i < attributes.length; i++)
			attributes[i] = BASE_ATTRIBUTE;
		hp = getMaxHp();
	}

	public int getJob() {
		return job;
	}

	public int getLevel() {
		return level;
	}

	/** Sets the level, kept within 1..getLevelCap(). */
	public void setLevel(int level) {
		this.level = Math.max(1, Math.min(getLevelCap(), level));
	}

	public int getLevelCap() {
		return GameState.isLevelCapUnlocked() ? 99 : 60;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void setSkillPoints(int n) {
		skillPoints = n;
	}

	public void addSkillPoints(int n) {
		skillPoints += n;
	}

	public int getAttributePoints() {
		return attributePoints;
	}

	public void addAttributePoints(int n) {
		attributePoints += n;
	}

	public int getAttribute(int i) {
		return attributes[i];
	}

	/** Spends n attribute points on attribute i; false and no change when fewer are left. */
	public boolean addAttribute(int i, int n) {
		if (n <= 0 || attributePoints < n)
			return false;
		attributePoints -= n;
		attributes[i] += n;
		return true;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = Math.max(0, Math.min(getMaxHp(), hp));
	}

	// The stats are worked out on each call, so they follow worn items, enhancing and skills.

	public int getMaxHp() {
		return 80 + level * 10 + attributes[3] * 10 + GameState.skillsOf(job)[1].getLevel() * 10;
	}

	public int getMaxMp() {
		return 30 + level * 5 + attributes[2] * 5 + GameState.skillsOf(job)[8].getLevel() * 8;
	}

	/** Grows with the job's main attribute: strength, agility or intelligence. */
	public int getAttack() {
		int a = 5 + level * 2 + attributes[job] * 2 + GameState.skillsOf(job)[6].getLevel() * 2;
		Equipment[] worn = GameState.wornOf(job);
		for (int i = 0; i < worn.length; i++)
			a += worn[i].getAttack();
		return a;
	}

	public int getDefense() {
		int d = level + attributes[1] + GameState.skillsOf(job)[4].getLevel() * 2;
		Equipment[] worn = GameState.wornOf(job);
		for (int i = 0; i < worn.length; i++)
			d += worn[i].getDefense();
		return d;
	}

	/** Brings the stats up to date after a change; current HP is kept within the new maximum. */
	public void updateStats() {
		if (hp > getMaxHp())
			hp = getMaxHp();
	}

	/** Gives back every spent attribute and skill point, unlearns the skills and clears hotkeys. */
	public void resetPoints() {
		for (int i = 0; i < attributes.length; i++) {
			attributePoints += attributes[i] - BASE_ATTRIBUTE;
			attributes[i] = BASE_ATTRIBUTE;
		}
		SkillInfo[] skills = GameState.skillsOf(job);
		for (int i = 0; i < skills.length; i++) {
			skillPoints += skills[i].getLevel();
			skills[i].setLevel(0);
		}
		GameState.clearHotkeys(job);
		updateStats();
		GameState.save();
	}

	void write(DataOutputStream out) throws IOException {
		out.writeInt(level);
		out.writeInt(skillPoints);
		out.writeInt(attributePoints);
		for (int i = 0; i < attributes.length; i++)
			out.writeInt(attributes[i]);
		out.writeInt(hp);
	}

	void read(DataInputStream in) throws IOException {
		level = in.readInt();
		skillPoints = in.readInt();
		attributePoints = in.readInt();
		for (int i = 0; i < attributes.length; i++)
			attributes[i] = in.readInt();
		hp = in.readInt();
	}
}
