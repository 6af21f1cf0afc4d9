/*
 * Plain data holder for a network record, with a getter and a setter per field and a toString that
 * prints every field. The constructor fills only id, networkName and networkCodeName; the other
 * fields keep Java defaults (0, 0.0 or null) until their setters are called.
 */
package com.elrania.lilly.model.network;

public class Network
{
	private long createdDate;
	private String networkName;
	private String networkCodeName;
	private String networkLogo;
	/**
	 * Stored as a double, whereas systemCommission below is an int.
	 */
	private double agentCommission;
	private int id;
	/**
	 * Typed Object, so the setter accepts any value, and toString prints it through that value's
	 * own toString, or as null.
	 */
	private Object updatedDate;
	private int systemCommission;
	private int status;
	public Network(int id, String networkName, String networkCodeName) {
		this.id = id;
		this.networkName = networkName;
		this.networkCodeName = networkCodeName;
	}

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

	public void setNetworkLogo(String networkLogo){
		this.networkLogo = networkLogo;
	}

	public String getNetworkLogo(){
		return networkLogo;
	}

	public void setAgentCommission(double agentCommission){
		this.agentCommission = agentCommission;
	}

	public double getAgentCommission(){
		return agentCommission;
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

	public void setSystemCommission(int systemCommission){
		this.systemCommission = systemCommission;
	}

	public int getSystemCommission(){
		return systemCommission;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Wraps each value in single quotes, numbers included, so an id of 5 prints as ",id = '5'" and
	 * a null name prints as "'null'".
	 */
	@Override
	public String toString(){
		return 
			"Network{" + 
			"createdDate = '" + createdDate + '\'' + 
			",networkName = '" + networkName + '\'' + 
			",networkCodeName = '" + networkCodeName + '\'' + 
			",networkLogo = '" + networkLogo + '\'' + 
			",agentCommission = '" + agentCommission + '\'' + 
			",id = '" + id + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",systemCommission = '" + systemCommission + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
