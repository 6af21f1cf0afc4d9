/*
 * Holds one JSON object decoded by Gson, with each field filled from the key named in its
 * annotation. Plain getters and setters store and return the values without checks, and toString
 * lists every field in declaration order.
 */
package com.elrania.lilly.model.response.superagent.networkconfig;

import com.google.gson.annotations.SerializedName;

public class Network{

	@SerializedName("createdDate")

	private long createdDate;

	@SerializedName("networkName")

	private String networkName;

	@SerializedName("networkCodeName")

	private String networkCodeName;

	/**
	 * Declared int, so the JSON must hold a number here, for example 0 or 1. A missing or null key
	 * leaves 0, and a JSON boolean makes parsing fail.
	 */
	@SerializedName("isAirtimeActive")

	private int isAirtimeActive;

	@SerializedName("isDataActive")

	private int isDataActive;

	@SerializedName("networkLogo")

	private String networkLogo;

	@SerializedName("id")

	private int id;

	/**
	 * Object type means Gson stores the raw JSON shape: null stays null, a number such as 5
	 * becomes the Double 5.0, and a string stays a String.
	 */
	@SerializedName("updatedDate")

	private Object updatedDate;

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setNetworkName(String networkName){
		this.networkName = networkName;
	}

	public String getNetworkName(){
		return networkName;
	}

	public void setNetworkCodeName(String networkCodeName){
		this.networkCodeName = networkCodeName;
	}

	public String getNetworkCodeName(){
		return networkCodeName;
	}

	public void setIsAirtimeActive(int isAirtimeActive){
		this.isAirtimeActive = isAirtimeActive;
	}

	public int getIsAirtimeActive(){
		return isAirtimeActive;
	}

	public void setIsDataActive(int isDataActive){
		this.isDataActive = isDataActive;
	}

	public int getIsDataActive(){
		return isDataActive;
	}

	public void setNetworkLogo(String networkLogo){
		this.networkLogo = networkLogo;
	}

	public String getNetworkLogo(){
		return networkLogo;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setUpdatedDate(Object updatedDate){
		this.updatedDate = updatedDate;
	}

	public Object getUpdatedDate(){
		return updatedDate;
	}

	/**
	 * Null references print as the text null inside the quotes, so an unset networkName shows
	 * networkName = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Network{" + 
			"createdDate = '" + createdDate + '\'' + 
			",networkName = '" + networkName + '\'' + 
			",networkCodeName = '" + networkCodeName + '\'' + 
			",isAirtimeActive = '" + isAirtimeActive + '\'' + 
			",isDataActive = '" + isDataActive + '\'' + 
			",networkLogo = '" + networkLogo + '\'' + 
			",id = '" + id + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			"}";
		}
}
