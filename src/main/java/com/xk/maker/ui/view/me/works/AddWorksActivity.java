/*
 * Collects a new work's name, category, technologies, introduction, up to five images and an
 * optional video, uploads the media, then submits the work record. The external media picker
 * returns its results through onActivityResult. They are routed through the handler into
 * localPhotos and localVideos, and the preview rows are rebuilt from those lists. Submitting
 * validates the form and batch-uploads the images; the handler's batch-result case then either
 * submits at once or fetches an STS token and uploads the video, whose success callback submits.
 * The video client is created in bindViews and is resumed, paused and released with the activity,
 * while tokenGetType decides whether a fetched token starts an upload or refreshes a running one.
 */
package com.xk.maker.ui.view.me.works;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.google.gson.reflect.TypeToken;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.MakerApplication;
import com.xk.maker.R;
import com.xk.maker.aliOSS.BatchUploadSamples;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.me.TechnologicInfo;
import com.xk.maker.model.bean.works.AddWorksBean;
import com.xk.maker.model.bean.works.ItemLevelInfo;
import com.xk.maker.ui.view.dialog.CheckBoxSelectorDialog;
import com.xk.maker.ui.view.dialog.TowItemSelectorDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddWorksActivity extends AbstractActivity {

    private static final String TAG = "upload > ";
    /**
     * Selection caps. The picker's allowed count and the hiding and showing of the add buttons are
     * derived from these two values.
     */
    private static int photoMaxNum = 5;
    private static int videoMaxNum = 1;
    /**
     * These request codes double as handler message what values, so a picker result and its
     * handler case share one number; 300 carries video progress instead.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private static final int RESULT_LOAD_VIDEO = 200;
    private static final int UPLOAD_VIDOE_PRORESS = 300;
    // Cover image directory on external storage
    private final static String SD_PATH="/sdcard/dskqxt/pic/";
    // Cover image directory relative to the app's internal files dir
    private final static String IN_PATH="/dskqxt/pic/";


    @BindView(R.id.et_content)
    EditText mContentEditView;
    @BindView(R.id.tv_choose_work_type)
    TextView mChooseTypeBtn;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.tv_video_upload_procress)
    TextView mUploadVideoProcressView;

    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;
    @BindView(R.id.ll_choose_video)
    LinearLayout mChooseVideoBtn;
    @BindView(R.id.et_work_introduce)
    EditText mWorkIntroduceEdit;
    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;
    @BindView(R.id.ll_video_container)
    LinearLayout getmHorizonVideolListView;

    @BindView(R.id.tv_choose_technology)
    TextView mChooseTechnologyBtn;
    @BindView(R.id.iv_choose_video)
    ImageView mChooseVideo;
    @BindView(R.id.ll_technology_container)
    LinearLayout llTechnologyContainer;


    private ItemLevelInfo mItemLevelInfo;
    private TechnologicInfo mTechnologicInfo;
    /**
     * Cleared and refilled on each confirm of the technology dialog; checkSubmitInfo needs it
     * non-empty and onSubmitWorks sends the ids of its entries.
     */
    private List<TechnologicInfo.EntityBean.DicListBean> mSelectTechBeans = new ArrayList<>();

    private ItemLevelInfo.EntityBean mSelectTypeBean;
    /**
     * Null when the chosen parent category has no children or the child position falls outside
     * them.
     */
    private ItemLevelInfo.EntityBean.ChildrenBean mSelectChildBean;
    private List<MediaEntity> localPhotos = new ArrayList<>();
    private List<MediaEntity> localVideos = new ArrayList<>();

    /**
     * Replaced by the batch uploader's result list; onSubmitWorks turns each entry into an image
     * resource.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private VODSVideoUploadClient vodsVideoUploadClient;
    private BatchUploadSamples batchUploadSamples;

    // Whether the video has been uploaded successfully
    private boolean videoUploadState = false;
    /**
     * Set by onUploadSucceed and read by onSubmitWorks, which prefixes it with videoId=.
     */
    private String mVideoId;
    /**
     * Image URL returned together with a successful video upload.
     */
    private String mVideoCover;

    /**
     * Closes the progress dialog opened by onCheckUpload when a token fetch or the video upload
     * fails.
     */
    private void dismissLoading(){
        dismissProcessDialog();
    }

    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, AddWorksActivity.class);
        context.startActivity(intent);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_LOAD_IMAGE:
                    // Images accumulate, so selections from several picker rounds add up;
                    // refreshPictureListView drops everything if the total passes photoMaxNum.
                    localPhotos.addAll((List<MediaEntity> ) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case RESULT_LOAD_VIDEO:
                    // The video list is replaced rather than appended, so a second pick discards
                    // the earlier video.
                    localVideos = (List<MediaEntity>) msg.obj;
                    refreshVideoListView(localVideos);
                    break;
                case UPLOAD_VIDOE_PRORESS:
                    if (msg.obj!=null){
                        // onUploadProgress stores a boxed Long percentage in obj, so this cast
                        // unboxes it.
                        long procress = (long) msg.obj;
                        mUploadVideoProcressView.setText(procress+"%");
                    }

                    break;
                case 10001:// image batch upload finished
                    if (msg.obj!=null){
                        // Submission continues only when this result list holds at least one
                        // entry.
                        imageUrl = (List<UploadFileInfo>) msg.obj;
                        if (imageUrl!=null && imageUrl.size()>0){
                            if (localVideos.size()>0){// upload the video before submitting
                                // Without this reset, a REFRESH left over from a token expiry in
                                // an earlier attempt would make getOssToken refresh a client
                                // instead of starting the new upload.
                                tokenGetType = TOKEN_GET_DEFAULT;
                                getOssToken();
                            }else{
                                onSubmitWorks();
                            }

                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };
    private final int TOKEN_GET_DEFAULT = 1;
    private final int TOKEN_GET_REFRESH = 2;
    /**
     * DEFAULT means a fresh token starts the video upload. REFRESH means the token is handed to
     * the upload that is already running, via refreshSTSToken. RefreshOssToken switches this to
     * REFRESH, and the image batch result sets it back to DEFAULT before a new video upload.
     */
    private int tokenGetType = 1;

    // Fetches an STS token, then starts the video upload or refreshes the expired token
    private void getOssToken() {
        // Cleared on every fetch, including a mid-upload refresh. Only onUploadSucceed sets it
        // true again, and onSubmitWorks checks it before adding the video resource.
        videoUploadState = false;
        MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
        dataSource.getOSSToken(new TypeToken<ActionInfo>() {}, new NetCallBackListener<ActionInfo>() {
            @Override
            public void onSuccess(int code, ActionInfo result) {
                // Only a 200 response with a non-empty string entity is acted on; that entity is
                // the security token itself.
                if (result.getCode() == 200){
                    if (!TextUtils.isEmpty((String) result.getEntity())){
                        if (tokenGetType == TOKEN_GET_DEFAULT){
                            ToastUtils.show(AddWorksActivity.this, "\u5f00\u59cb\u4e0a\u4f20\u89c6\u9891...");
                            setVideoUploadModel((String) result.getEntity());
                        }else if (tokenGetType == TOKEN_GET_REFRESH){
                            // Hands the new token to the running upload so it can go on, using the
                            // same key pair and expiry string the session was built with.
                            vodsVideoUploadClient.refreshSTSToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", (String) result.getEntity(), "2099-01-05T09:17:25Z");
                        }
                    }

                }else{
                    // A token error ends the submit: the dialog closes and no video is uploaded.
                    dismissLoading();
                    ToastUtils.show(AddWorksActivity.this, "\u83b7\u53d6token\u5931\u8d25 "+result.getCode());
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                Log.e(TAG, "getOssToken error "+errCode+msg);
                dismissLoading();
                ToastUtils.show(AddWorksActivity.this, "\u83b7\u53d6token\u5931\u8d25 "+errCode);
            }
        });
    }

    /**
     * Sends the assembled work and ignores a null bean. A 200 reply finishes the activity; any
     * other outcome closes the dialog and leaves the form filled for another attempt.
     */
    private void addWork(AddWorksBean worksBean) {
        if (worksBean!=null){
            MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
            dataSource.addWorks(worksBean,new TypeToken<ActionInfo>() {}, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    dismissProcessDialog();
                    if (result.getCode() == 200){
                        ToastUtils.show(AddWorksActivity.this,"\u4e0a\u4f20\u6210\u529f\uff01\u4f5c\u54c1\u8fdb\u5165\u5ba1\u6838\u72b6\u6001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                        finish();
                    }else{
                        ToastUtils.show(AddWorksActivity.this, "\u4e0a\u4f20\u5931\u8d25"+result.getMsg());
                    }

                }

                @Override
                public void onFailure(int errCode, String msg) {
                    dismissProcessDialog();
                    Log.e(TAG, "\u4f5c\u54c1\u4e0a\u4f20\u5931\u8d25 " + errCode + msg);
                }
            });
        }

    }


    /**
     * Uploads the first selected video with a cover frame taken from it, using the given STS
     * token, and returns at once when no video is selected. Success hands the video id to
     * onSubmitWorks, so the work is submitted only after both the images and the video are in.
     */
    private void setVideoUploadModel(String securityToken) {
        if (localVideos.size() == 0){
            return;
        }
        // Two retries, and connection and socket timeouts of 15 * 1000 = 15000 ms.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();


        SvideoInfo svideoInfo = new SvideoInfo();
        // Only index 0 is uploaded; refreshVideoListView clears any selection larger than
        // videoMaxNum, which is 1.
        String videoUrl = localVideos.get(0).getLocalPath();
        // Stays empty when the file is missing; saveBitmap returns null when writing fails.
        String videoCover = "";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File file = new File(videoUrl);
        if (file.exists()) {
            // Use a frame of the video as its cover image
            mmr.setDataSource(file.getAbsolutePath());
            Bitmap bitmap = mmr.getFrameAtTime();
            // The cover name is the user id, an underscore and the current time in ms, for example
            // 42_<millis>.jpg.
            videoCover = saveBitmap(this, bitmap, CommonManager.getInstance().getUserId() + "_" + System.currentTimeMillis());
        }
        // Released in its own try, so a failure here does not stop the upload from starting.
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title is the file's base name, for example /storage/v/clip.mp4 gives clip.mp4.
        svideoInfo.setTitle(new File(videoUrl).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        // The session carries the video and cover paths, the STS credentials, transcoding turned
        // on and the client config built above.
        VodSessionCreateInfo vodSessionCreateInfo=new VodSessionCreateInfo.Builder()
                .setImagePath(videoCover)
                .setVideoPath(videoUrl)
                .setAccessKeyId("YOUR_ACCESS_KEY_ID")
                .setAccessKeySecret("YOUR_ACCESS_KEY_SECRET")
                .setSecurityToken(securityToken)
                .setExpriedTime("2099-01-05T09:17:25Z")
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();


        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo,new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d(TAG, "\u4e0a\u4f20\u6210\u529f\u8fd4\u56de \u89c6\u9891ID:" + videoId +"  \u56fe\u7247URL"+imageUrl);
                // Stored before onSubmitWorks runs, because it reads videoUploadState and mVideoId
                // straight away.
                videoUploadState = true;
                mVideoId = videoId;
                mVideoCover =imageUrl;
                onSubmitWorks();

            }
            @Override
            public void onUploadFailed(String code, String message) {
                // On failure the work is not submitted. Tapping submit again restarts from
                // onCheckUpload, which uploads every image again.
                dismissLoading();
                Log.d(TAG, "\u4e0a\u4f20\u5931\u8d25\u8fd4\u56de code" + code  +" message"+ message);
                videoUploadState = false;
                ToastUtils.show(AddWorksActivity.this, "\u4e0a\u4f20\u5931\u8d25" + message);

            }
            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                Log.d(TAG, "onUploadProgress" + uploadedSize * 100/totalSize);
                // The multiplication comes before the division so the integer result is not cut to
                // zero, for example 3 of 12 MB gives 3*100/12 = 25.
                long progress = uploadedSize * 100 / totalSize;
                // Sent through the handler so that the TextView is updated on the handler's
                // thread.
                Message message = handler.obtainMessage();
                message.what = UPLOAD_VIDOE_PRORESS;
                message.obj = progress;
                message.sendToTarget();


            }
            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");
                // Fetches a fresh token in REFRESH mode, so getOssToken passes it to
                // refreshSTSToken instead of starting another upload.
                RefreshOssToken();
            }
            @Override
            public void onUploadRetry(String code, String message) {
                Log.d(TAG, "\u4e0a\u4f20\u91cd\u8bd5\u7684\u63d0\u9192 code" + code  +"message"+ message);
            }
            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "\u4e0a\u4f20\u91cd\u8bd5\u6210\u529f\u7684\u56de\u8c03.\u544a\u77e5\u7528\u6237\u91cd\u8bd5\u6210\u529f");
            }
        });
    }

    private void RefreshOssToken() {
        tokenGetType = TOKEN_GET_REFRESH;
        getOssToken();
    }

    /**
     * Joins the selected names with a slash and no trailing separator, for example Java, C, Python
     * gives Java/C/Python. An empty selection shows a fixed prompt string instead.
     */
    private void refreshTechnologyView(List<TechnologicInfo.EntityBean.DicListBean> mSelectTechBeans) {
        String technologyText = "";
        int i = 0;
        for (TechnologicInfo.EntityBean.DicListBean bean : mSelectTechBeans){
            // Only the last item, at index size-1, is written without a separator.
            if (i != mSelectTechBeans.size()-1){
                technologyText += bean.getName() + "/";
            }else{
                technologyText += bean.getName();
            }
            i++;
        }

        if (technologyText.length() == 0){
            technologyText = "\u8bf7\u9009\u62e9\u5206\u7c7b";
        }
        mChooseTechnologyBtn.setText(technologyText);
    }

    /**
     * Validates the form and starts uploading the selected images.
     */
    private void onCheckUpload() {
        // Nothing is uploaded unless every check passes; the first failing check shows its own
        // toast.
        if (checkSubmitInfo()) {
            showProcessDialog("\u6b63\u5728\u4e0a\u4f20\u8d44\u6e90\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
            ToastUtils.show(this, "\u5f00\u59cb\u4e0a\u4f20\u56fe\u7247...");
            List<String> pathList = new ArrayList<>();
            for (int i=0;i<localPhotos.size();i++){
                pathList.add(localPhotos.get(i).getLocalPath());
            }
            // Handler case 10001 is where the batch result list is handled, so this number must
            // match that case.
            batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker",pathList,handler, 10001);
            batchUploadSamples.upload();
        }
    }


    /**
     * Checks run in order and stop at the first failure: name, category, technologies,
     * introduction, then at least one image; a video is optional. The category counts as unset
     * while the button text equals a fixed prompt string. The introduction fails both when it is
     * empty and when it equals a fixed string.
     */
    private boolean checkSubmitInfo() {
        boolean result = false;
        if (TextUtils.isEmpty(mContentEditView.getText().toString().trim())) {
            ToastUtils.show(this, "\u8bf7\u8f93\u5165\u4f5c\u54c1\u540d\u79f0");
        } else if ("\u8bf7\u9009\u62e9\u4f5c\u54c1\u5206\u7c7b".equals(mChooseTypeBtn.getText().toString().trim())){
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u4f5c\u54c1\u5206\u7c7b");
        } else if (mSelectTechBeans.size() == 0){
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u6d89\u53ca\u6280\u672f");
        } else if ("\u8bf7\u8f93\u5165\u4f5c\u54c1\u4ecb\u7ecd\u7684\u5185\u5bb9".equals(mWorkIntroduceEdit.getText().toString().trim()) || mWorkIntroduceEdit.getText().toString().trim().isEmpty()) {
            ToastUtils.show(this, "\u8bf7\u8f93\u5165\u4f5c\u54c1\u4ecb\u7ecd\u7684\u5185\u5bb9");
        } else if (localPhotos == null || localPhotos.size() == 0) {
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u4f5c\u54c1\u56fe\u7247");
        } else {
            result = true;
        }

        return result;
    }


    /**
     * Builds the work from the form and uploaded resources and submits it.
     */
    private void onSubmitWorks() {
        AddWorksBean bean = new AddWorksBean();
        bean.setIsSubmit(1);
        bean.setIntroduction(mWorkIntroduceEdit.getText().toString().trim());
        bean.setWorkName(mContentEditView.getText().toString().trim());
        // The work type is the child's id when a child was picked, otherwise the parent's, and the
        // parent id is always sent as well; parent 10 with child 12 gives type 12 and parent 10.
        // mSelectTypeBean is set only by the category dialog, which also changes the button text
        // that checkSubmitInfo checks.
        if (mSelectChildBean != null){
            bean.setWorkType(mSelectChildBean.getId());
        }else{
            bean.setWorkType(mSelectTypeBean.getId());
        }

        bean.setWorkTypeParent(mSelectTypeBean.getId());
        List<String> exchnologyIds = new ArrayList<>();
        for (TechnologicInfo.EntityBean.DicListBean technology : mSelectTechBeans){
            exchnologyIds.add(technology.getId());
        }
        bean.setTechnologyIds(exchnologyIds);
        List<AddWorksBean.WorkResource> resourceList = new ArrayList<>();
        // Each upload result is paired with the selected photo at the same position for its file
        // name; the name is left unset when there are fewer local photos than results.
        for (int i = 0; i < imageUrl.size(); i++) {
            AddWorksBean.WorkResource picture = new AddWorksBean.WorkResource();
            picture.setResourceId(imageUrl.get(i).resourceId);
            if (localPhotos.size() > i){
                picture.setName(BatchUploadSamples.getFileName(localPhotos.get(i).getLocalPath()));
            }
            // Images are sent as resource type "1" and the video as "2".
            picture.setResourceType("1");
            resourceList.add(picture);
        }
        // The video is added only after a successful upload in this round, since getOssToken
        // clears the flag before each upload.
        if (videoUploadState){
            AddWorksBean.WorkResource video = new AddWorksBean.WorkResource();
            // The returned id gets a videoId= prefix, so abc123 is sent as videoId=abc123.
            video.setResourceId("videoId=" + mVideoId);
            video.setResourceType("2");
            if (localVideos.size()>0){
                video.setName(BatchUploadSamples.getFileName(localVideos.get(0).getLocalPath()));
            }

            resourceList.add(video);
        }

        bean.setWorkResource(resourceList);
        addWork(bean);
    }

    /**
     * Rebuilds the image row from scratch on each call. Over the cap the whole selection is
     * dropped, not trimmed; at exactly the cap the add button hides, and below it the button shows
     * again.
     */
    private void refreshPictureListView(List<MediaEntity> photoList) {
        if (photoList.size() > photoMaxNum){
            ToastUtils.show(this, "\u56fe\u7247\u6570\u91cf\u8d85\u8fc7\u6700\u5927\u4e0a\u4f20\u6570\u91cf\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        }else{
            if (photoList.size()>=photoMaxNum){
                mChooseImgBtn.setVisibility(View.GONE);
            }else{
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            mHorizonPicturelListView.removeAllViews();
            Log.e(TAG, "\u5237\u65b0\u56fe\u7247\u5217\u8868 ---------- > > > ");
            int i = 0;
            for(MediaEntity media:photoList){
                Log.e(TAG, ""+media.getFinalPath());

                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = item.findViewById(R.id.iv_upload_image);
                ImageView delete = item.findViewById(R.id.iv_delete_btn);
                // Each item captures its own index. Every add or removal rebuilds the whole row,
                // so each delete button's index matches the current list position.
                final int index = i;
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                       removeSelectImage(index);
                    }
                });

                ImageLoadUtils.loadImage(mContext,media.getFinalPath(),iv);
                // Inflating with the parent but without attaching gives LinearLayout params. The
                // last item gets only an 8 dp end margin, and the others an 8 dp right margin.
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                if (i == localPhotos.size()-1){
                    ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
                }else{
                    ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
                }

                mHorizonPicturelListView.addView(item);
                i++;
            }
        }

    }

    /**
     * Follows the image row's rules with a cap of one, and shows only the first entry.
     */
    private void refreshVideoListView(List<MediaEntity> videoList) {
        if (videoList.size() > videoMaxNum){
            ToastUtils.show(this, "\u89c6\u9891\u8d85\u8fc7\u6700\u5927\u4e0a\u4f20\u6570\u91cf\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            localVideos.clear();
            getmHorizonVideolListView.removeAllViews();
        }else{
            if (videoList.size()>=videoMaxNum){
                mChooseVideoBtn.setVisibility(View.GONE);
            }else{
                mChooseVideoBtn.setVisibility(View.VISIBLE);
            }
            // An empty list clears the container. removeSelectVideo relies on the add
            // button becoming visible again at size zero.
            if (videoList.size()>0){
                MediaEntity video = videoList.get(0);
                Log.e(TAG, "\u7528\u6237\u9009\u62e9\u89c6\u9891 " + video.getFinalPath());
                getmHorizonVideolListView.removeAllViews();

                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, getmHorizonVideolListView, false);
                ImageView iv = item.findViewById(R.id.iv_upload_image);
                ImageView delete = item.findViewById(R.id.iv_delete_btn);
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectVideo();
                    }
                });
                ImageLoadUtils.loadImage(mContext,video.getFinalPath(),iv);
                getmHorizonVideolListView.addView(item);
            }else{
                getmHorizonVideolListView.removeAllViews();
            }
        }
    }

    /**
     * Removes the selected image at the given position.
     * @param index position in the selected image list
     */
    private synchronized void removeSelectImage(int index) {
        // An out-of-range index removes nothing, but the row is still rebuilt.
        if (index < localPhotos.size()){
            if (localPhotos.size()>0){
                localPhotos.remove(index);
            }

        }
        refreshPictureListView(localPhotos);
    }

    /**
     * Removes the selected video.
     */
    private void removeSelectVideo() {
        // Clearing and then refreshing empties the container and brings back the add-video button.
        localVideos.clear();
       refreshVideoListView(localVideos);
    }


    @Override
    protected void initData() {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_add_works_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        initToolBar("\u6dfb\u52a0\u4f5c\u54c1");
        // Binding has to run before any bound field is used, which is why it comes before the
        // listeners below.
        ButterKnife.bind(this);
        // The upload client is created here, so onResume, onPause and onDestroy rely on bindViews
        // having run first.
        initVideoUploadSdk();
        // Both lists load asynchronously into mItemLevelInfo and mTechnologicInfo, which the
        // category and technology buttons wait for.
        getItemLevelData();
        getTechnologyList();

        mSubmitBtn.setOnClickListener(onClickListener);
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseVideoBtn.setOnClickListener(onClickListener);
        mChooseTypeBtn.setOnClickListener(onClickListener);
        mChooseTechnologyBtn.setOnClickListener(onClickListener);
    }

    private void initVideoUploadSdk() {
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
    }

    /**
     * One listener serves all five buttons and branches on the view id.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()){
                case R.id.btn_submit:
                    onCheckUpload();
                    break;
                case R.id.ll_choose_image:
                    // The picker allows only the remaining slots: with 3 chosen and a cap of 5 it
                    // allows 2, and at the cap the tap does nothing.
                    if (photoMaxNum - localPhotos.size() > 0){
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)
                                .fileType(MimeType.ofImage())
                                .maxPickNumber(photoMaxNum - localPhotos.size())
                                .minPickNumber(0)
                                .spanCount(4)
                                .enablePreview(true)
                                .enableCamera(false)
                                .enableAnimation(true)
                                .enableCompress(true)
                                .compressPictureFilterSize(1024)
                                .compressVideoFilterSize(2018)
                                .thumbnailHeight(160)
                                .thumbnailWidth(160)
                                .enableClickSound(false)
                                .videoFilterTime(0)
                                .mediaFilterSize(0)
                                .start(AddWorksActivity.this, 1,RESULT_LOAD_IMAGE);
                    }

                    break;
                case R.id.ll_choose_video:
                    // The video picker always allows videoMaxNum items, since a new pick replaces
                    // the old selection in the handler.
                    Phoenix.with()
                            .theme(PhoenixOption.THEME_DEFAULT)
                            .fileType(MimeType.ofVideo())
                            .maxPickNumber(videoMaxNum)
                            .minPickNumber(0)
                            .spanCount(4)
                            .enablePreview(true)
                            .enableCamera(false)
                            .enableAnimation(true)
                            .enableCompress(true)
                            .compressPictureFilterSize(1024)
                            .compressVideoFilterSize(2018)
                            .thumbnailHeight(160)
                            .thumbnailWidth(160)
                            .enableClickSound(false)
                            .videoFilterTime(3000000)
                            .mediaFilterSize(1000000)
                            .start(AddWorksActivity.this, 1,RESULT_LOAD_VIDEO);
                    break;
                case R.id.tv_choose_work_type:
                    // The dialog opens only after the category list has loaded and is non-empty;
                    // taps before that do nothing.
                    if (mItemLevelInfo!=null){
                        List<String> mItemList = new ArrayList<>();
                        for (ItemLevelInfo.EntityBean bean : mItemLevelInfo.getEntity()){
                            mItemList.add(bean.getName());
                        }
                        if (mItemList.size()>0){
                            TowItemSelectorDialog.defaultAgent(mItemLevelInfo, new TowItemSelectorDialog.onConfirmListener() {
                                @Override
                                public void onResult(int parentPosition,int childPosition) {
                                    // The parent is always taken. The child is cleared first and
                                    // set only when the parent has children and childPosition is
                                    // within them, so a child from an earlier pick cannot carry
                                    // over.
                                    mSelectTypeBean = mItemLevelInfo.getEntity().get(parentPosition);
                                    mSelectChildBean = null;
                                    if (mItemLevelInfo.getEntity().get(parentPosition).getChildren().size() > 0){
                                        if (mItemLevelInfo.getEntity().get(parentPosition).getChildren().size() > childPosition){
                                            mSelectChildBean = mItemLevelInfo.getEntity().get(parentPosition).getChildren().get(childPosition);
                                        }
                                    }
                                    // Shows Parent/Child, or only Parent when no child was picked.
                                    mChooseTypeBtn.setText(mSelectTypeBean.getName() +(mSelectChildBean == null?"":"/"+mSelectChildBean.getName()));
                                }
                            }).show(getSupportFragmentManager(),"ItemListSelectorDialog");
                        }
                    }


                    break;
                case R.id.tv_choose_technology:
                    if (mTechnologicInfo!=null){
                        List<String> mItemList = new ArrayList<>();
                        for (TechnologicInfo.EntityBean.DicListBean bean : mTechnologicInfo.getEntity().getDicList()){
                            mItemList.add(bean.getName());
                        }
                        if (mItemList.size()>0){
                            String typeName = "\u6d89\u53ca\u6280\u672f";
                            CheckBoxSelectorDialog.defaultAgent(typeName,mItemList,new CheckBoxSelectorDialog.onItemSelectListener() {
                                @Override
                                public void onResult(List<Integer> selectIndex) {
                                    // Each confirm replaces the whole selection, and indexes
                                    // outside the loaded list are skipped.
                                    mSelectTechBeans.clear();
                                    for (int i =0;i<selectIndex.size();i++){
                                        int index = selectIndex.get(i);
                                        if (index >= 0 && index < mTechnologicInfo.getEntity().getDicList().size()){
                                            mSelectTechBeans.add(mTechnologicInfo.getEntity().getDicList().get(index));
                                        }

                                    }
                                    refreshTechnologyView(mSelectTechBeans);

                                }
                            }).show(getSupportFragmentManager(),"ItemListSelectorDialog");


                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Loads the work categories.
     */
    public void getItemLevelData() {

        MakerDataSourceImpl mDataSource =  new MakerDataSourceImpl(this);
        // Only a 200 response is kept; after any failure mItemLevelInfo stays null and the
        // category button does nothing.
        mDataSource.getItemLevelInfo("works", new TypeToken<ItemLevelInfo>(){}, new NetCallBackListener<ItemLevelInfo>() {
            @Override
            public void onSuccess(int code, ItemLevelInfo result) {
                if (result.getCode() == 200) {
                    mItemLevelInfo = result;

                }else{
                    Log.d(TAG,"\u83b7\u53d6\u4f5c\u54c1\u5206\u7c7b \u5931\u8d25"+result.getCode()+result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                Log.d(TAG,"\u83b7\u53d6\u4f5c\u54c1\u5206\u7c7b \u5931\u8d25"+errCode+msg);
            }
        });

    }

    /**
     * Loads the list of technologies.
     */
    public void getTechnologyList() {

        MakerDataSourceImpl makerDataSource =  new MakerDataSourceImpl(this);
        // Works like getItemLevelData: a failed load leaves mTechnologicInfo null, so the
        // technology button does nothing.
        makerDataSource.getTechnologyListData("technicalClassification", new TypeToken<TechnologicInfo>(){}, new NetCallBackListener<TechnologicInfo>() {
            @Override
            public void onSuccess(int code, TechnologicInfo result) {
                if (result.getCode() == 200) {
                    mTechnologicInfo = result;

                }else{
                    Log.d(TAG,"\u83b7\u53d6\u6d89\u53ca\u6280\u672f\u5217\u8868 \u5931\u8d25"+result.getCode()+result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                Log.d(TAG,"\u83b7\u53d6\u6d89\u53ca\u6280\u672f\u5217\u8868 \u5931\u8d25"+errCode+msg);
            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are posted to the handler instead of being applied here. A cancelled picker or
        // an empty pick leaves the selection as it was.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size()>0){
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }

        }else if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK){
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size()>0){
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_VIDEO;
                message.obj = result;
                message.sendToTarget();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The video upload is resumed and paused with the activity, and the client is released in
        // onDestroy.
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vodsVideoUploadClient.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vodsVideoUploadClient.release();
    }


    /**
     * Saves the bitmap as a JPEG file.
     * @param context
     * @param mBitmap
     * @param fileName file name without extension
     * @return absolute path of the saved file, or null on failure
     */
    public static String saveBitmap(Context context, Bitmap mBitmap, String fileName) {
        String savePath;
        File filePic;
        // Uses the external directory when storage is mounted, otherwise the app's files directory
        // plus IN_PATH. Parent directories are created the first time.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + fileName + ".jpg");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            // Writes JPEG at quality 100. Any IOException makes the method return null, so the
            // caller gets no cover path.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }


}
