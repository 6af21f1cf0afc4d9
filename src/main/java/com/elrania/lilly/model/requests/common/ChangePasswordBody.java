/*
 * Packs the new password, the old password and the confirmation into one object that Gson writes
 * under password, oldPassword and confirmPassword.
 */
package com.elrania.lilly.model.requests.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody{

	@SerializedName("password")
	@Expose
	private String password;

	@SerializedName("oldPassword")
	@Expose
	private String oldPassword;

	@SerializedName("confirmPassword")
	@Expose
	private String confirmPassword;

	/**
	 * Takes the new password first, then the old one, then the confirmation;
	 * ChangePasswordRequestBody takes the confirmation first, so the two constructors are not
	 * interchangeable.
	 */
	public ChangePasswordBody(String password, String oldPassword, String confirmPassword) {
		this.password = password;
		this.oldPassword = oldPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
 	public String toString(){
		return 
			"ChangePasswordBody{" + 
			"password = '" + password + '\'' + 
			",oldPassword = '" + oldPassword + '\'' + 
			",confirmPassword = '" + confirmPassword + '\'' + 
			"}";
		}
}
