package com.xk.maker;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.lanmerio.base.net.NetActionApi;
import com.orhanobut.hawk.Hawk;

/**
 * The app's Application: sets up Hawk (DBManager's store) and the HTTP agent of NetActionApi, and
 * gives the OSS client that uploads files next to the API (the API setting maker.api.url + "oss/").
 */
public class MakerApplication extends Application {

    private static Context mApplicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = getApplicationContext();
        Hawk.init(this).build();
        NetActionApi.getDefaultAgent(this);
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    /** Made on each call, so it follows the API setting of the moment (like NetActionApi). */
    public static OSS getOss() {
        return new OSSClient(mApplicationContext, NetActionApi.getApiUrl() + "oss/");
    }
}
