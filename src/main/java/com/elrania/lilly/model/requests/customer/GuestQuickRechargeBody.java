/*
 * Carries the same seven values as CustomerQuickRechargeBody (amount, last four card digits,
 * payment id, network id, receiver number, transaction id and status), but with a double amount
 * and a getter and setter for each field. A caller builds it with all values, may replace any of
 * them later, and Gson writes the current values under the matching keys when it serializes the
 * object.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestQuickRechargeBody{

	/**
	 * A double, so 150.5 is sent as 150.5 and 150 as 150.0; the server gets a decimal form even
	 * for whole amounts.
	 */
	@SerializedName("amount")
	@Expose
	private double amount;

	@SerializedName("cardLast4Digit")
	@Expose
	private String cardLast4Digit;

	@SerializedName("paymentId")
	@Expose
	private int paymentId;

	@SerializedName("networkId")
	@Expose
	private int networkId;

	@SerializedName("receiverMsisdn")
	@Expose
	private String receiverMsisdn;

	@SerializedName("transactionId")
	@Expose
	private String transactionId;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * Unlike BuyDataRequestBody there is no transactionRef, so transactionId is the only
	 * transaction value this body carries.
	 */
	public GuestQuickRechargeBody(double amount, String cardLast4Digit, int paymentId, int networkId, String receiverMsisdn, String transactionId, String status) {
		this.amount = amount;
		this.cardLast4Digit = cardLast4Digit;
		this.paymentId = paymentId;
		this.networkId = networkId;
		this.receiverMsisdn = receiverMsisdn;
		this.transactionId = transactionId;
		this.status = status;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCardLast4Digit() {
		return cardLast4Digit;
	}

	public void setCardLast4Digit(String cardLast4Digit) {
		this.cardLast4Digit = cardLast4Digit;
	}

	public int getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getReceiverMsisdn() {
		return receiverMsisdn;
	}

	public void setReceiverMsisdn(String receiverMsisdn) {
		this.receiverMsisdn = receiverMsisdn;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * A null status prints as status = 'null' here; it is not left out.
	 */
	@Override
 	public String toString(){
		return 
			"GuestQuickRechargeBody{" + 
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
