/*
 * Holds a set of transaction counters decoded by Gson from one statistics entry: overall totals,
 * successful, failed and pending counts split by airtime, data and non-wallet groups, and a single
 * wallet total. Every field is a plain int bound to the JSON key in its annotation, and the
 * accessors store and return values with no validation. Nothing here derives one count from
 * another, so totals such as transactionCount are kept exactly as received even if they disagree
 * with the per-group figures. toString prints all seventeen counters on one line.
 */
package com.elrania.lilly.model.response.agent.transactions.transactionstatistics;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Key names mix the suffixes Transactions, Trans and Tran, and decoding depends on the
	 * annotation string, not the Java field name, so editing a key string is what breaks binding.
	 */
	@SerializedName("successfulNonWalletTransactions")
	private int successfulNonWalletTransactions;

	/**
	 * The key is successfulTran with no trailing s; a payload key spelled any other way would not
	 * bind, and this counter would stay 0.
	 */
	@SerializedName("successfulTran")
	private int successfulTran;

	@SerializedName("failedDataTransactions")
	private int failedDataTransactions;

	@SerializedName("failedNonWalletTransactions")
	private int failedNonWalletTransactions;

	@SerializedName("pendingDataTransactions")
	private int pendingDataTransactions;

	@SerializedName("pendingAirtimeTrans")
	private int pendingAirtimeTrans;

	/**
	 * Like every counter here it is an int, so a JSON value above 2147483647 or with a fraction
	 * such as 3.5 makes Gson fail the whole decode rather than truncate the value.
	 */
	@SerializedName("pendingTrans")
	private int pendingTrans;

	@SerializedName("failedAirtimeTrans")
	private int failedAirtimeTrans;

	@SerializedName("nonWalletTransactions")
	private int nonWalletTransactions;

	/**
	 * walletTrans has no successful, failed or pending split, unlike the airtime, data and
	 * non-wallet groups.
	 */
	@SerializedName("walletTrans")
	private int walletTrans;

	@SerializedName("successfulAirtimeTrans")
	private int successfulAirtimeTrans;

	@SerializedName("successfulDataTransactions")
	private int successfulDataTransactions;

	@SerializedName("airtimeTrans")
	private int airtimeTrans;

	@SerializedName("dataTransactions")
	private int dataTransactions;

	@SerializedName("pendingNonWalletTransactions")
	private int pendingNonWalletTransactions;

	@SerializedName("failedTrans")
	private int failedTrans;

	/**
	 * A missing key leaves this and any other counter at 0, so a zero cannot tell an absent field
	 * from a real count of none.
	 */
	@SerializedName("transactionCount")
	private int transactionCount;

	/**
	 * Setters do no range check, so a value such as -1 is stored as given.
	 */
	public void setSuccessfulNonWalletTransactions(int successfulNonWalletTransactions){
		this.successfulNonWalletTransactions = successfulNonWalletTransactions;
	}

	public int getSuccessfulNonWalletTransactions(){
		return successfulNonWalletTransactions;
	}

	public void setSuccessfulTran(int successfulTran){
		this.successfulTran = successfulTran;
	}

	public int getSuccessfulTran(){
		return successfulTran;
	}

	public void setFailedDataTransactions(int failedDataTransactions){
		this.failedDataTransactions = failedDataTransactions;
	}

	public int getFailedDataTransactions(){
		return failedDataTransactions;
	}

	public void setFailedNonWalletTransactions(int failedNonWalletTransactions){
		this.failedNonWalletTransactions = failedNonWalletTransactions;
	}

	public int getFailedNonWalletTransactions(){
		return failedNonWalletTransactions;
	}

	public void setPendingDataTransactions(int pendingDataTransactions){
		this.pendingDataTransactions = pendingDataTransactions;
	}

	public int getPendingDataTransactions(){
		return pendingDataTransactions;
	}

	public void setPendingAirtimeTrans(int pendingAirtimeTrans){
		this.pendingAirtimeTrans = pendingAirtimeTrans;
	}

	public int getPendingAirtimeTrans(){
		return pendingAirtimeTrans;
	}

	public void setPendingTrans(int pendingTrans){
		this.pendingTrans = pendingTrans;
	}

	public int getPendingTrans(){
		return pendingTrans;
	}

	public void setFailedAirtimeTrans(int failedAirtimeTrans){
		this.failedAirtimeTrans = failedAirtimeTrans;
	}

	public int getFailedAirtimeTrans(){
		return failedAirtimeTrans;
	}

	public void setNonWalletTransactions(int nonWalletTransactions){
		this.nonWalletTransactions = nonWalletTransactions;
	}

	public int getNonWalletTransactions(){
		return nonWalletTransactions;
	}

	public void setWalletTrans(int walletTrans){
		this.walletTrans = walletTrans;
	}

	public int getWalletTrans(){
		return walletTrans;
	}

	public void setSuccessfulAirtimeTrans(int successfulAirtimeTrans){
		this.successfulAirtimeTrans = successfulAirtimeTrans;
	}

	public int getSuccessfulAirtimeTrans(){
		return successfulAirtimeTrans;
	}

	public void setSuccessfulDataTransactions(int successfulDataTransactions){
		this.successfulDataTransactions = successfulDataTransactions;
	}

	public int getSuccessfulDataTransactions(){
		return successfulDataTransactions;
	}

	public void setAirtimeTrans(int airtimeTrans){
		this.airtimeTrans = airtimeTrans;
	}

	public int getAirtimeTrans(){
		return airtimeTrans;
	}

	public void setDataTransactions(int dataTransactions){
		this.dataTransactions = dataTransactions;
	}

	public int getDataTransactions(){
		return dataTransactions;
	}

	public void setPendingNonWalletTransactions(int pendingNonWalletTransactions){
		this.pendingNonWalletTransactions = pendingNonWalletTransactions;
	}

	public int getPendingNonWalletTransactions(){
		return pendingNonWalletTransactions;
	}

	public void setFailedTrans(int failedTrans){
		this.failedTrans = failedTrans;
	}

	public int getFailedTrans(){
		return failedTrans;
	}

	public void setTransactionCount(int transactionCount){
		this.transactionCount = transactionCount;
	}

	public int getTransactionCount(){
		return transactionCount;
	}

	/**
	 * Quotes each number, so a transactionCount of 12 prints as transactionCount = '12', and lists
	 * fields in declaration order rather than JSON order.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"successfulNonWalletTransactions = '" + successfulNonWalletTransactions + '\'' + 
			",successfulTran = '" + successfulTran + '\'' + 
			",failedDataTransactions = '" + failedDataTransactions + '\'' + 
			",failedNonWalletTransactions = '" + failedNonWalletTransactions + '\'' + 
			",pendingDataTransactions = '" + pendingDataTransactions + '\'' + 
			",pendingAirtimeTrans = '" + pendingAirtimeTrans + '\'' + 
			",pendingTrans = '" + pendingTrans + '\'' + 
			",failedAirtimeTrans = '" + failedAirtimeTrans + '\'' + 
			",nonWalletTransactions = '" + nonWalletTransactions + '\'' + 
			",walletTrans = '" + walletTrans + '\'' + 
			",successfulAirtimeTrans = '" + successfulAirtimeTrans + '\'' + 
			",successfulDataTransactions = '" + successfulDataTransactions + '\'' + 
			",airtimeTrans = '" + airtimeTrans + '\'' + 
			",dataTransactions = '" + dataTransactions + '\'' + 
			",pendingNonWalletTransactions = '" + pendingNonWalletTransactions + '\'' + 
			",failedTrans = '" + failedTrans + '\'' + 
			",transactionCount = '" + transactionCount + '\'' + 
			"}";
		}
}
