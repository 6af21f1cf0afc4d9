/*
 * Carries the status and message strings of a mobile number verification reply, each mapped by
 * Gson from the JSON key of the same name and null when that key is missing.
 */
package com.elrania.lilly.model.response.common.verifymobileresponse;

import com.google.gson.annotations.SerializedName;

public class MobileVerificationResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("message")
	private String message;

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

	@Override
 	public String toString(){
		return 
			"MobileVerificationResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
