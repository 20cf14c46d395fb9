/*
 * Sends a login request through the data source and turns the reply into view actions. startLogin
 * shows a progress dialog, and both callbacks dismiss it. A reply with code 200 is saved through
 * DBManager and then routed by the startFrom value. Any other code, or a network failure, only
 * shows a toast.
 */
package com.xk.maker.presenter;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.login.LoginInfo;
import com.xk.maker.utils.DBManager;

public class LoginPresenter extends LoginContract.Presenter{

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;

    public LoginPresenter(LoginContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void startLogin(String mPhone, String mPassword, final String startFrom) {
        view.showProcessDialog();
        mDataSource.startLogin(mPhone, mPassword, new TypeToken<LoginInfo>(){}, new NetCallBackListener<LoginInfo>() {
            @Override
            public void onSuccess(int code, LoginInfo result) {
                view.dismissProcessDialog();
                if(result.getCode() == 200){
                    view.showToastMessage("登录成功");
                    DBManager.saveLoginInfo(result);
                    onLoginSuccess(startFrom);
                }else{
                    view.showToastMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                view.dismissProcessDialog();
                view.showToastMessage(msg);
                LogUtils.i(TAG,msg.toString());
            }
        });

    }

    /**
     * Only the literal values FROM_DEFAULT and FROM_NOT_LOGIN lead anywhere: the first opens the
     * home screen, and the second sets a result and closes. Any other value does nothing beyond
     * the toast and the save already done.
     */
    private void onLoginSuccess(String startFrom) {
        if(startFrom.equals("FROM_DEFAULT")){
            view.jumpToHomeActvity();
        }else if(startFrom.equals("FROM_NOT_LOGIN")){
            view.setActivityResultAndFinish();
        }

    }
}
