package com.elrania.lilly.model.response.common.ravepaymentresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the card payment screen, parsed from the JSON it hands back.
 */
public class RavePaymentResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private Data data;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"RavePaymentResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
