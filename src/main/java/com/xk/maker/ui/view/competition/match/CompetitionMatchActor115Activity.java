/*
 * Registration form for one competition entry, for a first member and first teacher typed into
 * fixed fields, any further members and teachers added as rows, up to three pictures and at least
 * one attachment. The title passed in picks a category string that shows or hides parts of the
 * form and sets which checks apply on submit. Picker results reach a Handler, which adds pictures
 * to the local list or hands files to the presenter. Submitting validates the form, uploads
 * pictures (result code 10001), then attachments (10003), then calls presenter.onMatchActor().
 * That call reads the form back through the View getters at the end.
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
import com.xk.maker.model.bean.competition.CorporationMember2;
import com.xk.maker.model.bean.competition.CorporationTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor115Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor115Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor115Activity extends AbstractMvpActivity<CompetitionMatchActor115Contract.Presenter> implements CompetitionMatchActor115Contract.View {

    public static final String TAG = "CompetitionMatchActorActivity";
    /**
     * Request codes that also serve as Handler message codes, so a picker result is forwarded to
     * the Handler under the same number it was requested with.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private static final int RESULT_LOAD_FILE = 200;

    private String mMatchId;
    private String mProjectId;
    /**
     * Category string, replaced in setViewState when the title contains a known keyword; if none
     * matches it keeps this default, so the default's teacher rules apply.
     */
    private String mType = "科技创新";
    private String mTitle;
    /**
     * Picture cap used by the picker limit, the list refresh and hiding the choose button; the
     * "少年儿童科学" category requires exactly this many (3).
     */
    private static int photoMaxNum = 3;

    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;
    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;
    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;
    @BindView(R.id.et_teacher_phone)
    EditText mTeacherPhone;
    @BindView(R.id.et_teacher_id)
    EditText mTeacherId;
    @BindView(R.id.et_teacher_school)
    EditText mTeacherSchool;
    @BindView(R.id.et_teacher_class)
    EditText mTeacherClass;
    @BindView(R.id.cb_radio_men_teacher)
    CheckBox checkMenT;
    @BindView(R.id.cb_radio_women_teacher)
    CheckBox checkWomenT;
    @BindView(R.id.tv_radio_men_teacher)
    TextView checkMenTextT;
    @BindView(R.id.tv_radio_women_teacher)
    TextView checkWomenTextT;

    @BindView(R.id.tv_teacher)
    TextView mTeacherTitle;
    @BindView(R.id.tv_picture_up_state)
    View mPictureUpTip;
    @BindView(R.id.tv_file_up_state)
    View mFileUpTip;
    @BindView(R.id.ll_picture_layout)
    LinearLayout mPictureLayout;
    @BindView(R.id.ll_teacher_layout)
    LinearLayout mTeacherLayout;
    @BindView(R.id.ll_group_container)
    LinearLayout mPlayerContainer;
    @BindView(R.id.tv_add_player)
    TextView mAddPlayerBtn;
    @BindView(R.id.tv_add_teacher)
    TextView mAddTeacherBtn;
    @BindView(R.id.cb_radio_men)
    CheckBox checkMen;
    @BindView(R.id.cb_radio_women)
    CheckBox checkWomen;
    @BindView(R.id.tv_radio_men)
    TextView checkMenText;
    @BindView(R.id.tv_radio_women)
    TextView checkWomenText;
    @BindView(R.id.et_player_name)
    EditText mPlayerName;
    @BindView(R.id.et_player_id)
    EditText mPlayerId;
    @BindView(R.id.et_player_class)
    EditText mPlayerClass;
    @BindView(R.id.et_player_phone)
    EditText mPlayerPhone;
    @BindView(R.id.et_player_school)
    EditText mPlayerSchool;


    /**
     * Pictures chosen so far, in display order; a row's delete index is its position in this list.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    private BatchUploadSamples batchUploadSamples;
    /**
     * Remote results of the last picture and attachment uploads; each is replaced by the Handler's
     * message payload before it is passed to the presenter.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_LOAD_IMAGE:
                    // New picks are appended rather than replacing earlier ones; if the total then
                    // exceeds photoMaxNum, refreshPictureListView drops the whole list.
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case RESULT_LOAD_FILE:
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // The size from FileSizeUtil with unit argument 3 is compared with 50, the
                        // limit the toast names as 50M; a larger file is rejected and never
                        // reaches the presenter.
                        double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                        if (fileSize > 50) {
                            ToastUtils.show(CompetitionMatchActor115Activity.this, "添加失败，文件大小超过50M");
                        } else {
                            ToastUtils.show(CompetitionMatchActor115Activity.this, "添加成功");
                            presenter.onAddFile(file);
                        }
                    }
                    break;
                // Step two of the chain. Store the image URLs, then upload attachments if any
                // exist, otherwise submit straight away. A null or empty result ends the chain
                // here with a failure message, and nothing is submitted.
                case 10001://图片上传成功
                    if (msg.obj != null) {
                        imageUrl = (List<UploadFileInfo>) msg.obj;
                        if (imageUrl != null && imageUrl.size() > 0) {
                            presenter.setImageUrlList(imageUrl);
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
                // Step three of the chain. The attachment URLs go to the presenter and the entry
                // is submitted. A null or empty result stops here with a failure message.
                case 10003://附件上传成功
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
            }
        }
    };
    /**
     * Shared by the submit, choose-picture and choose-file views; the NoDoubleClickListener base
     * is meant to filter out rapid repeat taps.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    onCheckUpload();
                    break;
                case R.id.ll_choose_image:
                    //启动选择图片
                    if (photoMaxNum - localPhotos.size() > 0) {
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)//主题
                                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                                .maxPickNumber(photoMaxNum - localPhotos.size())//最大选择数量
                                .minPickNumber(0)//最小选择数量
                                .spanCount(4)//每行显示个数
                                .enablePreview(true)//是否开启预览
                                .enableCamera(false)//是否开启相机
                                .enableAnimation(true)//选择界面图片点击效果
                                .enableCompress(true)//是否开启压缩
                                .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                                .thumbnailHeight(160)//压缩版的图片高
                                .thumbnailWidth(160)//压缩版的图片宽
                                .enableClickSound(false)//选择照片时是否开启点击音效
                                .videoFilterTime(0)//显示多少秒以内的视频or音频也可适用
                                .mediaFilterSize(0)//显示多少kb以下的图片/视频，0为不限制大小
                                .start(CompetitionMatchActor115Activity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;
                case R.id.tv_choose_file:
                    // Any MIME type is offered, and CATEGORY_OPENABLE limits results to content
                    // that can be opened as a stream; the chosen Uri comes back through
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//无类型限制
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
            }
        }
    };
    /**
     * These hold only the added rows; the first teacher and first member come from the fixed
     * fields and are put in front in the list getters.
     */
    private List<CorporationMember2> mTeacherList = new ArrayList<>();
    private List<CorporationMember2> mPlayerList = new ArrayList<>();

    /**
     * Does nothing when matchId is empty. The activity is started for a result using
     * RESULT_LOAD_FILE (200) as request code; project id and title may be null.
     */
    public static void startActivity(AbstractActivity context, String matchId, String projectId, String title) {
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        Intent intent = new Intent(context, CompetitionMatchActor115Activity.class);
        intent.putExtra("MATCH_ID", matchId);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("TITLE", title);
        context.startActivityForResult(intent, RESULT_LOAD_FILE);
    }

    @Override
    protected CompetitionMatchActor115Contract.Presenter newPresenter() {
        return new CompetitionMatchActor115Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_115_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Must run first: the @BindView fields are null until bound, and everything below uses
        // them.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        mTitle = getIntent().getStringExtra("TITLE");
        initToolBar("报名");
        // Reads the bound views, so it has to follow binding; it also sets mType, which the submit
        // checks and list getters depend on.
        setViewState(mTitle);
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);

        // The two sex boxes act as a radio pair. Checking "men" first unchecks "women"; if that
        // box was checked, its listener sets sex to "", and only then is "1" stored. Reversing
        // those two lines would leave sex empty. Unchecking the selected box clears sex, so
        // validation asks for it again.
        checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkWomen.setChecked(false);
                    checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                    presenter.setPlayerSex("1");
                } else {
                    checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    presenter.setPlayerSex("");
                }
            }
        });

        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMen.setChecked(false);
                    checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                    presenter.setPlayerSex("2");
                } else {
                    checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    presenter.setPlayerSex("");
                }
            }
        });

        // Same radio logic as the member boxes, storing the first teacher's sex in the presenter
        // as "1" or "2".
        checkMenT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkWomenT.setChecked(false);
                    checkMenTextT.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                    presenter.setTeacherSex("1");
                } else {
                    checkMenTextT.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    presenter.setTeacherSex("");
                }
            }
        });

        checkWomenT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMenT.setChecked(false);
                    checkWomenTextT.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                    presenter.setTeacherSex("2");
                } else {
                    checkWomenTextT.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    presenter.setTeacherSex("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The match and project ids taken from the Intent in bindViews go to the presenter, which
        // submits the entry.
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }


    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or come with another request code are ignored. An empty
        // picker result sends no message.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            //选择了图片数据
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }
        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            //选择了文件数据
            Uri uri = data.getData();
            // FileUtils.getPath turns the content Uri into a file system path for File and upload
            // use; it may produce an empty path, which the Handler case skips.
            Log.i("wakkk", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            String localPath = FileUtils.getPath(this, uri);
            // Dispatched through the Handler, so file results take the same route as picture
            // results.
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }
    }

    /**
     * 刷新当前图片列表显示
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(final List<MediaEntity> photoList) {
        // Over the cap, the list is emptied rather than trimmed: holding 2 and picking 2 more
        // gives 4, so all are discarded and the user starts again.
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(CompetitionMatchActor115Activity.this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
            return;
        } else {
            // At exactly the cap the choose button is hidden; a deletion that drops below the cap
            // shows it again.
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }
        }
        // The rows are rebuilt from scratch each time, so each row's captured index always matches
        // its current position in the list.
        mHorizonPicturelListView.removeAllViews();
        Log.e(TAG, "刷新图片列表 ---------- > > > ");
        int i = 0;
        for (final MediaEntity media : photoList) {
            Log.e(TAG, media.getFinalPath() + "");
            final RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
            final ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);
            final ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);
            // Frozen per row for the delete listener; it stays valid because every removal calls
            // refresh, which rebuilds all rows with fresh indices.
            final int index = i;
            delete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    removeSelectImage(index);
                }
            });
            ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
            // The last row gets an 8dp end margin, others an 8dp right margin, so every thumbnail
            // has spacing after it.
            if (i == localPhotos.size() - 1) {
                ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
            } else {
                ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
            }
            mHorizonPicturelListView.addView(item);
            i++;
        }
    }

    /**
     * The bounds check ignores an index already gone; the view is refreshed either way so the rows
     * match the list.
     */
    private synchronized void removeSelectImage(int index) {
        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }

    /**
     * Bound by ButterKnife to the two add buttons, unlike the other buttons, which get
     * onClickListener in bindViews.
     */
    @OnClick({R.id.tv_add_teacher, R.id.tv_add_player})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_teacher:
                addTeacher();
                break;
            case R.id.tv_add_player:
                addPlayer();
                break;
        }
    }

    /**
     * 添加指导老师
     */
    private void addTeacher() {
        // A second teacher row can only be added once teacher 1 passes the same checks as on
        // submit; otherwise a toast names the first missing field.
        boolean check = checkTeacher1InputDetail();
        if (check) {
            CorporationMember2 memberInfo = new CorporationMember2();
            mTeacherList.add(memberInfo);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_player_115, null);
            final TextView mTeacherNum = (TextView) view.findViewById(R.id.tv_player_num);
            final ImageView mDleteBtn = (ImageView) view.findViewById(R.id.iv_delete_btn);
            final int index;
            mDleteBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                }
            });
            // The new element was appended just above, so its index is the last position; every
            // watcher and check listener of this row writes to that element.
            index = mTeacherList.size() - 1;
            // Numbering starts at 2 because teacher 1 is the fixed form: the first added row has
            // index 0 and shows "教师2".
            mTeacherNum.setText("教师" + (index + 2));

            final EditText mPlayerName = (EditText) view.findViewById(R.id.et_player_name);
            final EditText mPlayerId = (EditText) view.findViewById(R.id.et_player_id);
            final EditText mPlayerSchool = (EditText) view.findViewById(R.id.et_player_school);
            final EditText mPlayerPhone = (EditText) view.findViewById(R.id.et_player_phone);
            final EditText mPlayerClass = (EditText) view.findViewById(R.id.et_player_class);
            final CheckBox checkMen = (CheckBox) view.findViewById(R.id.cb_radio_men);
            final CheckBox checkWomen = (CheckBox) view.findViewById(R.id.cb_radio_women);
            final TextView checkMenText = (TextView) view.findViewById(R.id.tv_radio_men);
            final TextView checkWomenText = (TextView) view.findViewById(R.id.tv_radio_women);
            // Each edit writes the trimmed text straight into the row's CorporationMember2; the
            // size check guards the get against an index beyond the list.
            mPlayerName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setName(s.toString().trim());
                    }
                }
            });
            mPlayerId.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setIdCode(s.toString().trim());
                    }
                }
            });
            mPlayerSchool.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setSchoolName(s.toString().trim());
                    }
                }
            });
            mPlayerPhone.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setPhone(s.toString().trim());
                    }
                }
            });
            mPlayerClass.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setClassName(s.toString().trim());
                    }
                }
            });
            // Checking a box stores "1" or "2" on the row's member and unchecks the other box.
            // Unchecking stores nothing, so the last chosen sex stays on the member.
            checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkWomen.setChecked(false);
                        checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                        mTeacherList.get(index).setSex("1");
                    } else {
                        checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    }
                }
            });

            checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMen.setChecked(false);
                        checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                        mTeacherList.get(index).setSex("2");
                    } else {
                        checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    }
                }
            });
            // The row is inflated with no parent, so it takes the container's default layout
            // parameters when added here.
            mTeacherLayout.addView(view);
        }
    }

    /**
     * Mirrors addTeacher for members: member 1 must be valid, rows write to mPlayerList, and
     * labels start at "成员2".
     */
    private void addPlayer() {
        boolean checkPlayer1 = checkPlayer1InputDetail();
        if (checkPlayer1) {
            CorporationMember2 memberInfo = new CorporationMember2();
            mPlayerList.add(memberInfo);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_player_115, null);
            final TextView mPlayerNum = (TextView) view.findViewById(R.id.tv_player_num);
            final ImageView mDleteBtn = (ImageView) view.findViewById(R.id.iv_delete_btn);
            final int index;
            mDleteBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                }
            });
            index = mPlayerList.size() - 1;
            mPlayerNum.setText("成员" + (index + 2));

            final EditText mPlayerName = (EditText) view.findViewById(R.id.et_player_name);
            final EditText mPlayerId = (EditText) view.findViewById(R.id.et_player_id);
            final EditText mPlayerSchool = (EditText) view.findViewById(R.id.et_player_school);
            final EditText mPlayerPhone = (EditText) view.findViewById(R.id.et_player_phone);
            final EditText mPlayerClass = (EditText) view.findViewById(R.id.et_player_class);
            final CheckBox checkMen = (CheckBox) view.findViewById(R.id.cb_radio_men);
            final CheckBox checkWomen = (CheckBox) view.findViewById(R.id.cb_radio_women);
            final TextView checkMenText = (TextView) view.findViewById(R.id.tv_radio_men);
            final TextView checkWomenText = (TextView) view.findViewById(R.id.tv_radio_women);
            mPlayerName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index) {
                        mPlayerList.get(index).setName(s.toString().trim());
                    }
                }
            });
            mPlayerId.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index) {
                        mPlayerList.get(index).setIdCode(s.toString().trim());
                    }
                }
            });
            mPlayerSchool.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index) {
                        mPlayerList.get(index).setSchoolName(s.toString().trim());
                    }
                }
            });
            mPlayerPhone.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index) {
                        mPlayerList.get(index).setPhone(s.toString().trim());
                    }
                }
            });
            mPlayerClass.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index) {
                        mPlayerList.get(index).setClassName(s.toString().trim());
                    }
                }
            });
            checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkWomen.setChecked(false);
                        checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                        mPlayerList.get(index).setSex("1");
                    } else {
                        checkMenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    }
                }
            });

            checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMen.setChecked(false);
                        checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_theam));
                        mPlayerList.get(index).setSex("2");
                    } else {
                        checkWomenText.setTextColor(CompetitionMatchActor115Activity.this.getResources().getColor(R.color.color_666666));
                    }
                }
            });
            // The row joins the member container; getCorporationMemberAndTeacherList reads
            // mPlayerList, not the views, so only values typed into the fields are sent.
            mPlayerContainer.addView(view);
        }
    }

    @Override
    public void refreshFileView(List<File> mFileList) {
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = (TextView) item.findViewById(R.id.tv_file_name);
                TextView mFileSize = (TextView) item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                // Measured with the same unit argument as the 50 limit check, and displayed with
                // an "M" suffix.
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
                // Each delete button passes its row's position to presenter.onRemoveFile.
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
    }

    /**
     * 核对上传内容
     */
    private void onCheckUpload() {
        // Nothing is uploaded unless every check passes. The progress dialog opened here is closed
        // on any upload failure in the Handler.
        if (checkSubmitInfo()) {
            showProcessDialog("正在上传资源，请耐心等待...");
            // Pictures are uploaded first when any exist, and their 10001 callback starts the
            // attachment upload. With no pictures the attachment upload starts directly.
            // checkSubmitInfo has already required at least one file.
            if (localPhotos.size() > 0) {
                onStartUploadPicture();
            } else {
                onStartUploadFile();
            }
        }
    }

    /**
     * The first keyword found in the title wins, in this order. A null or empty title, or one
     * matching none, leaves mType at its default and every section visible.
     */
    private void setViewState(String mTitle) {
        if (!TextUtils.isEmpty(mTitle)) {
            if (mTitle.contains("科技创新")) {
                mType = "科技创新";
                mPictureLayout.setVisibility(View.GONE);
                mFileUpTip.setVisibility(View.VISIBLE);
            } else if (mTitle.contains("科技辅导员")) {
                mType = "科技辅导员";
                mTeacherLayout.setVisibility(View.GONE);
                mFileUpTip.setVisibility(View.VISIBLE);
            } else if (mTitle.contains("少年儿童科学")) {
                mType = "少年儿童科学";
                mTeacherTitle.setText("辅导老师");
                mPictureUpTip.setVisibility(View.VISIBLE);
                mFileUpTip.setVisibility(View.VISIBLE);
                mAddPlayerBtn.setVisibility(View.GONE);
                mAddTeacherBtn.setVisibility(View.GONE);
            } else if (mTitle.contains("科学研究论文")) {
                mType = "科学研究论文";
                mTeacherTitle.setText("辅导老师");
                mAddTeacherBtn.setVisibility(View.GONE);
                mFileUpTip.setVisibility(View.VISIBLE);
            } else if (mTitle.contains("发明创造作品")) {
                mType = "发明创造作品";
                mTeacherTitle.setText("辅导老师");
                mAddTeacherBtn.setVisibility(View.GONE);
                mFileUpTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each failure showing its own toast:
     * member 1, then teacher 1 where required, then the picture count, then attachments.
     */
    private boolean checkSubmitInfo() {
        boolean checkPlayer1 = checkPlayer1InputDetail();
        if (!checkPlayer1) {
            return false;
        }
        // Teacher 1 is required for every category except "科技辅导员", whose teacher section
        // setViewState hides.
        if (mType.equals("科技创新") || mType.equals("少年儿童科学") || mType.equals("科学研究论文") || mType.equals("发明创造作品")) {
            boolean checkTeacher1 = checkTeacher1InputDetail();
            if (!checkTeacher1) {
                return false;
            }
        }
        if (mType.equals("少年儿童科学")) {
            // This category needs exactly 3 pictures; 2 or 4 both fail.
            if (localPhotos == null || localPhotos.size() != 3) {
                showToastMessage("要求上传3张作品图片");
                return false;
            }
        }
        // An attachment is required in every category, so the upload chain always has at least one
        // file.
        if (presenter.getFileList().size() == 0) {
            showToastMessage("请上传附件");
            return false;
        }
        return true;
    }

    /**
     * Fields are checked top to bottom and the first empty one is reported: name, sex, id, school,
     * class, phone, then phone format. Sex comes from the presenter, not a view.
     */
    private boolean checkTeacher1InputDetail() {
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师1的姓名");
            return false;
        } else if (presenter.getTeacherSex().equals("")) {
            showToastMessage("请选择教师1的性别");
            return false;
        } else if (mTeacherId.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师1的身份证号");
            return false;
        } else if (mTeacherSchool.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师1的学校名称");
            return false;
        } else if (mTeacherClass.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师1的班级名称");
            return false;
        } else if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入教师1的电话号码");
            return false;
        } else if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
            showToastMessage("教师1的电话号码格式有误，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * Same order and rules as the teacher 1 check, applied to member 1's fixed fields and the
     * member sex in the presenter.
     */
    private boolean checkPlayer1InputDetail() {
        if (mPlayerName.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的姓名");
            return false;
        } else if (presenter.getPlayerSex().equals("")) {
            showToastMessage("请选择成员1的性别");
            return false;
        } else if (mPlayerId.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的身份证号");
            return false;
        } else if (mPlayerSchool.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的学校名称");
            return false;
        } else if (mPlayerClass.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的班级名称");
            return false;
        } else if (mPlayerPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的电话号码");
            return false;
        } else if (!StringUtils.isMobileNO(mPlayerPhone.getText().toString().trim())) {
            showToastMessage("成员1的电话号码格式有误，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * No-op TextWatcher adapter, so the row watchers override only afterTextChanged.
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
     * This form collects no work name; an empty string is returned.
     */
    @Override
    public String getWorksName() {
        return "";
    }

    /**
     * This form collects no work description; an empty string is returned.
     */
    @Override
    public String getWorksDesc() {
        return "";
    }

    @Override
    public CorporationTemplate getCorporationTemplate() {
        // The template is built fresh on each call, with empty id, address and school id.
        CorporationTemplate corporationTemplate = new CorporationTemplate();
        corporationTemplate.setId("");
        corporationTemplate.setAddress("");
        corporationTemplate.setSchoolId("");
        return corporationTemplate;
    }

    /**
     * Builds teacher 1 from the fixed fields and the presenter's stored sex on every call; the
     * category then decides how many teachers are returned.
     */
    @Override
    public List<CorporationMember2> getCorporationTeacherList() {
        List<CorporationMember2> declareTeacherInfos = new ArrayList<>();
        CorporationMember2 teacher = new CorporationMember2();
        teacher.setName(mTeacherName.getText().toString().trim());
        teacher.setIdCode(mTeacherId.getText().toString().trim());
        teacher.setSex(presenter.getTeacherSex());
        teacher.setSchoolName(mTeacherSchool.getText().toString().trim());
        teacher.setPhone(mTeacherPhone.getText().toString().trim());
        teacher.setClassName(mTeacherClass.getText().toString().trim());
        // "科技辅导员" returns an empty list. The three categories that hide the add-teacher button
        // return teacher 1 only. Any other value, the default included, returns teacher 1 then
        // every added row: with 2 rows added that is 3 teachers.
        if (!mType.equals("科技辅导员")) {
            if (mType.equals("少年儿童科学") || mType.equals("科学研究论文") || mType.equals("发明创造作品")) {
                declareTeacherInfos.add(teacher);
            } else {
                declareTeacherInfos.add(teacher);
                declareTeacherInfos.addAll(mTeacherList);
            }
        }
        return declareTeacherInfos;
    }

    @Override
    public List<CorporationMember2> getCorporationMemberAndTeacherList() {
        // Returns members only: member 1 from the fixed fields followed by the added member rows,
        // in order.
        List<CorporationMember2> declareMemberInfos = new ArrayList<>();
        CorporationMember2 member = new CorporationMember2();
        member.setName(mPlayerName.getText().toString().trim());
        member.setIdCode(mPlayerId.getText().toString().trim());
        member.setSex(presenter.getPlayerSex());
        member.setSchoolName(mPlayerSchool.getText().toString().trim());
        member.setPhone(mPlayerPhone.getText().toString().trim());
        member.setClassName(mPlayerClass.getText().toString().trim());
        declareMemberInfos.add(member);
        // The added rows carry whatever their watchers stored; setting up a row does not check it.
        declareMemberInfos.addAll(mPlayerList);
        return declareMemberInfos;
    }

    /**
     * 上传图片
     */
    private void onStartUploadPicture() {
        // Collects the local paths of the chosen pictures, in display order, for batch upload.
        List<String> pathList = new ArrayList<String>();
        for (int i = 0; i < localPhotos.size(); i++) {
            pathList.add(localPhotos.get(i).getLocalPath());
        }
        // Uploads with the application's OSS client and a fixed bucket name. The result comes back
        // to this activity's Handler under code 10001, where the attachment step continues.
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker",
                pathList, handler, 10001);
        batchUploadSamples.upload();
    }

    /**
     * 上传附件
     */
    private void onStartUploadFile() {
        // Attachment paths come from the presenter's file list, the same list checked before
        // submit and shown by refreshFileView.
        List<File> fileList = presenter.getFileList();
        List<String> pathList = new ArrayList<String>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }
        // Same uploader with code 10003, so the Handler's attachment case runs next and submits
        // the entry.
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker",
                pathList, handler, 10003);
        batchUploadSamples.upload();
    }
}
