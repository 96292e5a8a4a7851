package dkii.game;

/** A hero's story progress: the chapter and the next mission index. */
public class Progress {

	int chapter;
	int mission;

	public int getChapter() {
		return chapter;
	}

	public void nextChapter() {
		chapter++;
	}

	public int getMission() {
		return mission;
	}

	public void setMission(int mission) {
		this.mission = mission;
	}
}
