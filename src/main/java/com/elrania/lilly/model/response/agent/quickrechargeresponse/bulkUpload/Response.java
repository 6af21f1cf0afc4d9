/*
 * Holds the outcome inside one bulk upload row: status, message and timestamp, all as strings.
 */
package com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response{

	/**
	 * status is a string here, not an int as in the recharge DataItem, so it is compared as text.
	 */
	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * Kept as the raw string Gson reads, so no date parsing or time zone handling happens here.
	 */
	@SerializedName("timestamp")
	@Expose
	private String timestamp;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setTimestamp(String timestamp){
		this.timestamp = timestamp;
	}

	public String getTimestamp(){
		return timestamp;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			",timestamp = '" + timestamp + '\'' + 
			"}";
		}
}
