/*
 * Holds one user record from the reply: identity and contact strings, two wallet balances, two
 * integer flags and a nested Role, all filled by Gson from the keys in the annotations.
 */
package com.elrania.lilly.model.response.agent.profileupdateresponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * An absent id key leaves 0, which cannot be told apart from a real id of 0.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("email")
	private String email;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("userType")
	private String userType;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("address")
	private String address;

	/**
	 * altMobileNo is a separate key from mobile, and either may be null when the reply omits it.
	 */
	@SerializedName("altMobileNo")
	private String altMobileNo;

	@SerializedName("profileImage")
	private String profileImage;

	/**
	 * Balances are doubles, so a value like 1050.75 parses directly. A missing key gives 0.0, the
	 * same as an empty wallet.
	 */
	@SerializedName("walletBalance")
	private double walletBalance;

	@SerializedName("walletCommissionBalance")
	private double walletCommissionBalance;

	/**
	 * passwordChanged and mobileVerified are ints rather than booleans, so a JSON true or false
	 * here fails the parse; a missing key gives 0.
	 */
	@SerializedName("passwordChanged")
	private int passwordChanged;

	@SerializedName("mobileVerified")
	private int mobileVerified;

	/**
	 * Parsed with this package's Role, which has an int id, so a JSON role whose id is not a
	 * number fails the parse.
	 */
	@SerializedName("role")
	private Role role;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setUserType(String userType){
		this.userType = userType;
	}

	public String getUserType(){
		return userType;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAltMobileNo(String altMobileNo){
		this.altMobileNo = altMobileNo;
	}

	public String getAltMobileNo(){
		return altMobileNo;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public void setWalletBalance(double walletBalance){
		this.walletBalance = walletBalance;
	}

	public double getWalletBalance(){
		return walletBalance;
	}

	public void setWalletCommissionBalance(double walletCommissionBalance){
		this.walletCommissionBalance = walletCommissionBalance;
	}

	public double getWalletCommissionBalance(){
		return walletCommissionBalance;
	}

	public void setPasswordChanged(int passwordChanged){
		this.passwordChanged = passwordChanged;
	}

	public int getPasswordChanged(){
		return passwordChanged;
	}

	public void setMobileVerified(int mobileVerified){
		this.mobileVerified = mobileVerified;
	}

	public int getMobileVerified(){
		return mobileVerified;
	}

	public void setRole(Role role){
		this.role = role;
	}

	public Role getRole(){
		return role;
	}

	@Override
 	public String toString(){
		// role prints through Role.toString, nesting its own quoted fields inside this one.
		return 
			"DataItem{" + 
			"id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",userType = '" + userType + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",address = '" + address + '\'' + 
			",altMobileNo = '" + altMobileNo + '\'' + 
			",profileImage = '" + profileImage + '\'' + 
			",walletBalance = '" + walletBalance + '\'' + 
			",walletCommissionBalance = '" + walletCommissionBalance + '\'' + 
			",passwordChanged = '" + passwordChanged + '\'' + 
			",mobileVerified = '" + mobileVerified + '\'' + 
			",role = '" + role + '\'' + 
			"}";
		}
}
