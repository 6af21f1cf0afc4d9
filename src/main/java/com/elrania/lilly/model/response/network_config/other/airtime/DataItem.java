/*
 * Holds one Gson-parsed airtime config entry: superConfig stays a list of generic values such as
 * Strings, Doubles, maps or lists, while config is read as ConfigItem objects; toString prints
 * both through List's toString.
 */
package com.elrania.lilly.model.response.network_config.other.airtime;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("superConfig")
	private List<Object> superConfig;

	@SerializedName("config")
	private List<ConfigItem> config;

	public void setSuperConfig(List<Object> superConfig){
		this.superConfig = superConfig;
	}

	public List<Object> getSuperConfig(){
		return superConfig;
	}

	public void setConfig(List<ConfigItem> config){
		this.config = config;
	}

	public List<ConfigItem> getConfig(){
		return config;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"superConfig = '" + superConfig + '\'' + 
			",config = '" + config + '\'' + 
			"}";
		}
}
