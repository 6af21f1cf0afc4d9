/*
 * Describes a data recharge for a receiver number: the product, the network and the fromWallet
 * value. The constructor fills all four fields, and the setters let a caller change any of them
 * before Gson writes each under its @SerializedName key.
 */
package com.elrania.lilly.model.requests.agent.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentDataRechargeBody{

	@SerializedName("productId")
	@Expose
	private int productId;

	/**
	 * Free text; nothing in this class checks it, so the caller must pass exactly the value the
	 * server expects.
	 */
	@SerializedName("fromWallet")
	@Expose
	private String fromWallet;

	@SerializedName("networkId")
	@Expose
	private int networkId;

	@SerializedName("receiverMsisdn")
	@Expose
	private String receiverMsisdn;

	public AgentDataRechargeBody(int productId, String fromWallet, int networkId, String receiverMsisdn) {
		this.productId = productId;
		this.fromWallet = fromWallet;
		this.networkId = networkId;
		this.receiverMsisdn = receiverMsisdn;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
	}

	public void setFromWallet(String fromWallet){
		this.fromWallet = fromWallet;
	}

	public String getFromWallet(){
		return fromWallet;
	}

	public void setNetworkId(int networkId){
		this.networkId = networkId;
	}

	public int getNetworkId(){
		return networkId;
	}

	public void setReceiverMsisdn(String receiverMsisdn){
		this.receiverMsisdn = receiverMsisdn;
	}

	public String getReceiverMsisdn(){
		return receiverMsisdn;
	}

	/**
	 * Numbers and strings are quoted alike, so productId 5 shows as productId = '5' and a null
	 * receiverMsisdn as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"AgentDataRechargeBody{" + 
			"productId = '" + productId + '\'' + 
			",fromWallet = '" + fromWallet + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",receiverMsisdn = '" + receiverMsisdn + '\'' + 
			"}";
		}
}
