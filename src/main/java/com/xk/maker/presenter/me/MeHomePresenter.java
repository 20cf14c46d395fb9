/*
 * Presents the personal-home screen by passing a newly uploaded head image to the data source. On
 * a reply with code 200 it stores the image in CommonManager and asks the view to redraw. onStart
 * only calls getCourseData.
 */
package com.xk.maker.presenter.me;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.util.List;

/**
 * 我的
 */
public class MeHomePresenter extends MeHomeContract.Presenter {

    private MakerDataSource mDataSource;
    private static final String TAG = MeHomePresenter.class.getSimpleName();

    public MeHomePresenter(MeHomeContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {
        getCourseData();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void getCourseData() {

    }

    @Override
    public void onPostUserHeadImage(List<UploadFileInfo> imageUrl) {
        // Null or empty lists are ignored. Only the first uploaded file is used, and its
        // resourceId is the value sent as the new head image.
        if (imageUrl == null || imageUrl.size() < 1) return;
        UploadFileInfo item = imageUrl.get(0);
        final String url = item.resourceId;
        // An empty resourceId sends no request, so neither callback runs and this method never
        // closes the process dialog.
        if(!TextUtils.isEmpty(url)){
            // The update is keyed by the user id held in CommonManager; the anonymous TypeToken
            // subclass keeps the ActionInfo type so the reply can be parsed.
            mDataSource.onModifyUserHead(CommonManager.getInstance().getUserId(), url, new TypeToken<ActionInfo>() {
            }, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    view.dismissProcessDialog();
                    // A delivered reply with any code other than 200 only closes the dialog; the
                    // stored head image and the UI stay as they were.
                    if (result.getCode() == 200) {
                        view.showToastMessage("修改成功");
                        // CommonManager is updated before refreshUI, so anything the view reads
                        // from it during the redraw already sees the new image.
                        CommonManager.getInstance().setUserHeadImage(url);
                        view.refreshUI();
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    // Apart from closing the dialog, failures are silent: neither errCode nor msg
                    // is shown.
                    view.dismissProcessDialog();
                }
            });
        }
    }
}
