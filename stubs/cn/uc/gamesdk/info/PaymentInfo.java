/*
 * Part of the stand-in for the UC game SDK (a sign-in and billing service; not rebuilt).
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private int serverId;
	private float amount;
	private String customInfo;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public String toString() {
		return "serverId=" + serverId + " amount=" + amount + " customInfo=" + customInfo;
	}
}
