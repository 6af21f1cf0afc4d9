/*
 * Customer quick recharge reply holding a message and a list of this package's DataItem. Expose
 * marks both fields, which matters only for a Gson built with
 * excludeFieldsWithoutExposeAnnotation; a plain Gson maps them either way.
 */
package com.elrania.lilly.model.response.customer.quickrechargeresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerQuickRchargeResponse{

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("data")
	@Expose
	private List<DataItem> data;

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
			"CustomerQuickRchargeResponse{" + 
			"message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
