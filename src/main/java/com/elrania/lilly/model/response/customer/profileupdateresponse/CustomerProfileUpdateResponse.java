/*
 * Reply to a customer profile update, read by Gson as a status string and a list whose items reuse
 * the agent profile update DataItem. Customer and agent updates therefore share one item shape and
 * its parsing rules.
 */
package com.elrania.lilly.model.response.customer.profileupdateresponse;

import com.elrania.lilly.model.response.agent.profileupdateresponse.DataItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerProfileUpdateResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private List<DataItem> data;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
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
			"CustomerProfileUpdateResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
