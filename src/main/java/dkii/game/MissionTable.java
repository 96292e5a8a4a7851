package dkii.game;

import dkii.game.mission.MissionInfo;

/**
 * Missions 0..72 in 13 chapters; a chapter's missions use its title. A few missions continue
 * with the next mission's talk (nextIndex = k + 1): MissionScreen then rewards k + 1 and
 * progress moves past both. Only missions without a reward or chapter end chain.
 */
public class MissionTable {

	public static class Job {
		public final String name;

		Job(String name) {
			this.name = name;
		}
	}

	public static final Job[] jobs = { new Job("Kỵ sĩ"), new Job("Thợ săn"), new Job("Nữ vu") };

	/** Last mission of each chapter. */
	static final int[] CHAPTER_ENDS = { 0, 4, 7, 19, 26, 30, 37, 42, 51, 56, 62, 65, 72 };

	/** Missions whose talk continues into the next mission. */
	private static final int[] CHAINED = { 1, 9, 17, 35, 67 };

	private static final String[] PLACES = { "làng", "nghĩa địa", "rừng tối", "chiến trường", "thung lũng", "thánh đường",
			"lò rèn", "cửa địa ngục", "đền cổ", "lâu đài", "vực sâu", "tế đàn", "ngai vàng" };

	public static final MissionInfo[] missions = new MissionInfo[73];

	static {
		int chapter = 0;
		for (int m = 0; m < missions.length; m++) {
			if (m > CHAPTER_ENDS[chapter])
				chapter++;
			boolean last = m == CHAPTER_ENDS[chapter];
			int speaker = last && chapter > 0 ? 8 + chapter % 6 : 3 + m % 5;
			String text;
			if (last && chapter > 0) {
				text = "Ngươi đã đến " + PLACES[chapter] + " rồi sao? Ta sẽ không để ngươi đi qua dễ dàng! "
						+ "Hãy đánh bại ta để kết thúc chương " + (chapter + 1) + ".";
			} else if (last) {
				text = "Chào mừng dũng sĩ đến với làng. Ác ma đã xuất hiện quanh đây, dân làng đang sợ hãi. "
						+ "Hãy nói chuyện với mọi người rồi lên đường.";
			} else {
				text = "Nhiệm vụ " + (m + 1) + ": Quái vật ở " + PLACES[chapter] + " ngày càng nhiều. "
						+ "Hãy đi tiêu diệt chúng rồi quay lại báo cho ta. Phần thưởng đang chờ ngươi.";
			}
			missions[m] = new MissionInfo(chapter, speaker, text, 0);
		}
		for (int i = 0; i < CHAINED.length; i++) {
			MissionInfo next = missions[CHAINED[i] + 1];
			missions[CHAINED[i]].nextIndex = CHAINED[i] + 1;
			next.text = "Còn một việc nữa. Khi xong, hãy mang chiến lợi phẩm từ " + PLACES[next.titleIndex]
					+ " về đây. Ta sẽ trả công xứng đáng cho ngươi.";
		}
	}

	/** First mission of a chapter. */
	static int firstMission(int chapter) {
		return chapter <= 0 ? 0 : CHAPTER_ENDS[Math.min(chapter, CHAPTER_ENDS.length) - 1] + 1;
	}
}
