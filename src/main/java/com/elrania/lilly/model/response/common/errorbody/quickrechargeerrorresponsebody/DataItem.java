/*
 * Gson maps one JSON object from the data list of a quick recharge error body onto these fields by
 * their SerializedName keys. The setters and toString serve code that builds or logs an item. A
 * key missing from the JSON leaves its field at the Java default: null for the strings and 0 for
 * createdDate and amount.
 */
package com.elrania.lilly.model.response.common.errorbody.quickrechargeerrorresponsebody;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as the result item of a customer recharge. amount is an int, so a fraction such
 * as 100.5 fails the parse.
 */
public class DataItem{

	@SerializedName("description")
	private String description;

	@SerializedName("status")
	private String status;

	@SerializedName("transactionId")
	private String transactionId;

	/**
	 * Read from a whole JSON number into a long, so a value with a fraction fails the parse just
	 * as it does for amount.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("toMsisdn")
	private String toMsisdn;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("amount")
	private int amount;

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setToMsisdn(String toMsisdn){
		this.toMsisdn = toMsisdn;
	}

	public String getToMsisdn(){
		return toMsisdn;
	}

	public void setNetworkName(String networkName){
		this.networkName = networkName;
	}

	public String getNetworkName(){
		return networkName;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	@Override
 	public String toString(){
		// Every value, numbers included, is wrapped in single quotes, and a null string prints as
		// null, so an unset createdDate shows as createdDate = '0'.
		return 
			"DataItem{" + 
			"description = '" + description + '\'' + 
			",status = '" + status + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",toMsisdn = '" + toMsisdn + '\'' + 
			",networkName = '" + networkName + '\'' + 
			",amount = '" + amount + '\'' + 
			"}";
		}
}
