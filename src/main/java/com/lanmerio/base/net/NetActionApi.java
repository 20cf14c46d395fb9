/*
 * Sends JSON POST requests built from a SimpleApiModel through one shared MyOkHttp client, parses
 * each reply with Gson into the caller's TypeToken type, and reports the result to a
 * NetCallBackListener. getDefaultAgent must run first, because the constructor and postToApi throw
 * while the static client is null. Each request goes through a network check, an action check, URL
 * building, body building in signModel_V2, and then asynchronous delivery. The static mGson is
 * shared state: signModel_V2 replaces it on every call, and jsonResult parses with whichever
 * instance is current.
 */
package com.lanmerio.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class NetActionApi {
	public static final int CODE_SUCCESS = 10000;
	/**
	 * Local failure codes, passed to onFailure before any request is sent.
	 */
	public static final int CODE_ERROR_NOT_NET = 10001; // 网络未连接
	public static final int CODE_ERROR_NOT_ACTION = 10002; // 参数非法
	/**
	 * Name of the header that carries model.getToken() on every request.
	 */
	private static final String TOKEN = "token";

	private static final String TAG = NetActionApi.class.getSimpleName();
	public static Gson mGson = new Gson();
	/**
	 * Null until getDefaultAgent runs; every instance shares it.
	 */
	public static MyOkHttp myOkHttp;
	/**
	 * Read once per instance, so a later change to the property only affects instances created
	 * afterwards.
	 */
	private String url = getApiUrl();
	private Context mContext;

	/** The API base URL is a setting: the system property maker.api.url, else the server's own URL. */
	public static String getApiUrl() {
		// With the property unset, getProperty returns the second argument.
		return System.getProperty("maker.api.url", "https://mobile.api.example/makerMobileApi/");
	}

	/**
	 * 外界可在 application 里设置
	 * 
	 * @param cxt
	 *            用于持久化 Cookies 的 Context
	 */
	public static void getDefaultAgent(Context cxt) {

		// The cookie jar keeps cookies in SharedPreferences through the given context.
		ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(cxt));

		// Connect timeout is 15 s and read timeout is 10 s.
		OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
				// 设置Cookies
				.cookieJar(cookieJar)

				// 连接时间
				.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)

				// 读操作时间
				.readTimeout(10 * 1000, TimeUnit.MILLISECONDS).build();

		// Calling this again replaces the client and its cookie jar for every later request.
		myOkHttp = new MyOkHttp(okHttpClient);
	}

	public NetActionApi(Context cont) {
		mContext = cont;
		if (myOkHttp == null) {
			throw new NullPointerException("myOkHttp is null. please init at application first");
		}

	}

	/**
	 * 
	 * @param typeToken
	 *            new TypeToken<ResponseModel<String>>()
	 */

	public <T> void postToApi(final SimpleApiModel model, final TypeToken<T> typeToken, final NetCallBackListener<T> cb) {
		if (myOkHttp == null) {
			throw new NullPointerException("myOkHttp is null. please init at application first");
		}

		// The network check runs before the action check; both report through the callback and
		// send nothing.
		if (!hasNetWorkConnect(mContext)) {
			cb.onFailure(CODE_ERROR_NOT_NET, mContext.getResources().getString(R.string.code_error_not_net));
			return;
		}
		if (TextUtils.isEmpty(model.getAction())) {
			cb.onFailure(CODE_ERROR_NOT_ACTION, mContext.getResources().getString(R.string.code_error_not_action));
			return;
		}

		String requestUrl = url + model.getAction();
		// Both values must be positive, e.g. action "list" with 2 and 20 gives url +
		// "list?pageNum=2&pageSize=20"; otherwise no query is added.
		if (model.getPageNum() > 0 && model.getPageSize() > 0) {
			requestUrl += String.format("?pageNum=%d&pageSize=%d", model.getPageNum(), model.getPageSize());
		}
		// The body is the JSON text from signModel_V2, and the reply is handled asynchronously.
		myOkHttp.post().url(requestUrl).addHeader(TOKEN, model.getToken()).jsonParams(signModel_V2(model)).enqueue(new JsonResponseHandler() {

			@Override
			public void onFailure(int statusCode, String error_msg) {
				cb.onFailure(statusCode, error_msg);

			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				T result;
				try {
					LogUtils.i(TAG, "http_result:" + response.toString());
					// A parse failure goes to onFailure with the exception's message and stops
					// there.
					result = jsonResult(response, typeToken);
				} catch (Exception e) {
					e.printStackTrace();
					cb.onFailure(statusCode, e.getMessage());
					return;
				}
				// Exceptions thrown by the caller's onSuccess are caught and printed, so they
				// never reach onFailure.
				try {
					cb.onSuccess(statusCode, result);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	public static <T> T jsonResult(JSONObject response, TypeToken<T> typeToken) {

		// Parses the response's text with the current shared mGson.
		return mGson.fromJson(response.toString(), typeToken.getType());
	}

	public String signModel_V2(SimpleApiModel model) {
		StringBuilder stringBuilder = new StringBuilder();

		GsonBuilder gsonBuilder = new GsonBuilder();
		JsonElement element;
		gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		// Rebuilding the shared Gson with a Date adapter also changes the instance that later
		// parses responses.
		mGson = gsonBuilder.create();

		// A null parameter map serializes to JsonNull, and getAsJsonObject then throws.
		element = mGson.toJsonTree(model.getmParam());
		JsonObject obj = element.getAsJsonObject();
		Set<Map.Entry<String, Object>> set = model.getmParam().entrySet();
		// Each entry is written as an uppercase key with its value in a KEY=value& string chosen
		// by value type.
		for (Map.Entry<String, Object> entry : set) {
			Object value = entry.getValue();
			if (value instanceof JSONObject || value instanceof JsonObject) {
				String jsonValue = value.toString();
				jsonValue = jsonValue.replaceAll("\"", "\\\"").replaceAll("\\\\", "\\\\").replace("\r", "").replace("\n", "").replace("\f", "")
						.replace("\t", "").replace("\b", "");
				stringBuilder.append(entry.getKey().toUpperCase()).append("=\"").append(jsonValue).append("\"&");
			} else if (value instanceof Number || value instanceof Boolean) {
				// A BigDecimal is appended as its double, so 1.50 under key "price" gives
				// PRICE=1.5&.
				if (value instanceof BigDecimal) {
					stringBuilder.append(entry.getKey().toUpperCase()).append('=').append(((BigDecimal) value).doubleValue()).append('&');
				} else {
					stringBuilder.append(entry.getKey().toUpperCase()).append('=').append(value.toString()).append('&');
				}
			} else if (value instanceof String || value instanceof Character) {
				String strb = value.toString();
				// Strings and characters are quoted, e.g. key "name" with value bob gives
				// NAME="bob"&.
				stringBuilder.append(entry.getKey().toUpperCase()).append("=\"").append(strb).append("\"&");
			} else if (value instanceof ArrayList || value instanceof List) {
				// Lists are taken from the Gson tree in JSON form, e.g. ids [1,2] gives
				// IDS=[1,2]&.
				String strb = obj.getAsJsonArray(entry.getKey()).toString();
				stringBuilder.append(entry.getKey().toUpperCase()).append("=").append(strb.toString()).append("&");
			} else if (entry.getValue() instanceof Object) {
				// Any other non-null object is written as its Gson JSON text.
				String strb = obj.get(entry.getKey()).toString();
				stringBuilder.append(entry.getKey().toUpperCase()).append("=").append(strb).append("&");
			} else if (entry.getValue() == null) {
				String strb = null;
				stringBuilder.append(entry.getKey().toUpperCase()).append("=").append(strb).append("&");
			} else {
				String strb = obj.get(entry.getKey()).getAsString();
				strb = strb.replaceAll("\"", "\\\"").replaceAll("\\\\", "\\\\").replace("\r", "").replace("\n", "").replace("\f", "").replace("\t", "")
						.replace("\b", "");
				stringBuilder.append(entry.getKey().toUpperCase()).append('=').append(strb).append('&');
				obj.addProperty(entry.getKey(), obj.get(entry.getKey()).toString());
			}
		}

		LogUtils.v("http_request", "(request):" + obj);
		// The returned body is the Gson tree of the parameter map.
		return obj.toString();
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean hasNetWorkConnect(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务

		// A device with no active network gives null here, and the method returns false.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); // 判断可用
		if (null != activeNetworkInfo) {
			return activeNetworkInfo.isAvailable();
		}
		return false;
	}
}
