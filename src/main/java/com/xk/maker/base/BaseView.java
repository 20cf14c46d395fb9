package com.xk.maker.base;

/**
 * What every contract View offers its presenter: the progress dialog, toasts and the empty view.
 */
public interface BaseView {

    void showProcessDialog();

    void dismissProcessDialog();

    void showToastMessage(String message);

    void showEmptyView();
}
