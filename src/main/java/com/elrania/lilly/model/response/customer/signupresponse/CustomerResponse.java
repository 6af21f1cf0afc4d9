/*
 * Sign-up reply reduced to its status string. Gson skips any other key in the JSON, and a missing
 * status leaves null.
 */
package com.elrania.lilly.model.response.customer.signupresponse;

import com.google.gson.annotations.SerializedName;

public class CustomerResponse{

	@SerializedName("status")
	private String status;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"CustomerResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
