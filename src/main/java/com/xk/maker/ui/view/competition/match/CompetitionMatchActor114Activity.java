/*
 * Collects a competition entry: a form with works name, group, author, teacher, school, class and
 * free-text descriptions, up to three pictures, optional attachments and a required MP4 works
 * video. It uploads the video and the attachments before handing the entry to the presenter.
 * Picker results arrive in onActivityResult and are posted to the handler, which checks size and
 * type and then passes files to the presenter; the presenter keeps the file lists, and
 * refreshFileView and refreshWorksFileView draw them. On submit, checkSubmitInfo runs, a token is
 * fetched, and the first works file is uploaded with a frame saved as its cover. Attachments are
 * then batch-uploaded, their result returns to the handler as message 10003, and
 * presenter.onMatchActor is called. The field tokenGetType decides whether a token reply starts an
 * upload or refreshes the token of the running one.
 */
package com.xk.maker.ui.view.competition.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.competition.WorksTemplate;
import com.xk.maker.presenter.competition.CompetitionMatchActor114Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor114Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor114Activity extends AbstractMvpActivity<CompetitionMatchActor114Contract.Presenter> implements CompetitionMatchActor114Contract.View {
    public static final String TAG = "CompetitionMatchActor114Activity";
    /**
     * IN_PATH is appended to the app's internal files directory, while SD_PATH is used as it
     * stands when external storage is mounted; saveBitmap writes video cover frames under one of
     * them.
     */
    private static final String IN_PATH = "/dskqxt/pic/";
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    /**
     * The three group check boxes act as one radio group through the listeners set in bindViews,
     * and the matching labels below are recoloured to show which one is selected.
     */
    @BindView(R.id.cb_radio_small)
    CheckBox checkSmall;
    @BindView(R.id.cb_radio_middle)
    CheckBox checkMiddle;
    @BindView(R.id.cb_radio_high)
    CheckBox checkHigh;
    @BindView(R.id.tv_radio_small)
    TextView checkSmallText;
    @BindView(R.id.tv_radio_middle)
    TextView checkMiddleText;
    @BindView(R.id.tv_radio_high)
    TextView checkHighText;
    /**
     * Form fields: checkSubmitInfo requires only some of them, and getWorksTeplate reads them when
     * the entry is built.
     */
    @BindView(R.id.et_works_name)
    EditText mWorksName;
    @BindView(R.id.et_class_name)
    EditText mClassName;
    @BindView(R.id.et_school_name)
    EditText mSchoolName;
    @BindView(R.id.et_author_name)
    EditText mAuthorName;
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;
    @BindView(R.id.et_teacher_phone)
    EditText mTeacherPhone;
    @BindView(R.id.et_create_background)
    EditText mCreateBackground;
    @BindView(R.id.et_function_desc)
    EditText mFunctionDesc;
    @BindView(R.id.et_hard_ware_desc)
    EditText mHardWareDesc;
    @BindView(R.id.et_procedure_desc)
    EditText mProcedureDesc;
    @BindView(R.id.et_references_resource)
    EditText mReferencesResource;
    @BindView(R.id.et_other_desc)
    EditText mOtherDesc;
    /**
     * Holds the picture thumbnails and is rebuilt from localPhotos by refreshPictureListView.
     */
    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;
    /**
     * Hidden once photoMaxNum pictures are held, shown again when one is removed.
     */
    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;
    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;
    @BindView(R.id.tv_choose_work_file)
    TextView mChooseWorkFileBtn;
    /**
     * Attachment rows drawn by refreshFileView; works-video rows go to mWorksFileContainer below.
     */
    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.ll_work_file_container)
    LinearLayout mWorksFileContainer;


    /**
     * Request codes for the three pickers; the same values are reused as Message.what, so
     * onActivityResult can forward each result to the matching handler case.
     */
    private static final int RESULT_LOAD_IMAGE = 0x64;
    private static final int RESULT_LOAD_FILE = 0xC8;
    private static final int RESULT_LOAD_WORK_RESOURCE = 0x12C;
    private static final int UPLOAD_VIDOE_PRORESS = 0x12C;
    /**
     * Upper bound on pictures, used by refreshPictureListView and by the picker, which is asked
     * only for the slots still free.
     */
    private static int photoMaxNum = 3;

    private String mMatchId;
    private String mProjectId;

    /**
     * Pictures picked so far, in display order; a thumbnail row's index is its position in this
     * list.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    /**
     * Replaced by the upload helper's result list in the handler's 10003 case and then handed to
     * the presenter.
     */
    private List<UploadFileInfo> fileUrl = new ArrayList<UploadFileInfo>();
    /**
     * A new helper is created for each attachment upload in onStartUploadFile.
     */
    private BatchUploadSamples batchUploadSamples;

    /**
     * Built with the no-argument constructor during field initialisation, so it runs on the thread
     * that created the activity; picker results and the attachment upload result reach the UI and
     * the presenter through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // New picks are appended to those already held and refreshPictureListView enforces
                // the maximum, e.g. 2 held plus 2 new makes 4, which is above 3, so all are
                // dropped.
                case RESULT_LOAD_IMAGE:
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;

                case RESULT_LOAD_FILE:
                    String filePaths = (String) msg.obj;
                    // A null or empty path is ignored without a message.
                    if (!TextUtils.isEmpty(filePaths)) {
                        File file = new File(filePaths);
                        // The size is read in the same unit that file rows show with an "M"
                        // suffix, so a value of 50.2 is rejected and 50.0 is accepted.
                        if (FileSizeUtil.getFileOrFilesSize(file, 3) > 50) {
                            showToastMessage("添加失败，文件大小超过50M");
                        } else {
                            showToastMessage("添加成功");
                            presenter.onAddFile(file);
                        }
                    }
                    break;

                case RESULT_LOAD_WORK_RESOURCE:
                    String workfilePaths = (String) msg.obj;
                    if (!TextUtils.isEmpty(workfilePaths)) {
                        File file = new File(workfilePaths);
                        // The extension from FileUtils.getFileType must equal ".mp4" before the
                        // 100 limit is even checked.
                        if (!FileUtils.getFileType(workfilePaths).equals(".mp4")) {
                            showToastMessage("文件格式需要是MP4文件");
                        } else {
                            if (FileSizeUtil.getFileOrFilesSize(file, 3) > 100) {
                                showToastMessage("添加失败，文件大小超过100M");
                            } else {
                                showToastMessage("添加成功");
                                presenter.addWorksFile(file);
                            }
                        }
                    }
                    break;

                // all attachments uploaded by BatchUploadSamples
                case 10003:
                    // Null and empty lists both count as failure: the progress dialog opened by
                    // onCheckUpload is closed and a toast is shown; a non-empty list is stored on
                    // the presenter before onMatchActor so the entry carries the attachment URLs.
                    if (msg.obj != null) {
                        fileUrl = (List<UploadFileInfo>) msg.obj;
                        if (fileUrl != null && fileUrl.size() > 0) {
                            presenter.setFileUrlList(fileUrl);
                            presenter.onMatchActor();
                        } else {
                            dismissProcessDialog();
                            showToastMessage("附件上传失败，稍后再试");
                        }
                    } else {
                        dismissProcessDialog();
                        showToastMessage("附件上传失败，稍后再试");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Opens the form only when matchId is non-empty; projectId is passed through even if null, and
     * the caller's startActivityForResult is used with RESULT_LOAD_FILE as the request code.
     */
    public static void startActivity(AbstractActivity context, String matchId, String projectId) {
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionMatchActor114Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PROJECT_ID", projectId);
            context.startActivityForResult(intent, RESULT_LOAD_FILE);
        }
    }

    @Override
    protected CompetitionMatchActor114Contract.Presenter newPresenter() {
        return new CompetitionMatchActor114Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_114_layout;
    }

    /**
     * Reads the match and project ids that initData later gives the presenter, and creates the
     * video upload client here so it exists before any submit.
     */
    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        this.mMatchId = getIntent().getStringExtra("MATCH_ID");
        this.mProjectId = getIntent().getStringExtra("PROJECT_ID");
        initToolBar("报名");
        initVideoUploadSdk();
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mChooseWorkFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);
        // Checking a box unchecks the other two, whose listeners then call setMatchType("");
        // because this box's setMatchType("1") runs after those calls, the final type is "1".
        // Unchecking the selected box leaves the type empty, which checkSubmitInfo rejects.
        checkSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMiddle.setChecked(false);
                    checkHigh.setChecked(false);
                    checkSmallText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("1");
                } else {
                    checkSmallText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
        // Same exclusion as the first box; after a check the type ends as "2".
        checkMiddle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkSmall.setChecked(false);
                    checkHigh.setChecked(false);
                    checkMiddleText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                } else {
                    checkMiddleText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
        // Same exclusion again; after a check the type ends as "3".
        checkHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkSmall.setChecked(false);
                    checkMiddle.setChecked(false);
                    checkHighText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("3");
                } else {
                    checkHighText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
    }

    /**
     * Passes the ids read in bindViews to the presenter after the base class setup.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }

    /**
     * Only RESULT_OK replies are handled, so a cancelled picker changes nothing; each result is
     * posted to the handler rather than processed here, and all checks run in handleMessage.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            // An empty picker result sends no message.
            List<MediaEntity> resultsSuccess = Phoenix.result(data);
            if (resultsSuccess.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = resultsSuccess;
                message.sendToTarget();
            }
        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            // The content URI is turned into a file-system path with FileUtils.getPath, and that
            // path, possibly null, is what the handler checks.
            Uri uri = data.getData();
            Log.i("wakkk", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            String pathFileMap = FileUtils.getPath(this, uri);
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = pathFileMap;
            message.sendToTarget();
        } else if (requestCode == RESULT_LOAD_WORK_RESOURCE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.i("wakkk2", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            String pathFileMap = FileUtils.getPath(this, uri);
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_WORK_RESOURCE;
            message.obj = pathFileMap;
            message.sendToTarget();
        }
    }

    /**
     * Rebuilds the whole thumbnail strip from photoList on every call. Above the maximum, every
     * held picture is discarded and the strip emptied; otherwise the choose button is hidden when
     * the list is full, and each row gets a delete button bound to its position.
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(CompetitionMatchActor114Activity.this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }
            mHorizonPicturelListView.removeAllViews();
            Log.e(TAG, "刷新图片列表 ---------- > > > ");
            int i = 0;
            for (MediaEntity media : photoList) {
                Log.e(TAG, "" + media.getFinalPath());
                // The index is captured per row; since removeSelectImage redraws all rows after
                // each removal, positions are recomputed, e.g. deleting row 0 of 3 makes the old
                // row 1 the new row 0.
                final int index = i;
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = item.findViewById(R.id.iv_upload_image);
                ImageView delete = item.findViewById(R.id.iv_delete_btn);
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });

                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The last row gets only an end margin, other rows an 8dp right margin; both
                // callers pass localPhotos, so its size matches photoList here.
                if (i == localPhotos.size() - 1) {
                    ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
                } else {
                    ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
                }
                mHorizonPicturelListView.addView(item);
                i++;
            }
        }
    }

    /**
     * Removes the picture at index if it is still in range, then redraws; an out-of-range index
     * only triggers the redraw.
     */
    private synchronized void removeSelectImage(int index) {
        if (index < localPhotos.size()) {
            if (localPhotos.size() > 0) {
                localPhotos.remove(index);
            }
        }
        refreshPictureListView(localPhotos);
    }


    /**
     * Draws one row per attachment with its name and size, and each delete button passes its
     * position to presenter.onRemoveFile; an empty list leaves the container empty.
     */
    @Override
    public void refreshFileView(List<File> mFileList) {
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final int finalI = i;
                File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = item.findViewById(R.id.tv_file_name);
                TextView mFileSize = item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
                item.findViewById(R.id.iv_file_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        presenter.onRemoveFile(finalI);
                    }
                });
                mFileContainer.addView(item);
            }
        }
    }

    /**
     * Same layout as refreshFileView for works videos, with delete going to
     * presenter.onRemoveWorkFile.
     */
    @Override
    public void refreshWorksFileView(List<File> mFileList) {
        mWorksFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final int finalI = i;
                File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = item.findViewById(R.id.tv_file_name);
                TextView mFileSize = item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
                item.findViewById(R.id.iv_file_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        presenter.onRemoveWorkFile(finalI);
                    }
                });
                mWorksFileContainer.addView(item);
            }
        }
    }

    /**
     * One click handler for the picture, attachment and works-file pickers and for submit, told
     * apart by view id.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image:
                    // The picker opens only while slots remain and is limited to that number, e.g.
                    // 1 picture held gives maxPickNumber 2.
                    if ((photoMaxNum - localPhotos.size()) > 0) {
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                                .maxPickNumber(photoMaxNum - localPhotos.size())// 最大选择数量
                                .minPickNumber(0)// 最小选择数量
                                .spanCount(4)// 每行显示个数
                                .enablePreview(true)// 是否开启预览
                                .enableCamera(false)// 是否开启相机
                                .enableAnimation(true)// 选择界面图片点击效果
                                .enableCompress(true)// 是否开启压缩
                                /**
                                 * 压缩后的图片大小，单位kb
                                 */
                                .compressPictureFilterSize(1024)
                                /**
                                 * 压缩后的视频大小，单位kb
                                 */
                                .compressVideoFilterSize(2018)
                                .thumbnailHeight(160)// 选择界面图片高度
                                .thumbnailWidth(160)// 选择界面图片宽度
                                .enableClickSound(false)// 是否开启点击声音
                                /**
                                 * 最小视频时长，单位毫秒
                                 */
                                .videoFilterTime(0)
                                /**
                                 * 最小选择资源时，不能通过的文件大小，单位b
                                 */
                                .mediaFilterSize(0)
                                .start(CompetitionMatchActor114Activity.this, 1, RESULT_LOAD_IMAGE);// 开启选择
                    }
                    break;
                case R.id.tv_choose_file:
                    // Any MIME type is offered; the size check happens in the handler after the
                    // pick.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
                case R.id.tv_choose_work_file:
                    // Also any MIME type; the MP4 and size checks happen in the handler.
                    Intent workIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    workIntent.setType("*/*");
                    workIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(workIntent, RESULT_LOAD_WORK_RESOURCE);
                    break;
                case R.id.btn_submit:
                    onCheckUpload();
                    break;
            }
        }
    };

    /**
     * Starts the upload chain only after validation. It opens the progress dialog, which the
     * failure paths in getOssToken, the video callback and the handler close. It resets
     * tokenGetType so the token reply starts a fresh upload instead of refreshing, and only then
     * requests the token.
     */
    private void onCheckUpload() {
        if (checkSubmitInfo()) {
            showProcessDialog("正在上传资源，请耐心等待...");
            tokenGetType = TOKEN_GET_DEFAULT;
            getOssToken();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first gap with one message. Text is trimmed,
     * so whitespace-only counts as empty. Pictures and attachments are optional, but at least one
     * works video file is required.
     */
    private boolean checkSubmitInfo() {
        if (mWorksName.getText().toString().trim().equals("")) {
            showToastMessage("请填写作品名称");
            return false;
        }
        if (presenter.getMatchType().equals("")) {
            ToastUtils.show(CompetitionMatchActor114Activity.this, "请选择申报组别");
            return false;
        }
        if (mAuthorName.getText().toString().trim().equals("")) {
            showToastMessage("请填写报名人");
            return false;
        }
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请填写指导老师姓名");
            return false;
        }
        if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请填写指导老师联系电话");
            return false;
        }
        if (mSchoolName.getText().toString().trim().equals("")) {
            showToastMessage("请填写学校名称");
            return false;
        }
        if (mClassName.getText().toString().trim().equals("")) {
            showToastMessage("请填写班级名称");
            return false;
        }

        if (presenter.getWorksFileList().size() == 0) {
            showToastMessage("请添加作品展示与说明录像 mp4文件");
            return false;
        }

        return true;
    }


    /**
     * Trimmed works name, read by the presenter when it builds the entry.
     */
    @Override
    public String getWorksName() {
        return this.mWorksName.getText().toString().trim();
    }

    /**
     * Builds the entry template from the field values at call time. The school comes from
     * CommonManager's user school id, not the school name field, and the class and teacher names
     * are stored in the class and teacher id fields.
     */
    @Override
    public WorksTemplate getWorksTeplate() {
        WorksTemplate worksTemplate = new WorksTemplate();
        worksTemplate.setSchoolId(CommonManager.getInstance().getUserSchoolId());
        worksTemplate.setAuthor(mAuthorName.getText().toString().trim());
        worksTemplate.setClassId(mClassName.getText().toString().trim());
        worksTemplate.setTeacherId(mTeacherName.getText().toString().trim());
        worksTemplate.setPhone(mTeacherPhone.getText().toString().trim());
        worksTemplate.setDemand(mCreateBackground.getText().toString().trim());
        worksTemplate.setFunctionDescription(mFunctionDesc.getText().toString().trim());
        worksTemplate.setHardwareDescription(mHardWareDesc.getText().toString().trim());
        worksTemplate.setProgramDescription(mProcedureDesc.getText().toString().trim());
        worksTemplate.setResourceDescription(mReferencesResource.getText().toString().trim());
        worksTemplate.setOtherDescription(mOtherDesc.getText().toString().trim());
        return worksTemplate;
    }

    /**
     * Created in initVideoUploadSdk; used both to start the video upload and to refresh its token.
     */
    private VODSVideoUploadClient vodsVideoUploadClient;

    /**
     * Fetches an upload token through a new MakerDataSourceImpl. On code 200 with a non-empty
     * entity, tokenGetType picks the path: the default starts setVideoUploadModel, the refresh
     * passes the new token to the running client. A code 200 reply with an empty entity takes
     * neither path.
     */
    @SuppressLint("LongLogTag")
    private void getOssToken() {
        MakerDataSourceImpl makerDataSource = new MakerDataSourceImpl(this);
        makerDataSource.getOSSToken(new TypeToken<ActionInfo>() {
        }, new NetCallBackListener<ActionInfo>() {
            @Override
            public void onSuccess(int code, ActionInfo result) {
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty((String) result.getEntity())) {
                        if (tokenGetType == TOKEN_GET_DEFAULT) {
                            ToastUtils.show(CompetitionMatchActor114Activity.this, "开始上传视频...");
                            setVideoUploadModel((String) result.getEntity());
                        } else if (tokenGetType == TOKEN_GET_REFRESH) {
                            vodsVideoUploadClient.refreshSTSToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", (String) result.getEntity(), "2099-01-05T09:17:25Z");
                        }
                    }
                } else {
                    // A non-200 code closes the dialog and shows a toast with that code; onFailure
                    // below closes the dialog and logs.
                    dismissLoading();
                    ToastUtils.show(CompetitionMatchActor114Activity.this, "获取token失败 " + result.getCode());
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                dismissLoading();
                Log.e(TAG, "getOssToken error " + errCode + msg);
            }
        });
    }

    /**
     * Called once from bindViews, so the client is initialised before setVideoUploadModel or a
     * token refresh uses it.
     */
    private void initVideoUploadSdk() {
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
    }

    /**
     * Set to the default by onCheckUpload and to refresh by RefreshOssToken, and read when the
     * token reply arrives.
     */
    private final int TOKEN_GET_DEFAULT = 0x01;
    private final int TOKEN_GET_REFRESH = 0x02;
    private int tokenGetType = TOKEN_GET_DEFAULT;

    /**
     * Uploads only the first works file, together with a cover image made from one of its frames.
     * The success callback then starts the attachment batch, or calls presenter.onMatchActor
     * directly when there are no attachments. Returns at once when no works file is held.
     */
    @SuppressLint("LongLogTag")
    private void setVideoUploadModel(String securityToken) {
        if (presenter.getWorksFileList().size() == 0) {
            return;
        }
        // Up to 2 retries, with 15-second connection and socket timeouts given in milliseconds.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();

        SvideoInfo svideoInfo = new SvideoInfo();
        // The cover path stays empty when the video file is missing, and saveBitmap returns null
        // if writing fails; either value is passed on as the image path.
        String videoCover = "";
        String videoUrl = presenter.getWorksFileList().get(0).getAbsolutePath();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File file = new File(videoUrl);
        if (file.exists()) {
            mmr.setDataSource(file.getAbsolutePath());
            Bitmap bitmap = mmr.getFrameAtTime();
            videoCover = saveBitmap(this, bitmap, CommonManager.getInstance().getUserId() + "_" + System.currentTimeMillis());
        }
        // The release call is wrapped so an exception from it does not stop the upload.
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title is the video file's name, e.g. entry.mp4 for /path/entry.mp4.
        svideoInfo.setTitle(new File(videoUrl).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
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
        // Each outcome of the upload continues the chain: success moves on to attachments or the
        // entry, failure closes the dialog, and token expiry fetches a new token.
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d(TAG, "上传成功返回 视频ID:" + videoId + "  图片URL" + imageUrl);
                presenter.setVideoIdAndImageCover(videoId, imageUrl);
                if (presenter.getFileList().size() > 0) {
                    onStartUploadFile();
                } else {
                    presenter.onMatchActor();
                }
            }

            @Override
            public void onUploadFailed(String code, String message) {
                dismissLoading();
                Log.d(TAG, "上传失败返回 code" + code + " message" + message);
                // On failure the dialog closes and the user is told, so the form can be submitted
                // again.
                ToastUtils.show(CompetitionMatchActor114Activity.this, "视频上传失败，请重试");
            }

            // Logs an integer percentage using long division, e.g. 30 of 120 bytes gives 25.
            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                Log.d(TAG, "onUploadProgress" + (100 * uploadedSize / totalSize));
            }

            // On expiry a new token is fetched and handed to this same client through the refresh
            // path in getOssToken.
            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");
                RefreshOssToken();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.d(TAG, "上传重试的提醒 code" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "上传重试成功的回调.告知用户重试成功");
            }
        });
    }


    /**
     * Switches tokenGetType before fetching, so the reply refreshes the running upload instead of
     * starting a second one.
     */
    private void RefreshOssToken() {
        tokenGetType = TOKEN_GET_REFRESH;
        getOssToken();
    }

    /**
     * Closes the progress dialog opened by onCheckUpload.
     */
    private void dismissLoading() {
        dismissProcessDialog();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to savePath + fileName + ".jpg", creating parent
     * directories first. Returns the absolute path, or null on an IOException. The caller builds
     * fileName from the user id and the current time, so each cover normally gets a new file.
     */
    public static String saveBitmap(Context context, Bitmap mBitmap, String fileName) {
        String savePath;
        // Mounted external storage uses the fixed SD_PATH; otherwise the app's internal files
        // directory plus IN_PATH is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }
        File filePic;
        try {
            filePic = new File(savePath + fileName + ".jpg");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }


    // 批量上传附件文件到 OSS
    private void onStartUploadFile() {
        // Collects the absolute paths of the attachments held by the presenter and hands them,
        // with the handler and code 10003, to a new BatchUploadSamples; its result arrives in the
        // handler's 10003 case, which finishes the submit.
        List<File> fileList = presenter.getFileList();
        List<String> fileLists = new ArrayList<String>();
        for (int i = 0; i < fileList.size(); i++) {
            fileLists.add(fileList.get(i).getAbsolutePath());
        }
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", fileLists, handler, 10003);
        batchUploadSamples.upload();
    }

}
