/*
 * Describes a card-paid quick recharge for a receiver number: the amount, the card's last four
 * digits, the payment id, the network id, the transaction id and the status, all set once by the
 * constructor and written by Gson under the matching keys. There are no setters or getters.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerQuickRechargeBody{

	/**
	 * An int, unlike the double amount in GuestQuickRechargeBody, so 150.5 cannot be stored and
	 * the caller must pass a whole value.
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

	public CustomerQuickRechargeBody(int amount, String cardLast4Digit, int paymentId, int networkId, String receiverMsisdn, String transactionId, String status) {
		this.amount = amount;
		this.cardLast4Digit = cardLast4Digit;
		this.paymentId = paymentId;
		this.networkId = networkId;
		this.receiverMsisdn = receiverMsisdn;
		this.transactionId = transactionId;
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"CustomerQuickRechargeBody{" + 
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
