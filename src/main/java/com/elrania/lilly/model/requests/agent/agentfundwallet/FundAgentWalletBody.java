/*
 * Carries a double amount and an int user id, set only by the constructor, which Gson writes under
 * the keys amount and userId.
 */
package com.elrania.lilly.model.requests.agent.agentfundwallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundAgentWalletBody{

	@SerializedName("amount")
	@Expose
	private double amount;

	@SerializedName("userId")
	@Expose
	private int userId;

	public FundAgentWalletBody(double amount, int userId) {
		this.amount = amount;
		this.userId = userId;
	}

	/**
	 * A double amount of 50 comes out as amount = '50.0' here and as 50.0 in the JSON.
	 */
	@Override
 	public String toString(){
		return 
			"FundAgentWalletBody{" + 
			"amount = '" + amount + '\'' + 
			",userId = '" + userId + '\'' + 
			"}";
		}
}
