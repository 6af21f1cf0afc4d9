/*
 * Describes one network as parsed by Gson inside a data config entry, with getters, setters and a
 * toString that quotes every field. Gson writes the fields directly after the implicit no-arg
 * constructor, so missing keys leave 0 or null.
 */
package com.elrania.lilly.model.response.network_config.other.data;

import com.google.gson.annotations.SerializedName;

public class Network{

	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("networkCodeName")
	private String networkCodeName;

	/**
	 * Int flags rather than booleans; Gson reads fields directly, so the setIs setter names play
	 * no part in which JSON key fills them.
	 */
	@SerializedName("isAirtimeActive")
	private int isAirtimeActive;

	@SerializedName("isDataActive")
	private int isDataActive;

	@SerializedName("networkLogo")
	private String networkLogo;

	/**
	 * 0 when absent, so a zero id does not show whether the key was sent.
	 */
	@SerializedName("id")
	private int id;

	/**
	 * Typed Object, so Gson yields a String, Double, map or list depending on the JSON, while
	 * createdDate above must be a number.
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
