/*
 * Holds one transaction record (parties, amounts, references and statuses) that Gson builds from
 * JSON by binding each @SerializedName key to its field. Gson sets the fields directly by
 * reflection, so the getters and setters only serve code that reads or adjusts a parsed record,
 * and toString renders it for logs. No field is validated or cross-checked: a key absent from the
 * JSON leaves a numeric field at 0 and a String or object field at null.
 */
package com.elrania.lilly.model.response.common.quickrechargetransactions;

import com.google.gson.annotations.SerializedName;

public class ContentItem{

	@SerializedName("lastName")
	private String lastName;

	/**
	 * amount and commission are doubles, so a JSON 100 parses and prints as 100.0. Binary floating
	 * point cannot hold every decimal exactly, so summing 0.1 and 0.2 gives 0.30000000000000004.
	 */
	@SerializedName("amount")
	private double amount;

	@SerializedName("toType")
	private String toType;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("channel")
	private String channel;

	@SerializedName("description")
	private String description;

	/**
	 * Kept as a String while createdDate is a long. A numeric JSON value still parses here as its
	 * text, but a quoted value in createdDate parses only if it holds digits.
	 */
	@SerializedName("updatedDate")
	private String updatedDate;

	@SerializedName("userId")
	private int userId;

	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("paymentRef")
	private String paymentRef;

	@SerializedName("transactionType")
	private String transactionType;

	@SerializedName("firstName")
	private String firstName;

	/**
	 * Kept as a String, so a number with a leading zero or a leading plus keeps it; an int or long
	 * field would drop the zero and fail on the plus.
	 */
	@SerializedName("toMsisdn")
	private String toMsisdn;

	/**
	 * A long, so values above 2147483647, the int limit, still fit.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("fromType")
	private String fromType;

	@SerializedName("commission")
	private double commission;

	@SerializedName("networkId")
	private int networkId;

	@SerializedName("networkCodeName")
	private String networkCodeName;

	@SerializedName("id")
	private int id;

	@SerializedName("email")
	private String email;

	/**
	 * This numeric status is parsed separately from the textual status below, and nothing in this
	 * class keeps the two consistent.
	 */
	@SerializedName("paymentStatus")
	private int paymentStatus;

	@SerializedName("status")
	private String status;

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setToType(String toType){
		this.toType = toType;
	}

	public String getToType(){
		return toType;
	}

	public void setNetworkName(String networkName){
		this.networkName = networkName;
	}

	public String getNetworkName(){
		return networkName;
	}

	public void setChannel(String channel){
		this.channel = channel;
	}

	public String getChannel(){
		return channel;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setUpdatedDate(String updatedDate){
		this.updatedDate = updatedDate;
	}

	public String getUpdatedDate(){
		return updatedDate;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setPaymentRef(String paymentRef){
		this.paymentRef = paymentRef;
	}

	public String getPaymentRef(){
		return paymentRef;
	}

	public void setTransactionType(String transactionType){
		this.transactionType = transactionType;
	}

	public String getTransactionType(){
		return transactionType;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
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

	public void setFromType(String fromType){
		this.fromType = fromType;
	}

	public String getFromType(){
		return fromType;
	}

	public void setCommission(double commission){
		this.commission = commission;
	}

	public double getCommission(){
		return commission;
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

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Lists 21 of the 22 fields in declaration order. networkCodeName is not printed, so its value
	 * is only visible through getNetworkCodeName.
	 */
	@Override
 	public String toString(){
		return 
			"ContentItem{" + 
			"lastName = '" + lastName + '\'' + 
			",amount = '" + amount + '\'' + 
			",toType = '" + toType + '\'' + 
			",networkName = '" + networkName + '\'' + 
			",channel = '" + channel + '\'' + 
			",description = '" + description + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",userId = '" + userId + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",paymentRef = '" + paymentRef + '\'' + 
			",transactionType = '" + transactionType + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",toMsisdn = '" + toMsisdn + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",fromType = '" + fromType + '\'' + 
			",commission = '" + commission + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",paymentStatus = '" + paymentStatus + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	/**
	 * These accessors sit after toString, but the field is still bound through its networkCodeName
	 * annotation; Gson fills it no matter where the accessors are declared.
	 */
	public String getNetworkCodeName() {
		return networkCodeName;
	}

	public void setNetworkCodeName(String networkCodeName) {
		this.networkCodeName = networkCodeName;
	}
}
