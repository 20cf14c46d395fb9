// Stand-in for the app's API server (which can't be had here): one API path's handler.
package apistub;

import com.google.gson.JsonObject;

/** Answers one API path; the returned object is the whole response envelope. */
public interface Route {
    JsonObject handle(Request req) throws Exception;
}
