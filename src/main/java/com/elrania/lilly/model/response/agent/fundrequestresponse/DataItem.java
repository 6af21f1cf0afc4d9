/*
 * Holds one fund-request entry from a Gson-mapped response: amount and balance as doubles,
 * depositor and contact details, payment mode, reference, proof of payment, an int status and
 * three timestamps. Gson sets each field from the JSON key named in its @SerializedName. No field
 * carries @Expose, so a Gson that excludes unannotated fields would skip them all. Accessors only
 * read and write the fields, and toString lists them all.
 */
package com.elrania.lilly.model.response.agent.fundrequestresponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("amount")
	private double amount;

	/**
	 * The firstName, lastName and updatedDate fields are typed Object, so Gson keeps the JSON
	 * shape: a string arrives as a String, a number as a Double, an object as a map and null as
	 * null. Callers must check the type before casting.
	 */
	@SerializedName("firstName")
	private Object firstName;

	@SerializedName("depositorName")
	private String depositorName;

	@SerializedName("paymentMode")
	private String paymentMode;

	@SerializedName("mobileNo")
	private String mobileNo;

	@SerializedName("updatedDate")
	private Object updatedDate;

	@SerializedName("userId")
	private int userId;

	@SerializedName("referenceId")
	private String referenceId;

	@SerializedName("lastName")
	private Object lastName;

	@SerializedName("status")
	private int status;

	/**
	 * A second double beside amount; the class holds both as given and computes nothing from them.
	 */
	@SerializedName("balance")
	private double balance;

	/**
	 * The createdDate and paymentDate fields are primitive longs, so a missing or null JSON value
	 * leaves 0, while updatedDate, being an Object, would stay null.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("proofOfPayment")
	private String proofOfPayment;

	@SerializedName("id")
	private int id;

	@SerializedName("paymentDate")
	private long paymentDate;

	@SerializedName("email")
	private String email;

	public void setDepositorName(String depositorName){
		this.depositorName = depositorName;
	}

	public String getDepositorName(){
		return depositorName;
	}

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

	public void setPaymentMode(String paymentMode){
		this.paymentMode = paymentMode;
	}

	public String getPaymentMode(){
		return paymentMode;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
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

	public void setReferenceId(String referenceId){
		this.referenceId = referenceId;
	}

	public String getReferenceId(){
		return referenceId;
	}

	public void setFirstName(Object firstName){
		this.firstName = firstName;
	}

	public Object getFirstName(){
		return firstName;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setBalance(double balance){
		this.balance = balance;
	}

	public double getBalance(){
		return balance;
	}

	public void setProofOfPayment(String proofOfPayment){
		this.proofOfPayment = proofOfPayment;
	}

	public String getProofOfPayment(){
		return proofOfPayment;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPaymentDate(long paymentDate){
		this.paymentDate = paymentDate;
	}

	public long getPaymentDate(){
		return paymentDate;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
	public String toString(){
		// Prints depositorName first, in accessor order. The Object fields show their own
		// toString, so a numeric updatedDate prints like 1.6E12 and a missing one as 'null'.
		return 
			"DataItem{" + 
			"depositorName = '" + depositorName + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",amount = '" + amount + '\'' + 
			",paymentMode = '" + paymentMode + '\'' + 
			",mobileNo = '" + mobileNo + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",userId = '" + userId + '\'' + 
			",referenceId = '" + referenceId + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",balance = '" + balance + '\'' + 
			",proofOfPayment = '" + proofOfPayment + '\'' + 
			",id = '" + id + '\'' + 
			",paymentDate = '" + paymentDate + '\'' + 
			",email = '" + email + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
