/*
 * Holds one network entry that Gson builds from JSON by matching each @SerializedName key to its
 * field. Gson writes the fields directly by reflection, so parsing does not go through the
 * setters, and toString formats every field for logs.
 */
package com.elrania.lilly.model.response.common.networkresponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("networkCodeName")
	private String networkCodeName;

	/**
	 * The flag is an int, so the JSON value must be numeric: Gson fails on true or false here, and
	 * a missing key leaves 0.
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
	 * Typed Object, so Gson picks the runtime type from the JSON: a string stays a String, a
	 * number becomes a Double and null stays null.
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

	@Override
 	public String toString(){
		// Every value is wrapped in single quotes, so an unset name prints as networkName =
		// 'null'.
		return 
			"DataItem{" + 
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
