package com.xk.maker.base;

/**
 * Base of every contract Presenter. The hosting screen calls onStart() from its initData() and
 * onDestory() when it is destroyed.
 */
public abstract class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public abstract void onStart();

    public void onDestory() {
    }
}
