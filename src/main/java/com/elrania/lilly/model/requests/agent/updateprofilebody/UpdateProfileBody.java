/*
 * Gathers profile values (first and last name, address, two phone numbers, role id and email) into
 * one object that Gson writes under the matching keys. All seven values come in through the
 * constructor and there are no setters, so changing one means building a new object.
 */
package com.elrania.lilly.model.requests.agent.updateprofilebody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileBody{

	@SerializedName("firstName")
	@Expose
	private String firstName;

	@SerializedName("lastName")
	@Expose
	private String lastName;

	@SerializedName("address")
	@Expose
	private String address;

	@SerializedName("altMobileNo")
	@Expose
	private String altMobileNo;

	@SerializedName("roleId")
	@Expose
	private int roleId;

	@SerializedName("mobileNo")
	@Expose
	private String mobileNo;

	@SerializedName("email")
	@Expose
	private String email;

	/**
	 * mobileNo and altMobileNo are both Strings at different positions, so mixing them up still
	 * compiles and sends each number under the other key.
	 */
	public UpdateProfileBody(String firstName, String lastName, String address, String altMobileNo, int roleId, String mobileNo, String email) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.address = address;
		this.altMobileNo = altMobileNo;
		this.roleId = roleId;
		this.mobileNo = mobileNo;
		this.email = email;
	}

	@Override
 	public String toString(){
		return 
			"UpdateProfileBody{" + 
			"firstName = '" + firstName + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",address = '" + address + '\'' + 
			",altMobileNo = '" + altMobileNo + '\'' +
			",roleId = '" + roleId + '\'' + 
			",mobileNo = '" + mobileNo + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
