/*
 * Collects a competition entry and submits it through the presenter: project type, individual or
 * team form, work name and description, advising teachers, teammates, exactly three pictures and
 * optional attachments. Pickers and dialogs either keep their picks in the activity (pictures) or
 * pass them to the presenter (project id, match type, teachers, partners, files). Presenter
 * callbacks then redraw the matching containers. Submitting validates, uploads the picture paths
 * and waits for a Handler message with what 10001; that branch starts the attachment upload (what
 * 10003) or calls presenter.onMatchActor, and 10003 calls it too.
 */
package com.xk.maker.ui.view.competition.match;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.xk.maker.model.bean.competition.CompetitionPorjectInfo;
import com.xk.maker.model.bean.competition.CompetitionStudentInfo;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.presenter.competition.CompetitionMatchActorContract;
import com.xk.maker.presenter.competition.CompetitionMatchActorPresenter;
import com.xk.maker.ui.view.dialog.AddPartnerDialog;
import com.xk.maker.ui.view.dialog.CheckBoxSelectorDialog;
import com.xk.maker.ui.view.dialog.ItemListSelectorDialog;
import com.xk.maker.utils.FileSizeUtil;
import com.xk.maker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View side of the contract: the presenter holds most entry state and calls back
 * refreshProjectView, refreshPartnerView, onShowTeacherDialog, refreshFileView and
 * onShowStudentChooseDialog. The activity itself keeps only the picked photos and the upload
 * results.
 */
public class CompetitionMatchActorActivity extends AbstractMvpActivity<CompetitionMatchActorContract.Presenter>
        implements CompetitionMatchActorContract.View {

    public static final String TAG="CompetitionMatchActorActivity";
    /**
     * Used both as the picker request code and as the Handler message what, so onActivityResult
     * reposts each result under the same code it was requested with.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private static final int RESULT_LOAD_FILE = 200;

    @BindView(R.id.et_works_name)
    EditText mWorksName;
    @BindView(R.id.et_works_desc)
    EditText mWorksDesc;

    @BindView(R.id.tv_match_project)
    TextView mMatchProjectBtn;
    @BindView(R.id.tv_choose_teacher)
    TextView mTeacherText;
    @BindView(R.id.ll_team_container)
    LinearLayout mTeamContainer;
    @BindView(R.id.ll_picture_container)
    LinearLayout mHorizonPicturelListView;
    @BindView(R.id.ll_choose_image)
    LinearLayout mChooseImgBtn;

    @BindView(R.id.ll_file_container)
    LinearLayout mFileContainer;
    @BindView(R.id.tv_choose_file)
    TextView mChooseFileBtn;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.cb_radio_self)
    CheckBox checkSelf;
    @BindView(R.id.tv_radio_self)
    TextView checkSelfText;
    @BindView(R.id.cb_radio_team)
    CheckBox checkTeam;
    @BindView(R.id.tv_radio_team)
    TextView checkTeamText;

    /**
     * Upper bound for picked photos; the picker is limited to the slots still free, and the add
     * button hides once the list reaches it.
     */
    private static int photoMaxNum = 3;
    private String mMatchId;
    /**
     * Photos picked so far, in display order; each delete button captures an index into this list,
     * so the order must match the row of thumbnails.
     */
    private List<MediaEntity> localPhotos = new ArrayList<>();
    private BatchUploadSamples batchUploadSamples;
    /**
     * Replaced by the list carried in the 10001 message and handed on to the presenter before
     * submission.
     */
    private List<UploadFileInfo> imageUrl = new ArrayList<>();
    private List<UploadFileInfo> fileUrl = new ArrayList<>();

    /**
     * Does nothing when the id is null or empty; otherwise it launches for a result with request
     * code 200, so the calling activity gets this screen's result back.
     */
    public static void startActivity(AbstractActivity context, String matchId) {
        if(!TextUtils.isEmpty(matchId)){
            Intent intent = new Intent(context, CompetitionMatchActorActivity.class);
            intent.putExtra("MATCH_ID", matchId);
            context.startActivityForResult(intent, 200);
        }
    }

    @Override
    protected CompetitionMatchActorContract.Presenter newPresenter() {
        return new CompetitionMatchActorPresenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_match_actor_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Must run before the listeners below are attached, because the @BindView fields stay null
        // until ButterKnife binds them.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        // Kept for initData, which passes it to the presenter.
        mMatchId = intent.getStringExtra("MATCH_ID");

        initToolBar("报名");

        // These four views share the NoDoubleClickListener below; the teacher and teammate buttons
        // are wired separately through @OnClick.
        mChooseImgBtn.setOnClickListener(onClickListener);
        mChooseFileBtn.setOnClickListener(onClickListener);
        mSubmitBtn.setOnClickListener(onClickListener);
        mMatchProjectBtn.setOnClickListener(onClickListener);

        // The two checkboxes act as a radio pair. Checking one unchecks the other, and the
        // presenter's match type is "1", "2" or "" when neither is checked.
        checkSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    checkTeam.setChecked(false);
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_theam));
                    // Set after checkTeam.setChecked(false), whose listener resets the type to "";
                    // e.g. switching from team to self gives "" then "1", and reversing the steps
                    // would leave "".
                    presenter.setMatchType("1");
                } else {
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });

        // Mirror of the self listener; checking team first clears self (type ""), then sets type
        // "2".
        checkTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    checkSelf.setChecked(false);
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                } else {
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Hands over the id read from the intent in bindViews.
        presenter.setMatchId(mMatchId);
    }

    /**
     * 处理选择结果与上传回调
     **/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            // Picker results (100, 200) and upload callbacks (10001, 10003) all come through this
            // Handler. Because it is built with the activity, view updates run on the main looper.
            switch (msg.what) {
                case RESULT_LOAD_IMAGE:
                    // Appends rather than replaces, so a second pick adds to the earlier photos;
                    // refreshPictureListView clears everything if the total then exceeds the
                    // limit.
                    localPhotos.addAll((List<MediaEntity>) msg.obj);
                    refreshPictureListView(localPhotos);
                    break;
                case RESULT_LOAD_FILE:
                    String filePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(filePath)) {
                        //刷新文件列表
                        File file = new File(filePath);
                        // A size above 50, in the unit requested from FileSizeUtil, is rejected
                        // with a toast naming a 50M limit; only smaller files reach the presenter.
                        double fileSize = FileSizeUtil.getFileOrFilesSize(file, 3);
                        if (fileSize > 50) {
                            ToastUtils.show(CompetitionMatchActorActivity.this, "添加失败，文件大小超过50M");
                        } else {
                            ToastUtils.show(CompetitionMatchActorActivity.this, "添加成功");
                            presenter.onAddFile(file);
                        }
                    }
                    break;
                // Image upload finished. The chain continues to the file upload when files are
                // queued, and otherwise submits directly. A null or empty URL list stops the chain
                // here with a failure message, so no submission is made.
                case 10001:
                    if(msg.obj!=null){
                        // The upload helper is expected to send a List<UploadFileInfo> as obj for
                        // this what code.
                        imageUrl=(List<UploadFileInfo>) msg.obj;
                        if(imageUrl!=null&&imageUrl.size()>0){
                            presenter.setImageUrlList(imageUrl);
                            // With no attachments queued, the chain skips the 10003 step and
                            // submits straight away.
                            if(presenter.getFileList().size()>0){
                                onStartUploadFile();
                            }else{
                                //开始报名上传
                                presenter.onMatchActor();
                            }
                        }else{
                            dismissProcessDialog();
                            showToastMessage("图片上传失败，稍后再试");
                        }
                    }else{
                        dismissProcessDialog();
                        showToastMessage("图片上传失败，稍后再试");
                    }
                    break;
                // File upload finished, the last step before submission. A null or empty URL list
                // stops the chain here with a failure message.
                case 10003:
                    if(msg.obj!=null){
                        // The same cast contract as 10001, filled from the attachment upload
                        // started in onStartUploadFile.
                        fileUrl=(List<UploadFileInfo>) msg.obj;
                        if(fileUrl!=null&&fileUrl.size()>0){
                            presenter.setFileUrlList(fileUrl);
                            //开始报名上传
                            presenter.onMatchActor();
                        }else{
                            dismissProcessDialog();
                            showToastMessage("附件上传失败，稍后再试");
                        }
                    }else{
                        dismissProcessDialog();
                        showToastMessage("附件上传失败，稍后再试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {

            // Routes the shared click listener by view id.
            switch (v.getId()) {
                case R.id.btn_submit:
                    onCheckUpload();
                    break;
                case R.id.ll_choose_image:
                    // Opens the picker only while slots remain; e.g. with 1 photo picked and a
                    // limit of 3, the picker allows up to 2 more.
                    if ((photoMaxNum - localPhotos.size()) > 0) {
                        // Images only, no camera, with compression on; the result returns to
                        // onActivityResult under RESULT_LOAD_IMAGE.
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)//主题
                                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                                .maxPickNumber(photoMaxNum - localPhotos.size())//最大选择数量
                                .minPickNumber(0)//最小选择数量
                                .spanCount(4)//每行显示个数
                                .enablePreview(true)//是否开启预览
                                .enableCamera(false)//是否开启拍照
                                .enableAnimation(true)//选择界面图片点击效果
                                .enableCompress(true)//是否开启压缩
                                .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                                .thumbnailHeight(160)//选择界面图片高度
                                .thumbnailWidth(160)//选择界面图片宽度
                                .enableClickSound(false)//是否开启点击声音
                                .videoFilterTime(0)//显示多少秒以内的视频
                                .mediaFilterSize(0)//显示多少kb以下的图片/视频，none不限制
                                .start(CompetitionMatchActorActivity.this, 1, RESULT_LOAD_IMAGE);
                    }
                    break;
                case R.id.tv_choose_file:
                    // The system content picker limited to openable items of any MIME type; the
                    // chosen Uri comes back under RESULT_LOAD_FILE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, RESULT_LOAD_FILE);
                    break;
                case R.id.tv_match_project:
                    presenter.onGetMatchItemData();
                    break;
            }

        }
    };

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an Image is picked
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            // An empty selection posts nothing, so the photo list and thumbnails stay unchanged.
            List<MediaEntity> result = Phoenix.result(data);
            if (result.size() > 0) {
                Message message = handler.obtainMessage();
                message.what = RESULT_LOAD_IMAGE;
                message.obj = result;
                message.sendToTarget();
            }

        } else if (requestCode == RESULT_LOAD_FILE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.i("fileTrace", "开始文件路径：" + uri.getPath().toString() +
                    "----转换后文件路径：" + FileUtils.getPath(this, uri));
            // Turns the content Uri into a filesystem path; the handler ignores a null or empty
            // path, so no file is added then.
            String localPath = FileUtils.getPath(this, uri);

            Message message = handler.obtainMessage();
            message.what = RESULT_LOAD_FILE;
            message.obj = localPath;
            message.sendToTarget();
        }
    }

    @SuppressLint("LongLogTag")
    private void refreshPictureListView(List<MediaEntity> photoList) {
        // Over the limit, every picked photo is dropped and the row emptied, and the user must
        // pick again.
        if (photoList.size() > photoMaxNum) {
            ToastUtils.show(this, "图片数量超过最大上传数量，请重新选择");
            localPhotos.clear();
            mHorizonPicturelListView.removeAllViews();
        } else {
            // At exactly the limit the add button hides; below it the button shows again, e.g.
            // after a delete.
            if (photoList.size() >= photoMaxNum) {
                mChooseImgBtn.setVisibility(View.GONE);
            } else {
                mChooseImgBtn.setVisibility(View.VISIBLE);
            }

            // The whole row is rebuilt on each refresh, so the index captured by each delete
            // button always matches the current list position.
            mHorizonPicturelListView.removeAllViews();
            Log.e(TAG, "刷新图片列表 ---------- > > > ");
            int i=0;
            for (MediaEntity media : photoList) {
                Log.e(TAG, media.getFinalPath() + "");
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_add_work_picture, mHorizonPicturelListView, false);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_upload_image);

                ImageView delete = (ImageView) item.findViewById(R.id.iv_delete_btn);

                // Captures the loop position for the listener; a rebuild after each removal keeps
                // it valid.
                final int index=i;

                delete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void noDoubleClick(View v) {
                        removeSelectImage(index);
                    }
                });
                ImageLoadUtils.loadImage(mContext, media.getFinalPath(), iv);

                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) item.getLayoutParams();

                // Compares against localPhotos, which is the same list every caller passes in;
                // both branches leave 8dp of spacing after the thumbnail.
                if (i==localPhotos.size()-1) {
                    ll.setMarginEnd((int) ScreenUtils.dpi2Px(8));
                } else {
                    ll.setMargins(0, 0, (int) ScreenUtils.dpi2Px(8), 0);
                }

                mHorizonPicturelListView.addView(item);

                i++;
            }
        }
    }

    private synchronized void removeSelectImage(int index) {
        // Ignores a stale or out-of-range index but still refreshes, so the view always matches
        // the list.
        if (index < localPhotos.size() && localPhotos.size() > 0) {
            localPhotos.remove(index);
        }
        refreshPictureListView(localPhotos);
    }


    /**
     * ButterKnife wires these ids during ButterKnife.bind in bindViews.
     */
    @OnClick({R.id.tv_choose_teacher, R.id.tv_add_teamer})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_teacher:
                onChooseTeacherClick();
                break;
            case R.id.tv_add_teamer:
                onAddPartnerClick();
                break;
        }
    }


    @Override
    public void refreshProjectView(final CompetitionPorjectInfo result) {
        if (result != null) {
            // Names are collected in entity order, so a dialog position indexes the same entity in
            // result.getEntity().
            List<String> mItemList = new ArrayList<>();
            for (int i = 0; i < result.getEntity().size(); i++) {
                CompetitionPorjectInfo.EntityBean bean = result.getEntity().get(i);
                mItemList.add(bean.getName());
            }

            if (mItemList.size() > 0) {
                ItemListSelectorDialog.defaultAgent(
                        "请选择参赛项目类型",
                        mItemList,
                        new ItemListSelectorDialog.onItemClickListener() {
                            @Override
                            public void onItemClick( int position) {
                                if(result != null) {
                                    // Stores the chosen project id for checkSubmitInfo and
                                    // onMatchActor; the label changes only when the name is
                                    // non-empty.
                                    presenter.setSelectProjectId(result.getEntity().get(position).getId());
                                    String className = result.getEntity().get(position).getName();
                                    if (!TextUtils.isEmpty(className)) {
                                        mMatchProjectBtn.setText(className);
                                    }
                                }
                            }
                        }
                ).show(getSupportFragmentManager(), "ItemListSelectorDialog");
            }
        }
    }

    /**
     * 选择教师点击事件
     */
    private void onChooseTeacherClick() {
        presenter.getTeacherListData();
    }

    /**
     * 添加队友
     */
    private void onAddPartnerClick() {
        String matchType=presenter.getMatchType();

        // Teammates can only be added when the match type is "2" (team); self-entry or no choice
        // gives a toast and returns.
        if(!matchType.equals("2")){
            showToastMessage("团队赛才能添加成员哦");
            return;
        }

        //弹出选择联系人列表
        presenter.getStudentList();
    }

    /**
     * 刷新队友列表
     */
    @Override
    public void refreshPartnerView(List<CompetitionStudentInfo.EntityBean> groupBeans) {
        // Cleared first so each call redraws the full partner list from the presenter's data,
        // including when it is now empty.
        mTeamContainer.removeAllViews();

        if (groupBeans != null && groupBeans.size() > 0) {
            for (int i = 0; i < groupBeans.size(); i++) {
                //组装item view
                String name = groupBeans.get(i).getName();
                // Each delete button passes its row position to presenter.onDropMyPartner.
                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_partner_layout, null);
                if (null != view) {
                    TextView mNameView = view.findViewById(R.id.tv_name);
                    mNameView.setText(name);

                    final int finalI = i;//必须定义一个值给固定，不能直接在setOnclick中使用循环变量
                    view.findViewById(R.id.iv_delete_btn).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void noDoubleClick(View v) {
                            //移除某一项
                            presenter.onDropMyPartner(finalI);
                        }
                    });
                }
                mTeamContainer.addView(view);
            }
        }
    }

    /**
     * 显示选择老师
     */
    @Override
    public void onShowTeacherDialog(final TeacherInfo result) {
        if (null != result) {

            // One list shared by all onResult calls of this dialog; it is cleared each time, so
            // the latest selection replaces the earlier one instead of adding to it.
            final List<TeacherInfo.EntityBean> selectTeacher=new ArrayList<>();

            List<String> mItemList = new ArrayList<>();
            for (TeacherInfo.EntityBean bean : result.getEntity()) {
                mItemList.add(bean.getName());
            }

            if (mItemList.size() > 0) {
                CheckBoxSelectorDialog.defaultAgent(
                        "选择指导教师",
                        mItemList,
                        new CheckBoxSelectorDialog.onItemSelectListener() {
                            @Override
                            public void onResult(List<Integer> selectIndex) {
                                selectTeacher.clear();
                                //循环处理选择的值
                                for(int i=0;i<selectIndex.size();i++){
                                    int index=selectIndex.get(i);

                                    // Indices outside the teacher list are skipped rather than
                                    // failing.
                                    if(index>=0&&index<result.getEntity().size()){
                                        //将选中的加入到数组中，
                                        selectTeacher.add(result.getEntity().get(index));
                                    }
                                }

                                //选择结果存储起来，待提交用
                                presenter.setSelectTeacherList(selectTeacher);
                                //刷新Tv
                                refreshSelectTeacherView(selectTeacher);
                            }
                        }
                ).show(getSupportFragmentManager(), "ItemListSelectorDialog");
            }else{
                showToastMessage("暂无教师数据");
            }
        }
    }

    /**
     * Joins the names with "/", e.g. Li, Wang, Zhao gives "Li/Wang/Zhao". An empty selection shows
     * the prompt text instead.
     */
    private void refreshSelectTeacherView(List<TeacherInfo.EntityBean> selectTeacher){
        int i=0;
        String teacherText="";
        for(TeacherInfo.EntityBean bean:selectTeacher){
            if(i!=selectTeacher.size()-1) {
                teacherText = teacherText + bean.getName()+"/";
            }else{
                teacherText = teacherText + bean.getName();
            }
            i++;
        }

        if(teacherText.length()==0){
            teacherText="请添加指导教师";
        }

        mTeacherText.setText(teacherText);
    }

    /**
     * 刷新文件列表
     *
     * @param mFileList
     */
    @Override
    public void refreshFileView(List<File> mFileList) {
        // Rebuilt in full from the presenter's list; each delete button carries its row position
        // to presenter.onRemoveFile.
        mFileContainer.removeAllViews();
        if (mFileList.size() > 0) {

            for (int i = 0; i < mFileList.size(); i++) {
                final File file = mFileList.get(i);
                View item=LayoutInflater.from(mContext).inflate(R.layout.item_file_layout,null);

                TextView mFileName=item.findViewById(R.id.tv_file_name);
                TextView mFileSize=item.findViewById(R.id.tv_file_size);

                mFileName.setText(file.getName());

                // Shown as the number FileSizeUtil returns with "M" appended, using the same unit
                // argument as the 50 check in the handler.
                double fileSize=FileSizeUtil.getFileOrFilesSize(file,3);
                mFileSize.setText(""+fileSize+"M");


                final int finalI = i;
                // Tapping the row's delete button removes the file at that position through the
                // presenter.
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
     * 上传阿里OSS
     */
    private void onCheckUpload() {

        // Stops with a toast from checkSubmitInfo before any dialog or upload starts.
        if (!checkSubmitInfo()) return;

        // The failure branches of the 10001 and 10003 handlers dismiss this dialog.
        showProcessDialog("正在上传资源，请耐心等待...");
        List<String> pathList=new ArrayList<>();

        // Once checkSubmitInfo passes, the list always holds exactly three photos, so three paths
        // are uploaded.
        if(localPhotos!=null&&localPhotos.size()>0){

            //如果有作品图片，我们上传图片
            for(int i=0;i<localPhotos.size();i++){
                // Uploads the local path of each photo, while the thumbnails were loaded from the
                // final path.
                pathList.add(localPhotos.get(i).getLocalPath());
            }
        }

        // Results come back to the handler as message 10001, which continues the chain.
        batchUploadSamples=new BatchUploadSamples(MakerApplication.getOss(),
                "xk100-com-maker",pathList,handler,10001);
        batchUploadSamples.upload();

    }

    /**
     * 步骤1:检查资料信息
     **/
    private boolean checkSubmitInfo() {
        // Checks run in a fixed order and only the first failing one shows a toast; e.g. a team
        // entry with no partners stops at the partner check even if the description is empty.
        String project_id=presenter.getSelectProjectId();
        String match_title=getWorksName();
        if(project_id.equals("")){
            ToastUtils.show(this,"请选择参赛项目");
        }else if(presenter.getMatchType().equals("")){
            ToastUtils.show(this,"请选择参赛形式");
        }else if(TextUtils.isEmpty(match_title)){
            ToastUtils.show(this,"请输入作品名称");
        }else if(presenter.getMatchType().equals("2")&&presenter.onGetMyPartner().size()==0){
            //团队赛必须要有团队成员
            ToastUtils.show(this,"请添加您的团队成员");
        } else if(getWorksDesc().equals("")){
            ToastUtils.show(this,"请填写您的作品介绍");
        }  else if(!(localPhotos!=null&&localPhotos.size()==3)){
            ToastUtils.show(this,"要求上传3张作品图片");
        } else{
            return true;
        }
        return false;
    }

    @Override
    public String getWorksName() {
        // Trimmed, so a name made only of spaces counts as empty in checkSubmitInfo.
        return mWorksName.getText().toString().trim();
    }

    @Override
    public String getWorksDesc() {
        return mWorksDesc.getText().toString().trim();
    }

    @Override
    public void onShowStudentChooseDialog(CompetitionStudentInfo result) {
        // Each student the dialog returns goes to the presenter; the teammate list is redrawn
        // through refreshPartnerView.
        AddPartnerDialog.defaultAgent(
                result,new AddPartnerDialog.onAddPartnerListener(){
                    @Override
                    public void onResult(CompetitionStudentInfo.EntityBean student) {
                        //添加选中的队友
                        presenter.onAddPartner(student);
                    }
                }
        ).show(getSupportFragmentManager(), "AddPartnerDialog");
    }

    /**
     * Called only from the 10001 branch after the images succeed, so attachments upload after the
     * pictures. A new uploader replaces the previous one and reports back as message 10003.
     */
    private void onStartUploadFile(){
        List<File> fileList= presenter.getFileList();
        List<String> pathList=new ArrayList<>();

        //上传作品文件
        for(int i=0;i<fileList.size();i++){
            pathList.add(fileList.get(i).getAbsolutePath());
        }

        batchUploadSamples=new BatchUploadSamples(MakerApplication.getOss(),"xk100-com-maker",pathList,handler,10003);
        batchUploadSamples.upload();

    }
}
