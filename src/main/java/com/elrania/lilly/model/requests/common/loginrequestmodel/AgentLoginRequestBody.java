/*
 * Holds a username and password, set only by the constructor, which Gson writes as a JSON object
 * with the keys username and password.
 */
package com.elrania.lilly.model.requests.common.loginrequestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentLoginRequestBody{

    @SerializedName("username")
    @Expose
    String username;

    @SerializedName("password")
    @Expose
    String password;

    public AgentLoginRequestBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
