/*
 * Maps a reply of a status string and a list of this package's DataItem entries. Its fields carry
 * @Expose, which only matters if the Gson instance is built to exclude unexposed fields.
 */
package com.elrania.lilly.model.response.agent.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataNetworkResponse{

	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("data")
	@Expose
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
			"DataNetworkResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
