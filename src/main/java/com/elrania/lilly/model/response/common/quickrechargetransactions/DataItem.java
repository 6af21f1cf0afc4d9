/*
 * One page of quick recharge transactions as Gson reads it, with content holding this package's
 * ContentItem rows. totalElements is read separately from content, so it is the server's figure
 * and not content.size(), and a missing key gives 0.
 */
package com.elrania.lilly.model.response.common.quickrechargetransactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("content")
	private List<ContentItem> content;

	@SerializedName("totalElements")
	private int totalElements;

	public void setContent(List<ContentItem> content){
		this.content = content;
	}

	public List<ContentItem> getContent(){
		return content;
	}

	public void setTotalElements(int totalElements){
		this.totalElements = totalElements;
	}

	public int getTotalElements(){
		return totalElements;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"content = '" + content + '\'' + 
			",totalElements = '" + totalElements + '\'' + 
			"}";
		}
}
