/*
 * Holds one user record that Gson fills from JSON keys named by the SerializedName annotations,
 * and exposes it through plain getter and setter pairs that do no checking or conversion. Gson
 * builds the object through the implicit no-argument constructor and writes the fields directly. A
 * key missing from the JSON therefore leaves number fields at zero and references, including role,
 * at null. toString renders the whole record as one line of text.
 */
package com.elrania.lilly.model.response.superagent.subsuperagentdata;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to its JSON key by the annotation value, not the Java name, so a field can
 * be renamed without changing parsing, while editing an annotation value stops that key from being
 * read.
 */
public class ContentItem{

	@SerializedName("lastName")
	private String lastName;

	/**
	 * This and the other flag-like fields (mobileVerified, passwordChanged, blocked, active,
	 * deleted, isSubSuperAgent) are int rather than boolean, so the JSON must carry numbers here;
	 * a JSON true or false makes Gson throw a JsonSyntaxException.
	 */
	@SerializedName("isSuperAgent")
	private int isSuperAgent;

	/**
	 * Parsed as a nested JSON object into Role; stays null when the key is absent or the value is
	 * JSON null.
	 */
	@SerializedName("role")
	private Role role;

	@SerializedName("walletCommissionBalance")
	private double walletCommissionBalance;

	@SerializedName("mobileVerified")
	private int mobileVerified;

	@SerializedName("profileImage")
	private String profileImage;

	/**
	 * lastLoginDate and updatedDate keep the server's text as it came, whereas createdDate is read
	 * as a long, so callers handle the three date fields differently.
	 */
	@SerializedName("lastLoginDate")
	private String lastLoginDate;

	@SerializedName("updatedDate")
	private String updatedDate;

	@SerializedName("passwordChanged")
	private int passwordChanged;

	@SerializedName("walletBalance")
	private double walletBalance;

	@SerializedName("blocked")
	private int blocked;

	@SerializedName("id")
	private int id;

	@SerializedName("email")
	private String email;

	@SerializedName("ussdPin")
	private String ussdPin;

	@SerializedName("createdByUserId")
	private int createdByUserId;

	@SerializedName("address")
	private String address;

	/**
	 * Unlike the two double balances this is an int: a JSON value of 12.0 parses as 12, but 12.5
	 * makes Gson throw a JsonSyntaxException instead of truncating.
	 */
	@SerializedName("freezedAmount")
	private int freezedAmount;

	@SerializedName("altMobileNo")
	private String altMobileNo;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("active")
	private int active;

	@SerializedName("superAgentId")
	private int superAgentId;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("deleted")
	private int deleted;

	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("isSubSuperAgent")
	private int isSubSuperAgent;

	@SerializedName("userType")
	private String userType;

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setIsSuperAgent(int isSuperAgent){
		this.isSuperAgent = isSuperAgent;
	}

	public int getIsSuperAgent(){
		return isSuperAgent;
	}

	public void setRole(Role role){
		this.role = role;
	}

	public Role getRole(){
		return role;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier; it
	 * behaves exactly like the other setters.
	 */
	public void setWalletCommissionBalance(double commissionBalance){
		walletCommissionBalance = commissionBalance;
	}

	public double getWalletCommissionBalance(){
		return walletCommissionBalance;
	}

	public void setMobileVerified(int mobileVerified){
		this.mobileVerified = mobileVerified;
	}

	public int getMobileVerified(){
		return mobileVerified;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public void setLastLoginDate(String lastLoginDate){
		this.lastLoginDate = lastLoginDate;
	}

	public String getLastLoginDate(){
		return lastLoginDate;
	}

	public void setUpdatedDate(String updatedDate){
		this.updatedDate = updatedDate;
	}

	public String getUpdatedDate(){
		return updatedDate;
	}

	public void setPasswordChanged(int passwordChanged){
		this.passwordChanged = passwordChanged;
	}

	public int getPasswordChanged(){
		return passwordChanged;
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

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setUssdPin(String ussdPin){
		this.ussdPin = ussdPin;
	}

	public String getUssdPin(){
		return ussdPin;
	}

	public void setCreatedByUserId(int createdByUserId){
		this.createdByUserId = createdByUserId;
	}

	public int getCreatedByUserId(){
		return createdByUserId;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setFreezedAmount(int freezedAmount){
		this.freezedAmount = freezedAmount;
	}

	public int getFreezedAmount(){
		return freezedAmount;
	}

	public void setAltMobileNo(String altMobileNo){
		this.altMobileNo = altMobileNo;
	}

	public String getAltMobileNo(){
		return altMobileNo;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setActive(int active){
		this.active = active;
	}

	public int getActive(){
		return active;
	}

	public void setSuperAgentId(int superAgentId){
		this.superAgentId = superAgentId;
	}

	public int getSuperAgentId(){
		return superAgentId;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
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

	public void setIsSubSuperAgent(int isSubSuperAgent){
		this.isSubSuperAgent = isSubSuperAgent;
	}

	public int getIsSubSuperAgent(){
		return isSubSuperAgent;
	}

	public void setUserType(String userType){
		this.userType = userType;
	}

	public String getUserType(){
		return userType;
	}

	/**
	 * Wraps every value in single quotes, numbers included, so an id of 7 prints as id = '7'. A
	 * null reference prints as 'null', which looks the same as the literal string "null". Role is
	 * rendered through its own toString.
	 */
	@Override
 	public String toString(){
		return 
			"ContentItem{" + 
			"lastName = '" + lastName + '\'' + 
			",isSuperAgent = '" + isSuperAgent + '\'' + 
			",role = '" + role + '\'' + 
			",walletCommissionBalance = '" + walletCommissionBalance + '\'' + 
			",mobileVerified = '" + mobileVerified + '\'' + 
			",profileImage = '" + profileImage + '\'' + 
			",lastLoginDate = '" + lastLoginDate + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",passwordChanged = '" + passwordChanged + '\'' + 
			",walletBalance = '" + walletBalance + '\'' + 
			",blocked = '" + blocked + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",ussdPin = '" + ussdPin + '\'' + 
			",createdByUserId = '" + createdByUserId + '\'' + 
			",address = '" + address + '\'' + 
			",freezedAmount = '" + freezedAmount + '\'' + 
			",altMobileNo = '" + altMobileNo + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",active = '" + active + '\'' + 
			",superAgentId = '" + superAgentId + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",deleted = '" + deleted + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",isSubSuperAgent = '" + isSubSuperAgent + '\'' + 
			",userType = '" + userType + '\'' + 
			"}";
		}
}
