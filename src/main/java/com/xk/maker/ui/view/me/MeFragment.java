/*
 * Shows the user's profile tab. refreshUI switches the header between a logged-in view (avatar,
 * name, extra panels) and a login prompt, and it runs on bind and on every resume. Taps on the
 * list rows launch other screens. A tap on the avatar, only when logged in, opens a selector
 * dialog and then the image picker. The picked path comes back later as an app event: the listener
 * starts an OSS upload, and the upload's message to the handler passes the uploaded file info to
 * the presenter.
 */
package com.xk.maker.ui.view.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.jaeger.library.StatusBarUtil;
import com.lanmerio.base.event.EventManager;
import com.lanmerio.base.event.IEventListener;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.UIUtil;
import com.xk.maker.MakerApplication;
import com.xk.maker.R;
import com.xk.maker.aliOSS.BatchUploadSamples;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.event.AppEvent;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.me.MeHomeContract;
import com.xk.maker.presenter.me.MeHomePresenter;
import com.xk.maker.ui.view.dialog.ItemSelectorDialog;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.ui.view.me.collection.MyCollectionActivity;
import com.xk.maker.ui.view.me.share.MyShareActivity;
import com.xk.maker.ui.view.me.study.MyStudyActivity;
import com.xk.maker.ui.view.me.works.MyWorksActivity;
import com.xk.maker.ui.widget.RoundnessImageView;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends AbstractMvpFragment<MeHomeContract.Presenter> implements MeHomeContract.View {

    @BindView(R.id.face)
    RoundnessImageView faceView;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.btn_login)
    Button mLoginButton;
    @BindView(R.id.rl_login_show_layout)
    LinearLayout mLoginControllerView;
    @BindView(R.id.ll_me_background_layout)
    LinearLayout mBackgroundLayout;
    @BindView(R.id.explane_view)
    View mExplaneView;
    /**
     * Request code passed to the image picker as the last argument of start.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private BatchUploadSamples batchUploadSamples;
    /**
     * Holds the latest upload result from the handler; each message replaces the list rather than
     * adding to it.
     */
    private List<UploadFileInfo> imageUrl=new ArrayList<>();
    /**
     * Paths waiting to be uploaded; the event listener keeps at most the single path from the
     * latest event.
     */
    private List<String> localPhotos=new ArrayList<>();
    private IEventListener listener = new IEventListener<AppEvent.EventParam>() {
        @Override
        public void onEvent(String eventType, AppEvent.EventParam params) {
            // Events with a null or empty path are ignored. Otherwise the previous path is
            // replaced, so each upload sends one image.
            if(!TextUtils.isEmpty(params.data)) {
                localPhotos.clear();
                localPhotos.add(params.data);
                uploadFile();
            }
        }
    };

    private void uploadFile() {
        // The size check keeps the progress dialog and the upload from starting when there is
        // nothing to send.
        if(localPhotos.size()>0) {
            UIUtil.progressShow("头像上传中...", mContext);
            //批量上传
            batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(),"xk100-com-maker",localPhotos,handler,10001);
            batchUploadSamples.upload();
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message object is cast to a list of UploadFileInfo. A null object or an
                // empty list means nothing is posted to the presenter.
                case 10001:
                    if (msg.obj != null) {
                        imageUrl = (List<UploadFileInfo>) msg.obj;
                        if (imageUrl != null && imageUrl.size() > 0) {
                            presenter.onPostUserHeadImage(imageUrl);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int setContentView() {
        return R.layout.fragment_my_layout;
    }

    @Override
    protected MeHomeContract.Presenter newPresenter() {
        // The presenter gets this fragment as its view and a data source built from the host
        // activity context.
        return new MeHomePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        refreshUI();

    }
    @Override
    public void refreshUI(){
        // Login state is read from CommonManager on every call, so calling this after a login or
        // logout elsewhere brings the header up to date. An empty stored avatar url leaves
        // whatever image the view already shows.
        if (CommonManager.getInstance().checkLogin()){
            String faceUrl=CommonManager.getInstance().getUserHeadImage();
            if(!TextUtils.isEmpty(faceUrl)) {
                ImageLoadUtils.loadHeadImage(mContext, faceUrl, faceView);
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout while logged in.
            mLoginButton.setVisibility(View.INVISIBLE);
            mUserName.setText(CommonManager.getInstance().getUserName());
            mUserName.setVisibility(View.VISIBLE);
            mLoginControllerView.setVisibility(View.VISIBLE);
            mExplaneView.setVisibility(View.VISIBLE);
        }else{
            // On logout the avatar returns to the default image and the name text is cleared, so
            // no earlier user's data stays on screen.
            faceView.setImageResource(R.mipmap.wode_img_touxiang);
            mLoginButton.setVisibility(View.VISIBLE);
            mLoginControllerView.setVisibility(View.GONE);
            mUserName.setText("");
            mUserName.setVisibility(View.GONE);
            mExplaneView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({ R.id.btn_login,R.id.face,R.id.rl_my_collect, R.id.rl_my_share, R.id.rl_msg_back, R.id.rl_setting,R.id.rl_my_study,R.id.rl_my_works,R.id.rl_message_center})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.rl_message_center:
                MessageCenterActivity.startActivity(getActivityContext());
                break;
            case R.id.btn_login:
                LoginActivity.startActivity(getActivityContext(), "FROM_NOT_LOGIN");
                break;
            case R.id.rl_msg_back:
                FeedBackActivity.startActivity(getActivityContext());
                break;
            case R.id.rl_setting:
                SettingActivity.startActivity(getActivityContext());
                break;
            case R.id.rl_my_study:
                MyStudyActivity.startActivity(getActivityContext());
                break;
            case R.id.rl_my_collect:
                MyCollectionActivity.startActivity(getActivityContext());
                break;
            case R.id.rl_my_share:
                MyShareActivity.startActivity(getActivityContext());
                break;
            case R.id.rl_my_works:
                MyWorksActivity.startActivity(getActivityContext());
                break;
            // When logged out, a tap on the avatar does nothing; the break below sits outside the
            // braces and ends this case.
            case R.id.face:{
                if (CommonManager.getInstance().checkLogin()) {
                    ItemSelectorDialog.defaultAgent("", new ItemSelectorDialog.onItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            onChoosePicture(position);
                        }
                    }).show(getFragmentManager(), "ItemSelectorDialog");
                }
            }
            break;
        }
    }
    private void onChoosePicture(int position){
        boolean isOpenTakePicture = false;
        // Only position 0 of the selector dialog turns on the camera option; any other position
        // opens the picker without it.
        if(position==0){
            isOpenTakePicture=true;
        }
        Phoenix.with().theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage()) //显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)   // 最大选择数量
                .minPickNumber(0)   // 最小选择数量
                .spanCount(4)       // 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(isOpenTakePicture)     // 是否开启拍照
                .enableAnimation(true)     // 选择界面图片点击效果
                .enableCompress(true)      // 是否开启压缩
                .compressPictureFilterSize(1024)    //多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)      //多少kb以下的视频不压缩
                .thumbnailHeight(160)               // 压缩后高度
                .thumbnailWidth(160)             // 压缩后宽度
                .enableClickSound(false)//拍照是否开启声音
                .videoFilterTime(0)             //显示多少秒以内的视频
                .mediaFilterSize(0)             //显示多少M以内的图片和视频
                .start(getActivityContext(), 1, RESULT_LOAD_IMAGE);// 请求码
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, including when a screen launched from here is
        // closed.
        refreshUI();
    }
    public void setStatusTranslucent(){
        // The background layout is null until bindViews has run, so calls made before binding are
        // skipped.
        if(mBackgroundLayout!=null) {
            StatusBarUtil.setTranslucentForImageView(mContext,  mBackgroundLayout);
        }
    }
    @Override
    public void addEvent() {
        super.addEvent();
        // removeEvent passes the same event type and the same listener object to undo this
        // registration.
        EventManager.defaultAgent().addEventListener("com.xk.maker.event.TYPE_ON_GET_PICTURE_URL", listener);

    }

    @Override
    public void removeEvent() {
        super.removeEvent();
        EventManager.defaultAgent().removeEventListener("com.xk.maker.event.TYPE_ON_GET_PICTURE_URL", listener);
    }
}
