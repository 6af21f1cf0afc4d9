/*
 * Holds one data network-config entry parsed by Gson: commission figures for one user and a nested
 * Network, decoded by that class's own mapping. Gson fills fields by reflection after the implicit
 * no-arg constructor, so missing keys leave 0 or null.
 */
package com.elrania.lilly.model.response.network_config.other.data;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * An int, while defaultAgentCommission and systemCommission are doubles; a fractional JSON
	 * value here fails the parse instead of being truncated.
	 */
	@SerializedName("elraniaCommission")
	private int elraniaCommission;

	/**
	 * Stored as an int, not a boolean; a JSON true or false in this key fails the parse.
	 */
	@SerializedName("hasPersonalCommission")
	private int hasPersonalCommission;

	@SerializedName("defaultAgentCommission")
	private double defaultAgentCommission;

	@SerializedName("agentPersonalCommission")
	private int agentPersonalCommission;

	@SerializedName("id")
	private int id;

	@SerializedName("systemCommission")
	private double systemCommission;

	@SerializedName("userId")
	private int userId;

	@SerializedName("network")
	private Network network;

	public void setElraniaCommission(int elraniaCommission){
		this.elraniaCommission = elraniaCommission;
	}

	public int getElraniaCommission(){
		return elraniaCommission;
	}

	public void setHasPersonalCommission(int hasPersonalCommission){
		this.hasPersonalCommission = hasPersonalCommission;
	}

	public int getHasPersonalCommission(){
		return hasPersonalCommission;
	}

	public void setDefaultAgentCommission(double defaultAgentCommission){
		this.defaultAgentCommission = defaultAgentCommission;
	}

	public double getDefaultAgentCommission(){
		return defaultAgentCommission;
	}

	public void setAgentPersonalCommission(int agentPersonalCommission){
		this.agentPersonalCommission = agentPersonalCommission;
	}

	public int getAgentPersonalCommission(){
		return agentPersonalCommission;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setSystemCommission(double systemCommission){
		this.systemCommission = systemCommission;
	}

	public double getSystemCommission(){
		return systemCommission;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setNetwork(Network network){
		this.network = network;
	}

	public Network getNetwork(){
		return network;
	}

	/**
	 * Nests the network's own text inside quotes, giving network = 'Network{createdDate =
	 * '0',...}', or network = 'null' when the key was absent.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"elraniaCommission = '" + elraniaCommission + '\'' + 
			",hasPersonalCommission = '" + hasPersonalCommission + '\'' + 
			",defaultAgentCommission = '" + defaultAgentCommission + '\'' + 
			",agentPersonalCommission = '" + agentPersonalCommission + '\'' + 
			",id = '" + id + '\'' + 
			",systemCommission = '" + systemCommission + '\'' + 
			",userId = '" + userId + '\'' + 
			",network = '" + network + '\'' + 
			"}";
		}
}
