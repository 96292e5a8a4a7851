package dkii.game.mission;

/** One entry of the mission talk: title, speaker, text, and the entry it continues with (0 = none). */
public class MissionInfo {

	public int titleIndex;
	public int speakerIndex;
	public String text;
	public int nextIndex;

	public MissionInfo(int titleIndex, int speakerIndex, String text, int nextIndex) {
		this.titleIndex = titleIndex;
		this.speakerIndex = speakerIndex;
		this.text = text;
		this.nextIndex = nextIndex;
	}
}
