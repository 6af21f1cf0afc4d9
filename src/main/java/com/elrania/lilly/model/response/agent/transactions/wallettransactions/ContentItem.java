/*
 * Holds one wallet report row with amount, creation time, transaction id, integer status and
 * fromType, as parsed by Gson.
 */
package com.elrania.lilly.model.response.agent.transactions.wallettransactions;

import com.google.gson.annotations.SerializedName;

/**
 * status is 1 successful, 0 failed, -1 pending.
 */
public class ContentItem{

	@SerializedName("amount")
	private double amount;

	/**
	 * createdDate is a long, so numbers past the int limit of 2,147,483,647 still parse; when
	 * absent it stays 0.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("transactionId")
	private String transactionId;

	/**
	 * A missing status key leaves 0, the value the class comment gives a failed row; -1 never
	 * arises by default.
	 */
	@SerializedName("status")
	private int status;

	/**
	 * fromType is free text; nothing here limits it to a set of values.
	 */
	@SerializedName("fromType")
	private String fromType;

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setFromType(String fromType){
		this.fromType = fromType;
	}

	public String getFromType(){
		return fromType;
	}

	@Override
 	public String toString(){
		return 
			"ContentItem{" + 
			"amount = '" + amount + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",status = '" + status + '\'' + 
			",fromType = '" + fromType + '\'' + 
			"}";
		}
}
