/*
 * Holds only a data list of this package's DataItem results, with no status field; a missing key
 * leaves the list null.
 */
package com.elrania.lilly.model.response.agent.quickrechargeresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickRechargeResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"QuickRechargeResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
