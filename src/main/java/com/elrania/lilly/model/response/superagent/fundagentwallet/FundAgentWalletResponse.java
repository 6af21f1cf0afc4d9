/*
 * Reply to funding an agent wallet, kept only as its status string. Gson drops every other key,
 * and a missing status leaves null.
 */
package com.elrania.lilly.model.response.superagent.fundagentwallet;

import com.google.gson.annotations.SerializedName;

public class FundAgentWalletResponse{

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
			"FundAgentWalletResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
