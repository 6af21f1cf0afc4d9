/*
 * Holds one funding entry with creation time, amount and integer status, as parsed by Gson.
 */
package com.elrania.lilly.model.response.agent.fundwalletresponse;

import com.google.gson.annotations.SerializedName;

/**
 * status 1 means the funding was placed.
 */
public class DataItem{

	@SerializedName("createdDate")
	private long createdDate;

	/**
	 * amount is a double; an absent key gives 0.0.
	 */
	@SerializedName("amount")
	private double amount;

	/**
	 * A missing status key leaves 0, so only an explicit 1 matches the state the class comment
	 * names.
	 */
	@SerializedName("status")
	private int status;

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"createdDate = '" + createdDate + '\'' + 
			",amount = '" + amount + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
