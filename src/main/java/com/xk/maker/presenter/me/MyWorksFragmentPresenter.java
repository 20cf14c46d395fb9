/*
 * Fetches the user's works filtered by an audit status and hands the list to the view.
 * setAuditStatus must run before getData, because getData sends nothing while the status is null
 * or empty.
 */
package com.xk.maker.presenter.me;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.works.WorksInfo;

public class MyWorksFragmentPresenter extends MyWorksFragmentContract.Presenter{

    private static final String TAG=MyWorksFragmentPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Server-side filter for the works list; null until setAuditStatus is called.
     */
    private String auditStatus;

    @Override
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public MyWorksFragmentPresenter(MyWorksFragmentContract.View view, MakerDataSource mDataSource) {
        super(view);
        this.mDataSource=mDataSource;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void getData() {
        // With no status, getData neither sends a request nor touches the progress dialog.
        if (!TextUtils.isEmpty(auditStatus)) {
            // Page 1 with a size of 999 asks for the whole list in one page, so this presenter
            // does no paging.
            mDataSource.getMyWorksData(auditStatus,1, 999, new TypeToken<WorksInfo>() {
            }, new NetCallBackListener<WorksInfo>() {
                @Override
                public void onSuccess(int code, WorksInfo result) {
                    view.dismissProcessDialog();
                    // Checks the code inside the response body, which is separate from the
                    // transport code passed in.
                    if (result.getCode()==200){
                        //拿到work列表数据
                        view.onRequestDataResult(result.getEntity().getResultData());
                    }else {
                        view.showToastMessage(""+result.getMsg());

                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {

                    // A failed request only closes the dialog and shows no message.
                    view.dismissProcessDialog();

                }
            });
        }
    }
}
