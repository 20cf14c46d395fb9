/*
 * Collects an entry form (work name and description, an individual or team group, a leader, two
 * members, one or more teachers, exactly three work pictures and optional attachment files) and
 * submits it through the presenter. Picks from the image picker and the system file chooser return
 * in onActivityResult and are posted as messages to the shared handler, which appends photos to
 * localPhotos or passes a size-checked file to the presenter. Submitting validates the form,
 * uploads the pictures with BatchUploadSamples, then the presenter's attachments if it holds any,
 * and calls presenter.onMatchActor only after each upload yields a non-empty URL list. The
 * presenter reads the form back through the view getters; the handler, localPhotos and
 * mTeacherList are the state these steps share.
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
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.DeclareMemberInfo;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor111Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor111Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor111Activity extends AbstractMvpActivity<CompetitionMatchActor111Contract.Presenter> implements CompetitionMatchActor111Contract.View{
    public static final String TAG = "CompetitionMatchActorActivity";

    @BindView(R.id.et_works_name)
    EditText mWorksName;
    @BindView(R.id.cb_radio_self)
    CheckBox checkSelf;
    @BindView(R.id.cb_radio_team)
    CheckBox checkTeam;
    @BindView(R.id.tv_radio_self)
    TextView checkSelfText;
    @BindView(R.id.tv_radio_team)
    TextView checkTeamText;
    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;
    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;
    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;
    @BindView(R.id.et_works_desc)
    EditText mWorksDesc;
    @BindView(R.id.tv_works_desc_text_num)
    TextView mDescTextNum;
    @BindView(R.id.et_leader_name)
    EditText mLeaderName;
    @BindView(R.id.et_leader_id)
    EditText mLeaderId;
    @BindView(R.id.et_leader_school)
    EditText mLeaderSchool;
    @BindView(R.id.et_leader_phone)
    EditText mLeaderPhone;
    @BindView(R.id.et_leader_parent)
    EditText mLeaderParent;
    @BindView(R.id.et_leader_parent_phone)
    EditText mLeaderParentPhone;
    @BindView(R.id.et_leader_qq)
    EditText mLeaderQQ;
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;
    @BindView(R.id.et_teacher_id)
    EditText mTeacherId;
    @BindView(R.id.et_teacher_school)
    EditText mTeacherSchool;
    @BindView(R.id.et_teacher_phone)
    EditText mTeacherPhone;
    @BindView(R.id.et_teacher_qq)
    EditText mTeacherQQ;
    @BindView(R.id.tv_add_teacher)
    TextView mAddTeacherBtn;
    @BindView(R.id.ll_teacher_container)
    LinearLayout mTeacherContainer;
    @BindView(R.id.et_member1_name)
    EditText mMember1Name;
    @BindView(R.id.et_member1_id)
    EditText mMember1Id;
    @BindView(R.id.et_member1_school)
    EditText mMember1School;
    @BindView(R.id.et_member1_phone)
    EditText mMember1Phone;
    @BindView(R.id.et_member1_parent_name)
    EditText mMember1ParentName;
    @BindView(R.id.et_member1_parent_phone)
    EditText mMember1ParentPhone;
    @BindView(R.id.et_member1_qq)
    EditText mMember1QQ;
    @BindView(R.id.et_member2_name)
    EditText mMember2Name;
    @BindView(R.id.et_member2_id)
    EditText mMember2Id;
    @BindView(R.id.et_member2_school)
    EditText mMember2School;
    @BindView(R.id.et_member2_phone)
    EditText mMember2Phone;
    @BindView(R.id.et_member2_parent_name)
    EditText mMember2ParentName;
    @BindView(R.id.et_member2_parent_phone)
    EditText mMember2ParentPhone;
    @BindView(R.id.et_member2_qq)
    EditText mMember2QQ;
    //图片上传
    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    /**
     * These codes serve twice: as request codes for the picker and chooser, and as handler message
     * codes once a result is forwarded to the handler.
     */
    private final static int RESULT_LOAD_IMAGE = 100;     // 选择图片
    private final static int RESULT_LOAD_FILE = 200;     // 选择文件

    /**
     * Completion codes handed to BatchUploadSamples. The handler's case for each code expects a
     * List<UploadFileInfo>; their values differ from the pick codes, so one handler can tell all
     * four apart.
     */
    private final static int RESULT_UPY_IMAGE = 10001;
    private final static int RESULT_UPY_FILE= 10003;

    /**
     * Static, so every instance shares one limit of 3. It caps the picker, hides the pick button
     * and triggers the overflow reset, while checkSubmitInfo separately requires exactly 3
     * pictures.
     */
    private static int photoMaxNum = 3;
    /**
     * Holds pictures in display order. Each delete button removes by its position in this list,
     * and refreshPictureListView rebuilds the row from it.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    private BatchUploadSamples batchUploadSamples;
    /**
     * Each image upload result replaces this list; the same value is also passed to the presenter
     * before submission.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();

    // 比赛ID
    private String mMatchId;
    // 项目ID
    private String mProjectId;

    /**
     * Built with the no-argument constructor, so it handles messages on the thread that created
     * the activity. That lets the upload callbacks touch views and the presenter from its cases.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Appends rather than replaces, so repeated picks add up. For example, 2 pictures
                // plus 1 new pick gives 3. refreshPictureListView handles a total above the limit.
                case RESULT_LOAD_IMAGE:
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case RESULT_LOAD_FILE:
                    String filePath = (String) msg.obj;
                    // An empty path, such as one FileUtils could not resolve, is dropped silently
                    // and no toast is shown.
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // 3 = 以MB为单位
                        double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                        // Strictly greater than 50 MB is rejected. A file of exactly 50.0 MB is
                        // added, while one of 50.1 MB only shows a toast and never reaches the
                        // presenter.
                        if (fileSize > 50.0) {
                            ToastUtils.show(CompetitionMatchActor111Activity.this, "\u6dfb\u52a0\u5931\u8d25\uff0c\u6587\u4ef6\u5927\u5c0f\u8d85\u8fc750M");
                            return;
                        }
                        ToastUtils.show(CompetitionMatchActor111Activity.this, "\u6dfb\u52a0\u6210\u529f");
                        // Only files that pass the size check enter the presenter's file list.
                        // That list later feeds refreshFileView and onStartUploadFile.
                        presenter.onAddFile(file);
                    }
                    break;
                case RESULT_UPY_IMAGE:
                    if (msg.obj != null) {
                        imageUrl = (List<UploadFileInfo>) msg.obj;
                        // An empty or null URL list stops the chain here: the dialog closes,
                        // the failure is shown and nothing is submitted.
                        if (imageUrl != null && imageUrl.size() > 0) {
                            presenter.setImageUrlList(imageUrl);

                            // Attachments are optional. With none, the entry is submitted right
                            // after the pictures upload. Otherwise a second upload is chained, and
                            // its RESULT_UPY_FILE case submits. The progress dialog stays open
                            // across both uploads and is closed here only on failure.
                            if (presenter.getFileList().size() > 0 ) {
                                onStartUploadFile();
                            }else {
                                presenter.onMatchActor();
                            }
                        } else {
                            dismissProcessDialog();
                            showToastMessage("图片上传失败，稍后再试");
                        }
                    } else {
                        dismissProcessDialog();
                        showToastMessage("图片上传失败，稍后再试");
                    }
                    break;
                case RESULT_UPY_FILE:
                    if (msg.obj != null) {
                        // This case is reached only through onStartUploadFile, after the image
                        // URLs have already been given to the presenter. Both URL lists are
                        // therefore set before onMatchActor runs.
                        fileUrl = (List<UploadFileInfo>) msg.obj;

                        // Submission needs a non-empty file URL list; otherwise nothing is sent
                        // and the failure is shown.
                        if (fileUrl != null && fileUrl.size() > 0) {
                            //上传说明文件成功
                            presenter.setFileUrlList(fileUrl);

                            // 上传报名信息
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
     * Caps the description at 800 characters. The counter format in bindViews shows the same limit
     * as a fixed number.
     */
    private int MAX_NUM = 800;

    /**
     * 提供外部调用者启动报名界面
     * @param context (上下文)
     * @param matchId (比赛ID)
     * @param projectId (项目ID)
     */
    public static void startActivity(AbstractActivity context, String matchId, String projectId) {
        // A null or empty match id launches nothing and shows no message. The project id is passed
        // even when it is null or empty.
        if (!TextUtils.isEmpty(matchId)) {
            // The caller receives this screen's result under request code 200, the value of
            // RESULT_LOAD_FILE.
            Intent intent = new Intent(context, CompetitionMatchActor111Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            // project类别
            intent.putExtra("PROJECT_ID", projectId);
            // 注意这里需要用startActivityForResult
            context.startActivityForResult(intent, RESULT_LOAD_FILE);
        }
    }

    @Override
    protected CompetitionMatchActor111Contract.Presenter newPresenter() {
        // The presenter gets this activity as its view and a data source built on mContext. It
        // calls back into the getters below and refreshFileView.
        return new CompetitionMatchActor111Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_111_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {

        // Must run before any bound field is used, because the @BindView fields stay null until
        // then. It also wires the @OnClick handler onViewClick.
        ButterKnife.bind(this);

        // 接收参数
        this.mMatchId = getIntent().getStringExtra("MATCH_ID");
        // Project类别
        this.mProjectId = getIntent().getStringExtra("PROJECT_ID");

        initToolBar("\u62a5\u540d");

        // All three buttons share one no-double-click listener, which dispatches on the view id.
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);

        // Keeps the two boxes mutually exclusive. Checking this box while the team box is checked
        // first unchecks the team box, whose listener sets the type to an empty string. This
        // listener then sets "1", so the final type is "1". setChecked(false) on a box that is
        // already unchecked fires no listener.
        checkSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkTeam.setChecked(false);
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("1");
                } else {
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });

        // Mirror of the listener above with type "2". Unchecking the checked box leaves the type
        // as an empty string, which checkSubmitInfo rejects.
        checkTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkSelf.setChecked(false);
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                } else {
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });

        // 添加监听
        mWorksDesc.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Truncation happens inside afterTextChanged. The delete fires this callback again
                // with the shortened text, which then updates the counter. For example, pasting up
                // to 850 characters cuts the text back to 800 and shows 800/800.
                if (s.length()> MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                //更新已经输入字符的txt_msg信息------
                mDescTextNum.setText(String.format("%d/800", s.length()));
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

        // Hands the presenter the ids read from the intent extras in bindViews.
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }

    /**
     * 处理界面点击事件
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image:
                    // 选择图片
                    if (photoMaxNum - localPhotos.size() >0) {
                        Phoenix.with()
                                // 主体主题
                                .theme(PhoenixOption.THEME_DEFAULT)
                                // 选择图片
                                .fileType(MimeType.ofImage())
                                // 选择最大数量
                                .maxPickNumber(photoMaxNum - localPhotos.size())
                                // 最小数量
                                .minPickNumber(0)
                                // 选择列表样式
                                .spanCount(4)
                                // 预览功能 / 底部栏
                                .enablePreview(true)
                                .enableCamera(false)
                                // 展示动画
                                .enableAnimation(true)
                                // 是否压缩
                                .enableCompress(true)
                                .compressPictureFilterSize(1024)
                                .compressVideoFilterSize(2018)
                                // 缩略图设置
                                .thumbnailHeight(160)
                                .thumbnailWidth(160)
                                .enableClickSound(false)
                                .videoFilterTime(0)
                                .mediaFilterSize(0)
                                .start(CompetitionMatchActor111Activity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;

                case R.id.tv_choose_file:
                    // Accepts any MIME type but only openable content. The Uri comes back in
                    // onActivityResult under RESULT_LOAD_FILE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    CompetitionMatchActor111Activity.this.startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
                case R.id.btn_submit:
                    // Validation, both uploads and submission all start from this single click.
                    onCheckUpload();
                    break;
            }
        }
    };

    /**
     * 处理图片和文件的选择结果
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks fail the RESULT_OK test and change nothing.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            final List<MediaEntity> result = Phoenix.result(data);

            // An empty picker result sends no message, so the list and view are left as they are.
            if (result.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }

        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            // 获取到数据
            Uri uri = data.getData();
            Log.i("wakkk", "\u5f00\u59cb\u6587\u4ef6\u8def\u5f84\uff1a" + uri.getPath().toString() + "----\u8f6c\u6362\u540e\u6587\u4ef6\u8def\u5f84\uff1a" + FileUtils.getPath(this, uri));
            // Converts the content Uri to a file path. The handler skips an empty result, while a
            // non-empty one goes through the 50 MB check.
            String localPath = FileUtils.getPath(this, uri);

            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }

    }

    /**
     * 刷新选择图片列表
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {

        // Overflow discards every selection, not just the excess. For example, 2 held plus 2
        // picked gives 4 > 3, which clears the list and the row. The pick button keeps its
        // previous visibility.
        if(photoList.size()> photoMaxNum) {
            ToastUtils.show(this, "\u56fe\u7247\u6570\u91cf\u8d85\u8fc7\u6700\u5927\u4e0a\u4f20\u6570\u91cf\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {
            // The button is hidden at 3 pictures and shown again below that, such as after a
            // delete.
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            int i = 0;
            // The row is fully rebuilt each time, so the delete indexes always match current list
            // positions.
            mHorizonPicturelListView.removeAllViews();
            Log.e("CompetitionMatchActorActivity", "\u5237\u65b0\u56fe\u7247\u5217\u8868 ---------- > > > ");
            for (final MediaEntity media : photoList) {
                Log.e("CompetitionMatchActorActivity", "" + media.getFinalPath());
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture,
                        mHorizonPicturelListView, false);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);
                ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);
                // Captures the position at build time. removeSelectImage rebuilds the row after
                // removing, so removing index 0 of 3 yields items at indexes 0 and 1 with fresh
                // listeners.
                final int index = i;
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });

                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);

                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The last item gets an end margin and the others get a right margin, both 8 dp
                // converted to pixels.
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
     * 去除图片
     */
    private synchronized void removeSelectImage(int index) {
        // Ignores an index that is beyond the current list. The row is still refreshed.
        if (index < localPhotos.size()) {
            if (localPhotos.size() > 0) {
                localPhotos.remove(index);
            }
        }
        refreshPictureListView(localPhotos);
    }

    /**
     * Adapter with empty bodies, so each watcher in this class overrides only afterTextChanged.
     */
    private abstract class ITextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @OnClick({R.id.tv_add_teacher})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Only the add-teacher button is routed here; the other buttons use onClickListener.
            case R.id.tv_add_teacher:
                // 添加老师信息
                addTeacher();
                break;
        }
    }

    //============老师信息===================
    // 老师信息列表
    private List<DeclareTeacherInfo> mTeacherList = new ArrayList<>();

    /**
     * 添加老师信息
     */
    private void addTeacher() {
        // 老师1信息输入验证
        boolean checkTeacher1 = checkTeacher1InputDetail();
        // An extra teacher can be added only after teacher 1 is complete. Otherwise
        // checkTeacher1InputDetail shows the first missing field and nothing is added.
        if(checkTeacher1 ) {
            // 添加老师
            final DeclareTeacherInfo teacherInfo = new DeclareTeacherInfo();
            // The list entry is added together with its view. The container child at position i
            // and mTeacherList entry i therefore describe the same teacher.
            mTeacherList.add(teacherInfo);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_teacher, null);
            TextView mTeacherNum = (TextView) view.findViewById(R.id.tv_teacher_num);
            // The child count before adding equals this teacher's index in mTeacherList. The first
            // extra teacher gets index 0.
            final int index = mTeacherContainer.getChildCount();
            // Numbers the label from 2, because teacher 1 is the fixed form. Index 0 shows 2 and
            // index 1 shows 3.
            mTeacherNum.setText("\u8001\u5e08" + (index + 2));
            // These locals shadow the teacher 1 fields with the inputs of this inflated item only.
            EditText mTeacherName = (EditText) view.findViewById(R.id.et_teacher_name);
            EditText mTeacherId = (EditText) view.findViewById(R.id.et_teacher_id);
            EditText mTeacherSchool = (EditText) view.findViewById(R.id.et_teacher_school);
            EditText mTeacherPhone = (EditText) view.findViewById(R.id.et_teacher_phone);
            EditText mTeacherQQ = (EditText) view.findViewById(R.id.et_teacher_qq);

            //添加监听
            mTeacherName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Each watcher writes the trimmed text into its own list entry. Fields never
                    // typed into keep whatever DeclareTeacherInfo's constructor set.
                    if (mTeacherList.size() !=0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setName(s.toString().trim());
                    }
                }
            });

            //添加监听
            mTeacherId.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() !=0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setIdCode(s.toString().trim());
                    }
                }
            });
            mTeacherSchool.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setSchoolName(s.toString().trim());
                    }
                }
            });
            mTeacherPhone.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() !=0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setPhone(s.toString().trim());
                    }
                }
            });
            mTeacherQQ.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setQq(s.toString().trim());
                    }
                }
            });

            // Extra teachers are never validated by checkSubmitInfo. They are sent as typed
            // through getDeclearTeacherList.
            mTeacherContainer.addView(view);
        }
    }

    /**
     * 刷新文件列表
     */
    @Override
    public void refreshFileView(List<File> mFileList) {

        // Implements the contract's view callback. It rebuilds the whole list from the given
        // files, and an empty list just leaves the container cleared.
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = (TextView) item.findViewById(R.id.tv_file_name);
                TextView mFileSize = (TextView) item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                // The size is shown in megabytes, unit code 3, as a raw double followed by M.
                mFileSize.setText( fileSize + "M");
                final int finalI = i;
                item.findViewById(R.id.iv_file_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        // Passes the position at build time. The presenter owns the file list and
                        // decides how the view is refreshed after removal.
                        presenter.onRemoveFile(finalI);
                    }
                });
                mFileContainer.addView(item);
            }
        }
    }


    private void onCheckUpload() {
        // 输入验证
        if (checkSubmitInfo() ) {
            // The dialog opened here is closed by the handler only on an upload failure.
            showProcessDialog("\u6b63\u5728\u4e0a\u4f20\u8d44\u6e90\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
            // 开始上传图片
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < localPhotos.size(); i++) {
                // Uploads each picture's local path, even though the row displays getFinalPath.
                pathList.add(localPhotos.get(i).getLocalPath());
            }
            // Results come back through the shared handler under RESULT_UPY_IMAGE. Each submit
            // replaces batchUploadSamples.
            batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, RESULT_UPY_IMAGE);
            batchUploadSamples.upload();
        }
    }

    /**
     * 输入验证
     */
    private boolean checkSubmitInfo() {
        boolean result;

        // 作品名称
        if (mWorksName.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u4f5c\u54c1\u540d\u79f0");
            result= false;
        // 报名组别
        } else if (presenter.getMatchType().equals("")) {
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u7533\u62a5\u7ec4\u522b");
            result= false;
        // 负责人姓名
        } else if (mLeaderName.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u59d3\u540d");
            result= false;
        // 负责人身份证号码
        } else if (mLeaderId.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u8eab\u4efd\u8bc1\u53f7\u7801");
            result= false;
        // 负责人学校
        } else if (mLeaderSchool.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u5b66\u6821");
            result= false;
        // 负责人电话
        } else if (mLeaderPhone.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u7535\u8bdd");
            result= false;
            // 判断手机号码格式是否正常
        } else if (!StringUtils.isMobileNO(mLeaderPhone.getText().toString().trim())) {
            showToastMessage("\u8d1f\u8d23\u4eba\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            result= false;
        } else if (mLeaderParent.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u5bb6\u957f\u59d3\u540d");
            result= false;
        } else if (mLeaderParentPhone.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4eba\u5bb6\u957f\u7535\u8bdd");
            result= false;
        } else if (!StringUtils.isMobileNO(mLeaderParentPhone.getText().toString().trim())) {
            showToastMessage("\u8d1f\u8d23\u4eba\u5bb6\u957f\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            result= false;
        // 负责人qq或者微信号
        } else if (mLeaderQQ.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8d1f\u8d23\u4ebaQQ\u6216\u8005\u5fae\u4fe1\u53f7");
            result= false;
        }  else {
            // 老师信息输入验证
            boolean checkTeacher1 = checkTeacher1InputDetail();

            // checkTeacher1InputDetail shows its own toast, so no message is added here.
            if (!checkTeacher1) {
                result = false;
                //项目简介
            } else if (getWorksDesc().equals("")) {
                ToastUtils.show(this,"\u8bf7\u586b\u5199\u60a8\u7684\u9879\u76ee\u7b80\u4ecb");
                result= false;
            } else if (!(localPhotos!=null && localPhotos.size() == 3)) {
                ToastUtils.show(this,"\u8981\u6c42\u4e0a\u4f203\u5f20\u4f5c\u54c1\u56fe\u7247");
                result= false;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * 老师1信息输入验证
     */
    private boolean checkTeacher1InputDetail() {
        // Starts false and becomes true only when every teacher 1 field is filled and the phone
        // passes the format check. Any missing field shows its toast and returns false.
        boolean result = false;
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8001\u5e081\u7684\u59d3\u540d");
        } else if (mTeacherId.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8001\u5e081\u7684\u8eab\u4efd\u8bc1\u53f7");
        } else if (mTeacherSchool.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8001\u5e081\u7684\u5b66\u6821");
        } else if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8001\u5e081\u7684\u7535\u8bdd");
            // 判断手机号码格式是否正常
        } else if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
            showToastMessage("\u8001\u5e081\u7684\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
        } else if (mTeacherQQ.getText().toString().trim().equals("")) {
            showToastMessage("\u8bf7\u8f93\u5165\u8001\u5e081\u7684QQ\u6216\u8005\u5fae\u4fe1\u53f7");
        } else {
            result =true;
        }
        return result;
    }

    @Override
    public String getWorksName() {
        // Both getters trim. getWorksDesc is also the value the description check uses, so text of
        // only spaces counts as empty.
        return mWorksName.getText().toString().trim();
    }

    @Override
    public String getWorksDesc() {
        return mWorksDesc.getText().toString().trim();
    }

    @Override
    public List<DeclareMemberInfo> getDeclearMemberList() {
        // Always returns three entries in order: leader, member 1, member 2. Member fields are not
        // validated, so their entries may hold empty strings.
        List<DeclareMemberInfo> declareMemberInfos = new ArrayList<>();

        DeclareMemberInfo declareMemberInfo = new DeclareMemberInfo();
        declareMemberInfo.setName(mLeaderName.getText().toString().trim());
        declareMemberInfo.setIdCode(mLeaderId.getText().toString().trim());
        declareMemberInfo.setSchoolName(mLeaderSchool.getText().toString().trim());
        declareMemberInfo.setPhone(mLeaderPhone.getText().toString().trim());
        declareMemberInfo.setParentName(mLeaderParent.getText().toString().trim());
        declareMemberInfo.setParentPhone(mLeaderParentPhone.getText().toString().trim());
        // The leader is flagged with "1" and both members with "0".
        declareMemberInfo.setIsAdmin("1");
        declareMemberInfo.setQq(mLeaderQQ.getText().toString().trim());

        DeclareMemberInfo declareMemberInfo1 = new DeclareMemberInfo();
        declareMemberInfo1.setName(mMember1Name.getText().toString().trim());
        declareMemberInfo1.setIdCode(mMember1Id.getText().toString().trim());
        declareMemberInfo1.setSchoolName(mMember1School.getText().toString().trim());
        declareMemberInfo1.setPhone(mMember1Phone.getText().toString().trim());
        declareMemberInfo1.setParentName(mMember1ParentName.getText().toString().trim());
        declareMemberInfo1.setParentPhone(mMember1ParentPhone.getText().toString().trim());
        declareMemberInfo1.setIsAdmin("0");
        declareMemberInfo1.setQq(mMember1QQ.getText().toString().trim());

        DeclareMemberInfo declareMemberInfo2 = new DeclareMemberInfo();
        declareMemberInfo2.setName(mMember2Name.getText().toString().trim());
        declareMemberInfo2.setIdCode(mMember2Id.getText().toString().trim());
        declareMemberInfo2.setSchoolName(mMember2School.getText().toString().trim());
        declareMemberInfo2.setPhone(mMember2Phone.getText().toString().trim());
        declareMemberInfo2.setParentName(mMember2ParentName.getText().toString().trim());
        declareMemberInfo2.setParentPhone(mMember2ParentPhone.getText().toString().trim());
        declareMemberInfo2.setIsAdmin("0");
        declareMemberInfo2.setQq(mMember2QQ.getText().toString().trim());

        declareMemberInfos.add(declareMemberInfo);
        declareMemberInfos.add(declareMemberInfo1);
        declareMemberInfos.add(declareMemberInfo2);
        return declareMemberInfos;
    }

    @Override
    public List<DeclareTeacherInfo> getDeclearTeacherList() {
        // Teacher 1 is always first, followed by the extra teachers in the order they were added.
        // The list shares the extra teachers' objects rather than copying them.
        List<DeclareTeacherInfo> declareTeacherInfos = new ArrayList<>();
        DeclareTeacherInfo declareTeacherInfo = new DeclareTeacherInfo();
        declareTeacherInfo.setName(mTeacherName.getText().toString().trim());
        declareTeacherInfo.setIdCode(mTeacherId.getText().toString().trim());
        declareTeacherInfo.setSchoolName(mTeacherSchool.getText().toString().trim());
        declareTeacherInfo.setPhone(mTeacherPhone.getText().toString().trim());
        declareTeacherInfo.setQq(mTeacherQQ.getText().toString().trim());
        declareTeacherInfos.add(declareTeacherInfo);
        declareTeacherInfos.addAll(mTeacherList);
        return declareTeacherInfos;
    }

    /**
     * 开始上传说明文件
     */
    private void onStartUploadFile() {
        // Reads the presenter's current files at upload time, so a file removed before submit is
        // not uploaded. Results return to the handler under RESULT_UPY_FILE, which submits the
        // entry.
        List<File> fileList = presenter.getFileList();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, RESULT_UPY_FILE);
        batchUploadSamples.upload();
    }
}
