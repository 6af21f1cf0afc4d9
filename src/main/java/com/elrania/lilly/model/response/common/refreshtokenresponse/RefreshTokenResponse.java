/*
 * Reply to a token refresh, read by Token.refreshTokens, which compares status with the string
 * "200" and only then stores accessToken and refreshToken.
 */
package com.elrania.lilly.model.response.common.refreshtokenresponse;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse{

	/**
	 * A String field, and Gson reads a JSON number into it as its text, so 200 in the JSON arrives
	 * as "200".
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("accessToken")
	private String accessToken;

	@SerializedName("refreshToken")
	private String refreshToken;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAccessToken(String accessToken){
		this.accessToken = accessToken;
	}

	public String getAccessToken(){
		return accessToken;
	}

	public void setRefreshToken(String refreshToken){
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken(){
		return refreshToken;
	}

	@Override
 	public String toString(){
		return 
			"RefreshTokenResponse{" + 
			"status = '" + status + '\'' + 
			",accessToken = '" + accessToken + '\'' + 
			",refreshToken = '" + refreshToken + '\'' + 
			"}";
		}
}
