/*
 * Maps the reply with a status, a message string and a list of this package's DataItem entries;
 * each of the three is null when its key is missing.
 */
package com.elrania.lilly.model.response.agent.fundwalletresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundWalletResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("message")
	private String message;

	/**
	 * A JSON null or missing data key leaves this null, so it must be checked before calling
	 * size().
	 */
	@SerializedName("data")
	private List<DataItem> data;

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

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"FundWalletResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
