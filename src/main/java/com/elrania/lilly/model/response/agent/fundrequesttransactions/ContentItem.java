/*
 * Represents one fund request row with amount, creation time, reference, payment mode and integer
 * status, as parsed by Gson.
 */
package com.elrania.lilly.model.response.agent.fundrequesttransactions;

import com.google.gson.annotations.SerializedName;

/**
 * status is 0 pending, 1 successful, -1 failed.
 */
public class ContentItem{

	@SerializedName("amount")
	private double amount;

	/**
	 * Kept as a long, so a number larger than the int limit of 2,147,483,647 still parses; when
	 * absent it stays 0.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("referenceId")
	private String referenceId;

	@SerializedName("paymentMode")
	private String paymentMode;

	/**
	 * A missing status key leaves 0, the same value the class comment gives a real state, so an
	 * omitted status cannot be told apart from that state.
	 */
	@SerializedName("status")
	private int status;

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

	public void setReferenceId(String referenceId){
		this.referenceId = referenceId;
	}

	public String getReferenceId(){
		return referenceId;
	}

	public void setPaymentMode(String paymentMode){
		this.paymentMode = paymentMode;
	}

	public String getPaymentMode(){
		return paymentMode;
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
			"ContentItem{" + 
			"amount = '" + amount + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",referenceId = '" + referenceId + '\'' + 
			",paymentMode = '" + paymentMode + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
