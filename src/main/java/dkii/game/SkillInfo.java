/*
 * Describes one skill of one job by its job and index (0..9), reading its name, whether it is
 * active, the hero level it needs and its prerequisite from fixed tables. Ids are
 * classBaseIds[job] + index, so job 1 index 3 gives 13, and names come from NAMES[job * 10 +
 * index]. EMPTY, built with job -1, answers every lookup with -1, "", 0 or false and ignores
 * setLevel, so a hotkey can be asked about its skill without a null check.
 */
package dkii.game;

/** One of a job's ten skills and its learnt level (0..15). */
public class SkillInfo {

	/**
	 * First id of each job's skills; with ten skills per job the three ranges do not overlap.
	 */
	public static final int[] classBaseIds = { 0, 10, 20 };

	/** What an unbound hotkey holds. */
	public static final SkillInfo EMPTY = new SkillInfo();

	private static final String[] NAMES = {
		"Trảm kích", "Thể lực", "Xoáy kiếm", "Xung phong", "Thiết bích", "Nộ kích", "Kiên cường", "Địa chấn", "Huyết khí", "Thần kiếm",
		"Liên xạ", "Thể lực", "Tên lửa", "Bẫy", "Thiết bích", "Mưa tên", "Kiên cường", "Tên băng", "Huyết khí", "Xuyên tâm",
		"Hỏa cầu", "Thể lực", "Băng tiễn", "Sấm sét", "Thiết bích", "Bão lửa", "Kiên cường", "Băng phong", "Huyết khí", "Thiên lôi"
	};

	/** Per index, the same for every job. Passive: 1 (+HP), 4 (+defense), 6 (+attack), 8 (+MP). */
	private static final boolean[] ACTIVE = { true, false, true, true, false, true, false, true, false, true };
	private static final int[] REQUIRED_LEVEL = { 1, 3, 6, 10, 12, 18, 20, 25, 30, 40 };
	/**
	 * Index of the skill to learn first, within the same job, paired with PREREQUISITE_LEVEL at
	 * the same index; -1 means none.
	 */
	private static final int[] PREREQUISITE = { -1, -1, 0, 2, 1, 3, 4, 5, 6, 7 };
	private static final int[] PREREQUISITE_LEVEL = { 0, 0, 3, 3, 3, 5, 5, 5, 8, 10 };

	private final int job;
	private final int index;
	private int level;

	private SkillInfo() {
		job = -1;
		index = -1;
	}

	public SkillInfo(int job, int index) {
		this.job = job;
		this.index = index;
	}

	public int getId() {
		return job < 0 ? -1 : classBaseIds[job] + index;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return job < 0 ? "" : NAMES[job * 10 + index];
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		// EMPTY keeps level 0; for any other skill 16 gives 15 and -2 gives 0, so levelUp at 15
		// stays at 15.
		if (job >= 0)
			this.level = Math.max(0, Math.min(15, level));
	}

	public void levelUp() {
		setLevel(level + 1);
	}

	public boolean isActive() {
		return job >= 0 && ACTIVE[index];
	}

	public int getRequiredLevel() {
		return job < 0 ? 0 : REQUIRED_LEVEL[index];
	}

	/** Id of the skill that must be learnt first, -1 for none. */
	public int getPrerequisiteId() {
		// EMPTY and skills without a prerequisite give -1; otherwise the index becomes an id, e.g.
		// job 2 index 5 gives 20 + 3 = 23.
		if (job < 0 || PREREQUISITE[index] < 0)
			return -1;
		return classBaseIds[job] + PREREQUISITE[index];
	}

	public int getPrerequisiteLevel() {
		return job < 0 ? 0 : PREREQUISITE_LEVEL[index];
	}
}
