package com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the bulk recharge answer, which is a bare JSON array of these.
 */
public class BulkUploadResponse{

	@SerializedName("dto")
	@Expose
	private Dto dto;

	@SerializedName("response")
	@Expose
	private Response response;

	public void setDto(Dto dto){
		this.dto = dto;
	}

	public Dto getDto(){
		return dto;
	}

	public void setResponse(Response response){
		this.response = response;
	}

	public Response getResponse(){
		return response;
	}

	@Override
 	public String toString(){
		return 
			"BulkUploadResponse{" + 
			"dto = '" + dto + '\'' + 
			",response = '" + response + '\'' + 
			"}";
		}
}
