/*
 * Reply to a network config request, reduced by Gson to a status string. toString prints it in
 * quotes, or null when the key was missing.
 */
package com.elrania.lilly.model.response.superagent.networkconfig;

import com.google.gson.annotations.SerializedName;

public class NetworkConfigResponse{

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
			"NetworkConfigResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
