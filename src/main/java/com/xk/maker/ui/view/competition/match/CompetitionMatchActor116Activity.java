/*
 * Drives a competition sign-up form that collects the school, the school type, a fixed first
 * member, any number of extra members, a leading teacher, a work name and description, up to three
 * photos and attached files, then submits through the presenter. Checkbox pairs and triples act as
 * radio groups, and the chosen code is stored on the presenter. Picker results come back through
 * onActivityResult and are posted to the handler, which also receives upload results from
 * BatchUploadSamples. Submission runs in a fixed order: validate, upload photos (message 10001),
 * upload files (message 10003), and only then call presenter.onMatchActor, which reads the form
 * back through the View getters.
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
import com.xk.maker.model.bean.competition.CorporationMember3;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.DeclareTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor116Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor116Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//报名参赛界面
public class CompetitionMatchActor116Activity extends AbstractMvpActivity<CompetitionMatchActor116Contract.Presenter> implements CompetitionMatchActor116Contract.View {

    public static final String TAG = "CompetitionMatchActor116Activity";
    /**
     * Read from the intent extras in bindViews and handed to the presenter in initData.
     */
    private String mMatchId;
    private String mProjectId;
    /**
     * Request code for the photo picker and the handler's message code for picked photos. The
     * picker start call passes the literal 100, which must stay equal to this value.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    /**
     * Used three ways: as the request code for the system file chooser, as the handler message
     * code for a chosen file path, and as the request code passed when startActivity launches this
     * screen.
     */
    private static final int RESULT_LOAD_FILE = 200;
    /**
     * Photos picked but not yet uploaded. refreshPictureListView renders them, and onCheckUpload
     * turns them into local paths for upload.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    /**
     * Replaced as a whole by the upload result list in the handler, then passed to the presenter.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();
    /**
     * Cap on selected photos. The picker is asked for at most photoMaxNum minus the photos already
     * held, so with 2 selected it allows 1 more.
     */
    private static int photoMaxNum = 3;
    @BindView(R.id.et_school_name)
    EditText mSchoolName;
    @BindView(R.id.ll_group_container)
    LinearLayout mPlayerContainer;
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;
    @BindView(R.id.et_teacher_phone)
    EditText mTeacherPhone;
    @BindView(R.id.et_player_name)
    EditText mPlayerName;
    @BindView(R.id.et_player_class)
    EditText mPlayerClass;
    @BindView(R.id.et_player_teacher)
    EditText mPlayerTeacher;
    @BindView(R.id.et_teacher_qq)
    EditText mTeacherQQ;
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
    @BindView(R.id.et_player_teacher_phone)
    EditText mPlayerTeacherPhone;
    @BindView(R.id.cb_radio_men)
    CheckBox checkMen;
    @BindView(R.id.cb_radio_women)
    CheckBox checkWomen;
    @BindView(R.id.cb_radio_small)
    CheckBox checkSmall;
    @BindView(R.id.cb_radio_middle)
    CheckBox checkMiddle;
    @BindView(R.id.cb_radio_other)
    CheckBox checkOther;
    @BindView(R.id.et_works_name)
    EditText mWorksName;
    @BindView(R.id.et_works_desc)
    EditText mWorksDesc;

    @BindView(R.id.tv_radio_men)
    TextView checkMenText;
    @BindView(R.id.tv_radio_women)
    TextView checkWomenText;
    @BindView(R.id.tv_radio_small)
    TextView checkSmallText;
    @BindView(R.id.tv_radio_middle)
    TextView checkMiddleText;
    @BindView(R.id.tv_radio_other)
    TextView checkOtherText;

    /**
     * Launches the form for a result. It does nothing when matchId is null or empty, while
     * projectId is passed through even when empty.
     */
    public static void startActivity(AbstractActivity context, String matchId, String projectId) {
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionMatchActor116Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PROJECT_ID", projectId);
            context.startActivityForResult(intent, RESULT_LOAD_FILE);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_LOAD_FILE: // 从文件管理附加文件
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // A file whose size value exceeds 50.0 is rejected with a toast, and one
                        // of exactly 50.0 is accepted. refreshFileView shows the same size value
                        // with an M suffix.
                        if (FileSizeUtil.getFileOrFilesSize(file, 3) > 50.0) {
                            ToastUtils.show(CompetitionMatchActor116Activity.this, "添加失败，文件大小超过50M");
                        } else {
                            ToastUtils.show(CompetitionMatchActor116Activity.this, "添加成功");
                            // Adding goes through the presenter, which owns the file list that
                            // getFileList returns.
                            presenter.onAddFile(file);
                        }
                    }
                    break;
                case RESULT_LOAD_IMAGE:
                    // New picks are appended rather than replacing earlier ones, so repeated
                    // picker visits accumulate up to the cap checked in refreshPictureListView.
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case 10001: // 上传图片成功
                    if (msg.obj != null) {
                        // The upload result replaces imageUrl. A null or empty result counts as
                        // failure: it closes the progress dialog opened in onCheckUpload and stops
                        // the chain before any file upload or submit.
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
                // Attached files are uploaded after the images, if any, so reaching here means the
                // uploaded lists are set on the presenter before onMatchActor.
                case 10003: // 上传附加文件成功
                    if (msg.obj != null) {
                        // Same rule as for images. A null or empty result ends the chain with a
                        // failure toast; otherwise the list goes to the presenter and the submit
                        // call follows.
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
     * Rebuilt for every batch, first for photos and then for files, so it only refers to the most
     * recent batch.
     */
    private BatchUploadSamples batchUploadSamples;
    /**
     * Shared by the image chooser, the file chooser and the submit button, which bindViews wires
     * up; clicks are dispatched by view id.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image:
                    // Once the cap is reached the tap does nothing, and refreshPictureListView
                    // also hides the button in that state. The picker's request code 100 matches
                    // RESULT_LOAD_IMAGE, so its result reaches the first branch of
                    // onActivityResult.
                    if (photoMaxNum - localPhotos.size() > 0)
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)//主题
                                .fileType(MimeType.ofImage())// 加载类型
                                .maxPickNumber(photoMaxNum - localPhotos.size())// 最大选择数量
                                .minPickNumber(0)// 最小选择数量
                                .spanCount(4)// 每行显示个数
                                .enablePreview(true)// 是否打开预览选项
                                .enableCamera(false)// 是否打开相机
                                .enableAnimation(true)// 选择界面图片点击效果
                                .enableCompress(true)// 是否打开压缩
                                .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                                .thumbnailHeight(160)// 选择界面图片高度
                                .thumbnailWidth(160)// 选择界面图片宽度
                                .enableClickSound(false)// 是否打开点击声音
                                .videoFilterTime(0)//显示多少秒以内的视频
                                .mediaFilterSize(0)//图片或视频大小
                                .start(CompetitionMatchActor116Activity.this, 1, 100);
                    break;
                case R.id.tv_choose_file:
                    // Opens the system chooser for any openable content. onActivityResult turns
                    // the returned Uri into a file path.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE); //请求文件列表
                    break;
                case R.id.btn_submit:
                    // Nothing is uploaded unless checkSubmitInfo passes inside onCheckUpload.
                    onCheckUpload();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected CompetitionMatchActor116Contract.Presenter newPresenter() {
        // The presenter gets this view and a data source built on mContext.
        return new CompetitionMatchActor116Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_116_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Binding must run first, because the lines below read the bound fields.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");
        initToolBar("报名");
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);

        // The men and women boxes act as a radio pair holding sex code 1 or 2 on the presenter.
        // Unchecking the other box first fires that box's listener, which clears the code to an
        // empty string; this box then writes its own code, so the final value belongs to the
        // checked box. Unchecking leaves the code empty, which checkPlayer1InputDetail rejects.
        checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkWomen.setChecked(false);
                    checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setPlayerSex("1");
                } else {
                    checkMenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setPlayerSex("");
                }
            }
        });

        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMen.setChecked(false);
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setPlayerSex("2");
                } else {
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setPlayerSex("");
                }
            }
        });

        // The small, middle and other boxes form a three-way group holding match type 1, 2 or 3,
        // with the same clear-then-set order as the sex pair. An empty match type fails
        // checkSubmitInfo.
        checkSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMiddle.setChecked(false);
                    checkOther.setChecked(false);
                    checkSmallText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("1");
                } else {
                    checkSmallText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
        // Match type 2 in the same group; the other two boxes are cleared before its code is
        // stored.
        checkMiddle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkSmall.setChecked(false);
                    checkOther.setChecked(false);
                    checkMiddleText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                } else {
                    checkMiddleText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
        // Match type 3 in the same group; the small and middle boxes are cleared before its code
        // is stored.
        checkOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkSmall.setChecked(false);
                    checkMiddle.setChecked(false);
                    checkOtherText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("3");
                } else {
                    checkOtherText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Hands the ids taken from the intent in bindViews to the presenter.
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker or chooser changes nothing.
        // An empty photo result posts no message.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size() > 0) {
                // Results are not applied here. They are posted to the handler, which runs them on
                // a later pass of the main loop, the same path that upload results take.
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }
        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            //从对话框返回的文件路径，开始解析
            Uri uri = data.getData();
            Log.i("wakkk", "开始文件路径：" + uri.getPath().toString() + "----转换后文件路径：" + FileUtils.getPath(this, uri));
            // FileUtils.getPath converts the chooser's Uri into a local path, and the handler
            // skips a null or empty path.
            String localPath = FileUtils.getPath(this, uri);
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }
    }

    // 刷新图片列表
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        // Example with the cap at 3: a list of 4 clears every selected photo and all thumbnails
        // rather than trimming the list, while a list of exactly 3 is drawn and hides the chooser.
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }
            // Thumbnails are rebuilt from scratch on every call, so each delete button captures
            // its current position.
            mHorizonPicturelListView.removeAllViews();
            Log.e("CompetitionMatchActor116Activity", "刷新图片列表 ---------- > > > ");
            int i = 0;
            for (MediaEntity media : photoList) {
                Log.e("CompetitionMatchActor116Activity", media.getFinalPath() + "");
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);
                ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);
                // Position of this thumbnail. It stays valid because the strip is rebuilt after
                // each removal.
                final int index = i;
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });
                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The last thumbnail gets only an 8dp end margin, and earlier ones get an 8dp
                // right margin. Example with 3 photos: items 0 and 1 use setMargins, and item 2
                // uses setMarginEnd.
                if (i == localPhotos.size() - 1)
                    ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
                else
                    ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
                mHorizonPicturelListView.addView(item);
                i++;
            }
        }
    }

    // 删除选中的图片
    private synchronized void removeSelectImage(int index) {
        // The index is checked against the current size, so an out-of-range index skips the
        // removal. The strip is redrawn either way.
        if (index < localPhotos.size() && localPhotos.size() > 0)
            localPhotos.remove(index);
        refreshPictureListView(localPhotos);
    }

    /**
     * ButterKnife binds this handler to the add-member control.
     */
    @OnClick({R.id.tv_add_player})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_player:
                addPlayer();
                break;
            default:
                break;
        }
    }

    /**
     * Extra members beyond member 1, in the order their rows were added. Each row's watchers write
     * into the entry at their own index, and getCorporationMemberList appends these after member
     * 1.
     */
    private List<CorporationMember3> mPlayerList = new ArrayList<>();

    private void addPlayer() {
        // A new row can only be added after member 1's fields pass validation. A failure shows the
        // same toast as on submit.
        boolean checkPlayer = checkPlayer1InputDetail();
        if (checkPlayer) {
            final CorporationMember3 memberInfo = new CorporationMember3();
            mPlayerList.add(memberInfo);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_player_116, null);
            TextView mPlayerNum = view.findViewById(R.id.tv_player_num);
            // Position of the new row among the added rows; the label adds 2 because member 1 uses
            // the fixed fields. Example: the first added row has index 0, is labelled member 2,
            // and edits the mPlayerList entry appended just above.
            final int index = mPlayerContainer.getChildCount();
            mPlayerNum.setText("成员" + (index + 2));
            // These locals shadow the same-named fields for member 1, so the lookups below read
            // only the new row's views.
            final EditText mPlayerName = view.findViewById(R.id.et_player_name);
            final EditText mPlayerClass = view.findViewById(R.id.et_player_class);
            final EditText mPlayerTeacher = view.findViewById(R.id.et_player_teacher);
            final EditText mPlayerTeacherPhone = view.findViewById(R.id.et_player_teacher_phone);
            final CheckBox checkMen = view.findViewById(R.id.cb_radio_men);
            final CheckBox checkWomen = view.findViewById(R.id.cb_radio_women);
            final TextView checkMenText = view.findViewById(R.id.tv_radio_men);
            final TextView checkWomenText = view.findViewById(R.id.tv_radio_women);

            // Each watcher copies the trimmed text into the entry at index on every edit. The size
            // check skips the write when that entry is missing.
            mPlayerName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index)
                        mPlayerList.get(index).setName(s.toString().trim());
                }
            });

            mPlayerTeacher.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index)
                        mPlayerList.get(index).setTeacher(s.toString().trim());
                }
            });

            mPlayerTeacherPhone.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index)
                        mPlayerList.get(index).setPhone(s.toString().trim());
                }
            });

            mPlayerClass.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPlayerList.size() != 0 && mPlayerList.size() > index)
                        mPlayerList.get(index).setClassName(s.toString().trim());
                }
            });

            // Same radio pairing as member 1, but the code goes to this row's entry, and
            // unchecking leaves the stored sex unchanged.
            checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkWomen.setChecked(false);
                        checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                        mPlayerList.get(index).setSex("1");
                    } else {
                        checkMenText.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
            });

            checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMen.setChecked(false);
                        checkWomenText.setTextColor(getResources().getColor(R.color.color_theam));
                        mPlayerList.get(index).setSex("2");
                    } else {
                        checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
            });

            mPlayerContainer.addView(view);
        }
    }

    @Override
    public void refreshFileView(List<File> mFileList) {
        // Rebuilt from the given list on each call; an empty list leaves the container empty.
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = item.findViewById(R.id.tv_file_name);
                TextView mFileSize = item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                // Shows the size value from FileSizeUtil followed by M, without rounding.
                mFileSize.setText(fileSize + "M");
                // Position captured for the delete button, which asks the presenter to remove the
                // file at that position.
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

    // 上传所有文件到oss服务器
    private void onCheckUpload() {
        // On a validation failure nothing changes, and the toast has already been shown.
        if (checkSubmitInfo()) {
            // With photos, the flow continues in the handler on code 10001. Without photos,
            // attached files upload next (code 10003), or onMatchActor is called directly.
            if (localPhotos.size() > 0) {
                showProcessDialog("正在上传资源，请耐心等待...");
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < localPhotos.size(); i++) {
                    // Uploads use each picked photo's local path, while the thumbnails were drawn
                    // from the final path.
                    pathList.add(localPhotos.get(i).getLocalPath());
                }
                // The handler receives this batch's result as message 10001.
                batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10001);
                batchUploadSamples.upload();
            } else {
                showProcessDialog("上传中...");
                if (presenter.getFileList().size() > 0) {
                    onStartUploadFile();
                } else {
                    presenter.onMatchActor();
                }
            }
        }
    }

    // 校验报名信息
    private boolean checkSubmitInfo() {
        boolean z;
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // school, school type, member 1, leading teacher name, phone presence and then phone
        // format, then the email or QQ field. Added members are not checked here.
        if (mSchoolName.getText().toString().trim().equals("")) {
            showToastMessage("请输入学校");
            z = false;
        } else if (presenter.getMatchType().equals("")) {
            showToastMessage("请选择学校类型");
            z = false;
        } else {
            boolean checkPlayer = checkPlayer1InputDetail();
            if (!checkPlayer) {
                z = false;
            } else if (mTeacherName.getText().toString().trim().equals("")) {
                showToastMessage("请输入领队老师姓名");
                z = false;
            } else if (mTeacherPhone.getText().toString().trim().equals("")) {
                showToastMessage("请输入领队老师电话");
                z = false;
            } else if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
                showToastMessage("领队老师电话号码格式有误，请重新输入");
                z = false;
            } else if (mTeacherQQ.getText().toString().trim().equals("")) {
                showToastMessage("请输入领队老师邮箱或者QQ");
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    private boolean checkPlayer1InputDetail() {
        boolean z;
        // Member 1 is checked in order: name, sex code from the presenter, class, guidance
        // teacher, teacher phone presence, then the phone format by StringUtils.isMobileNO. Used
        // both before adding a row and on submit.
        if (mPlayerName.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的姓名");
            z = false;
        } else if (presenter.getPlayerSex().equals("")) {
            showToastMessage("请选择成员1的性别");
            z = false;
        } else if (mPlayerClass.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的班级");
            z = false;
        } else if (mPlayerTeacher.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的指导老师");
            z = false;
        } else if (mPlayerTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入成员1的指导老师电话号码");
            z = false;
        } else if (!StringUtils.isMobileNO(mPlayerTeacherPhone.getText().toString().trim())) {
            showToastMessage("成员1的指导老师电话号码格式有误，请重新输入");
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public String getWorksName() {
        // This getter and the ones below form the View contract the presenter reads. Each text
        // value is trimmed.
        return mWorksName.getText().toString().trim();
    }

    @Override
    public String getWorksDesc() {
        return mWorksDesc.getText().toString().trim();
    }

    @Override
    public DeclareTemplate getDeclareTemplate() {
        DeclareTemplate declareTemplate = new DeclareTemplate();
        // The school-type code is stored in the address field, and the school name in institution.
        declareTemplate.address = presenter.getMatchType();
        declareTemplate.institution = mSchoolName.getText().toString().trim();
        return declareTemplate;
    }

    @Override
    public List<DeclareTeacherInfo> getDeclareTeacherList() {
        // Always returns exactly one teacher, built from the leading-teacher fields.
        List<DeclareTeacherInfo> declareTeacherList = new ArrayList<>();
        DeclareTeacherInfo teacher = new DeclareTeacherInfo();
        teacher.setName(mTeacherName.getText().toString().trim());
        teacher.setPhone(mTeacherPhone.getText().toString().trim());
        teacher.setQq(mTeacherQQ.getText().toString().trim());
        declareTeacherList.add(teacher);
        return declareTeacherList;
    }

    @Override
    public List<CorporationMember3> getCorporationMemberList() {
        // Member 1 comes first, built from the fixed fields and the presenter's sex code, followed
        // by the added members in row order. The list itself is new, but the added members are the
        // same objects that the row watchers keep updating.
        List<CorporationMember3> declareTeacherInfos = new ArrayList<>();
        CorporationMember3 member = new CorporationMember3();
        member.setName(mPlayerName.getText().toString().trim());
        member.setClassName(mPlayerClass.getText().toString().trim());
        member.setSex(presenter.getPlayerSex());
        member.setTeacher(mPlayerTeacher.getText().toString().trim());
        member.setPhone(mPlayerTeacherPhone.getText().toString().trim());
        declareTeacherInfos.add(member);
        declareTeacherInfos.addAll(mPlayerList);
        return declareTeacherInfos;
    }

    // 开始上传附加文件
    private void onStartUploadFile() {
        // Paths are taken as absolute paths from the presenter's file list, and the handler
        // receives the batch result as message 10003.
        List<File> fileList = presenter.getFileList();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }
        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10003);
        batchUploadSamples.upload();
    }

    /**
     * Empty adapter so the row watchers override only afterTextChanged.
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
}
