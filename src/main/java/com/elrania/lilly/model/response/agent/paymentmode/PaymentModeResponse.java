/*
 * Maps a reply whose data is a plain list of strings rather than objects, with status alongside.
 */
package com.elrania.lilly.model.response.agent.paymentmode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeResponse{

	@SerializedName("status")
	private String status;

	/**
	 * Gson still reads a JSON array of numbers or booleans here, taking each entry as its text; an
	 * object entry fails the parse.
	 */
	@SerializedName("data")
	private List<String> data;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setData(List<String> data){
		this.data = data;
	}

	public List<String> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"PaymentModeResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
