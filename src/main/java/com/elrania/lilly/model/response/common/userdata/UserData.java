/*
 * Holds one user record that Gson parses from JSON, each field bound to the key in its
 * SerializedName annotation, plus getters, setters and a toString for logging. Gson writes the
 * fields by reflection rather than through the setters. The only constructor takes arguments, so
 * Gson creates instances without running it, and a key missing from the JSON leaves its field at 0
 * or null.
 */
package com.elrania.lilly.model.response.common.userdata;

import com.google.gson.annotations.SerializedName;

public class UserData{

	@SerializedName("createdByUserId")
	private int createdByUserId;

	@SerializedName("lastName")
	private String lastName;

	/**
	 * Nested object decoded with Role's own field mapping; null when the key is absent or holds
	 * JSON null.
	 */
	@SerializedName("role")
	private Role role;

	@SerializedName("address")
	private String address;

	@SerializedName("altMobileNo")
	private String altMobileNo;

	/**
	 * Doubles keep fractional amounts as binary floating point, so a value such as 0.1 may not be
	 * stored exactly, and sums of this and walletBalance can drift by tiny fractions.
	 */
	@SerializedName("walletCommissionBalance")
	private double walletCommissionBalance;

	@SerializedName("mobile")
	private String mobile;

	/**
	 * Kept as int, not boolean, like the other flags here: Gson accepts a JSON number, but true,
	 * false or a fraction such as 1.5 fails the whole parse with JsonSyntaxException.
	 */
	@SerializedName("mobileVerified")
	private int mobileVerified;

	@SerializedName("active")
	private int active;

	/**
	 * Typed Object, as are the two dates below, so Gson picks the Java type from the JSON token: a
	 * String, a Double for any number, a map or a list; check the type before casting.
	 */
	@SerializedName("profileImage")
	private Object profileImage;

	@SerializedName("lastLoginDate")
	private Object lastLoginDate;

	@SerializedName("updatedDate")
	private Object updatedDate;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("passwordChanged")
	private int passwordChanged;

	@SerializedName("deleted")
	private int deleted;

	/**
	 * A long, so values past the int range parse without overflow; unlike the Object-typed dates
	 * it must arrive as a JSON number.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("walletBalance")
	private double walletBalance;

	@SerializedName("blocked")
	private int blocked;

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

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setRole(Role role){
		this.role = role;
	}

	public Role getRole(){
		return role;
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

	public void setWalletCommissionBalance(double walletCommissionBalance){
		this.walletCommissionBalance = walletCommissionBalance;
	}

	public double getWalletCommissionBalance(){
		return walletCommissionBalance;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setMobileVerified(int mobileVerified){
		this.mobileVerified = mobileVerified;
	}

	public int getMobileVerified(){
		return mobileVerified;
	}

	public void setActive(int active){
		this.active = active;
	}

	public int getActive(){
		return active;
	}

	public void setProfileImage(Object profileImage){
		this.profileImage = profileImage;
	}

	public Object getProfileImage(){
		return profileImage;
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

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setPasswordChanged(int passwordChanged){
		this.passwordChanged = passwordChanged;
	}

	public int getPasswordChanged(){
		return passwordChanged;
	}

	public void setDeleted(int deleted){
		this.deleted = deleted;
	}

	public int getDeleted(){
		return deleted;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setWalletBalance(double walletBalance){
		this.walletBalance = walletBalance;
	}

	public double getWalletBalance(){
		return walletBalance;
	}

	public void setBlocked(int blocked){
		this.blocked = blocked;
	}

	public int getBlocked(){
		return blocked;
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

	/**
	 * Sets only the eleven profile and wallet fields passed in; role, the int flags,
	 * createdByUserId and the dates keep Java defaults of 0 or null. The profileImage argument is
	 * a String but lands in an Object field, so getProfileImage still returns Object.
	 */
	public UserData(int id, String email, String mobile, String userType, String firstName, String lastName, String address, String altMobileNo, String profileImage, double walletBalance, double walletCommissionBalance) {
		this.id = id;
		this.email = email;
		this.mobile = mobile;
		this.userType = userType;
		this.firstName = firstName;
		this.lastName = lastName;
		this.address = address;
		this.altMobileNo = altMobileNo;
		this.profileImage = profileImage;
		this.walletBalance = walletBalance;
		this.walletCommissionBalance = walletCommissionBalance;
	}

	/**
	 * Puts every value, numbers included, in single quotes, so a null String prints as lastName =
	 * 'null' and an id of 7 as id = '7'; role prints through Role's own toString.
	 */
	@Override
 	public String toString(){
		return 
			"UserData{" + 
			"createdByUserId = '" + createdByUserId + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",role = '" + role + '\'' + 
			",address = '" + address + '\'' + 
			",altMobileNo = '" + altMobileNo + '\'' + 
			",walletCommissionBalance = '" + walletCommissionBalance + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",mobileVerified = '" + mobileVerified + '\'' + 
			",active = '" + active + '\'' + 
			",profileImage = '" + profileImage + '\'' + 
			",lastLoginDate = '" + lastLoginDate + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",passwordChanged = '" + passwordChanged + '\'' + 
			",deleted = '" + deleted + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",walletBalance = '" + walletBalance + '\'' + 
			",blocked = '" + blocked + '\'' + 
			",id = '" + id + '\'' + 
			",userType = '" + userType + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
