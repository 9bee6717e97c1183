/*
 * Part of the stand-in for the UC game SDK (a sign-in and billing service; not rebuilt).
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean first, second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	public String toString() {
		return first + "," + second;
	}
}
