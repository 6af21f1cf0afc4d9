/*
 * Holds one quick-recharge transaction record as parsed by Gson, each field read from the JSON key
 * in its SerializedName annotation, with getters, setters and a toString for logging. Every field
 * carries Expose, so a Gson built to exclude fields without that annotation still reads and writes
 * all of them, while a default Gson ignores the annotation. No constructor is declared, so Gson
 * uses the implicit no-arg one, and absent keys leave fields at 0 or null.
 */
package com.elrania.lilly.model.response.customer.quickrechargeresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares the simple name DataItem with other classes in the program, so a file using two of them
 * must name at least one by its full package.
 */
public class DataItem{

	@SerializedName("lastName")
	@Expose
	private String lastName;

	/**
	 * An int: a fractional JSON amount such as 10.5 fails the parse with JsonSyntaxException
	 * instead of being rounded; commission below behaves the same way.
	 */
	@SerializedName("amount")
	@Expose
	private int amount;

	@SerializedName("toType")
	@Expose
	private String toType;

	@SerializedName("networkName")
	@Expose
	private String networkName;

	@SerializedName("channel")
	@Expose
	private String channel;

	@SerializedName("description")
	@Expose
	private String description;

	/**
	 * Read as a String while createdDate is a long, so the two dates need different handling; a
	 * JSON number in this key is still accepted and kept as its text.
	 */
	@SerializedName("updatedDate")
	@Expose
	private String updatedDate;

	@SerializedName("userId")
	@Expose
	private int userId;

	@SerializedName("transactionId")
	@Expose
	private String transactionId;

	@SerializedName("paymentRef")
	@Expose
	private String paymentRef;

	@SerializedName("transactionType")
	@Expose
	private String transactionType;

	@SerializedName("firstName")
	@Expose
	private String firstName;

	/**
	 * Kept as text, so leading zeros or a plus sign in the number survive, which an int or long
	 * field would drop or reject.
	 */
	@SerializedName("toMsisdn")
	@Expose
	private String toMsisdn;

	@SerializedName("createdDate")
	@Expose
	private long createdDate;

	@SerializedName("fromType")
	@Expose
	private String fromType;

	@SerializedName("commission")
	@Expose
	private int commission;

	@SerializedName("networkId")
	@Expose
	private int networkId;

	/**
	 * 0 when the key is absent, like every int field here, so a zero id cannot be told apart from
	 * a missing one.
	 */
	@SerializedName("id")
	@Expose
	private int id;

	@SerializedName("email")
	@Expose
	private String email;

	/**
	 * Separate from the String status below; the two come from different keys and nothing here
	 * ties their values together.
	 */
	@SerializedName("paymentStatus")
	@Expose
	private int paymentStatus;

	@SerializedName("status")
	@Expose
	private String status;

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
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

	public void setCommission(int commission){
		this.commission = commission;
	}

	public int getCommission(){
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
	 * Wraps each value in single quotes, with nulls showing as 'null', and prints names, email and
	 * the destination number in full.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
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
