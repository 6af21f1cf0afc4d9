/*
 * Role listing reply: Gson reads a status string and a data array whose entries use the model data
 * Role class. That class is imported, so it is a different type from the response packages' own
 * Role classes.
 */
package com.elrania.lilly.model.response.role;

import com.google.gson.annotations.SerializedName;

import com.elrania.lilly.model.data.Role;

import java.util.List;

public class RoleResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private List<Role> data;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setData(List<Role> data){
		this.data = data;
	}

	public List<Role> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"RoleResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
