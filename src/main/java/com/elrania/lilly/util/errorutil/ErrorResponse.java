/*
 * Parses an okhttp error response body as JSON into an ErrorResponseBody, using a new Gson
 * instance on each call.
 */
package com.elrania.lilly.util.errorutil;

import com.google.gson.Gson;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;

import okhttp3.ResponseBody;

public class ErrorResponse {

    public static ErrorResponseBody getErrorResponseBody(ResponseBody body) {
        Gson gson = new Gson();
        return gson.fromJson(body.charStream(), ErrorResponseBody.class);
    }
}
