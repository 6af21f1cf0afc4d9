/*
 * Maps an error reply into four strings, status, error, message and timestamp, each filled by Gson
 * from its matching key.
 */
package com.elrania.lilly.model.response.common.errorbody;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed call. An expired token comes back with error (or message) "TK_400".
 */
public class ErrorResponseBody{

	@SerializedName("status")
	private String status;

	/**
	 * A check for the token code has to look at both error and message, since the class comment
	 * allows either. An absent one is null, so putting the literal first, as
	 * "TK_400".equals(error), avoids a NullPointerException.
	 */
	@SerializedName("error")
	private String error;

	@SerializedName("message")
	private String message;

	@SerializedName("timestamp")
	private String timestamp;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setError(String error){
		this.error = error;
	}

	public String getError(){
		return error;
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
			"ErrorResponseBody{" + 
			"status = '" + status + '\'' + 
			",error = '" + error + '\'' + 
			",message = '" + message + '\'' + 
			",timestamp = '" + timestamp + '\'' + 
			"}";
		}
}
