/*
 * Describes a card-paid data purchase: the product and network, the receiver number, and the card
 * payment's last four digits, payment id, transaction reference, transaction id and status. The
 * constructor takes all eight values, and every field also has a setter and getter, so a caller
 * can build the object and then update single fields before Gson writes it under the matching
 * keys.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyDataRequestBody{

	/**
	 * A String, so leading zeros such as 0042 are kept; an int would drop them.
	 */
	@SerializedName("cardLast4Digit")
	@Expose
	private String cardLast4Digit;

	@SerializedName("productId")
	@Expose
	private int productId;

	@SerializedName("paymentId")
	@Expose
	private int paymentId;

	@SerializedName("transactionRef")
	@Expose
	private String transactionRef;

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
	 * Eight positional parameters, four of them Strings, with cardLast4Digit first and status
	 * last; putting the String arguments in the wrong order still compiles.
	 */
	public BuyDataRequestBody(String cardLast4Digit, int productId, int paymentId, String transactionRef, int networkId, String receiverMsisdn, String transactionId, String status) {
		this.cardLast4Digit = cardLast4Digit;
		this.productId = productId;
		this.paymentId = paymentId;
		this.transactionRef = transactionRef;
		this.networkId = networkId;
		this.receiverMsisdn = receiverMsisdn;
		this.transactionId = transactionId;
		this.status = status;
	}

	public void setCardLast4Digit(String cardLast4Digit){
		this.cardLast4Digit = cardLast4Digit;
	}

	public String getCardLast4Digit(){
		return cardLast4Digit;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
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

	/**
	 * Every value, numeric or not, is wrapped in single quotes; for example, networkId 2 appears
	 * as networkId = '2'.
	 */
	@Override
 	public String toString(){
		return 
			"BuyDataRequestBody{" + 
			"cardLast4Digit = '" + cardLast4Digit + '\'' + 
			",productId = '" + productId + '\'' + 
			",paymentId = '" + paymentId + '\'' + 
			",transactionRef = '" + transactionRef + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",receiverMsisdn = '" + receiverMsisdn + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
