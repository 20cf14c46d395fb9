// Small stand-in for the MyOkHttp library's POST builder, written for this project: sends the JSON
// text as an application/json body and hands the answer to the handler on the main thread.
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PostBuilder {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final MyOkHttp mMyOkHttp;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mUrl;
    /**
     * Only a JSON body is built here; the library's builder can also send form params set through
     * params() and takes a tag.
     */
    private String mJsonParams;

    public PostBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    public PostBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /** A null value (for example no token yet) sends no header. */
    public PostBuilder addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public PostBuilder jsonParams(String json) {
        mJsonParams = json;
        return this;
    }

    public void enqueue(final JsonResponseHandler responseHandler) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder()
                .url(mUrl)
                .post(RequestBody.create(MEDIA_TYPE_JSON, mJsonParams));
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        mMyOkHttp.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("PostBuilder", "onFailure: " + e);
                deliverFailure(main, responseHandler, 0, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(main, responseHandler, code, "fail status=" + code);
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    final JSONObject json;
                    try {
                        // A body that is a JSON array fails here, while the library's
                        // JsonResponseHandler also takes an array through a second onSuccess
                        // overload.
                        json = new JSONObject(text);
                    } catch (JSONException e) {
                        deliverFailure(main, responseHandler, code, "fail parse jsonobject, body=" + text);
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onSuccess(code, json);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(main, responseHandler, code, "fail read response body");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(Handler main, final JsonResponseHandler handler, final int code,
                                       final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}
