/*
 * Carries the five fields of a customer signup request, each written by Gson under the key named
 * in its annotation. It has no getters or setters, so the values are fixed at construction.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupRequestBody{

	@SerializedName("email")
	@Expose
	private String email;

	@SerializedName("firstName")
	@Expose
	private String firstName;

	@SerializedName("lastName")
	@Expose
	private String lastName;

	@SerializedName("mobile")
	@Expose
	private String mobile;

	@SerializedName("password")
	@Expose
	private String password;

	/**
	 * Parameter order is email, first name, last name, mobile, password. All are Strings, so a
	 * swapped argument still compiles.
	 */
	public SignupRequestBody(String email, String firstName, String lastName, String mobile, String password) {
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
 	public String toString(){
		return 
			"SignupRequestBody{" + 
			"email = '" + email + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",password = '" + password + '\'' + 
			"}";
		}
}
