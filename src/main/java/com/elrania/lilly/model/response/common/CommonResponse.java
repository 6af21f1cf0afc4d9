/*
 * A two-field reply of status and message strings; other JSON keys are ignored, and a missing key
 * leaves its field null.
 */
package com.elrania.lilly.model.response.common;

import com.google.gson.annotations.SerializedName;

public class CommonResponse{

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
			"CommonResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
