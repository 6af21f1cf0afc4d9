/*
 * Parses a JSON-array error body from okhttp into a collection of ErrorResponseBody objects.
 */
package com.elrania.lilly.util.errorutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;

import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

public class ErrorResponseForCollection {

    public static Collection<ErrorResponseBody> getErrorResponseBody(ResponseBody body) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson builds ErrorResponseBody items
        // rather than generic maps.
        Type type = new TypeToken<Collection<ErrorResponseBody>>(){}.getType();
        return gson.fromJson(body.charStream(), type);
    }
}
