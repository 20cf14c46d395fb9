/*
 * Drives a signup form for a competition entry: a lead-teacher section, organiser details, up to
 * three photos, file attachments and a 600-character work description, with the presenter holding
 * the sex choice, the attachment list and the uploaded URLs. Photos and files are picked through
 * other activities, and each result is routed through a Handler on this activity. Submitting
 * validates the form, then uploads the photos and then the attachments in sequence. Each batch
 * reports back through the same Handler. Only after the last batch succeeds does
 * presenter.onMatchActor run, and any failed step dismisses the progress dialog and stops the
 * chain.
 */
package com.xk.maker.ui.view.competition.match;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.xk.maker.model.bean.competition.OrganizationTemplate;
import com.xk.maker.model.bean.competition.OrganizationUnit;
import com.xk.maker.model.bean.competition.PracticeTeacher;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActor118Contract;
import com.xk.maker.presenter.competition.CompetitionMatchActor118Presenter;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;
import com.xk.maker.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The view side of an MVP pair. User input is pushed into the presenter as it changes (sex, files,
 * URLs), while the text fields are read on demand by the contract getters further down.
 */
public class CompetitionMatchActor118Activity extends AbstractMvpActivity<CompetitionMatchActor118Contract.Presenter> implements CompetitionMatchActor118Contract.View {

    @BindView(R.id.et_match_name)
    EditText mMatchName;

    @BindView(R.id.et_match_level)
    EditText mMatchLevel;

    @BindView(R.id.et_match_unit)
    EditText mMatchUnit;

    @BindView(R.id.et_match_phone)
    EditText mMatchPhone;

    @BindView(R.id.et_apply_call_address)
    EditText mMatchCallAddress;

    @BindView(R.id.et_apply_postal_code)
    EditText mMatchPostalCode;

    @BindView(R.id.ll_teacher_container)
    LinearLayout mTeacherContainer;

    @BindView(R.id.et_teacher_name)
    EditText mTeacherName;

    @BindView(R.id.et_teacher_age)
    EditText mTeacherAge;

    @BindView(R.id.et_teahcer_phone)
    EditText mTeacherPhone;

    @BindView(R.id.et_work_name)
    EditText mTeacherWorkName;

    @BindView(R.id.cb_radio_men)
    CheckBox checkMen;

    @BindView(R.id.tv_radio_men)
    TextView checkMenText;

    @BindView(R.id.cb_radio_women)
    CheckBox checkWomen;

    @BindView(R.id.tv_radio_women)
    TextView checkWomenText;


    /**********************************************************
     *
     *                  图片区
     *
     *********************************************************/
    private static final int RESULT_LOAD_IMAGE = 100;

    /**
     * Used as the request code both for the system file picker and for launching this screen from
     * startActivity, and as a Handler message code. onActivityResult tells them apart only by
     * which activity returned.
     */
    private static final int RESULT_LOAD_FILE = 200;

    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;

    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;

    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;

    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;

    @BindView(R.id.et_works_desc)
    EditText mWorkDesc;

    @BindView(R.id.tv_works_desc_text_num)
    TextView mDescTextNum;

    public static final String TAG = "CompetitionMatchActorActivity";

    // 最大可选择图片数量
    private static int photoMaxNum = 3;

    /**
     * Photos picked so far, in display order. The index given to each thumbnail's delete button is
     * a position in this list, and removeSelectImage relies on that.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    /**
     * Overwritten with the result of the image batch upload (message 10001) before it is passed to
     * the presenter.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();

    private List<UploadFileInfo> fileUrl = new ArrayList<>();

    /**
     * Created on the thread that builds the activity, so picker results and upload callbacks
     * posted here are handled on the main thread, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Appends the new picks rather than replacing the list, so a second trip to the
                // picker adds to earlier photos. refreshPictureListView then enforces the limit of
                // three.
                case RESULT_LOAD_IMAGE:
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;

                // An empty path from FileUtils.getPath is dropped without a message. Otherwise the
                // size value is compared with 50.0 and the file is handed to the presenter only if
                // it is within that limit.
                case RESULT_LOAD_FILE:
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        // The same size call with argument 3 feeds refreshFileView, which shows
                        // the value with an "M" suffix, so this limit is in the same unit the user
                        // sees.
                        if (FileSizeUtil.getFileOrFilesSize(file, 3) > 50.0) {
                            ToastUtils.show(CompetitionMatchActor118Activity.this, "添加失败，文件大小超过50M");
                        } else {
                            ToastUtils.show(CompetitionMatchActor118Activity.this, "添加成功");
                            presenter.onAddFile(file);
                        }
                    }
                    break;
                // Step two of submitting: the images are uploaded. If there are attachments, they
                // are uploaded next; otherwise the form is sent right away. A null or empty result
                // stops the chain here with a failure message, so onMatchActor is not called.
                case 10001:// 图片上传成功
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
                // Last upload step. The attachment URLs are stored before onMatchActor so the
                // request can include them. As with 10001, an empty result ends the chain with a
                // failure message.
                case 10003:// 附件上传成功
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

    private BatchUploadSamples batchUploadSamples;
    /**
     * Hard cap on the description length. The counter label below writes "/600" literally, so
     * changing this value also means changing that format string.
     */
    private int MAX_NUM = 600;

    private String mMatchId;
    private String mProjectId;

    /**********************************************************
     *
     *                  页面跳转区
     *
     *********************************************************/

    public static void startActivity(AbstractActivity context, String matchId, String projectId) {

        // With an empty or null match id nothing is launched and nothing is reported to the
        // caller. The result comes back to the caller under request code RESULT_LOAD_FILE (200).
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionMatchActor118Activity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PROJECT_ID", projectId);
            context.startActivityForResult(intent, RESULT_LOAD_FILE);

        }

    }

    @Override
    protected CompetitionMatchActor118Contract.Presenter newPresenter() {
        return new CompetitionMatchActor118Presenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_118_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {

        // Must come before anything below, since every @BindView field is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);

        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mProjectId = getIntent().getStringExtra("PROJECT_ID");

        initToolBar("报名");

        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);

        // The two checkboxes act as one radio pair. Checking "men" first unchecks "women", whose
        // listener then sets sex to "". Only after that does this branch store "1", so the order
        // of these lines keeps the final value from being wiped.
        checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkWomen.setChecked(false);
                    checkMenText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setTeacherSex("1");
                } else {
                    checkMenText.setTextColor(getResources().getColor(R.color.color_666666));
                    // Unchecking the only selected box leaves sex as "", which
                    // checkTeacher1InputDetail rejects on submit.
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

        // Deleting text inside afterTextChanged fires this watcher again. By then the length is at
        // most MAX_NUM, so the second pass only updates the counter and the recursion stops. For
        // example, pasting to reach 650 characters trims to 600 and shows "600/600".
        mWorkDesc.addTextChangedListener(new ITextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                //判断 输入文字的大小 不让超过 最大值
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                //按照所填写的长度给TextView赋值
                mDescTextNum.setText(String.format("%d/600", s.length()));
            }

        });

    }

    /**
     * Hands the ids read from the launching Intent in bindViews to the presenter. If the extras
     * were missing, null is passed.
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
        // Only request code 100 reaches here, the value the photo picker is started with in the
        // click listener. An empty pick posts nothing.
        if ((requestCode == RESULT_LOAD_IMAGE) && (resultCode == Activity.RESULT_OK)) {
            List<MediaEntity> mediaEntityList = Phoenix.result(data);
            if (mediaEntityList.size() > 0) {
                // Results are posted to the Handler rather than handled inline, so the list and
                // view updates run in a later main-thread message.
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = mediaEntityList;
                message.sendToTarget();
            }
        } else if (requestCode == RESULT_LOAD_FILE && resultCode == Activity.RESULT_OK) {
            // data.getData() is used without a null check, and the content Uri is turned into a
            // file path by FileUtils.getPath. That path, possibly empty, is what the Handler
            // receives.
            Uri uri = data.getData();
            Log.i("wakkk", "开始文件路径：" + uri.getPath().toString() + "----" + "转换后文件路径：" + FileUtils.getPath(this, uri));

            String localPath = FileUtils.getPath(this, uri);

            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();

        }
    }

    /**
     * Rebuilds the thumbnail strip from scratch on every call. If the list holds more than
     * photoMaxNum entries, all photos are discarded, including earlier ones, and the strip is left
     * empty.
     */
    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(CompetitionMatchActor118Activity.this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {
            // Once three photos are shown, the add button is hidden so the picker cannot be opened
            // again. Deleting one makes it visible again on the next refresh.
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            mHorizonPicturelListView.removeAllViews();
            Log.e("CompetitionMatchActorActivity", "刷新图片列表 ---------- > > > ");
            int i = 0;
            for (final MediaEntity strPath : photoList) {
                Log.e("CompetitionMatchActorActivity", "" + strPath.getFinalPath());
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);
                ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);

                // Each delete button captures its position at build time. Because
                // removeSelectImage rebuilds the whole strip after every removal, captured
                // positions never go stale. For example, deleting index 0 of three shifts the
                // others to 0 and 1 with fresh buttons.
                final int index = i;

                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });

                ImageLoadUtils.loadImage(mContext, strPath.getFinalPath(), iv);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();

                // The comparison uses localPhotos rather than photoList. Every caller passes
                // localPhotos, so both mean the last thumbnail. It gets only an end margin, and
                // the others get an 8dp right margin.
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
     * The bounds check makes a repeated or late click with an index past the end a no-op, apart
     * from the redraw.
     */
    private synchronized void removeSelectImage(int index) {

        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }


    /**
     * Adds an extra teacher block only after the fixed lead-teacher fields pass validation. Each
     * block's listeners write straight into the PracticeTeacher at the same position in
     * mTeacherList.
     */
    private void addTeacher() {
        boolean checkTeacher1 = checkTeacher1InputDetail();
        if (checkTeacher1) {
            PracticeTeacher teacherInfo = new PracticeTeacher();
            mTeacherList.add(teacherInfo);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_competition_teacher_117, null);

            TextView mTeacherNum = (TextView) view.findViewById(R.id.tv_teacher_num);

            // The child count before adding equals the new teacher's position in mTeacherList,
            // because the list entry and the view are always added together in this method.
            final int index = mTeacherContainer.getChildCount();

            // The lead teacher in the fixed form counts as number one, so the first added block
            // (index 0) is labelled 老师2.
            mTeacherNum.setText("老师" + (index + 2));


            final EditText mTeacherName = (EditText) view.findViewById(R.id.et_teacher_name);
            final EditText mTeacherBirth = (EditText) view.findViewById(R.id.et_birthday);
            final EditText mTeacherWorkPlace = (EditText) view.findViewById(R.id.et_work_place);
            final EditText mTeacherWorkName = (EditText) view.findViewById(R.id.et_work_name);
            final EditText mTeacherPhone = (EditText) view.findViewById(R.id.et_teahcer_phone);

            final CheckBox checkMen = (CheckBox) view.findViewById(R.id.cb_radio_men);
            final TextView checkMenText = (TextView) view.findViewById(R.id.tv_radio_men);
            final CheckBox checkWomen = (CheckBox) view.findViewById(R.id.cb_radio_women);
            final TextView checkWomenText = (TextView) view.findViewById(R.id.tv_radio_women);

            mTeacherName.addTextChangedListener(new ITextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // The size guard keeps a listener from writing past the end of mTeacherList.
                    // With list and container kept in step, it always passes.
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setName(s.toString().trim());
                    }
                }

            });

            mTeacherBirth.addTextChangedListener(new ITextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setBirthday(s.toString().trim());
                    }
                }

            });

            mTeacherWorkPlace.addTextChangedListener(new ITextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setUnit(s.toString().trim());
                    }
                }

            });

            mTeacherWorkName.addTextChangedListener(new ITextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setTitle(s.toString().trim());
                    }
                }

            });

            mTeacherPhone.addTextChangedListener(new ITextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                        mTeacherList.get(index).setPhone(s.toString().trim());
                    }
                }

            });

            // Unlike the lead-teacher pair, unchecking here leaves the stored sex unchanged. Only
            // a new check overwrites it with "1" or "2".
            checkMen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkWomen.setChecked(false);
                        checkMenText.setTextColor(getResources().getColor(R.color.color_theam));

                        if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                            mTeacherList.get(index).setSex("1");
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

                        if (mTeacherList.size() != 0 && mTeacherList.size() > index) {
                            mTeacherList.get(index).setSex("2");
                        }
                    } else {
                        checkWomenText.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
            });

            mTeacherContainer.addView(view);

        }

    }

    @Override
    public void refreshFileView(final List<File> mFileList) {
        // Clears and redraws every attachment row from the presenter's list, so the row position
        // captured for each delete button matches the list index.
        mFileContainer.removeAllViews();

        if (mFileList.size() > 0) {

            for (int i = 0; i < mFileList.size(); i++) {
                File file = mFileList.get(i);
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_layout, null);

                TextView mFileName = (TextView) item.findViewById(R.id.tv_file_name);
                TextView mFileSize = (TextView) item.findViewById(R.id.tv_file_size);

                mFileName.setText(file.getName());
                double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                mFileSize.setText(fileSize + "M");
                final int finalI = i;
                item.findViewById(R.id.iv_file_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        // Removal goes through the presenter, which owns the file list. This view
                        // only redraws when refreshFileView is called again.
                        presenter.onRemoveFile(finalI);
                    }
                });

                mFileContainer.addView(item);
            }

        }

    }

    /**********************************************************
     *
     *                  提交区
     *
     *********************************************************/

    /**
     * 提交上传
     */
    private void onCheckUpload() {
        // Entry point of the submit chain. Nothing uploads unless validation passes, and the
        // progress dialog shown here is dismissed by the Handler only on a failed step.
        if (checkSubmitInfo()) {

            showProcessDialog("正在上传资源，请耐心等待...");

            // 获取图片
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < localPhotos.size(); i++) {
                pathList.add(localPhotos.get(i).getLocalPath());
            }

            // When no photos were chosen, image upload is skipped entirely and the presenter never
            // receives an image URL list. Validation has already required at least one attachment,
            // so onStartUploadFile always has files to send.
            if (pathList.size() > 0) {
                batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10001);
                batchUploadSamples.upload();
            } else {
                onStartUploadFile();
            }

        }
    }

    private boolean checkSubmitInfo() {
        boolean valid = true;

        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time, for the topmost empty field.
        if (mMatchName.getText().toString().trim().equals("")) {
            showToastMessage("请输入赛事名称");
            valid = false;
        } else if (mMatchLevel.getText().toString().trim().equals("")) {
            showToastMessage("请输入赛事级别");
            valid = false;
        } else if (mMatchUnit.getText().toString().trim().equals("")) {
            showToastMessage("请输入组织单位名称");
            valid = false;
        } else if (mMatchCallAddress.getText().toString().trim().equals("")) {
            showToastMessage("请输入通讯地址");
            valid = false;
        } else if (mMatchPostalCode.getText().toString().trim().equals("")) {
            showToastMessage("请输入邮政编码");
            valid = false;
        } else {

            // The lead-teacher check also covers the work description, and the attachment
            // requirement is checked only after all of that passes.
            boolean checkTeacher1 = checkTeacher1InputDetail();
            if (!checkTeacher1) {
                valid = false;
            } else if (presenter.getFileList().size() == 0) {
                showToastMessage("请上传附件");
                valid = false;
            }

        }

        return valid;
    }

    private boolean checkTeacher1InputDetail() {
        boolean valid = true;

        // Shared by submit and addTeacher. It shows its own toast on failure, so callers only need
        // the boolean.
        if (mTeacherName.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人的姓名");
            valid = false;
        } else if (presenter.getTeacherSex().equals("")) {
            showToastMessage("请输入负责人的性别");
            valid = false;
        } else if (mTeacherAge.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人的真实年龄");
            valid = false;
        } else if (mTeacherWorkName.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人工作单位");
            valid = false;
        } else if (mTeacherPhone.getText().toString().trim().equals("")) {
            showToastMessage("请输入负责人的电话");
            valid = false;
        } else if (!StringUtils.isMobileNO(mTeacherPhone.getText().toString().trim())) {
            showToastMessage("负责人的电话号码格式有误，请重新输入");
            valid = false;
        } else if (mWorkDesc.getText().toString().trim().equals("")) {
            showToastMessage("请填写工作情况总结");
            valid = false;
        }

        return valid;
    }

    /**********************************************************
     *
     *                  监听区
     *
     *********************************************************/
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_image:
                    // The picker limit is what is left of the three slots. For example, with one
                    // photo chosen it allows two more, and with three the branch is skipped. The
                    // request code 100 passed to start is the one onActivityResult matches as
                    // RESULT_LOAD_IMAGE.
                    if (photoMaxNum - localPhotos.size() > 0) {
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
                                .start(CompetitionMatchActor118Activity.this, 1, 100);
                    }
                    break;
                case R.id.tv_choose_file:
                    // A generic openable-content chooser with any MIME type. Its Uri result is
                    // turned into a path in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;

                case R.id.btn_submit:
                    onCheckUpload();
                    break;

                default:
                    break;
            }
        }
    };

    /**********************************************************
     *
     *                  数据获取区
     *
     *********************************************************/
    private List<PracticeTeacher> mTeacherList = new ArrayList<>();
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    /**
     * Both work-name and work-description getters of the contract return empty strings here. The
     * description typed on this screen is sent through getOragnizationTemplate instead.
     */
    @Override
    public String getWorksName() {
        return "";
    }

    @Override
    public String getWorksDesc() {
        return "";
    }

    /**
     * Builds a fresh template from the current text of the organiser fields on every call,
     * trimming each value. The 600-character work description goes into its description field.
     */
    @Override
    public OrganizationTemplate getOragnizationTemplate() {

        OrganizationTemplate organizationTemplate = new OrganizationTemplate();

        organizationTemplate.setName(mMatchName.getText().toString().trim());
        organizationTemplate.setGrade(mMatchLevel.getText().toString().trim());
        organizationTemplate.setUnit(mMatchUnit.getText().toString().trim());
        organizationTemplate.setPhone(mMatchPhone.getText().toString().trim());
        organizationTemplate.setAddress(mMatchCallAddress.getText().toString().trim());
        organizationTemplate.setPostalCode(mMatchPostalCode.getText().toString().trim());

        organizationTemplate.setDescription(mWorkDesc.getText().toString().trim());

        return organizationTemplate;
    }

    @Override
    public List<OrganizationUnit> getOrganizationUnitList() {
        // Always returns a one-element list built from the fixed lead-teacher fields, with the sex
        // taken from the presenter. The work-unit field is stored as the title.
        List<OrganizationUnit> mOrganizationList = new ArrayList<>();

        OrganizationUnit organizationUnit = new OrganizationUnit();

        organizationUnit.setName(mTeacherName.getText().toString().trim());
        organizationUnit.setAge(mTeacherAge.getText().toString().trim());
        organizationUnit.setPhone(mTeacherPhone.getText().toString().trim());
        organizationUnit.setTitle(mTeacherWorkName.getText().toString().trim());
        organizationUnit.setSex(presenter.getTeacherSex());


        mOrganizationList.add(organizationUnit);

        return mOrganizationList;
    }

    /**
     * No-op TextWatcher base, so the anonymous watchers above only need to override
     * afterTextChanged.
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
     * Second upload stage. It reads the current attachment list from the presenter, uploads the
     * absolute paths, and reports to the Handler under code 10003.
     */
    private void onStartUploadFile() {

        final List<File> fileList = presenter.getFileList();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            pathList.add(fileList.get(i).getAbsolutePath());
        }

        batchUploadSamples = new BatchUploadSamples(MakerApplication.getOss(), "xk100-com-maker", pathList, handler, 10003);
        batchUploadSamples.upload();

    }
}
