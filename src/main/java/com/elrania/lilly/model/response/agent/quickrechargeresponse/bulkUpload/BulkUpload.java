/*
 * Holds the list Gson reads from the JSON key bulkUploadResponse; the getter and setter hand that
 * same list reference in and out without copying it.
 */
package com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkUpload {

	@SerializedName("bulkUploadResponse")
	@Expose
	private List<BulkUploadResponse> BulkUploadResponse;

	public List<BulkUploadResponse> getBulkUploadResponse() {
		return BulkUploadResponse;
	}

	public void setBulkUploadResponse(
			List<BulkUploadResponse> BulkUploadResponse) {
		this.BulkUploadResponse = BulkUploadResponse;
	}

}
