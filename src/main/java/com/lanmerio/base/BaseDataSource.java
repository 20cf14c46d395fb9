package com.lanmerio.base;

import android.content.Context;

import com.lanmerio.base.net.NetActionApi;

/**
 * 数据源基类: holds the NetActionApi that subclasses post their requests through.
 * NetActionApi.getDefaultAgent(Context) must have run (in the application) before one is created.
 */
public class BaseDataSource {

    protected NetActionApi api;

    public BaseDataSource(Context mContext) {
        api = new NetActionApi(mContext);
    }
}
