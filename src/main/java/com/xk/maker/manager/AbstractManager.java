/*
 * Base manager that keeps a Context and gives empty onStart/onDestory hooks for subclasses to
 * override.
 */
package com.xk.maker.manager;

import android.content.Context;

public class AbstractManager implements IManager {
    protected Context mContext;

    public AbstractManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestory() {
    }
}
