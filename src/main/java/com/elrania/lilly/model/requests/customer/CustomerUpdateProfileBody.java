/*
 * Carries the four profile fields sent to update a customer, each serialized by Gson under the
 * JSON key in its annotation.
 */
package com.elrania.lilly.model.requests.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerUpdateProfileBody{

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

	/**
	 * Arguments are taken in the order email, first name, last name, mobile. All four are Strings,
	 * so swapping two still compiles.
	 */
	public CustomerUpdateProfileBody(String email, String firstName, String lastName, String mobile) {
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.mobile = mobile;
	}

	@Override
 	public String toString(){
		return 
			"CustomerUpdateProfileBody{" + 
			"email = '" + email + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",mobile = '" + mobile + '\'' + 
			"}";
		}
}
