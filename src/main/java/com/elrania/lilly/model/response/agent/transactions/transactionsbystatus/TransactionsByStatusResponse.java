/*
 * Keeps only the status string of the reply; any list or message in the JSON is dropped because no
 * field matches it.
 */
package com.elrania.lilly.model.response.agent.transactions.transactionsbystatus;

import com.google.gson.annotations.SerializedName;

public class TransactionsByStatusResponse{

	@SerializedName("status")
	private String status;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"TransactionsByStatusResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
