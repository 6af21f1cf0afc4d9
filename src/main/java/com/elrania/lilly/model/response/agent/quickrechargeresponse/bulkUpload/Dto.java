/*
 * Carries one entry made of an integer amount, a source wallet, a network id and a receiver
 * number, each bound by Gson to the JSON key named in its annotation.
 */
package com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dto {

	/**
	 * A key missing from the JSON leaves this field and networkId at 0, which looks the same as an
	 * explicit zero.
	 */
	@SerializedName("amount")
	@Expose
	private int amount;
	@SerializedName("fromWallet")
	@Expose
	private String fromWallet;
	@SerializedName("networkId")
	@Expose
	private int networkId;
	@SerializedName("receiverMsisdn")
	@Expose
	private String receiverMsisdn;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setFromWallet(String fromWallet) {
		this.fromWallet = fromWallet;
	}

	public String getFromWallet() {
		return fromWallet;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setReceiverMsisdn(String receiverMsisdn) {
		this.receiverMsisdn = receiverMsisdn;
	}

	public String getReceiverMsisdn() {
		return receiverMsisdn;
	}

	/**
	 * Every value is quoted, so amount 50 prints as amount = '50' and a null wallet prints as
	 * fromWallet = 'null'.
	 */
	@Override
	public String toString() {
		return "Dto{" + "amount = '" + amount + '\'' + ",fromWallet = '"
				+ fromWallet + '\'' + ",networkId = '" + networkId + '\''
				+ ",receiverMsisdn = '" + receiverMsisdn + '\'' + "}";
	}
}
