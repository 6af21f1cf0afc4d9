/*
 * Gson reads the status and message of an SMS verification reply into two strings, and a key
 * absent from the JSON leaves its field null.
 */
package com.elrania.lilly.model.response.common.verifysmsresponse;

import com.google.gson.annotations.SerializedName;

/**
 * message carries the verification code that the app compares with the typed PIN.
 */
public class SmsResponse{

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

	/**
	 * Printing this object writes message, and with it the code, to wherever the resulting string
	 * goes.
	 */
	@Override
 	public String toString(){
		return 
			"SmsResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
