/*
 * Keeps just the status string of the reply; other keys in the JSON are dropped during parsing.
 */
package com.elrania.lilly.model.response.agent.airtimedataresponse;

import com.google.gson.annotations.SerializedName;

public class AirtimeDataTransactionResponse{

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
			"AirtimeDataTransactionResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
