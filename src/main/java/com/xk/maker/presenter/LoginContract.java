/*
 * Pairs a login view, which can open the home screen or set a result and finish, with a presenter
 * that starts login from phone, password and a starting point.
 */
package com.xk.maker.presenter;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;

public class LoginContract {

    public interface View extends BaseView {

        void jumpToHomeActvity();

        void setActivityResultAndFinish();

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void startLogin(String mPhone, String mPassword, String startFrom);
    }
}
