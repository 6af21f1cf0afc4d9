/*
 * Holds one transaction record from a buy-data response, mapped by Gson through the keys in each
 * @SerializedName. Amount and commission are doubles, createdDate is a long, and names,
 * references, network details, counters and int status values sit beside them. No field carries
 * @Expose, so a default Gson fills them all, while a Gson built to exclude fields lacking @Expose
 * would leave every one at its default. The accessors only copy values in and out, and toString
 * prints every field in an order that differs from the declaration order.
 */
package com.elrania.lilly.model.response.agent.data.buy_data_response;

import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with the DataItem classes in other packages, so code that needs two of
 * them at once must qualify one by its package.
 */
public class DataItem{

	/**
	 * Held as double, so a JSON 500 is read back as 500.0, and toString prints it that way.
	 */
	@SerializedName("amount")
	private double amount;

	@SerializedName("channel")
	private String channel;

	@SerializedName("toType")
	private String toType;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("transactionType")
	private String transactionType;

	/**
	 * Primitive int, like every int field here: a missing or JSON-null key leaves 0, so 0 cannot
	 * be told apart from absent, and a number beyond the int range makes Gson throw.
	 */
	@SerializedName("retries")
	private int retries;

	@SerializedName("retriedTransactionId")
	private String retriedTransactionId;

	@SerializedName("description")
	private String description;

	@SerializedName("email")
	private String email;

	/**
	 * Here a String, unlike the long createdDate, so Gson accepts a JSON string or null for it,
	 * and it would also read a bare JSON number into its text form.
	 */
	@SerializedName("updatedDate")
	private String updatedDate;

	@SerializedName("paymentStatus")
	private int paymentStatus;

	@SerializedName("vendRefNo")
	private String vendRefNo;

	@SerializedName("userId")
	private int userId;

	@SerializedName("paymentRef")
	private String paymentRef;

	@SerializedName("agentWalletType")
	private String agentWalletType;

	@SerializedName("commission")
	private double commission;

	@SerializedName("networkId")
	private int networkId;

	/**
	 * Kept as int rather than boolean, like isRefunded and isRetrySuccessful, so a JSON true or
	 * false here makes Gson throw instead of mapping.
	 */
	@SerializedName("isRetriedTransaction")
	private int isRetriedTransaction;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("vendSessionId")
	private String vendSessionId;

	@SerializedName("isRefunded")
	private int isRefunded;

	@SerializedName("networkCodeName")
	private String networkCodeName;

	@SerializedName("fromType")
	private String fromType;

	@SerializedName("isRetrySuccessful")
	private int isRetrySuccessful;

	@SerializedName("networkName")
	private String networkName;

	/**
	 * Kept as String, so the identifier keeps leading zeros and any length, and Gson would turn a
	 * JSON number here into its text form.
	 */
	@SerializedName("transactionId")
	private String transactionId;

	@SerializedName("toMsisdn")
	private String toMsisdn;

	@SerializedName("id")
	private int id;

	/**
	 * The status and paymentStatus ints are separate, and nothing here checks one against the
	 * other; both pass through exactly as the JSON gives them.
	 */
	@SerializedName("status")
	private int status;

	/**
	 * A long holds JSON integers past the int range, such as epoch milliseconds, and a missing
	 * value leaves 0.
	 */
	@SerializedName("createdDate")
	private long createdDate;

	/**
	 * Setters store the value as given, with no checks, and nothing keeps fields consistent with
	 * each other, for example retries against isRetriedTransaction.
	 */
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

	@Override
	public String toString(){
		// Builds one string of every field in the order of the accessor methods, not the
		// declaration order. Each value is wrapped in single quotes, so a null string shows as
		// 'null' and a double as something like '500.0'.
		return 
			"DataItem{" + 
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
