/*
 * Wraps the object whose content key holds the list of ContentItem rows; an absent key leaves
 * content null rather than empty.
 */
package com.elrania.lilly.model.response.agent.fundrequesttransactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("content")
	private List<ContentItem> content;

	public void setContent(List<ContentItem> content){
		this.content = content;
	}

	public List<ContentItem> getContent(){
		return content;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"content = '" + content + '\'' + 
			"}";
		}
}
