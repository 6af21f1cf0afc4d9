/*
 * Holds a role with a numeric id, unlike the String id of the Role in model.data; a missing id key
 * leaves it 0.
 */
package com.elrania.lilly.model.response.agent.agentsignupresponse;

import com.google.gson.annotations.SerializedName;

public class Role{

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		return 
			"Role{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
