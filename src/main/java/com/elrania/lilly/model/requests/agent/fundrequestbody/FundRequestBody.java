/*
 * Carries the details of a card payment (amount, last four card digits, payment id, transaction
 * reference, transaction id and status), which Gson writes as JSON under the matching keys. The
 * constructor takes all six values in that order, and the setters let a caller change any one of
 * them, such as status, before serialization.
 */
package com.elrania.lilly.model.requests.agent.fundrequestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundRequestBody{

	/**
	 * An int, so whole units only: the caller must round a fractional amount before construction,
	 * unlike the double amounts in FundAgentWalletBody and the agent QuickRechargeBody.
	 */
	@SerializedName("amount")
	@Expose
	private int amount;

	@SerializedName("cardLast4Digit")
	@Expose
	private String cardLast4Digit;

	@SerializedName("paymentId")
	@Expose
	private int paymentId;

	@SerializedName("transactionRef")
	@Expose
	private String transactionRef;

	@SerializedName("transactionId")
	@Expose
	private String transactionId;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * transactionRef comes before transactionId and both are Strings, so swapping the arguments
	 * still compiles but sends each value under the other key.
	 */
	public FundRequestBody(int amount, String cardLast4Digit, int paymentId, String transactionRef, String transactionId, String status) {
		this.amount = amount;
		this.cardLast4Digit = cardLast4Digit;
		this.paymentId = paymentId;
		this.transactionRef = transactionRef;
		this.transactionId = transactionId;
		this.status = status;
	}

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

	public void setTransactionRef(String transactionRef){
		this.transactionRef = transactionRef;
	}

	public String getTransactionRef(){
		return transactionRef;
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
			"FundRequestBody{" + 
			"amount = '" + amount + '\'' + 
			",cardLast4Digit = '" + cardLast4Digit + '\'' + 
			",paymentId = '" + paymentId + '\'' + 
			",transactionRef = '" + transactionRef + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
