/*
 * Top of the wallet report reply: a status string and a list of DataItem, each holding a content
 * list of ContentItem rows. A row is therefore getData().get(i).getContent().get(j).
 */
package com.elrania.lilly.model.response.agent.transactions.wallettransactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletReportResponse{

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
			"WalletReportResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
