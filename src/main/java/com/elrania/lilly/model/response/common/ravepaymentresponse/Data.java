/*
 * Holds one payment charge record that Gson builds from a JSON response by binding each
 * @SerializedName key to a field, with plain getters and setters for code that reads or adjusts it
 * afterwards. Gson writes the fields by reflection, so a setter's parameter type never limits what
 * parsing stores. The flwMeta key is parsed into a FlwMeta instance and meta into a list of
 * generic objects, while every other field is a scalar. toString prints all fields, mostly under
 * their JSON key names, for logging.
 */
package com.elrania.lilly.model.response.common.ravepaymentresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * The annotation string, not the field name, decides which JSON key fills the field. Renaming
	 * chargeType leaves parsing unchanged, while editing "charge_type" breaks the binding for that
	 * key.
	 */
	@SerializedName("charge_type")
	private String chargeType;

	@SerializedName("redirectUrl")
	private String redirectUrl;

	/**
	 * Gson matches key names case-sensitively, so only "AccountId" with a capital A fills this; a
	 * JSON "accountId" would leave it 0.
	 */
	@SerializedName("AccountId")
	private int accountId;

	/**
	 * Stored as a double, so Gson keeps a parsed fee such as 1.4 exactly as read.
	 */
	@SerializedName("merchantfee")
	private double merchantfee;

	/**
	 * The field is a String, but getAcctvalrespcode returns Object, so a caller needing String
	 * methods must cast the result.
	 */
	@SerializedName("acctvalrespcode")
	private String acctvalrespcode;

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("charged_amount")
	private double chargedAmount;

	/**
	 * Gson treats this name as one literal top-level key that contains a dot. It does not descend
	 * into a nested customer object, and the other customer.* fields work the same way.
	 */
	@SerializedName("customer.createdAt")
	private String customerCreatedAt;

	@SerializedName("paymentId")
	private String paymentId;

	@SerializedName("paymentPage")
	private String paymentPage;

	@SerializedName("customer.phone")
	private String customerPhone;

	@SerializedName("id")
	private int id;

	@SerializedName("updatedAt")
	private String updatedAt;

	@SerializedName("appfee")
	private double appfee;

	@SerializedName("customer.email")
	private String customerEmail;

	/**
	 * An int flag, so the JSON must carry a number here; a JSON true or false makes Gson throw
	 * while parsing the whole record.
	 */
	@SerializedName("merchantbearsfee")
	private int merchantbearsfee;

	@SerializedName("customer.fullName")
	private String customerFullName;

	/**
	 * The field is named iP and its accessors are getIP and setIP, while the JSON key is IP; only
	 * the annotation matters for parsing.
	 */
	@SerializedName("IP")
	private String iP;

	@SerializedName("customer.deletedAt")
	private String customerDeletedAt;

	/**
	 * FlwMeta declares no fields, so any JSON object under flwMeta parses into an empty instance
	 * and its contents are dropped. A JSON null leaves this field null.
	 */
	@SerializedName("flwMeta")
	private FlwMeta flwMeta;

	@SerializedName("raveRef")
	private String raveRef;

	@SerializedName("chargeResponseMessage")
	private String chargeResponseMessage;

	@SerializedName("authurl")
	private String authurl;

	@SerializedName("deletedAt")
	private String deletedAt;

	/**
	 * Each list element's type is chosen by Gson from the JSON: numbers come back as Double,
	 * strings as String and nested objects as maps.
	 */
	@SerializedName("meta")
	private List<Object> meta;

	@SerializedName("getpaidBatchId")
	private String getpaidBatchId;

	@SerializedName("status")
	private String status;

	@SerializedName("fraud_status")
	private String fraudStatus;

	@SerializedName("chargeResponseCode")
	private String chargeResponseCode;

	@SerializedName("vbvrespcode")
	private String vbvrespcode;

	@SerializedName("settlement_token")
	private String settlementToken;

	@SerializedName("cycle")
	private String cycle;

	@SerializedName("paymentType")
	private String paymentType;

	@SerializedName("customer.customertoken")
	private String customerCustomertoken;

	@SerializedName("flwRef")
	private String flwRef;

	@SerializedName("customerId")
	private int customerId;

	@SerializedName("authModelUsed")
	private String authModelUsed;

	@SerializedName("currency")
	private String currency;

	/**
	 * A String field, so Gson also accepts a JSON number here and stores its text, for example 2
	 * becomes "2".
	 */
	@SerializedName("retry_attempt")
	private String retryAttempt;

	@SerializedName("customer.updatedAt")
	private String customerUpdatedAt;

	@SerializedName("device_fingerprint")
	private String deviceFingerprint;

	@SerializedName("amount")
	private double amount;

	@SerializedName("paymentPlan")
	private String paymentPlan;

	@SerializedName("customer.AccountId")
	private int customerAccountId;

	@SerializedName("modalauditid")
	private String modalauditid;

	@SerializedName("vbvrespmessage")
	private String vbvrespmessage;

	@SerializedName("orderRef")
	private String orderRef;

	@SerializedName("txRef")
	private String txRef;

	@SerializedName("narration")
	private String narration;

	/**
	 * An int, so this key must be numeric in the JSON, and a missing key leaves 0.
	 */
	@SerializedName("is_live")
	private int isLive;

	/**
	 * Typed Object, so its runtime class depends on the JSON value: a String, a Double, a map, a
	 * list or null.
	 */
	@SerializedName("acctvalrespmsg")
	private Object acctvalrespmsg;

	public void setChargeType(String chargeType){
		this.chargeType = chargeType;
	}

	public String getChargeType(){
		return chargeType;
	}

	public void setRedirectUrl(String redirectUrl){
		this.redirectUrl = redirectUrl;
	}

	public String getRedirectUrl(){
		return redirectUrl;
	}

	public void setAccountId(int accountId){
		this.accountId = accountId;
	}

	public int getAccountId(){
		return accountId;
	}

	/**
	 * The parameter is an int that Java widens to double on assignment. A caller holding 1.4 has
	 * to cast and loses the .4, while a value set by Gson parsing keeps it.
	 */
	public void setMerchantfee(int merchantfee){
		this.merchantfee = merchantfee;
	}

	public double getMerchantfee(){
		return merchantfee;
	}

	public void setAcctvalrespcode(String acctvalrespcode){
		this.acctvalrespcode = acctvalrespcode;
	}

	/**
	 * Returns the String field typed as Object; getCustomerDeletedAt, getGetpaidBatchId and
	 * getCustomerCustomertoken do the same, so their callers must cast to String.
	 */
	public Object getAcctvalrespcode(){
		return acctvalrespcode;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setChargedAmount(double chargedAmount){
		this.chargedAmount = chargedAmount;
	}

	public double getChargedAmount(){
		return chargedAmount;
	}

	public void setCustomerCreatedAt(String customerCreatedAt){
		this.customerCreatedAt = customerCreatedAt;
	}

	public String getCustomerCreatedAt(){
		return customerCreatedAt;
	}

	public void setPaymentId(String paymentId){
		this.paymentId = paymentId;
	}

	public String getPaymentId(){
		return paymentId;
	}

	public void setPaymentPage(String paymentPage){
		this.paymentPage = paymentPage;
	}

	public String getPaymentPage(){
		return paymentPage;
	}

	public void setCustomerPhone(String customerPhone){
		this.customerPhone = customerPhone;
	}

	public String getCustomerPhone(){
		return customerPhone;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setAppfee(double appfee){
		this.appfee = appfee;
	}

	public double getAppfee(){
		return appfee;
	}

	public void setCustomerEmail(String customerEmail){
		this.customerEmail = customerEmail;
	}

	public String getCustomerEmail(){
		return customerEmail;
	}

	public void setMerchantbearsfee(int merchantbearsfee){
		this.merchantbearsfee = merchantbearsfee;
	}

	public int getMerchantbearsfee(){
		return merchantbearsfee;
	}

	public void setCustomerFullName(String customerFullName){
		this.customerFullName = customerFullName;
	}

	public String getCustomerFullName(){
		return customerFullName;
	}

	public void setIP(String iP){
		this.iP = iP;
	}

	public String getIP(){
		return iP;
	}

	public void setCustomerDeletedAt(String customerDeletedAt){
		this.customerDeletedAt = customerDeletedAt;
	}

	public Object getCustomerDeletedAt(){
		return customerDeletedAt;
	}

	/**
	 * Passing null clears the nested object, and toString then prints flwMeta = 'null' instead of
	 * 'FlwMeta{}'.
	 */
	public void setFlwMeta(FlwMeta flwMeta){
		this.flwMeta = flwMeta;
	}

	public FlwMeta getFlwMeta(){
		return flwMeta;
	}

	public void setRaveRef(String raveRef){
		this.raveRef = raveRef;
	}

	public String getRaveRef(){
		return raveRef;
	}

	public void setChargeResponseMessage(String chargeResponseMessage){
		this.chargeResponseMessage = chargeResponseMessage;
	}

	public String getChargeResponseMessage(){
		return chargeResponseMessage;
	}

	public void setAuthurl(String authurl){
		this.authurl = authurl;
	}

	public String getAuthurl(){
		return authurl;
	}

	public void setDeletedAt(String deletedAt){
		this.deletedAt = deletedAt;
	}

	public String getDeletedAt(){
		return deletedAt;
	}

	/**
	 * Stores the given list reference without copying it, so later changes to that list by the
	 * caller show up here and in toString.
	 */
	public void setMeta(List<Object> meta){
		this.meta = meta;
	}

	public List<Object> getMeta(){
		return meta;
	}

	public void setGetpaidBatchId(String getpaidBatchId){
		this.getpaidBatchId = getpaidBatchId;
	}

	public Object getGetpaidBatchId(){
		return getpaidBatchId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setFraudStatus(String fraudStatus){
		this.fraudStatus = fraudStatus;
	}

	public String getFraudStatus(){
		return fraudStatus;
	}

	public void setChargeResponseCode(String chargeResponseCode){
		this.chargeResponseCode = chargeResponseCode;
	}

	public String getChargeResponseCode(){
		return chargeResponseCode;
	}

	public void setVbvrespcode(String vbvrespcode){
		this.vbvrespcode = vbvrespcode;
	}

	public String getVbvrespcode(){
		return vbvrespcode;
	}

	public void setSettlementToken(String settlementToken){
		this.settlementToken = settlementToken;
	}

	public String getSettlementToken(){
		return settlementToken;
	}

	public void setCycle(String cycle){
		this.cycle = cycle;
	}

	public String getCycle(){
		return cycle;
	}

	public void setPaymentType(String paymentType){
		this.paymentType = paymentType;
	}

	public String getPaymentType(){
		return paymentType;
	}

	public void setCustomerCustomertoken(String customerCustomertoken){
		this.customerCustomertoken = customerCustomertoken;
	}

	public Object getCustomerCustomertoken(){
		return customerCustomertoken;
	}

	public void setFlwRef(String flwRef){
		this.flwRef = flwRef;
	}

	public String getFlwRef(){
		return flwRef;
	}

	public void setAuthModelUsed(String authModelUsed){
		this.authModelUsed = authModelUsed;
	}

	public String getAuthModelUsed(){
		return authModelUsed;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public String getCurrency(){
		return currency;
	}

	public void setRetryAttempt(String retryAttempt){
		this.retryAttempt = retryAttempt;
	}

	public String getRetryAttempt(){
		return retryAttempt;
	}

	public void setCustomerUpdatedAt(String customerUpdatedAt){
		this.customerUpdatedAt = customerUpdatedAt;
	}

	public String getCustomerUpdatedAt(){
		return customerUpdatedAt;
	}

	public void setDeviceFingerprint(String deviceFingerprint){
		this.deviceFingerprint = deviceFingerprint;
	}

	public String getDeviceFingerprint(){
		return deviceFingerprint;
	}

	/**
	 * amount and charged_amount are separate fields, each filled from its own key; nothing here
	 * derives one from the other.
	 */
	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setPaymentPlan(String paymentPlan){
		this.paymentPlan = paymentPlan;
	}

	public String getPaymentPlan(){
		return paymentPlan;
	}

	public void setCustomerAccountId(int customerAccountId){
		this.customerAccountId = customerAccountId;
	}

	public int getCustomerAccountId(){
		return customerAccountId;
	}

	public void setModalauditid(String modalauditid){
		this.modalauditid = modalauditid;
	}

	public String getModalauditid(){
		return modalauditid;
	}

	public void setVbvrespmessage(String vbvrespmessage){
		this.vbvrespmessage = vbvrespmessage;
	}

	public String getVbvrespmessage(){
		return vbvrespmessage;
	}

	public void setOrderRef(String orderRef){
		this.orderRef = orderRef;
	}

	public String getOrderRef(){
		return orderRef;
	}

	public void setCustomerId(int customerId){
		this.customerId = customerId;
	}

	public int getCustomerId(){
		return customerId;
	}

	public void setTxRef(String txRef){
		this.txRef = txRef;
	}

	public String getTxRef(){
		return txRef;
	}

	public void setNarration(String narration){
		this.narration = narration;
	}

	public String getNarration(){
		return narration;
	}

	public void setIsLive(int isLive){
		this.isLive = isLive;
	}

	public int getIsLive(){
		return isLive;
	}

	public void setAcctvalrespmsg(Object acctvalrespmsg){
		this.acctvalrespmsg = acctvalrespmsg;
	}

	public Object getAcctvalrespmsg(){
		return acctvalrespmsg;
	}

	/**
	 * Most labels reuse the JSON key names (charge_type, customer.createdAt), though iP and a few
	 * others use field names. flwMeta prints through FlwMeta.toString as 'FlwMeta{}', meta through
	 * the list's toString, for example '[]', and an unset String field as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"charge_type = '" + chargeType + '\'' + 
			",redirectUrl = '" + redirectUrl + '\'' + 
			",accountId = '" + accountId + '\'' + 
			",merchantfee = '" + merchantfee + '\'' + 
			",acctvalrespcode = '" + acctvalrespcode + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",charged_amount = '" + chargedAmount + '\'' + 
			",customer.createdAt = '" + customerCreatedAt + '\'' + 
			",paymentId = '" + paymentId + '\'' + 
			",paymentPage = '" + paymentPage + '\'' + 
			",customer.phone = '" + customerPhone + '\'' + 
			",id = '" + id + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			",appfee = '" + appfee + '\'' + 
			",customer.email = '" + customerEmail + '\'' + 
			",merchantbearsfee = '" + merchantbearsfee + '\'' + 
			",customer.fullName = '" + customerFullName + '\'' + 
			",iP = '" + iP + '\'' + 
			",customer.deletedAt = '" + customerDeletedAt + '\'' + 
			",flwMeta = '" + flwMeta + '\'' + 
			",raveRef = '" + raveRef + '\'' + 
			",chargeResponseMessage = '" + chargeResponseMessage + '\'' + 
			",authurl = '" + authurl + '\'' + 
			",deletedAt = '" + deletedAt + '\'' + 
			",meta = '" + meta + '\'' + 
			",getpaidBatchId = '" + getpaidBatchId + '\'' + 
			",status = '" + status + '\'' + 
			",fraud_status = '" + fraudStatus + '\'' + 
			",chargeResponseCode = '" + chargeResponseCode + '\'' + 
			",vbvrespcode = '" + vbvrespcode + '\'' + 
			",settlement_token = '" + settlementToken + '\'' + 
			",cycle = '" + cycle + '\'' + 
			",paymentType = '" + paymentType + '\'' + 
			",customer.customertoken = '" + customerCustomertoken + '\'' + 
			",flwRef = '" + flwRef + '\'' + 
			",customerId = '" + customerId + '\'' + 
			",authModelUsed = '" + authModelUsed + '\'' + 
			",currency = '" + currency + '\'' + 
			",retry_attempt = '" + retryAttempt + '\'' + 
			",customer.updatedAt = '" + customerUpdatedAt + '\'' + 
			",device_fingerprint = '" + deviceFingerprint + '\'' + 
			",amount = '" + amount + '\'' + 
			",paymentPlan = '" + paymentPlan + '\'' + 
			",customer.AccountId = '" + customerAccountId + '\'' + 
			",modalauditid = '" + modalauditid + '\'' + 
			",vbvrespmessage = '" + vbvrespmessage + '\'' + 
			",orderRef = '" + orderRef + '\'' + 
			",txRef = '" + txRef + '\'' + 
			",narration = '" + narration + '\'' + 
			",is_live = '" + isLive + '\'' + 
			",acctvalrespmsg = '" + acctvalrespmsg + '\'' + 
			"}";
		}
}
