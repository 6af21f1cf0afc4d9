/*
 * Parses an okhttp error response body as JSON into a QuickRechargeErrorResponseBody, reading its
 * character stream with a new Gson on each call.
 */
package com.elrania.lilly.util.errorutil;

import com.google.gson.Gson;
import com.elrania.lilly.model.response.common.errorbody.quickrechargeerrorresponsebody.QuickRechargeErrorResponseBody;

import okhttp3.ResponseBody;

public class QuickRechargeErrorResp {

    public static QuickRechargeErrorResponseBody getErrorResponseBody(ResponseBody body) {
        Gson gson = new Gson();
        return gson.fromJson(body.charStream(), QuickRechargeErrorResponseBody.class);
    }


}
