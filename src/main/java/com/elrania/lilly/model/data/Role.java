/*
 * Holds one role as Gson maps it from the JSON keys id and name; a missing key leaves that field
 * null.
 */
package com.elrania.lilly.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * id is a String of digits; RoleSpinnerCustomList parses it with Long.parseLong.
 */
public class Role{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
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
		// Every value is wrapped in single quotes, so a null field prints as 'null'.
		return 
			"Role{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
