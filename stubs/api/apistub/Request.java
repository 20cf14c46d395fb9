// Stand-in for the app's API server (which can't be had here): one API call as a route sees it.
package apistub;

import com.google.gson.JsonObject;

/** One POST to an API path: JSON body, header token and the query's paging. */
public final class Request {
    public final String path;
    /** The JSON body; {} when the body was empty. */
    public final JsonObject body;
    /** The header "token" ("" when absent). */
    public final String token;
    /** From the query ?pageNum=&pageSize= (0 when absent). */
    public final int pageNum;
    public final int pageSize;
    private final ApiStandIn api;

    Request(ApiStandIn api, String path, JsonObject body, String token, int pageNum, int pageSize) {
        this.api = api;
        this.path = path;
        this.body = body;
        this.token = token;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /** The logged-in user for the token, or null. */
    public JsonObject user() {
        return api.userForToken(token);
    }

    /** A body value as a string ("" when missing or null). */
    public String str(String key) {
        return ApiStandIn.str(body, key);
    }
}
