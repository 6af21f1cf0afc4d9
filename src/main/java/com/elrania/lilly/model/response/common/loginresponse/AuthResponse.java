/*
 * Gson parses a login reply into this object: two token strings plus a user object read with the
 * super agent listing's ContentItem type, so a change to ContentItem changes how the logged-in
 * user is parsed.
 */
package com.elrania.lilly.model.response.common.loginresponse;

import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.google.gson.annotations.SerializedName;

public class AuthResponse{

	@SerializedName("accessToken")
	private String accessToken;

	@SerializedName("refreshToken")
	private String refreshToken;

	@SerializedName("user")
	private ContentItem user;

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

	public void setUser(ContentItem user){
		this.user = user;
	}

	public ContentItem getUser(){
		return user;
	}

	@Override
 	public String toString(){
		// The user part is printed through ContentItem's own toString, and a null user prints as
		// null.
		return 
			"AuthResponse{" + 
			"accessToken = '" + accessToken + '\'' + 
			",refreshToken = '" + refreshToken + '\'' + 
			",user = '" + user + '\'' + 
			"}";
		}
}
