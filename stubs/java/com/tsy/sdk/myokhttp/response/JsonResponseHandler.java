// Small stand-in for the MyOkHttp library's JSON response handler, written for this project.
// Both methods are called on the main thread.
package com.tsy.sdk.myokhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler {

    /** The body parsed as a JSON object. Subclasses override it (and may call super). */
    public void onSuccess(int statusCode, JSONObject response) {
    }

    /** statusCode is the HTTP status, or 0 when no answer came back. */
    public abstract void onFailure(int statusCode, String error_msg);
}
