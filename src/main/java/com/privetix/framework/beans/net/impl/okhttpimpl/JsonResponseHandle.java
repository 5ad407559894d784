package com.privetix.framework.beans.net.impl.okhttpimpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Parses the body as a JSON object and reports its "code" with it; a body that is no JSON object
 * goes to onFailure.
 */
public abstract class JsonResponseHandle extends ByteResponseHandle {

    /**
     * Only the charset is fixed here; decoding assumes the body is UTF-8 text.
     */
    @Override
    public void onSuccess(byte[] responseBody) {
        JSONObject object;
        try {
            object = new JSONObject(new String(responseBody, Charset.forName("UTF-8")));
        } catch (JSONException e) {
            // Status 0 and the parser message; onSuccess(int, JSONObject) is not called for this
            // body.
            onFailure(0, e.getMessage());
            return;
        }
        // optInt gives 0 when "code" is missing or not a number, so 0 cannot tell an absent code
        // from a zero one.
        onSuccess(object.optInt("code"), object);
    }

    public abstract void onSuccess(int code, JSONObject response);
}
