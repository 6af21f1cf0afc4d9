/*
 * One entry of a transaction reference reply, holding only the transactionId string that Gson
 * reads from its key; other keys in the entry are ignored.
 */
package com.elrania.lilly.model.response.customer.transactionreference;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("transactionId")
	private String transactionId;

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"transactionId = '" + transactionId + '\'' + 
			"}";
		}
}
