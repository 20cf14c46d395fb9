// Small stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar),
// written for this project: the cookie jar type the app's network code declares.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
