/*
 * Receives either a status code with an error message, or a parsed result.
 */
package com.lanmerio.base.net;

public interface NetCallBackListener<T> {

	void onFailure(int statusCode, String error_msg);

	void onSuccess(int statusCode, T response);
}
