/*
 * Holds one recharge result: integer status, commission, transaction id, creation time, recipient
 * number and amount, all filled by Gson.
 */
package com.elrania.lilly.model.response.agent.quickrechargeresponse;

import com.google.gson.annotations.SerializedName;

/**
 * status is 0 failed, 1 successful, anything else pending.
 */
public class DataItem{

	/**
	 * A missing status key leaves 0, which the class comment reads as failed, so an omitted status
	 * and a real failure look the same.
	 */
	@SerializedName("status")
	private int status;

	/**
	 * commission is a separate double from amount; nothing here derives one from the other.
	 */
	@SerializedName("commission")
	private double commission;

	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("createdDate")
	private long createdDate;

	/**
	 * Kept as a String, so leading zeros or a plus sign in the number survive parsing.
	 */
	@SerializedName("toMsisdn")
	private String toMsisdn;

	@SerializedName("amount")
	private double amount;

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setCommission(double commission){
		this.commission = commission;
	}

	public double getCommission(){
		return commission;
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

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"status = '" + status + '\'' + 
			",commission = '" + commission + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",toMsisdn = '" + toMsisdn + '\'' + 
			",amount = '" + amount + '\'' + 
			"}";
		}
}
