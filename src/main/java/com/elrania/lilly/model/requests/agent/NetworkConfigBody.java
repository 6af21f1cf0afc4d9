/*
 * Gson-serializable body carrying an agent commission, a network id and a user id, all set once in
 * the constructor. It has no setters, so the values fixed at construction are what gets serialized
 * under the SerializedName keys.
 */
package com.elrania.lilly.model.requests.agent;

import com.google.gson.annotations.SerializedName;

public class NetworkConfigBody {

    @SerializedName("agentCommission")
    private double agentCommission;

    @SerializedName("networkId")
    private int networkId;

    @SerializedName("userId")
    private int userId;

    public NetworkConfigBody(double agentCommission, int networkId, int userId) {
        this.agentCommission = agentCommission;
        this.networkId = networkId;
        this.userId = userId;
    }

    /**
     * Quotes every value, so a networkId of 3 prints as ",networkId = '3'".
     */
    @Override
    public String toString() {
        return "NetworkConfigBody{" +
                "agentCommission = '" + agentCommission + '\'' +
                ",networkId = '" + networkId + '\'' +
                ",userId = '" + userId + '\'' +
                "}";
    }
}
