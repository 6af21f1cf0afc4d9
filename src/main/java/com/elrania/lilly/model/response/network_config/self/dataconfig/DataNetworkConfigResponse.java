/*
 * Wraps the data array of a data network config reply, which Gson reads into this package's
 * DataItem entries. A reply without data leaves the list null.
 */
package com.elrania.lilly.model.response.network_config.self.dataconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataNetworkConfigResponse{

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
			"DataNetworkConfigResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
