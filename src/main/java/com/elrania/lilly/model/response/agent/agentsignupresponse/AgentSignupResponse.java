/*
 * Holds only the status string of the reply; any other JSON keys are ignored by Gson because no
 * field matches them.
 */
package com.elrania.lilly.model.response.agent.agentsignupresponse;

import com.google.gson.annotations.SerializedName;

public class AgentSignupResponse{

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
			"AgentSignupResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
