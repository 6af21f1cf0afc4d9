/*
 * Holds one record decoded from JSON by Gson. Gson matches each JSON key to the field named in
 * that field's @SerializedName annotation and writes the field by reflection rather than through
 * the setters. Each field then has a plain getter and setter with no checks, so callers read the
 * decoded values and may overwrite them afterwards. The toString method joins every field, in
 * declaration order, into a single line of text.
 */
package com.elrania.lilly.model.response.superagent.fundagentwallet;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Gson looks up the annotation's key, not the Java field name, so renaming a field leaves
	 * parsing unchanged as long as the annotation string stays the same.
	 */
	@SerializedName("toId")

	private int toId;

	@SerializedName("channel")

	private String channel;

	/**
	 * Typed as Object, so Gson's default handling stores the raw JSON shape: null stays null, a
	 * string becomes a String, any number becomes a Double (5 turns into 5.0), and nested objects
	 * or arrays become a map or a list. Callers must check the runtime type before casting; the
	 * same holds for every other Object field here.
	 */
	@SerializedName("description")

	private Object description;

	@SerializedName("updatedDate")

	private Object updatedDate;

	@SerializedName("paymentRef")

	private Object paymentRef;

	@SerializedName("network")

	private int network;

	@SerializedName("fromType")

	private String fromType;

	@SerializedName("agentWalletType")

	private Object agentWalletType;

	/**
	 * Flag-like values are declared int, so the JSON must carry numbers such as 0 or 1. A missing
	 * or null key leaves 0, and a JSON true or false makes the whole parse fail.
	 */
	@SerializedName("hasChildTransaction")

	private int hasChildTransaction;

	@SerializedName("networkId")

	private int networkId;

	@SerializedName("id")

	private int id;

	@SerializedName("paymentStatus")

	private int paymentStatus;

	@SerializedName("isRetriedTransaction")

	private int isRetriedTransaction;

	/**
	 * Decoded as int. A JSON value of 12 or 12.0 is accepted, but 12.5, or any number outside the
	 * int range, makes Gson's parse fail rather than being rounded.
	 */
	@SerializedName("amount")

	private int amount;

	@SerializedName("toType")

	private String toType;

	@SerializedName("isRefunded")

	private int isRefunded;

	@SerializedName("vendRefNo")

	private Object vendRefNo;

	@SerializedName("fromId")

	private int fromId;

	@SerializedName("transactionId")

	private String transactionId;

	@SerializedName("parentTransactionId")

	private Object parentTransactionId;

	@SerializedName("transactionType")

	private String transactionType;

	@SerializedName("vendSessionId")

	private Object vendSessionId;

	@SerializedName("retries")

	private int retries;

	@SerializedName("toMsisdn")

	private String toMsisdn;

	/**
	 * Held as long, so numbers past the int range, such as 3000000000, still decode exactly. The
	 * Object-typed date field above would instead receive a Double.
	 */
	@SerializedName("createdDate")

	private long createdDate;

	@SerializedName("isRetrySuccessful")

	private int isRetrySuccessful;

	@SerializedName("status")

	private int status;

	/**
	 * The accessors only copy the value or reference with no validation. Gson does not call them
	 * while decoding, so logic added to a setter would not run for parsed data.
	 */
	public void setToId(int toId){
		this.toId = toId;
	}

	public int getToId(){
		return toId;
	}

	public void setChannel(String channel){
		this.channel = channel;
	}

	public String getChannel(){
		return channel;
	}

	public void setDescription(Object description){
		this.description = description;
	}

	public Object getDescription(){
		return description;
	}

	public void setUpdatedDate(Object updatedDate){
		this.updatedDate = updatedDate;
	}

	public Object getUpdatedDate(){
		return updatedDate;
	}

	public void setPaymentRef(Object paymentRef){
		this.paymentRef = paymentRef;
	}

	public Object getPaymentRef(){
		return paymentRef;
	}

	public void setNetwork(int network){
		this.network = network;
	}

	public int getNetwork(){
		return network;
	}

	public void setFromType(String fromType){
		this.fromType = fromType;
	}

	public String getFromType(){
		return fromType;
	}

	public void setAgentWalletType(Object agentWalletType){
		this.agentWalletType = agentWalletType;
	}

	public Object getAgentWalletType(){
		return agentWalletType;
	}

	public void setHasChildTransaction(int hasChildTransaction){
		this.hasChildTransaction = hasChildTransaction;
	}

	public int getHasChildTransaction(){
		return hasChildTransaction;
	}

	public void setNetworkId(int networkId){
		this.networkId = networkId;
	}

	public int getNetworkId(){
		return networkId;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setIsRetriedTransaction(int isRetriedTransaction){
		this.isRetriedTransaction = isRetriedTransaction;
	}

	public int getIsRetriedTransaction(){
		return isRetriedTransaction;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setToType(String toType){
		this.toType = toType;
	}

	public String getToType(){
		return toType;
	}

	public void setIsRefunded(int isRefunded){
		this.isRefunded = isRefunded;
	}

	public int getIsRefunded(){
		return isRefunded;
	}

	public void setVendRefNo(Object vendRefNo){
		this.vendRefNo = vendRefNo;
	}

	public Object getVendRefNo(){
		return vendRefNo;
	}

	public void setFromId(int fromId){
		this.fromId = fromId;
	}

	public int getFromId(){
		return fromId;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setParentTransactionId(Object parentTransactionId){
		this.parentTransactionId = parentTransactionId;
	}

	public Object getParentTransactionId(){
		return parentTransactionId;
	}

	public void setTransactionType(String transactionType){
		this.transactionType = transactionType;
	}

	public String getTransactionType(){
		return transactionType;
	}

	public void setVendSessionId(Object vendSessionId){
		this.vendSessionId = vendSessionId;
	}

	public Object getVendSessionId(){
		return vendSessionId;
	}

	public void setRetries(int retries){
		this.retries = retries;
	}

	public int getRetries(){
		return retries;
	}

	public void setToMsisdn(String toMsisdn){
		this.toMsisdn = toMsisdn;
	}

	public String getToMsisdn(){
		return toMsisdn;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setIsRetrySuccessful(int isRetrySuccessful){
		this.isRetrySuccessful = isRetrySuccessful;
	}

	public int getIsRetrySuccessful(){
		return isRetrySuccessful;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Each value sits between single quotes, and every field after the first is prefixed by a
		// comma. For example, toId 5 with no channel starts as DataItem{toId = '5',channel =
		// 'null',... and an Object field holding a decoded number prints like '3.0'.
		return 
			"DataItem{" + 
			"toId = '" + toId + '\'' + 
			",channel = '" + channel + '\'' + 
			",description = '" + description + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",paymentRef = '" + paymentRef + '\'' + 
			",network = '" + network + '\'' + 
			",fromType = '" + fromType + '\'' + 
			",agentWalletType = '" + agentWalletType + '\'' + 
			",hasChildTransaction = '" + hasChildTransaction + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",id = '" + id + '\'' + 
			",paymentStatus = '" + paymentStatus + '\'' + 
			",isRetriedTransaction = '" + isRetriedTransaction + '\'' + 
			",amount = '" + amount + '\'' + 
			",toType = '" + toType + '\'' + 
			",isRefunded = '" + isRefunded + '\'' + 
			",vendRefNo = '" + vendRefNo + '\'' + 
			",fromId = '" + fromId + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",parentTransactionId = '" + parentTransactionId + '\'' + 
			",transactionType = '" + transactionType + '\'' + 
			",vendSessionId = '" + vendSessionId + '\'' + 
			",retries = '" + retries + '\'' + 
			",toMsisdn = '" + toMsisdn + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",isRetrySuccessful = '" + isRetrySuccessful + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
