/*
 * Carries a recharge amount, a fromWallet value, a network id and a receiver number, all set once
 * by the constructor and written by Gson under the matching keys; there are no setters.
 */
package com.elrania.lilly.model.requests.agent.quickrechargebody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickRechargeBody{

	@SerializedName("amount")
	@Expose
	private double amount;

	@SerializedName("fromWallet")
	@Expose
	private String fromWallet;

	@SerializedName("networkId")
	@Expose
	private int networkId;

	@SerializedName("receiverMsisdn")
	@Expose
	private String receiverMsisdn;

	/**
	 * The amount is a double, so 20 is sent as 20.0; networkId and receiverMsisdn are not checked
	 * against each other here.
	 */
	public QuickRechargeBody(double amount, String fromWallet, int networkId, String receiverMsisdn) {
		this.amount = amount;
		this.fromWallet = fromWallet;
		this.networkId = networkId;
		this.receiverMsisdn = receiverMsisdn;
	}

	@Override
 	public String toString(){
		return 
			"QuickRechargeBody{" + 
			"amount = '" + amount + '\'' + 
			",fromWallet = '" + fromWallet + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",receiverMsisdn = '" + receiverMsisdn + '\'' + 
			"}";
		}
}
