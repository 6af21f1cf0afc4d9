/*
 * Holds the two-string reply to a password reset, status and message, each filled by Gson from its
 * JSON key and left null when that key is absent.
 */
package com.elrania.lilly.model.response.common.passwordresetresponse;

import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse{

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
			"PasswordResetResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
