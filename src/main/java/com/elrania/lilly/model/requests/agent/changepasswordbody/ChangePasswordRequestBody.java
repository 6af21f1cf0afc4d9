/*
 * Packs the old password, the new password and its confirmation into one object that Gson writes
 * under oldPassword, password and confirmPassword; the constructor is the only place the fields
 * are set.
 */
package com.elrania.lilly.model.requests.agent.changepasswordbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequestBody{

	@SerializedName("confirmPassword")
	@Expose
	String confirmPassowrd;

	@SerializedName("oldPassword")
	@Expose
	String oldPassword;

	@SerializedName("password")
	@Expose
	String password;

	public ChangePasswordRequestBody(String confirmPassowrd, String oldPassword, String password) {
		this.confirmPassowrd = confirmPassowrd;
		this.oldPassword = oldPassword;
		this.password = password;
	}

	@Override
 	public String toString(){
		return 
			"ChangePasswordBody{" + 
			"password = '" + password + '\'' + 
			",oldPassword = '" + oldPassword + '\'' + 
			",confirmPassword = '" + confirmPassowrd + '\'' + 
			"}";
		}
}
