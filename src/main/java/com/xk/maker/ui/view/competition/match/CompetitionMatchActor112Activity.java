/*
 * Runs a sign-up form for a competition: it collects a teacher's personal and school details, up
 * to three pictures, any number of attachment files, a description and one or more award records,
 * and passes them to a presenter for submission. Picker and file-chooser results come back through
 * onActivityResult and are posted to the handler, which adds pictures to the local list or hands
 * files to the presenter. Submitting validates the fields in a fixed order. If files exist, they
 * are uploaded first, and the handler's 10003 case then gives the presenter the returned file list
 * and starts the sign-up call; without files the sign-up call starts at once. The presenter reads
 * the form back through the getter methods at the end.
 */
package com.xk.maker.ui.view.competition.match;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lanmerio.base.listener.NoDoubleClickListener;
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
import com.xk.maker.model.bean.competition.SteamResult;
import com.xk.maker.model.bean.competition.SteamTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.login.LoginInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor112Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor112Presenter;
import com.xk.maker.utils.DBManager;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor112Activity extends AbstractMvpActivity<CompetitionMatchActor112Contract.Presenter> implements CompetitionMatchActor112Contract.View {
    public static final String TAG = "CompetitionMatchActor112Activity";

    /**
     * Competition id read from the launch intent in bindViews and handed to the presenter in
     * initData.
     */
    private String mMatchId;

    private BatchUploadSamples batchUploadSamples;

    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;//教师姓名

    @BindView(R.id.cb_radio_self)
    CheckBox checkSelf;
    @BindView(R.id.tv_radio_self)
    TextView checkSelfText;

    @BindView(R.id.cb_radio_team)
    CheckBox checkTeam;
    @BindView(R.id.tv_radio_team)
    TextView checkTeamText;

    @BindView(R.id.et_school_name)
    EditText mSchoolName;//学校名称

    @BindView(R.id.et_school_address)
    EditText mSchoolAddress;//学校地址

    @BindView(R.id.et_subject_name)
    EditText mSubjectName;//任教学科

    @BindView(R.id.et_age)
    EditText mAge;//年龄

    @BindView(R.id.cb_radio_men)
    CheckBox checkMen;
    @BindView(R.id.tv_radio_men)
    TextView checkMenText;

    @BindView(R.id.cb_radio_women)
    CheckBox checkWomen;
    @BindView(R.id.tv_radio_women)
    TextView checkWomenText;

    @BindView(R.id.et_phone)
    EditText mPhone;//联系电话

    @BindView(R.id.et_id_card)
    EditText mIdCard;//身份证号

    @BindView(R.id.et_qq)
    EditText mQQ;//qq


    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView; //图片列表容器

    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;

    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;

    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;//上传附件

    @BindView(R.id.et_works_desc)
    EditText mWorksDesc; //作品描述


    @BindView(R.id.ll_achievement_container)
    LinearLayout mAchievementContainer;

    @BindView(R.id.et_activity_name)
    EditText mStameName;
    @BindView(R.id.et_win_project)
    EditText mStameProject;
    @BindView(R.id.et_win_level)
    EditText mStameWinLevel;
    @BindView(R.id.et_join_student_num)
    EditText mStameStudentNum;


    @BindView(R.id.tv_works_desc_text_num)
    TextView mDescTextNum;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;


    /**
     * Pictures picked so far, in display order; positions in this list are the indexes captured by
     * each thumbnail's delete button.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>(); //展示的本地图片数据
    /**
     * Request code for the picture picker, also reused as the handler message code for picked
     * pictures.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    /**
     * Request code for the system file chooser, also reused as the handler message code for a
     * chosen file path.
     */
    private static final int RESULT_LOAD_FILE = 200;
    /**
     * Upper bound on pictures; the picker is asked only for the remaining slots, e.g. with one
     * picture held it may return up to 2.
     */
    private static int photoMaxNum = 3;
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    /**
     * Replaced by the uploader's result list in the 10003 handler case before being given to the
     * presenter.
     */
    private List<UploadFileInfo> fileUrl = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case RESULT_LOAD_FILE: {  //添加文件
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // A file whose size, measured with unit argument 3, is above 50 is
                        // rejected before the presenter sees it; the toast text gives this limit
                        // as 50M.
                        if (FileSizeUtil.getFileOrFilesSize(file, 3) > 50) {
                            ToastUtils.show(CompetitionMatchActor112Activity.this, "添加失败，文件大小超过50M");
                            return;
                        }
                        ToastUtils.show(CompetitionMatchActor112Activity.this, "添加成功");
                        presenter.onAddFile(file);
                    }
                    break;
                }
                case RESULT_LOAD_IMAGE: { //添加图片
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                }
                //上传文件成功
                case 10003: {
                    if (msg.obj != null) {
                        fileUrl = (List<UploadFileInfo>) msg.obj;
                        // An empty or missing result list closes the progress dialog and stops;
                        // only a non-empty list goes on to the sign-up call.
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
                }
            }

        }
    };

    /**
     * Does nothing for an empty match id. The calling activity later gets this screen's result
     * under request code RESULT_LOAD_FILE (200).
     */
    public static void startActivity(AbstractActivity context, String matchId,String projectId) {
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionMatchActor112Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PROJECT_ID",projectId);
            context.startActivityForResult(intent, RESULT_LOAD_FILE);
        }
    }

    @Override
    protected CompetitionMatchActor112Contract.Presenter
    newPresenter() {
        return new CompetitionMatchActor112Presenter(this, new MakerDataSourceImpl(mContext));
    }

    /**
     * Character limit for the description; the counter text in bindViews also writes 800 as a
     * literal, so both must change together.
     */
    private int MAX_NUM = 800;

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_112_layout;
    }

    private String mProjectId;


    /**
     * Reads both ids from the intent, prefills fields from the stored login and wires the
     * listeners; initData depends on the ids read here.
     */
    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        initToolBar("报名");

        initLocalData();

        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);

        mSubmitBtn.setOnClickListener(onClickListener);

        // The two group boxes act as a radio pair. Checking one first unchecks the other, whose
        // listener sets the type to "", and only then sets this box's value. Because of this
        // order, checking "self" leaves "1", not "". Unchecking both leaves "", which
        // checkSubmitInfo rejects.
        checkSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkTeam.setChecked(false);
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("1");
                }else{
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });

        checkTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    checkSelf.setChecked(false);
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                }else{
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }

            }
        });

        // Same radio-pair pattern for sex: "1" or "2" when one box is checked and "" when neither
        // is, with the other box cleared before the value is set.
        checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkWomen.setChecked(false);
                    checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setSex("1");
                }else{
                    checkMenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setSex("");
                }

            }
        });

        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkMen.setChecked(false);
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setSex("2");
                }else{
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setSex("");
                }

            }
        });


        // Cuts any text past MAX_NUM characters, e.g. pasting 850 characters keeps the first 800,
        // and then shows the count as "800/800".
        mWorksDesc.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                mDescTextNum.setText(String.format("%d/800", s.length()));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }


    /**
     * Prefills teacher name, school name, phone and ID number from the stored login info. It skips
     * empty values, so the hint or any typed text stays; without a stored login nothing is filled.
     */
    private void initLocalData(){
        LoginInfo loginInfo = DBManager.getLoginInfo();
        if(loginInfo != null){
            LoginInfo.AppendInfoBean.UserInfoBean userInfoBean = loginInfo.getAppendInfo().getUserInfo();
            if(!TextUtils.isEmpty(userInfoBean.getUserName())){//教师姓名
                mTeacherName.setText(userInfoBean.getUserName());

            }
            if(!TextUtils.isEmpty(userInfoBean.getSchoolName())){//学校名称
                mSchoolName.setText(userInfoBean.getSchoolName());
            }
            if(!TextUtils.isEmpty(userInfoBean.getPhone())){//联系电话
                mPhone.setText(userInfoBean.getPhone());
            }
            if(!TextUtils.isEmpty(userInfoBean.getIdCode())){//身份证号
                mIdCard.setText(userInfoBean.getIdCode());
            }

        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with at least one picture is posted; a cancelled or
        // empty pick changes nothing.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            List<MediaEntity> photoList = Phoenix.result(data);
            if (photoList.size() > 0) {

                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = photoList;
                message.sendToTarget();
            }
        } else if ((requestCode == RESULT_LOAD_FILE) && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.i("FilePathLog", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            String path = FileUtils.getPath(this, uri);

            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = path;
            message.sendToTarget();
        }

    }


    /**
     * Rebuilds every thumbnail from the list. More than photoMaxNum pictures discards the whole
     * selection and clears the container. Exactly photoMaxNum hides the add button, and fewer
     * shows it again.
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {

            if (photoList.size() >= photoMaxNum) {  //选择的图片足够
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            mHorizonPicturelListView.removeAllViews();
            Log.e(TAG, "刷新图片列表 ---------- > > > ");
            int i = 0;
            for (MediaEntity media : photoList) {
                Log.e(TAG, ""+media.getFinalPath());
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = item.findViewById(R.id.iv_upload_image);
                ImageView delete = item.findViewById(R.id.iv_delete_btn);
                // Copies the loop counter so each delete button removes the picture at its own
                // position at the time of this rebuild.
                int index = i;
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {

                        removeSelectImage(index);
                    }
                });

                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The last thumbnail gets only an end margin; every other one gets an 8 dp right
                // margin that spaces it from the next.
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
     * No-op TextWatcher so anonymous subclasses in this class override only afterTextChanged.
     */
    private abstract class ITextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    }


    /**
     * Ignores an index past the end of the list, then rebuilds all thumbnails so the remaining
     * delete buttons capture new positions; e.g. removing index 0 of three makes the old index 2
     * become 1.
     */
    private synchronized void removeSelectImage(int index) {
        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }


    @OnClick({R.id.tv_add_acievement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_acievement: {  //添加成果
                addAchievement();
                break;
            }
        }
    }

    private List<SteamResult> mStameResultList = new ArrayList<>();
    /**
     * Adds a further award record only once award 1's fixed fields are filled. The new record is
     * appended to mStameResultList and gets its own input rows. Each of its fields writes into
     * that record as the user types.
     */
    private void addAchievement() {
        boolean checkResult = checkResultInputDetail();
        if(!checkResult){
            return;
        }

        SteamResult steamResult = new SteamResult();
        mStameResultList.add(steamResult);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_achievement,null);
        TextView mNum = view.findViewById(R.id.tv_num);
        // The container holds only added records, so the count before adding is this record's list
        // position. The label is offset by 2 because award 1 is the fixed form, e.g. the first
        // added record has index 0 and the label 成果2.
        int index = mAchievementContainer.getChildCount();
        mNum.setText("成果"+(index+2));
        EditText mName = view.findViewById(R.id.et_activity_name);
        EditText mProject = view.findViewById(R.id.et_win_project);
        EditText mWinLevel = view.findViewById(R.id.et_win_level);
        EditText mStudentNum = view.findViewById(R.id.et_join_student_num);

        mName.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skips the write if the list has no entry at this position, so the list and the
                // container must stay in step.
                if(mStameResultList.size() == 0 || mStameResultList.size() <= index){
                    return;
                }
                mStameResultList.get(index).setName(s.toString().trim());
            }
        });

        mProject.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(mStameResultList.size() == 0 || mStameResultList.size() <= index){
                    return;
                }
                mStameResultList.get(index).setProjectName(s.toString().trim());
            }
        });

        mWinLevel.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(mStameResultList.size() == 0 || mStameResultList.size() <= index){
                    return;
                }
                mStameResultList.get(index).setGrade(s.toString().trim());
            }
        });

        mStudentNum.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(mStameResultList.size() == 0 || mStameResultList.size() <= index){
                    return;
                }
                mStameResultList.get(index).setStudent(s.toString().trim());
            }
        });

        mAchievementContainer.addView(view);
    }


    /**
     * Shared debounced click handler for the picture, file and submit buttons, dispatched on view
     * id.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image: { //选择图片
                    // The picker is opened only while slots remain, and is capped at those slots.
                    if (photoMaxNum - localPhotos.size() > 0) {
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)
                                .fileType(MimeType.ofImage())//设置要显示的文件类型
                                .maxPickNumber(photoMaxNum - localPhotos.size())  // 最大选择数量
                                .minPickNumber(0)  // 最小选择数量
                                .spanCount(4)  // 每行显示个数
                                .enablePreview(true) // 是否开启预览
                                .enableCamera(false)  // 是否开启拍照
                                .enableAnimation(true) // 选择界面图片点击效果
                                .enableCompress(true) // 是否开启压缩
                                .compressPictureFilterSize(1024) //多少kb以下的图片不压缩
                                .compressVideoFilterSize(2018) //多少kb以下的视频不压缩
                                .thumbnailHeight(160)  // 选择界面图片高度
                                .thumbnailWidth(160)  // 选择界面图片宽度
                                .enableClickSound(false)// 是否开启点击声音
                                .videoFilterTime(0) //显示多少秒以内的视频
                                .mediaFilterSize(0) //显示多少kb以下的图片/视频
                                .start(CompetitionMatchActor112Activity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;
                }
                case R.id.tv_choose_file: {  //选择文件
                    // Opens the system chooser for any openable content; the result returns
                    // through onActivityResult with RESULT_LOAD_FILE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);

                    break;
                }
                case R.id.btn_submit: { //上传作品
                    onCheckUpload();
                    break;
                }
            }
        }
    };

    /**
     * Called by the presenter with its file list. It rebuilds all rows, showing each file's name
     * and size with an M suffix. Each delete button passes its position back to the presenter.
     */
    @Override
    public void refreshFileView(List<File> mFileList) {

        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {

                File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = item.findViewById(R.id.tv_file_name);
                TextView mFileSize = item.findViewById(R.id.tv_file_size);

                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
                // Captures the row position for the presenter's onRemoveFile; positions are valid
                // only for the list this rebuild was given.
                int finalI = i;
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
     * After validation, files are uploaded first and the sign-up call is made from the handler's
     * 10003 case; with no files the sign-up call is made directly. Both paths show the progress
     * dialog first.
     */
    private void onCheckUpload() {
        boolean checkResult = checkSubmitInfo();
        if (checkResult) {

            if (presenter.getFileList().size() > 0) {
                //有文件需要上传
                showProcessDialog("正在上传资源，请耐心等待...");
                onStartUploadFile();
            } else {
                //没有文件需要上传，直接上传信息
                showProcessDialog("上传中...");
                presenter.onMatchActor();
            }
        }
    }

    /**
     * Checks fields in form order and stops at the first failure with its own toast, so the user
     * sees one problem at a time. The phone must be non-empty and pass StringUtils.isMobileNO.
     * Only award 1's fixed fields are checked here, through checkResultInputDetail.
     */
    private boolean checkSubmitInfo() {

        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师姓名");
            return false;
        }
        if (presenter.getMatchType().equals("")) {
            showToastMessage("请选择申报组别");
            return false;
        }

        if (mSchoolName.getText().toString().trim().equals("")) {
            showToastMessage("请输入学校名称");
            return false;
        }

        if (mSchoolAddress.getText().toString().trim().equals("")) {
            showToastMessage("请输入学校地址");
            return false;
        }
        if (mSubjectName.getText().toString().trim().equals("")) {
            showToastMessage("请输入任教学科");
            return false;
        }
        if (mAge.getText().toString().trim().equals("")) {
            showToastMessage("请输入年龄");
            return false;
        }
        if (presenter.getSex().equals("")) {
            showToastMessage("请选择性别");
            return false;
        }
        if (mPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入联系电话");
            return false;
        }

        if(!StringUtils.isMobileNO(mPhone.getText().toString().trim())){
            showToastMessage("联系电话格式有误，请重新输入");
            return false;
        }

        if (mIdCard.getText().toString().trim().equals("")) {
            showToastMessage("请输入身份证号");
            return false;
        }

        if (mQQ.getText().toString().trim().equals("")) {

            showToastMessage("请输入QQ或者微信号");
            return false;
        }

        if (getWorksDesc().equals("")) {
            showToastMessage("请填写您的资源简介");
            return false;
        }

        boolean checkResultInputDetail = checkResultInputDetail();
        if(!checkResultInputDetail){
            return  false;
        }

        return true;
    }

    /**
     * Checks only the fixed first award record; it is also the gate in addAchievement for adding
     * further records.
     */
    private boolean checkResultInputDetail(){
        if(mStameName.getText().toString().trim().equals("")){
            showToastMessage("请填写成果1的活动名称");
            return  false;
        }

        if(mStameProject.getText().toString().trim().equals("")){
            showToastMessage("请填写成果1的获奖项目");
            return  false;
        }

        if(mStameWinLevel.getText().toString().trim().equals("")){
            showToastMessage("请填写成果1的获奖等级");
            return  false;
        }

        if(mStameStudentNum.getText().toString().trim().equals("")){
            showToastMessage("请填写成果1的参与学生的数量");
            return  false;
        }

        return  true;
    }
    /**************************接口调用*************************/

    @Override
    public String getWorksName() {
        return mTeacherName.getText().toString().trim();
    }

    @Override
    public String getWorksDesc() {
        return mWorksDesc.getText().toString().trim();
    }

    /**
     * Builds the list with award 1 from the fixed fields first, followed by every added record in
     * the order added.
     */
    @Override
    public List<SteamResult> getSteamResultList() {
        List<SteamResult> steamResults = new ArrayList<>();
        SteamResult steamResult = new SteamResult();
        steamResult.setName(mStameName.getText().toString().trim());
        steamResult.setProjectName(mStameProject.getText().toString().trim());
        steamResult.setGrade(mStameWinLevel.getText().toString().trim());
        steamResult.setStudent(mStameStudentNum.getText().toString().trim());

        steamResults.add(steamResult);
        steamResults.addAll(mStameResultList);
        return steamResults;
    }

    @Override
    public SteamTemplate getSteamTemplateData() {
        SteamTemplate steamTemplate = new SteamTemplate();
        steamTemplate.setSchoolId(CommonManager.getInstance().getUserSchoolId());
        steamTemplate.setAddress(mSchoolAddress.getText().toString().trim());
        steamTemplate.setAge(mAge.getText().toString().trim());
        steamTemplate.setIdCode(mIdCard.getText().toString().trim());
        steamTemplate.setPhone(mPhone.getText().toString().trim());
        steamTemplate.setQq(mQQ.getText().toString().trim());
        steamTemplate.setTeach(mSubjectName.getText().toString().trim());
        steamTemplate.setSex(presenter.getSex());
        return steamTemplate;
    }


    /**
     * Collects the absolute paths of the presenter's files and starts a batch upload. The result
     * is delivered to the handler with code 10003.
     */
    private void onStartUploadFile() {
        List<File> fileList = presenter.getFileList();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }
        batchUploadSamples =
                new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10003);
        batchUploadSamples.upload();
    }


}
