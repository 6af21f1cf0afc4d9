/*
 * One data config entry with the same two fields as the airtime entries: an int networkId and a
 * double commission. Both are 0 when the JSON leaves the key out, and toString prints them in
 * quotes.
 */
package com.elrania.lilly.model.response.network_config.self.dataconfig;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("networkId")
	private int networkId;

	@SerializedName("commission")
	private double commission;

	public void setNetworkId(int networkId){
		this.networkId = networkId;
	}

	public int getNetworkId(){
		return networkId;
	}

	public void setCommission(double commission){
		this.commission = commission;
	}

	public double getCommission(){
		return commission;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"networkId = '" + networkId + '\'' + 
			",commission = '" + commission + '\'' + 
			"}";
		}
}
