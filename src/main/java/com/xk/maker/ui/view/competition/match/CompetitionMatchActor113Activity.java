/*
 * A competition sign-up form: the user enters a club name, a solo or team group, school details, a
 * leader and two members, one fixed teacher plus any added teachers, one fixed achievement plus
 * any added ones, a description of up to 800 characters, exactly three images and optional
 * attachments. Submitting validates the form and uploads the images through BatchUploadSamples,
 * which reports back to the handler. The handler then either uploads the attachments held by the
 * presenter or goes straight to presenter.onMatchActor. The presenter reads the form through the
 * View getters below. The picked images live in localPhotos, the attachments in the presenter's
 * file list, and the added teacher and achievement rows live in two lists that text watchers keep
 * up to date.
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
import com.xk.maker.model.bean.competition.CorporationMember;
import com.xk.maker.model.bean.competition.CorporationResult;
import com.xk.maker.model.bean.competition.CorporationTeacher;
import com.xk.maker.model.bean.competition.CorporationTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.login.LoginInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor113Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor113Presenter;
import com.xk.maker.utils.DBManager;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View half of the contract: the presenter stores the match id, project id, match
 * type, file list and uploaded URL lists, and calls back into refreshFileView and the getters when
 * it needs form data.
 */
public class CompetitionMatchActor113Activity extends AbstractMvpActivity<CompetitionMatchActor113Contract.Presenter> implements CompetitionMatchActor113Contract.View {
    public static final String TAG = "CompetitionMatchActorActivity";

    /**
     * The fixed inputs from here down are bound by ButterKnife.bind in bindViews and stay null
     * before that call.
     */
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

    @BindView(R.id.et_school_name)
    EditText mSchoolName;

    @BindView(R.id.et_school_address)
    EditText mSchoolAddress;

    @BindView(R.id.et_leader_name)
    EditText mLeaderName;

    @BindView(R.id.et_leader_class)
    EditText mLeaderClass;

    @BindView(R.id.et_leader_phone)
    EditText mLeaderPhone;

    @BindView(R.id.et_leader_id)
    EditText mLeaderId;

    @BindView(R.id.et_leader_qq)
    EditText mLeaderQQ;

    /**
     * The member 1 and member 2 inputs are never validated; getCorPorationMemberList sends them
     * even when they are blank.
     */
    @BindView(R.id.et_member1_name)
    EditText mMember1Name;

    @BindView(R.id.et_member1_class)
    EditText mMember1Class;

    @BindView(R.id.et_member1_phone)
    EditText mMember1Phone;

    @BindView(R.id.et_member1_id)
    EditText mMember1Id;

    @BindView(R.id.et_member1_qq)
    EditText mMember1QQ;

    @BindView(R.id.et_member2_name)
    EditText mMember2Name;

    @BindView(R.id.et_member2_class)
    EditText mMember2Class;

    @BindView(R.id.et_member2_phone)
    EditText mMember2Phone;

    @BindView(R.id.et_member2_id)
    EditText mMember2Id;

    @BindView(R.id.et_member2_qq)
    EditText mMember2QQ;

    @BindView(R.id.et_works_desc)
    EditText mWorksDesc;

    @BindView(R.id.tv_works_desc_text_num)
    TextView mDescTextNum;

    /**
     * Hidden by refreshPictureListView once photoMaxNum images are picked, and shown again after a
     * delete.
     */
    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;

    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;

    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;

    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;

    /**
     * These five inputs are "teacher 1". checkTeacher1InputDetail validates them, and
     * getCroPorationTeacherList puts them ahead of the added teachers.
     */
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;

    @BindView(R.id.et_teacher_phone)
    EditText mTeacherPhone;

    @BindView(R.id.et_teacher_id)
    EditText mTeacherId;

    @BindView(R.id.et_teacher_class)
    EditText mTeacherClass;

    @BindView(R.id.et_teacher_qq)
    EditText mTeacherQQ;

    @BindView(R.id.tv_add_teacher)
    TextView mAddTeacherBtn;

    @BindView(R.id.ll_teacher_container)
    LinearLayout mTeacherContainer;

    /**
     * First achievement row; it has no validation and becomes the first entry of
     * getCorPorationResultList.
     */
    @BindView(R.id.et_activity_name)
    EditText mStameName;

    @BindView(R.id.et_win_project)
    EditText mStameProject;

    @BindView(R.id.et_win_level)
    EditText mStameWinLevel;

    @BindView(R.id.et_join_student)
    EditText mStameStudent;

    @BindView(R.id.ll_achievement_container)
    LinearLayout mAchievementContainer;

    /**
     * Images picked so far, in display order; a thumbnail's position here is the index its delete
     * button removes.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    /**
     * Both URL lists are replaced wholesale by the uploader's result object rather than appended
     * to.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();
    /**
     * Reassigned for each upload stage, so it refers to the image uploader until the attachment
     * stage replaces it.
     */
    private BatchUploadSamples batchUploadSamples;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * case below runs on the UI thread. Codes 100 and 200 are posted by onActivityResult; 10001
     * and 10003 are the what values passed to BatchUploadSamples.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Appends rather than replaces, so a second pick adds to the first;
                    // refreshPictureListView then enforces the cap on the combined list.
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case 200:
                    // An empty path, meaning the content Uri could not be resolved to a file, is
                    // dropped with no message.
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // The size is measured with unit argument 3, the same unit refreshFileView
                        // shows with an "M" suffix, and compared with 50. A file measured at 50.0
                        // is still accepted, while 50.1 is rejected and never reaches the
                        // presenter.
                        double size = FileSizeUtil.getFileOrFilesSize(file, 3);
                        if (size > 50) {
                            ToastUtils.show(CompetitionMatchActor113Activity.this, "添加失败，文件大小超过50M");
                            return;
                        }
                        ToastUtils.show(CompetitionMatchActor113Activity.this, "添加成功");
                        presenter.onAddFile(file);
                    }
                    break;
                // images uploaded; continue with attachments if any
                case 10001:
                    // A null or empty result ends the chain here with a failure message, and
                    // onMatchActor is not called.
                    if (msg.obj != null) {
                        // The progress dialog opened in onCheckUpload stays up through this stage
                        // and the next; it is only dismissed here on failure.
                        imageUrl = (List<UploadFileInfo>) msg.obj;
                        if (imageUrl != null && imageUrl.size() > 0) {
                            presenter.setImageUrlList(imageUrl);
                            // This picks the next stage: with at least one attachment, the upload
                            // chain continues and ends in case 10003; with none, the entry is
                            // submitted now with image URLs only.
                            if (presenter.getFileList().size() > 0) {
                                onStartUploadFile();
                            } else {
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
                // attachments uploaded
                case 10003:
                    // Reached only through onStartUploadFile, so image URLs have already been
                    // handed to the presenter when file URLs are added here.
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
     * These request codes double as the handler's what values: 100 for picked images and 200 for a
     * picked file.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private static final int RESULT_LOAD_FILE = 200;
    /**
     * Static and not final, so its value is shared by all instances. checkSubmitInfo requires
     * exactly this many images, three, rather than at most.
     */
    private static int photoMaxNum = 3;

    /**
     * Upper bound for the description length; the counter format in bindViews writes the same 800
     * as a literal.
     */
    private int MAX_NUM = 800;
    /**
     * One shared listener for submit, image pick and file pick. The add-teacher and
     * add-achievement buttons go through onViewClick instead.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    onCheckUpload();
                    break;
                case R.id.ll_choose_image:
                    // The picker is capped at the free slots. For example, with 1 image already
                    // picked it allows at most 3 - 1 = 2 more. With no free slots the click does
                    // nothing.
                    if (photoMaxNum - localPhotos.size() > 0) {
                        // The picker returns through onActivityResult with request code
                        // RESULT_LOAD_IMAGE.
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
                                .start(CompetitionMatchActor113Activity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;
                case R.id.tv_choose_file:
                    // Opens the system content chooser for any MIME type; onActivityResult turns
                    // the returned Uri into a file path.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
            }
        }
    };

    /**
     * Only the added teachers are kept here, not teacher 1. Entry i belongs to the i-th row in
     * mTeacherContainer; nothing removes rows, so the two stay aligned.
     */
    private List<CorporationTeacher> mCorporationTeacherList = new ArrayList<>();
    /**
     * Added achievement rows, with the same index pairing against mAchievementContainer.
     */
    private List<CorporationResult> mStameResultList = new ArrayList<>();

    private String mMatchId;
    private String mProjectId;

    /**
     * Does nothing when matchId is null or empty. The screen is started for a result with request
     * code 200, so the calling activity sees 200 in its own onActivityResult.
     */
    public static void startActivity(AbstractActivity context, String matchId, String projectId) {
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionMatchActor113Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PROJECT_ID", projectId);
            context.startActivityForResult(intent, RESULT_LOAD_FILE);
        }
    }

    @Override
    protected CompetitionMatchActor113Contract.Presenter newPresenter() {
        // The presenter is built from this view and a data source created over mContext.
        return new CompetitionMatchActor113Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_113_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Binding has to come before any use of the @BindView fields below. The two ids read next
        // are passed to the presenter in initData.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        initToolBar("报名");

        initLocalData();
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);
        // The two checkboxes act as a radio pair. Checking one first unchecks the other, and if
        // that other was checked its listener sets the type to "". Only then is the new type set,
        // so this order keeps "1" or "2" as the final value. Unchecking both leaves "", which
        // checkSubmitInfo rejects.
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

        // Cutting the text in afterTextChanged fires the watcher again, this time at the capped
        // length. For example, pasting text that makes 805 characters deletes 800..805, and the
        // counter then reads "800/800".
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

    /**
     * Only prefills the school name when a stored login exists and its school name is non-empty;
     * the field stays editable.
     */
    private void initLocalData() {
        LoginInfo loginInfo = DBManager.getLoginInfo();
        if (loginInfo != null) {
            LoginInfo.AppendInfoBean.UserInfoBean userInfoBean = loginInfo.getAppendInfo().getUserInfo();
            if (!TextUtils.isEmpty(userInfoBean.getSchoolName())) {
                mSchoolName.setText(userInfoBean.getSchoolName());
            }
        }
    }

    /**
     * Hands the ids read in bindViews to the presenter, which submits them with the entry.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An empty selection is ignored. Otherwise the list is posted to the handler as what 100
        // instead of being handled inline.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }

        } else if (requestCode == RESULT_LOAD_FILE && resultCode == -1) {
            Uri uri = data.getData();
            Log.i("wakkk", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            String localPath = FileUtils.getPath(this, uri);
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }
    }

    /**
     * Rebuilds every thumbnail from scratch. If the combined list exceeds photoMaxNum, all picked
     * images are discarded and the user starts over instead of the list being trimmed.
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();

            return;
        }

        // Exactly three images hides the picker button; fewer shows it again after a delete.
        if (photoList.size() >= photoMaxNum) {
            mChooseImgBtn.setVisibility(View.GONE);
        } else {
            mChooseImgBtn.setVisibility(View.VISIBLE);
        }
        mHorizonPicturelListView.removeAllViews();
        Log.e(TAG, "刷新图片列表 ---------- > > > ");
        for (MediaEntity media : photoList) {
            Log.e(TAG, media.getFinalPath() + "");
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
            ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);
            ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);
            // Read before addView on a container just cleared, so it equals the image's position
            // in the list: 0, 1, 2.
            final int index = mHorizonPicturelListView.getChildCount();

            delete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    removeSelectImage(index);
                }
            });
            ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();

            // Both callers pass localPhotos itself. With three images, thumbnails 0 and 1 get an
            // 8dp right margin and thumbnail 2 gets an 8dp end margin.
            if (index == localPhotos.size() - 1) {
                ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
            } else {
                ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
            }
            mHorizonPicturelListView.addView(item);
        }
    }

    /**
     * An index outside the list, such as one from an older thumbnail, is ignored. The rebuild
     * still runs and gives every thumbnail a fresh index.
     */
    private synchronized void removeSelectImage(int index) {
        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }

    /**
     * ButterKnife wires these two buttons, so they skip the NoDoubleClickListener used by the
     * other buttons.
     */
    @OnClick({R.id.tv_add_teacher, R.id.tv_add_acievement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_teacher:
                addTeacher();
                break;
            case R.id.tv_add_acievement:
                addAchievement();
                break;
            default:
                break;
        }
    }

    /**
     * A teacher row can only be added once teacher 1 passes validation. An empty
     * CorporationTeacher is appended and then filled field by field as the user types. The label
     * number is the child count plus 2, because teacher 1 is the fixed row: the first added row is
     * numbered 2, the next 3.
     */
    private void addTeacher() {
        boolean checkTeacher1 = checkTeacher1InputDetail();
        if (!checkTeacher1) {
            return;
        }

        // Taken before the add, so it is the position of the new entry; each watcher below writes
        // to that entry alone.
        int index = mCorporationTeacherList.size();

        CorporationTeacher corporationTeacher = new CorporationTeacher();
        mCorporationTeacherList.add(corporationTeacher);

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_teacher_113, null);
        TextView mTeacherNum = view.findViewById(R.id.tv_teacher_num);
        int count = mTeacherContainer.getChildCount();
        mTeacherNum.setText("老师" + (count + 2));
        // These locals shadow the teacher 1 fields of the same names and refer only to the new
        // row.
        EditText mTeacherName = view.findViewById(R.id.et_teacher_name);
        EditText mTeacherId = view.findViewById(R.id.et_teacher_id);
        EditText mTeacherClass = view.findViewById(R.id.et_teacher_class);
        EditText mTeacherPhone = view.findViewById(R.id.et_teacher_phone);
        EditText mTeacherQQ = view.findViewById(R.id.et_teacher_qq);

        mTeacherName.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skips the write if the list no longer reaches this index.
                if (mCorporationTeacherList.size() == 0 || mCorporationTeacherList.size() <= index) {
                    return;
                }
                mCorporationTeacherList.get(index).setName(s.toString().trim());
            }
        });
        mTeacherId.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mCorporationTeacherList.size() == 0 || mCorporationTeacherList.size() <= index) {
                    return;
                }
                mCorporationTeacherList.get(index).setIdCode(s.toString().trim());
            }
        });
        mTeacherClass.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mCorporationTeacherList.size() == 0 || mCorporationTeacherList.size() <= index) {
                    return;
                }
                mCorporationTeacherList.get(index).setShift(s.toString().trim());
            }
        });
        mTeacherPhone.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mCorporationTeacherList.size() == 0 || mCorporationTeacherList.size() <= index) {
                    return;
                }
                mCorporationTeacherList.get(index).setPhone(s.toString().trim());
            }
        });
        mTeacherQQ.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mCorporationTeacherList.size() == 0 || mCorporationTeacherList.size() <= index) {
                    return;
                }
                mCorporationTeacherList.get(index).setQq(s.toString().trim());
            }
        });

        mTeacherContainer.addView(view);
    }

    /**
     * Unlike addTeacher, there is no precondition here, so achievement rows can be added while the
     * first row is still blank. Labels start at 2 because the fixed row is the first achievement.
     */
    private void addAchievement() {
        int index = mStameResultList.size();

        CorporationResult corporationResult = new CorporationResult();
        mStameResultList.add(corporationResult);

        // Rows are inflated without a parent, so the layout's own root parameters are not applied
        // when the row is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_achievement_113, null);
        TextView mNum = view.findViewById(R.id.tv_num);
        int count = mAchievementContainer.getChildCount();
        mNum.setText("成果" + (count + 2));
        EditText mName = view.findViewById(R.id.et_activity_name);
        EditText mProject = view.findViewById(R.id.et_win_project);
        EditText mWinLevel = view.findViewById(R.id.et_win_level);
        EditText mStudent = view.findViewById(R.id.et_join_student);

        mName.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same index guard as the teacher rows.
                if (mStameResultList.size() == 0 || mStameResultList.size() <= index) {
                    return;
                }
                mStameResultList.get(index).setName(s.toString().trim());
            }
        });
        mProject.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mStameResultList.size() == 0 || mStameResultList.size() <= index) {
                    return;
                }
                mStameResultList.get(index).setProjectName(s.toString().trim());
            }
        });
        mWinLevel.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mStameResultList.size() == 0 || mStameResultList.size() <= index) {
                    return;
                }
                mStameResultList.get(index).setGrade(s.toString().trim());
            }
        });
        mStudent.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mStameResultList.size() == 0 || mStameResultList.size() <= index) {
                    return;
                }
                mStameResultList.get(index).setStudent(s.toString().trim());
            }
        });

        mAchievementContainer.addView(view);
    }

    /**
     * Renders the presenter's attachment list. An empty list only clears the container.
     */
    @Override
    public void refreshFileView(List<File> mFileList) {
        mFileContainer.removeAllViews();
        if (mFileList.size() <= 0) {
            return;
        }

        for (int i = 0; i < mFileList.size(); i++) {
            File file = mFileList.get(i);

            View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
            TextView mFileName = item.findViewById(R.id.tv_file_name);
            TextView mFileSize = item.findViewById(R.id.tv_file_size);

            mFileName.setText(file.getName());
            // The size is shown with the same unit argument used for the 50M limit in the handler.
            double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
            mFileSize.setText(fileSize + "M");

            // Each delete button passes its list position to presenter.onRemoveFile.
            final int finalI = i;
            item.findViewById(R.id.iv_file_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    presenter.onRemoveFile(finalI);
                }
            });

            mFileContainer.addView(item);
        }
    }

    /**
     * Nothing uploads until checkSubmitInfo passes. The local path of each image, not its final
     * path, is uploaded, and the result comes back to the handler as what 10001.
     */
    private void onCheckUpload() {
        if (!checkSubmitInfo()) {
            return;
        }
        showProcessDialog("正在上传资源，请耐心等待...");
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < localPhotos.size(); i++) {
            pathList.add(localPhotos.get(i).getLocalPath());
        }
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10001);
        batchUploadSamples.upload();
    }

    /**
     * Checks stop at the first failure, and only that field's toast is shown. Members 1 and 2, the
     * achievements, the added teachers and the attachments are not checked. The images must number
     * exactly three.
     */
    private boolean checkSubmitInfo() {

        if (mWorksName.getText().toString().trim().equals("")) {
            showToastMessage("请输入社团名称");
            return false;
        }

        if (presenter.getMatchType().equals("")) {
            showToastMessage("请选择申报组别");
            return false;
        }

        if (mSchoolName.getText().toString().trim().equals("")) {
            showToastMessage("请输入学校全称");
            return false;
        }
        if (mSchoolAddress.getText().toString().trim().equals("")) {
            showToastMessage("请输入学校地址");
            return false;
        }

        if (mLeaderName.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人姓名");
            return false;
        }
        if (mLeaderClass.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人班次");
            return false;
        }

        if (mLeaderPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人联系电话");
            return false;
        }
        // Blank was ruled out just above, so this toast is only about the format as judged by
        // StringUtils.isMobileNO.
        if (!StringUtils.isMobileNO(mLeaderPhone.getText().toString().trim())) {
            showToastMessage("负责人电话号码格式有误，请重新输入");
            return false;
        }
        if (mLeaderId.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人身份证号码");
            return false;
        }
        if (mLeaderQQ.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人QQ或者微信号");
            return false;
        }

        boolean checkTeacher1 = checkTeacher1InputDetail();

        if (!checkTeacher1) {
            return false;
        }

        if (getWorksDesc().equals("")) {
            showToastMessage("请填写您的社团简介");
            return false;
        }

        if (localPhotos == null || localPhotos.size() != 3) {
            showToastMessage("要求上传3张作品图片");
            return false;
        }

        return true;
    }

    /**
     * Used both when submitting and before adding a teacher row. Teacher 1's phone gets the same
     * format check as the leader's.
     */
    private boolean checkTeacher1InputDetail() {
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的姓名");
            return false;
        }

        if (mTeacherClass.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的班级");
            return false;
        }

        if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的联系电话");
            return false;
        }
        if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
            showToastMessage("老师1的电话号码格式有误，请重新输入");
            return false;
        }
        if (mTeacherId.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的身份证号");
            return false;
        }

        if (mTeacherQQ.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的QQ或者微信号");
            return false;
        }
        return true;
    }

    /**
     * Read by the presenter when it builds the submission; the value is trimmed.
     */
    @Override
    public String getWorksName() {
        return mWorksName.getText().toString().trim();
    }

    @Override
    public String getWorksDesc() {
        return mWorksDesc.getText().toString().trim();
    }

    /**
     * Always returns three entries, with the leader first and flagged isAdmin "1" and the two
     * members flagged "0", even when member fields are blank.
     */
    @Override
    public List<CorporationMember> getCorPorationMemberList() {
        List<CorporationMember> corporationMemberList = new ArrayList<>();

        CorporationMember corporationMember = new CorporationMember();
        corporationMember.setName(mLeaderName.getText().toString().trim());
        corporationMember.setIdCode(mLeaderId.getText().toString().trim());
        corporationMember.setShift(mLeaderClass.getText().toString().trim());
        corporationMember.setPhone(mLeaderPhone.getText().toString().trim());
        corporationMember.setIsAdmin("1");
        corporationMember.setQq(mLeaderQQ.getText().toString().trim());

        CorporationMember corporationMember1 = new CorporationMember();
        corporationMember1.setName(mMember1Name.getText().toString().trim());
        corporationMember1.setIdCode(mMember1Id.getText().toString().trim());
        corporationMember1.setShift(mMember1Class.getText().toString().trim());
        corporationMember1.setPhone(mMember1Phone.getText().toString().trim());
        corporationMember1.setIsAdmin("0");
        corporationMember1.setQq(mMember1QQ.getText().toString().trim());

        CorporationMember corporationMember2 = new CorporationMember();
        corporationMember2.setName(mMember2Name.getText().toString().trim());
        corporationMember2.setIdCode(mMember2Id.getText().toString().trim());
        corporationMember2.setShift(mMember2Class.getText().toString().trim());
        corporationMember2.setPhone(mMember2Phone.getText().toString().trim());
        corporationMember2.setIsAdmin("0");
        corporationMember2.setQq(mMember2QQ.getText().toString().trim());

        corporationMemberList.add(corporationMember);
        corporationMemberList.add(corporationMember1);
        corporationMemberList.add(corporationMember2);
        return corporationMemberList;
    }

    /**
     * Teacher 1 is built fresh from the inputs. The added teachers follow in row order, and they
     * are the same objects the text watchers update.
     */
    @Override
    public List<CorporationTeacher> getCroPorationTeacherList() {
        List<CorporationTeacher> corporationTeachers = new ArrayList<>();
        CorporationTeacher corporationTeacher = new CorporationTeacher();
        corporationTeacher.setName(mTeacherName.getText().toString().trim());
        corporationTeacher.setIdCode(mTeacherId.getText().toString().trim());
        corporationTeacher.setShift(mTeacherClass.getText().toString().trim());
        corporationTeacher.setPhone(mTeacherPhone.getText().toString().trim());
        corporationTeacher.setQq(mTeacherQQ.getText().toString().trim());

        corporationTeachers.add(corporationTeacher);
        corporationTeachers.addAll(mCorporationTeacherList);

        return corporationTeachers;
    }

    /**
     * The fixed achievement row gets an empty shift and comes first; the added rows follow in the
     * order they were added.
     */
    @Override
    public List<CorporationResult> getCorPorationResultList() {
        List<CorporationResult> corporationResultList = new ArrayList<>();

        CorporationResult corporationResult = new CorporationResult();
        corporationResult.setShift("");
        corporationResult.setName(mStameName.getText().toString().trim());
        corporationResult.setProjectName(mStameProject.getText().toString().trim());
        corporationResult.setGrade(mStameWinLevel.getText().toString().trim());
        corporationResult.setStudent(mStameStudent.getText().toString().trim());

        corporationResultList.add(corporationResult);
        corporationResultList.addAll(mStameResultList);

        return corporationResultList;
    }

    /**
     * Carries the address from the form and the school id from CommonManager. The school name
     * input is not read here.
     */
    @Override
    public CorporationTemplate getCorPorationTemplate() {
        CorporationTemplate template = new CorporationTemplate();
        template.setAddress(mSchoolAddress.getText().toString().trim());
        template.setSchoolId(CommonManager.getInstance().getUserSchoolId());
        return template;
    }

    /**
     * No-op adapter so each anonymous watcher above overrides only afterTextChanged.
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

    /**
     * Second upload stage, called from case 10001 only when the presenter holds at least one file.
     * It uploads absolute paths and reports back as what 10003, which then triggers the submit.
     */
    private void onStartUploadFile() {
        List<File> fileList = presenter.getFileList();

        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10003);
        batchUploadSamples.upload();
    }
}
