/*
 * Runs a sign-up form for a competition match. It collects applicant details, a first teacher
 * entered in fixed fields, extra teacher and institution rows added at runtime, up to three picked
 * images and one or more attached files. Submitting validates the form, then chains two batch
 * uploads through one Handler: images first, reported back with message code 10001, then files
 * with code 10003. Only after the file upload returns a non-empty list does it call
 * presenter.onMatchActor(). The same Handler also receives the results of both pickers, so changes
 * to the photo list are made from Handler messages on the main thread. The presenter holds the
 * attached files, teacher 1's sex and the uploaded URL lists, and reads the form back through this
 * activity's getter overrides.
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
import com.xk.maker.model.bean.competition.PracticeTeacher;
import com.xk.maker.model.bean.competition.PracticeTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor117Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor117Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View: the presenter reads form data through the getter overrides and gets
 * the file rows redrawn through refreshFileView.
 */
public class CompetitionMatchActor117Activity extends AbstractMvpActivity<CompetitionMatchActor117Contract.Presenter> implements CompetitionMatchActor117Contract.View {


    /**
     * Applicant section; checkSubmitInfo requires every field here except the postal code, and
     * getPracticeTemplate reads all of them trimmed.
     */
    @BindView(R.id.et_apply_person)
    EditText mApplyPerson;

    @BindView(R.id.et_apply_class_level)
    EditText mApplyclassLevel;

    @BindView(R.id.et_apply_count)
    EditText mApplyCount;

    @BindView(R.id.et_apply_school)
    EditText mApplySchool;

    @BindView(R.id.et_apply_call_address)
    EditText mApplyCallAddress;

    @BindView(R.id.et_apply_phone)
    EditText mApplyPhone;

    @BindView(R.id.et_apply_postal_code)
    EditText mApplyPostalCode;

    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    /**
     * Holds the extra teacher rows made by addTeacher; its child count at insert time numbers each
     * new row and indexes mTeacherList.
     */
    @BindView(R.id.ll_teacher_container)
    LinearLayout mTeacherContainer;

    /**
     * Holds the added institution rows; its child count at insert time becomes the row's slot in
     * mCoachList.
     */
    @BindView(R.id.ll_coach_container)
    LinearLayout mCoachContainer;

    /**
     * Emptied and refilled by refreshFileView each time the file list changes.
     */
    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;

    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;


    @BindView(R.id.tv_add_teacher)
    TextView mAddTeacherBtn;

    /**
     * Institution 1 is required by checkSubmitInfo; institution 2 is optional and getCoachList
     * adds it only when it is not blank.
     */
    @BindView(R.id.et_coach1)
    EditText mCoach1;

    @BindView(R.id.et_coach2)
    EditText mCoach2;


    /**
     * Fixed fields for teacher 1. checkTeacher1InputDetail validates them and
     * getDeclearTeacherList reads them directly; they are never stored in mTeacherList.
     */
    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;

    @BindView(R.id.et_birthday)
    EditText mTeacherBirth;

    @BindView(R.id.et_work_place)
    EditText mTeacherWorkPlace;

    @BindView(R.id.et_work_name)
    EditText mTeacherWorkName;

    @BindView(R.id.et_teahcer_phone)
    EditText mTeacherPhone;

    /**
     * These two boxes act as a radio pair for teacher 1: checking one unchecks the other, and the
     * choice is kept in the presenter as "1", "2" or an empty string.
     */
    @BindView(R.id.cb_radio_men)
    CheckBox checkMen;

    @BindView(R.id.cb_radio_women)
    CheckBox checkWomen;

    @BindView(R.id.tv_radio_men)
    TextView checkMenText;

    @BindView(R.id.tv_radio_women)
    TextView checkWomenText;


    public final static String TAG = "CompetitionMatchActorActivity";
    /**
     * Used both as the image picker's request code and as the Handler message code for the picked
     * list.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    /**
     * Used as the file chooser's request code and as the Handler message code for the resolved
     * path; startActivity also passes it as the request code when launching this screen.
     */
    private static final int RESULT_LOAD_FILE = 200;

    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;

    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;

    /**
     * Limit on selected images. The picker is asked only for the free slots, and the add button
     * hides once the limit is reached.
     */
    private static int photoMaxNum = 3;
    private List<MediaEntity> localPhotos = new ArrayList<>();  // 手机中选取的本地图片
    /**
     * Filled from the upload results. Each list is replaced, not appended to, when its upload
     * reports back.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();


    /**
     * A new uploader is assigned for each of the two upload steps.
     */
    private BatchUploadSamples batchUploadSamples;


    /**
     * One Handler serves picker results and upload results. msg.what picks the branch, and msg.obj
     * carries a list or a path.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_LOAD_IMAGE:
                    // Appends rather than replaces, so picking 2 images after 1 gives 3.
                    // refreshPictureListView then rejects any total over photoMaxNum.
                    localPhotos.addAll((List) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                // The image upload has finished. A non-empty URL list goes to the presenter, then
                // the file upload starts if files exist; with no files the sign-up is sent at
                // once. A null or empty result closes the dialog and stops the chain.
                case 10001:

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
                case 10003:

                    // Last step of the chain. A null or empty result does not call onMatchActor;
                    // it closes the dialog and shows the failure.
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

                // The file was chosen through the system chooser; an empty path from
                // FileUtils.getPath is dropped without a message.
                case RESULT_LOAD_FILE:
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // 判断文件大小，不能超过50M
                        double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                        // A size of exactly 50 is still accepted; only values above it are
                        // rejected, and a rejected file never reaches the presenter.
                        if (fileSize > 50) {
                            showToastMessage("添加失败，文件大小超过50M");
                        } else {
                            showToastMessage("添加成功");
                            presenter.onAddFile(file);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * bindViews reads both from the Intent and initData hands them to the presenter, so initData
     * relies on bindViews having run first.
     */
    private String mMatchId;
    private String mProjectId;


    /**
     * Opens the form for a result. A null or empty match id returns without starting anything,
     * while the project id is passed through unchecked.
     */
    public static void startActivity(final AbstractActivity context, final String matchId, String projectId) {
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        Intent intent = new Intent(context, CompetitionMatchActor117Activity.class);
        intent.putExtra("MATCH_ID", matchId);
        intent.putExtra("PROJECT_ID", projectId);
        context.startActivityForResult(intent, RESULT_LOAD_FILE);
    }

    @Override
    protected CompetitionMatchActor117Contract.Presenter newPresenter() {
        // The presenter gets a data source built on mContext.
        return new CompetitionMatchActor117Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_117_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {

        ButterKnife.bind(this);

        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");

        initToolBar("报名");

        // These three views share onClickListener, which dispatches on the view id.
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);

        // Checking the women box with men checked calls checkMen.setChecked(false), which runs
        // this with false and clears the sex. The women branch then sets "2", so the stored value
        // always follows the box checked last.
        checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkWomen.setChecked(false);
                    checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setTeacherSex("1");
                } else {
                    checkMenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setTeacherSex("");
                }
            }
        });

        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMen.setChecked(false);
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setTeacherSex("2");
                } else {
                    checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setTeacherSex("");
                }
            }
        });

    }


    /**
     * Hands the ids read in bindViews to the presenter.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.setSelectProjectId(mProjectId);
    }


    /**
     * Both picker results are posted to the Handler instead of being applied here. Cancelled
     * results and other request codes are ignored.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            // An empty pick posts nothing, so the current images stay as they are.
            if (result.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }
        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            // Turns the returned content Uri into a local file path through FileUtils.getPath; the
            // log line computes the same path a second time.
            Uri uri = data.getData();
            Log.i("wakkk",
                    "开始文件路径："
                            + uri.getPath().toString()
                            + "----转换后文件路径："
                            + FileUtils
                            .getPath(this,
                                    uri));
            String localPath = FileUtils
                    .getPath(this, uri);

            // The path is posted even when it is null; the Handler branch drops an empty one.
            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }
    }


    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image:
                    // 图片选择
                    if (photoMaxNum - localPhotos.size() > 0) {
                        Phoenix.with()
                                //设置主题
                                .theme(PhoenixOption.THEME_DEFAULT)
                                //设置要浏览的资源类型
                                .fileType(MimeType.ofImage())
                                //设置最大的选择图片数量
                                .maxPickNumber(photoMaxNum - localPhotos.size())
                                // 设置最小选择图片数量
                                .minPickNumber(0)
                                // 设置照片列表页，GridView的列数
                                .spanCount(4)
                                // 是否支持预览
                                .enablePreview(true)
                                //是否显示拍照
                                .enableCamera(false)
                                // 是否支持预览动画
                                .enableAnimation(true)
                                // 是否支持压缩
                                .enableCompress(true)
                                // 设置图片压缩过滤大小
                                .compressPictureFilterSize(1024)
                                // 设置视频压缩过滤大小
                                .compressVideoFilterSize(2018)
                                // 设置缩略图的宽度
                                .thumbnailWidth(160)
                                // 设置缩略图的高度
                                .thumbnailHeight(160)
                                // 设置点击拍照的声音
                                .enableClickSound(false)
                                // 设置视频过滤时长
                                .videoFilterTime(0)
                                // 设置文件选择指定大小过滤
                                .mediaFilterSize(0)
                                // 通过activity启动
                                .start(CompetitionMatchActor117Activity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;
                case R.id.tv_choose_file:
                    // Any MIME type is allowed here; the size limit is checked later in the
                    // Handler.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
                case R.id.btn_submit:
                    // 提交数据
                    onCheckUpload();
                    break;
            }
        }
    };


    /**
     * 刷新图片列表
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        // Over the limit, the whole selection is thrown away, not trimmed. With 2 chosen and 2
        // more arriving, all 4 are cleared and the strip is emptied.
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(CompetitionMatchActor117Activity.this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {

            // At the limit the add button hides; below it, as after a delete, it shows again.
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            // The strip is rebuilt from scratch each time, so each delete button is bound to its
            // image's current position.
            mHorizonPicturelListView.removeAllViews();
            Log.e(TAG, "刷新图片列表 ---------- > > > ");
            int i = 0;
            for (MediaEntity media : photoList) {
                Log.e(TAG, "" + media.getFinalPath());
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = item.findViewById(R.id.iv_upload_image);
                ImageView delete = item.findViewById(R.id.iv_delete_btn);
                // Captured for the delete listener. After a removal the strip is rebuilt, so
                // positions match the list again.
                final int index = i;
                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });
                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The last item gets only an end margin of 8 dp; every other item gets an 8 dp
                // right margin, converted through ScreenUtils.dpi2Px.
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
     * 删除选择图片
     */
    private synchronized void removeSelectImage(int index) {
        // An index outside the list removes nothing, but the strip is still rebuilt.
        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }

    /**
     * One entry per added institution row, written by that row's watcher. Entry 0 belongs to the
     * first row added, which is labelled as institution 3.
     */
    List<String> mCoachList = new ArrayList<>();
    /**
     * Teachers beyond teacher 1, one object per added row, edited in place by that row's
     * listeners.
     */
    private List<PracticeTeacher> mTeacherList = new ArrayList<>();

    @OnClick({R.id.tv_add_coach, R.id.tv_add_teacher})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_coach:
                //添加机构
                addCoach();

                break;
            case R.id.tv_add_teacher:
                //添加老师
                addTeacher();
                break;
        }
    }

    private void addCoach() {
        // The blank entry is added before the row, so the row's watcher always finds its slot to
        // set.
        mCoachList.add("");
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_117_coach_layout, null);
        TextView mPlayerNum = view.findViewById(R.id.tv_player_num);
        // 计数器位置
        final int index = mCoachContainer.getChildCount();
        // Institutions 1 and 2 are the fixed fields, so numbering starts at 3: the first added row
        // has index 0 and shows 机构3.
        mPlayerNum.setText("机构" + (index + 3));


        EditText mCoachName = view.findViewById(R.id.et_coach);

        mCoachName.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Writes only when the slot exists; the same index was used for the list entry and
                // for the row.
                if (mCoachList.size() != 0) {
                    if (mCoachList.size() > index) {
                        mCoachList.set(index, s.toString().trim());
                    }
                }
            }
        });
        mCoachContainer.addView(view);
    }

    private void addTeacher() {
        // A new teacher row is added only once teacher 1 is complete; otherwise the check shows
        // its own toast and nothing changes.
        boolean checkTeacher1 = checkTeacher1InputDetail();
        if (checkTeacher1) {
            PracticeTeacher teacherInfo = new PracticeTeacher();
            mTeacherList.add(teacherInfo);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_teacher_117, null);
            TextView mTeacherNum = view.findViewById(R.id.tv_teacher_num);
            // 计数器位置
            final int index = mTeacherContainer.getChildCount();

            // Teacher 1 is the fixed section, so the first added row, index 0, is labelled 老师2.
            mTeacherNum.setText("老师" + (index + 2));

            // These locals shadow the teacher 1 fields of the same names, so every listener below
            // touches only this row and its PracticeTeacher.
            EditText mTeacherName = view.findViewById(R.id.et_teacher_name);
            EditText mTeacherBirth = view.findViewById(R.id.et_birthday);
            EditText mTeacherWorkPlace = view.findViewById(R.id.et_work_place);
            EditText mTeacherWorkName = view.findViewById(R.id.et_work_name);
            EditText mTeacherPhone = view.findViewById(R.id.et_teahcer_phone);
            CheckBox checkMen = view.findViewById(R.id.cb_radio_men);
            TextView checkMenText = view.findViewById(R.id.tv_radio_men);
            CheckBox checkWomen = view.findViewById(R.id.cb_radio_women);
            TextView checkWomenText = view.findViewById(R.id.tv_radio_women);

            mTeacherName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0) {
                        if (mTeacherList.size() > index) {
                            mTeacherList.get(index).setName(s.toString().trim());
                        }
                    }
                }
            });

            mTeacherBirth.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0) {
                        if (mTeacherList.size() > index) {
                            mTeacherList.get(index).setBirthday(s.toString().trim());
                        }
                    }
                }
            });
            mTeacherWorkPlace.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0) {
                        if (mTeacherList.size() > index) {
                            mTeacherList.get(index).setUnit(s.toString().trim());
                        }
                    }
                }
            });
            mTeacherWorkName.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0) {
                        if (mTeacherList.size() > index) {
                            mTeacherList.get(index).setTitle(s.toString().trim());
                        }
                    }
                }
            });

            mTeacherPhone.addTextChangedListener(new ITextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0) {
                        if (mTeacherList.size() > index) {
                            mTeacherList.get(index).setPhone(s.toString().trim());
                        }
                    }
                }
            });

            // Unlike teacher 1, unchecking does not clear the stored sex. A row keeps the value of
            // the box checked last, even after both are unchecked.
            checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkWomen.setChecked(false);
                        checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                        if (mTeacherList.size() != 0) {
                            if (mTeacherList.size() > index) {
                                mTeacherList.get(index).setSex("1");
                            }
                        }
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
                        if (mTeacherList.size() != 0) {
                            if (mTeacherList.size() > index) {
                                mTeacherList.get(index).setSex("2");
                            }
                        }
                    } else {
                        checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
            });
            mTeacherContainer.addView(view);
        }


    }

    /**
     * An empty TextWatcher, so each field's listener overrides only afterTextChanged.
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
     * Rebuilds the file rows from the given list. Each delete button sends its position to the
     * presenter, which holds the files.
     */
    @Override
    public void refreshFileView(List<File> mFileList) {
        // 更新文件列表 ，每次都重新添加
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                final File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);
                TextView mFileName = item.findViewById(R.id.tv_file_name);
                TextView mFileSize = item.findViewById(R.id.tv_file_size);
                mFileName.setText(file.getName());
                // Shown with an M suffix, using the same size helper as the 50 limit check in the
                // Handler.
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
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
     * @Description 提交上传
     */
    private void onCheckUpload() {

        // 校验输入
        if (checkSubmitInfo()) {

            // The dialog stays up through both uploads. Only the failure branches in the Handler
            // close it here; the success path ends in presenter.onMatchActor.
            showProcessDialog("正在上传资源，请耐心等待...");

            // The upload uses each image's getLocalPath, while the strip displays getFinalPath.
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < localPhotos.size(); i++) {
                pathList.add(localPhotos.get(i).getLocalPath());
            }
            // With no images the chain skips straight to the file upload; checkSubmitInfo has
            // already required at least one file.
            if (pathList.size() > 0) {

                // The uploader reports back to the Handler with message code 10001.
                batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10001);
                batchUploadSamples.upload();
            } else {
                onStartUploadFile();
            }
        }

    }


    /**
     * @Description 检测是否通过
     */
    private boolean checkSubmitInfo() {

        // Checks run top to bottom and stop at the first failure, so the user sees one toast at a
        // time. The postal code, institution 2 and the added rows are not checked.
        if (mApplyPerson.getText().toString().trim().equals("")) {
            showToastMessage("请输入活动申报者");
            return false;
        }

        if (mApplyclassLevel.getText().toString().trim().equals("")) {
            showToastMessage("请输入参加学生年级");
            return false;
        }

        if (mApplyCount.getText().toString().trim().equals("")) {
            showToastMessage("请输入参加人数");
            return false;
        }


        if (mApplySchool.getText().toString().trim().equals("")) {
            showToastMessage("请输入所在学校");
            return false;
        }

        if (mApplyCallAddress.getText().toString().trim().equals("")) {
            showToastMessage("请输入通讯地址");
            return false;
        }

        if (mApplyPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入联系电话");
            return false;
        }

        // The applicant phone must be non-blank and must also pass StringUtils.isMobileNO.
        if (!StringUtils.isMobileNO(mApplyPhone.getText().toString().trim())) {
            showToastMessage("联系电话输入格式有误，请重新输入");
            return false;
        }

        if (mCoach1.getText().toString().trim().equals("")) {
            showToastMessage("请输入辅导机构1的名称");
            return false;
        }

        // Reuses the teacher 1 check, which shows its own toast on failure.
        boolean checkTeacher1 = checkTeacher1InputDetail();
        if (!checkTeacher1) {
            return false;
        }

        // At least one file is required, so the file upload step always has something to send.
        if (presenter.getFileList().size() == 0) {
            showToastMessage("请上传附件");
            return false;
        }

        return true;

    }

    /**
     * Teacher 1's sex is read from the presenter, set by the paired checkboxes; an empty string
     * means neither box is checked.
     */
    private boolean checkTeacher1InputDetail() {
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的姓名");
            return false;
        }

        if (presenter.getTeacherSex().equals("")) {
            showToastMessage("请输入老师1的性别");
            return false;
        }

        if (mTeacherBirth.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的出生日期");
            return false;
        }

        if (mTeacherWorkPlace.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1工作单位");
            return false;
        }


        if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的电话");
            return false;
        }

        if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
            showToastMessage("老师1的电话号码格式有误，请重新输入");
            return false;
        }

        if (mTeacherWorkName.getText().toString().trim().equals("")) {
            showToastMessage("请输入老师1的职务/职称");
            return false;
        }

        return true;
    }

    /**
     * This form has no works fields, so this getter and getWorksDesc both return an empty string.
     */
    @Override
    public String getWorksName() {
        return "";
    }

    @Override
    public String getWorksDesc() {
        return "";
    }

    @Override
    public List<PracticeTeacher> getDeclearTeacherList() {

        // Teacher 1 is built fresh from the fixed fields on each call and placed first. The added
        // rows' objects follow in the order they were added.
        List<PracticeTeacher> practiceTeachers = new ArrayList<>();
        PracticeTeacher practiceTeacher = new PracticeTeacher();
        practiceTeacher.setName(mTeacherName.getText().toString().trim());
        practiceTeacher.setSex(presenter.getTeacherSex());
        practiceTeacher.setBirthday(mTeacherBirth.getText().toString().trim());
        practiceTeacher.setTitle(mTeacherWorkName.getText().toString().trim());
        practiceTeacher.setUnit(mTeacherWorkPlace.getText().toString().trim());
        practiceTeacher.setPhone(mTeacherPhone.getText().toString().trim());
        practiceTeachers.add(practiceTeacher);
        practiceTeachers.addAll(mTeacherList);

        return practiceTeachers;
    }

    @Override
    public List<String> getCoachList() {
        // Institution 1 comes first, institution 2 when it is filled, then the added rows in the
        // order they were added.
        List<String> coachList = new ArrayList<>();
        coachList.add(mCoach1.getText().toString().trim());
        // A blank institution 2 is left out, but the added rows are copied as typed, blank ones
        // included.
        if (!mCoach2.getText().toString().trim().equals("")) {
            coachList.add(mCoach2.getText().toString().trim());
        }
        coachList.addAll(mCoachList);
        return coachList;
    }

    @Override
    public PracticeTemplate getPracticeTemplate() {
        // Copies the applicant section, trimmed; grade and school go in as typed text through
        // setGradeId and setSchoolId.
        PracticeTemplate practiceTemplate = new PracticeTemplate();
        practiceTemplate.setAuthor(mApplyPerson.getText().toString().trim());
        practiceTemplate.setGradeId(mApplyclassLevel.getText().toString().trim());
        practiceTemplate.setNum(mApplyCount.getText().toString().trim());
        practiceTemplate.setSchoolId(mApplySchool.getText().toString().trim());
        practiceTemplate.setAddress(mApplyCallAddress.getText().toString().trim());
        practiceTemplate.setPhone(mApplyPhone.getText().toString().trim());
        practiceTemplate.setPostalCode(mApplyPostalCode.getText().toString().trim());
        return practiceTemplate;
    }


    /**
     * The second upload step. It is also called directly from onCheckUpload when no images were
     * picked, and its result comes back as message code 10003.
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
