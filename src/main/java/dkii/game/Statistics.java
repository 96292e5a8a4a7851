package dkii.game;

/** Shared play statistics. */
public class Statistics {

	int deaths;
	int kills;
	int[] ranks = new int[5];

	public int getDeaths() {
		return deaths;
	}

	public int getKills() {
		return kills;
	}

	/** Number of stages cleared with rank 0..4. */
	public int getRankCount(int rank) {
		return ranks[rank];
	}
}
