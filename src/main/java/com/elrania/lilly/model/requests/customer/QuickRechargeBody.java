/*
 * Holds the same recharge values as CustomerQuickRechargeBody, with an int amount, but declares no
 * constructor, so a new object starts with zeros and nulls and each field is filled through its
 * setter. The fields carry only @SerializedName, not @Expose.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.SerializedName;

public class QuickRechargeBody{

	@SerializedName("amount")
	private int amount;

	@SerializedName("cardLast4Digit")
	private String cardLast4Digit;

	@SerializedName("paymentId")
	private int paymentId;

	@SerializedName("networkId")
	private int networkId;

	@SerializedName("receiverMsisdn")
	private String receiverMsisdn;

	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("status")
	private String status;

	/**
	 * Fields left unset keep Java defaults: paymentId stays 0 and is sent as 0, while an unset
	 * status stays null and a default Gson leaves it out.
	 */
	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setCardLast4Digit(String cardLast4Digit){
		this.cardLast4Digit = cardLast4Digit;
	}

	public String getCardLast4Digit(){
		return cardLast4Digit;
	}

	public void setPaymentId(int paymentId){
		this.paymentId = paymentId;
	}

	public int getPaymentId(){
		return paymentId;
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

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"QuickRechargeBody{" + 
			"amount = '" + amount + '\'' + 
			",cardLast4Digit = '" + cardLast4Digit + '\'' + 
			",paymentId = '" + paymentId + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",receiverMsisdn = '" + receiverMsisdn + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
