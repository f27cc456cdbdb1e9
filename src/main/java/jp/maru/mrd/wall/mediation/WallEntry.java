package jp.maru.mrd.wall.mediation;

/**
 * One line of the mediation settings: provider name, weight, then the provider's parameters,
 * separated by tabs.
 */
public class WallEntry {

	private final String[] fields;

	public WallEntry(String line) {
		fields = line.split("\t");
	}

	public String getProviderName() {
		return fields[0];
	}

	public int getWeight() {
		return Integer.parseInt(fields[1]);
	}

	/** The i-th parameter after the weight. */
	public String getParam(int i) {
		return fields[2 + i];
	}
}
