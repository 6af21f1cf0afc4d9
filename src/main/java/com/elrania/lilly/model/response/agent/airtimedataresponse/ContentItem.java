/*
 * Holds one transaction record from a JSON response: a user's names and email, the target network
 * and number, amount and commission, reference strings, and int-coded status and retry fields.
 * Gson fills each field from the key in its @SerializedName and sets the fields directly, while
 * the setters assign without checks and the getters return the stored value. A key missing from
 * the JSON leaves numbers at 0 and Strings at null, so an absent count and a real 0 look the same.
 */
package com.elrania.lilly.model.response.agent.airtimedataresponse;

import com.google.gson.annotations.SerializedName;

public class ContentItem{

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("retriedTransactionId")
	private String retriedTransactionId;

	@SerializedName("networkName")
	private String networkName;

	@SerializedName("channel")
	private String channel;

	@SerializedName("description")
	private String description;

	@SerializedName("updatedDate")
	private String updatedDate;

	@SerializedName("paymentRef")
	private String paymentRef;

	/**
	 * fromType and toType are free-form Strings, and this class enforces no set of allowed values
	 * for them.
	 */
	@SerializedName("fromType")
	private String fromType;

	@SerializedName("agentWalletType")
	private String agentWalletType;

	/**
	 * commission and amount are double, so whole JSON numbers gain a fraction when printed (100
	 * prints as 100.0). Sums can also carry binary rounding, for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	@SerializedName("commission")
	private double commission;

	/**
	 * networkId is an int, while networkName and networkCodeName are independent Strings. Nothing
	 * here checks that the three describe the same network.
	 */
	@SerializedName("networkId")
	private int networkId;

	@SerializedName("id")
	private int id;

	@SerializedName("email")
	private String email;

	/**
	 * paymentStatus, status and the is-prefixed fields are int, so the JSON must send numbers
	 * there. A true or false value makes Gson reject the whole response.
	 */
	@SerializedName("paymentStatus")
	private int paymentStatus;

	@SerializedName("isRetriedTransaction")
	private int isRetriedTransaction;

	@SerializedName("amount")
	private double amount;

	@SerializedName("toType")
	private String toType;

	@SerializedName("isRefunded")
	private int isRefunded;

	@SerializedName("networkCodeName")
	private String networkCodeName;

	@SerializedName("vendRefNo")
	private String vendRefNo;

	@SerializedName("userId")
	private int userId;

	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("transactionType")
	private String transactionType;

	@SerializedName("vendSessionId")
	private String vendSessionId;

	@SerializedName("firstName")
	private String firstName;

	/**
	 * retries reads 0 both for a missing key and for a sent 0, so it cannot show whether the
	 * server reported a count.
	 */
	@SerializedName("retries")
	private int retries;

	/**
	 * The destination number is a String, so a leading zero or a plus sign survives exactly as
	 * sent.
	 */
	@SerializedName("toMsisdn")
	private String toMsisdn;

	/**
	 * createdDate is a long, but updatedDate above is a String, so the two dates arrive in
	 * different forms and neither is converted here.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	@SerializedName("isRetrySuccessful")
	private int isRetrySuccessful;

	@SerializedName("status")
	private int status;

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setRetriedTransactionId(String retriedTransactionId){
		this.retriedTransactionId = retriedTransactionId;
	}

	public String getRetriedTransactionId(){
		return retriedTransactionId;
	}

	public void setNetworkName(String networkName){
		this.networkName = networkName;
	}

	public String getNetworkName(){
		return networkName;
	}

	public void setChannel(String channel){
		this.channel = channel;
	}

	public String getChannel(){
		return channel;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setUpdatedDate(String updatedDate){
		this.updatedDate = updatedDate;
	}

	public String getUpdatedDate(){
		return updatedDate;
	}

	public void setPaymentRef(String paymentRef){
		this.paymentRef = paymentRef;
	}

	public String getPaymentRef(){
		return paymentRef;
	}

	public void setFromType(String fromType){
		this.fromType = fromType;
	}

	public String getFromType(){
		return fromType;
	}

	public void setAgentWalletType(String agentWalletType){
		this.agentWalletType = agentWalletType;
	}

	public String getAgentWalletType(){
		return agentWalletType;
	}

	public void setCommission(double commission){
		this.commission = commission;
	}

	public double getCommission(){
		return commission;
	}

	public void setNetworkId(int networkId){
		this.networkId = networkId;
	}

	public int getNetworkId(){
		return networkId;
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

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setIsRetriedTransaction(int isRetriedTransaction){
		this.isRetriedTransaction = isRetriedTransaction;
	}

	public int getIsRetriedTransaction(){
		return isRetriedTransaction;
	}

	/**
	 * Stores the double as given, so negative, NaN or infinite amounts are kept without complaint.
	 */
	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setToType(String toType){
		this.toType = toType;
	}

	public String getToType(){
		return toType;
	}

	public void setIsRefunded(int isRefunded){
		this.isRefunded = isRefunded;
	}

	public int getIsRefunded(){
		return isRefunded;
	}

	public void setNetworkCodeName(String networkCodeName){
		this.networkCodeName = networkCodeName;
	}

	public String getNetworkCodeName(){
		return networkCodeName;
	}

	public void setVendRefNo(String vendRefNo){
		this.vendRefNo = vendRefNo;
	}

	public String getVendRefNo(){
		return vendRefNo;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setTransactionType(String transactionType){
		this.transactionType = transactionType;
	}

	public String getTransactionType(){
		return transactionType;
	}

	public void setVendSessionId(String vendSessionId){
		this.vendSessionId = vendSessionId;
	}

	public String getVendSessionId(){
		return vendSessionId;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	/**
	 * Accepts any int, negative values included, because nothing in this class bounds the count.
	 */
	public void setRetries(int retries){
		this.retries = retries;
	}

	public int getRetries(){
		return retries;
	}

	public void setToMsisdn(String toMsisdn){
		this.toMsisdn = toMsisdn;
	}

	public String getToMsisdn(){
		return toMsisdn;
	}

	public void setCreatedDate(long createdDate){
		this.createdDate = createdDate;
	}

	public long getCreatedDate(){
		return createdDate;
	}

	public void setIsRetrySuccessful(int isRetrySuccessful){
		this.isRetrySuccessful = isRetrySuccessful;
	}

	public int getIsRetrySuccessful(){
		return isRetrySuccessful;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Null Strings print as 'null'.
	 */
	@Override
 	public String toString(){
		// Joins all 30 fields in declaration order, each wrapped in single quotes, so retries 2
		// prints as retries = '2' and amount 50 prints as amount = '50.0'.
		return 
			"ContentItem{" +
			"lastName = '" + lastName + '\'' + 
			",retriedTransactionId = '" + retriedTransactionId + '\'' + 
			",networkName = '" + networkName + '\'' + 
			",channel = '" + channel + '\'' + 
			",description = '" + description + '\'' + 
			",updatedDate = '" + updatedDate + '\'' + 
			",paymentRef = '" + paymentRef + '\'' + 
			",fromType = '" + fromType + '\'' + 
			",agentWalletType = '" + agentWalletType + '\'' + 
			",commission = '" + commission + '\'' + 
			",networkId = '" + networkId + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",paymentStatus = '" + paymentStatus + '\'' + 
			",isRetriedTransaction = '" + isRetriedTransaction + '\'' + 
			",amount = '" + amount + '\'' + 
			",toType = '" + toType + '\'' + 
			",isRefunded = '" + isRefunded + '\'' + 
			",networkCodeName = '" + networkCodeName + '\'' + 
			",vendRefNo = '" + vendRefNo + '\'' + 
			",userId = '" + userId + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			",transactionType = '" + transactionType + '\'' + 
			",vendSessionId = '" + vendSessionId + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",retries = '" + retries + '\'' + 
			",toMsisdn = '" + toMsisdn + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",isRetrySuccessful = '" + isRetrySuccessful + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
