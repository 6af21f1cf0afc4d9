/*
 * Holds only a data list of this package's DataItem entries. It has no status field, so any status
 * key is ignored.
 */
package com.elrania.lilly.model.response.agent.data.buy_data_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyDataResponse{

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
			"BuyDataResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
