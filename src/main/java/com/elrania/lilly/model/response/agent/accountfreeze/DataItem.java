/*
 * Carries one JSON record linking an admin and an agent to an amount, a reason and a status. Gson
 * fills each field from the key in its @SerializedName, so renaming a key means changing the
 * annotation, not just the field. Gson writes the fields directly, the setters assign without
 * checks, and a missing key leaves numbers at 0 and text at null.
 */
package com.elrania.lilly.model.response.agent.accountfreeze;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("adminEmail")
	private String adminEmail;

	@SerializedName("adminFirstName")
	private String adminFirstName;

	/**
	 * Ids are plain int, so a fractional or boolean JSON value here makes Gson throw and the whole
	 * response fails to parse.
	 */
	@SerializedName("adminId")
	private int adminId;

	@SerializedName("adminLastName")
	private String adminLastName;

	@SerializedName("agentEmail")
	private String agentEmail;

	@SerializedName("agentFirstName")
	private String agentFirstName;

	@SerializedName("agentId")
	private int agentId;

	@SerializedName("agentLastName")
	private String agentLastName;

	/**
	 * Because amount is an int, a JSON value such as 150.5 is rejected by Gson instead of being
	 * rounded to 150.
	 */
	@SerializedName("amount")
	private int amount;

	/**
	 * A long holds values past the int limit of 2147483647, and the value is kept exactly as
	 * received.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("id")
	private int id;

	@SerializedName("reason")
	private String reason;

	@SerializedName("status")
	private int status;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON token: a string becomes
	 * String, a number becomes Double, and null or a missing key leaves null. Check the type
	 * before casting.
	 */
	@SerializedName("updatedDate")
	private Object updatedDate;

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setAgentId(int agentId){
		this.agentId = agentId;
	}

	public int getAgentId(){
		return agentId;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setAgentLastName(String agentLastName){
		this.agentLastName = agentLastName;
	}

	public String getAgentLastName(){
		return agentLastName;
	}

	public void setAgentEmail(String agentEmail){
		this.agentEmail = agentEmail;
	}

	public String getAgentEmail(){
		return agentEmail;
	}

	public void setUpdatedDate(Object updatedDate){
		this.updatedDate = updatedDate;
	}

	public Object getUpdatedDate(){
		return updatedDate;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setAgentFirstName(String agentFirstName){
		this.agentFirstName = agentFirstName;
	}

	public String getAgentFirstName(){
		return agentFirstName;
	}

	public void setAdminId(int adminId){
		this.adminId = adminId;
	}

	public int getAdminId(){
		return adminId;
	}

	public void setAdminFirstName(String adminFirstName){
		this.adminFirstName = adminFirstName;
	}

	public String getAdminFirstName(){
		return adminFirstName;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setAdminLastName(String adminLastName){
		this.adminLastName = adminLastName;
	}

	public String getAdminLastName(){
		return adminLastName;
	}

	public void setAdminEmail(String adminEmail){
		this.adminEmail = adminEmail;
	}

	public String getAdminEmail(){
		return adminEmail;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Prints fields in a different order from their declarations and quotes every value,
		// numbers included, so amount 500 prints as amount = '500'.
		return 
			"DataItem{" +
			"reason = '" + reason + '\'' + 
			",agentId = '" + agentId + '\'' + 
			",amount = '" + amount + '\'' + 
			",agentLastName = '" + agentLastName + '\'' + 
			",agentEmail = '" + agentEmail + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",agentFirstName = '" + agentFirstName + '\'' + 
			",adminId = '" + adminId + '\'' + 
			",adminFirstName = '" + adminFirstName + '\'' + 
			",id = '" + id + '\'' + 
			",adminLastName = '" + adminLastName + '\'' + 
			",adminEmail = '" + adminEmail + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
