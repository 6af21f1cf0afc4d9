/*
 * Represents one transaction record as Gson decodes it: each field is bound to the JSON key named
 * in its annotation, and the accessors only store and return values without checking them. Text
 * fields such as transactionId and toMsisdn are Strings, money fields are doubles, identifiers and
 * status codes are ints, and createdDate is a long. Fields typed Object accept any JSON value, so
 * callers must inspect the runtime type before they use them. toString flattens the whole record
 * into one line.
 */
package com.elrania.lilly.model.response.agent.transactions.transactionsbystatus;

import com.google.gson.annotations.SerializedName;

public class ContentItem{

	/**
	 * Typed Object, so Gson stores whatever JSON value arrives: a string stays a String, a number
	 * becomes a Double, an object becomes a map, and JSON null or a missing key leaves null; the
	 * same holds for channel, description, updatedDate, paymentRef, firstName and email.
	 */
	@SerializedName("lastName")
	private Object lastName;

	/**
	 * Held as a double, so fractional values like 99.5 survive decoding and an amount of 100
	 * prints as 100.0 in toString; commission behaves the same way.
	 */
	@SerializedName("amount")
	private double amount;

	@SerializedName("toType")
	private String toType;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("channel")
	private Object channel;

	@SerializedName("description")
	private Object description;

	@SerializedName("updatedDate")
	private Object updatedDate;

	@SerializedName("userId")
	private int userId;

	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("paymentRef")
	private Object paymentRef;

	@SerializedName("transactionType")
	private String transactionType;

	@SerializedName("firstName")
	private Object firstName;

	@SerializedName("toMsisdn")
	private String toMsisdn;

	/**
	 * A long, so a value beyond the int range, such as 3000000000, decodes without overflow; a
	 * missing key leaves 0.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("fromType")
	private String fromType;

	@SerializedName("commission")
	private double commission;

	@SerializedName("networkId")
	private int networkId;

	@SerializedName("id")
	private int id;

	@SerializedName("email")
	private Object email;

	/**
	 * paymentStatus and status are separate codes stored as raw ints; nothing here maps them to
	 * meanings, and an absent key reads as 0.
	 */
	@SerializedName("paymentStatus")
	private int paymentStatus;

	@SerializedName("status")
	private int status;

	public void setLastName(Object lastName){
		this.lastName = lastName;
	}

	public Object getLastName(){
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

	public void setChannel(Object channel){
		this.channel = channel;
	}

	public Object getChannel(){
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

	public void setPaymentRef(Object paymentRef){
		this.paymentRef = paymentRef;
	}

	public Object getPaymentRef(){
		return paymentRef;
	}

	public void setTransactionType(String transactionType){
		this.transactionType = transactionType;
	}

	public String getTransactionType(){
		return transactionType;
	}

	public void setFirstName(Object firstName){
		this.firstName = firstName;
	}

	public Object getFirstName(){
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

	public void setEmail(Object email){
		this.email = email;
	}

	public Object getEmail(){
		return email;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Wraps each value in single quotes whatever its type, so a null Object field prints as
	 * lastName = 'null' and a double amount of 5 prints as amount = '5.0'.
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
}
