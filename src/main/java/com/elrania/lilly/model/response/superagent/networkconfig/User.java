/*
 * Holds one user record decoded by Gson from JSON, with the nested role object parsed into Role
 * and the permissions array parsed into a List. Fields are written by reflection, and the getters
 * and setters around them store and return values unchanged. toString concatenates every field and
 * delegates to Role's own toString for the role entry.
 */
package com.elrania.lilly.model.response.superagent.networkconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User{

	@SerializedName("createdByUserId")

	private int createdByUserId;

	/**
	 * Filled from a nested JSON object. A missing or null role key leaves this null, so callers of
	 * getRole need a null check before using it.
	 */
	@SerializedName("role")

	private Role role;

	@SerializedName("mobile")

	private String mobile;

	/**
	 * Declared int like the other flag-like fields, so the JSON must give numbers here. An absent
	 * key leaves 0, and a JSON boolean makes the parse fail.
	 */
	@SerializedName("isBlocked")

	private int isBlocked;

	/**
	 * Object type keeps Gson's generic form: null stays null, a string stays a String, and a
	 * number becomes a Double.
	 */
	@SerializedName("lastLoginDate")

	private Object lastLoginDate;

	@SerializedName("updatedDate")

	private Object updatedDate;

	@SerializedName("isActive")

	private int isActive;

	@SerializedName("password")

	private String password;

	@SerializedName("createdDate")

	private long createdDate;

	@SerializedName("isDeleted")

	private int isDeleted;

	/**
	 * Each element keeps Gson's generic form, for example a JSON object becomes a map and a number
	 * becomes a Double. An absent key leaves the list null rather than empty.
	 */
	@SerializedName("permissions")

	private List<Object> permissions;

	@SerializedName("id")

	private int id;

	@SerializedName("userType")

	private String userType;

	@SerializedName("email")

	private String email;

	public void setCreatedByUserId(int createdByUserId){
		this.createdByUserId = createdByUserId;
	}

	public int getCreatedByUserId(){
		return createdByUserId;
	}

	public void setRole(Role role){
		this.role = role;
	}

	public Role getRole(){
		return role;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setIsBlocked(int isBlocked){
		this.isBlocked = isBlocked;
	}

	public int getIsBlocked(){
		return isBlocked;
	}

	public void setLastLoginDate(Object lastLoginDate){
		this.lastLoginDate = lastLoginDate;
	}

	public Object getLastLoginDate(){
		return lastLoginDate;
	}

	public void setUpdatedDate(Object updatedDate){
		this.updatedDate = updatedDate;
	}

	public Object getUpdatedDate(){
		return updatedDate;
	}

	public void setIsActive(int isActive){
		this.isActive = isActive;
	}

	public int getIsActive(){
		return isActive;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public String getPassword(){
		return password;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setIsDeleted(int isDeleted){
		this.isDeleted = isDeleted;
	}

	public int getIsDeleted(){
		return isDeleted;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getPermissions.
	 */
	public void setPermissions(List<Object> permissions){
		this.permissions = permissions;
	}

	public List<Object> getPermissions(){
		return permissions;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setUserType(String userType){
		this.userType = userType;
	}

	public String getUserType(){
		return userType;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	@Override
 	public String toString(){
		// A null role or permissions prints as 'null'. A list decoded by Gson prints in the
		// bracketed form [a, b].
		return 
			"User{" + 
			"createdByUserId = '" + createdByUserId + '\'' + 
			",role = '" + role + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",isBlocked = '" + isBlocked + '\'' + 
			",lastLoginDate = '" + lastLoginDate + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",isActive = '" + isActive + '\'' + 
			",password = '" + password + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",isDeleted = '" + isDeleted + '\'' + 
			",permissions = '" + permissions + '\'' + 
			",id = '" + id + '\'' + 
			",userType = '" + userType + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
