package com.xk.maker;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.lanmerio.base.net.NetActionApi;
import com.orhanobut.hawk.Hawk;

/**
 * The app's Application: sets up Hawk (DBManager's store), the HTTP agent of NetActionApi and the
 * OSS client that uploads files next to the API (the API setting maker.api.url + "oss/").
 */
public class MakerApplication extends Application {

    private static Context mApplicationContext;
    private static OSS mOss;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = getApplicationContext();
        Hawk.init(this).build();
        NetActionApi.getDefaultAgent(this);
        mOss = new OSSClient(mApplicationContext,
                System.getProperty("maker.api.url", "http://mobile.api.example/makerMobileApi/") + "oss/");
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    public static OSS getOss() {
        return mOss;
    }
}
