/*
 * Shows one work's details (pictures or a video, author, tags, introduction, counters and the
 * first comments) and hands every data request to the presenter, which answers through the View
 * callbacks such as onRequestDataResult and onGetCommentListData. The header and footer views are
 * inflated into the comment ListView, so most widgets are found by hand in getHeadView rather than
 * bound by ButterKnife. The video resource id and the play state are shared through DBManager
 * under the keys VIDEO_URL, VIDEO_PLAY_STATE and STATE_PLAY. These keys let a landscape start skip
 * the detail requests and go straight to playback. Lifecycle callbacks keep the player, the banner
 * auto scroll and the portrait or landscape layout in step.
 */
package com.xk.maker.ui.view.work;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.listener.NoDoubleItemClickListener;
import com.lanmerio.base.utils.HttpUtils;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.works.WorkCommentListAdapter;
import com.xk.maker.adapter.works.WorkDetailBannerAdapter;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.works.WorkCommentInfo;
import com.xk.maker.model.bean.works.WorkDetailsInfo;
import com.xk.maker.presenter.work.WorkDetailContract;
import com.xk.maker.presenter.work.WorkDetailPresenter;
import com.xk.maker.ui.view.dialog.CommonTipMessageDialog;
import com.xk.maker.ui.widget.CycleViewPager;
import com.xk.maker.ui.widget.RoundnessImageView;
import com.xk.maker.utils.DBManager;
import com.xk.maker.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WorksDetailActivity extends AbstractMvpActivity<WorkDetailContract.Presenter> implements WorkDetailContract.View {


    /**
     * Banner and placeholder height as a fraction of screen width (9/16); on a 1080 px wide
     * screen, 1080 * 0.5625 = 607.5, rounded to 608 px.
     */
    public static final float SCALE_HOME_BANNER = 0.5625f;
    private static final String TAG = WorksDetailActivity.class.getSimpleName();
    @BindView(R.id.tv_course_submit_btn)
    TextView mBottomButton;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_collect_num)
    TextView mCollectView;
    @BindView(R.id.tv_praise_num)
    TextView mPariseView;
    @BindView(R.id.tv_share_num)
    CheckBox mShareView;
    @BindView(R.id.ll_list_container)
    LinearLayout mListContainer;
    @BindView(R.id.ll_course_bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * The fields from here to mEpmtyView are looked up in getHeadView and getFooterView, so they
     * stay null until initCommentListView has run.
     */
    CycleViewPager mHomeBannerViewPager;
    TextView mUserName;
    TextView mWorksName;
    TextView mWorksDetailText;
    View mTopPlaceHolderView;
    RoundnessImageView mHeadImageView;
    TextView mExplaneText;
    FrameLayout mHomeBannerLayout;
    RelativeLayout mExplaneView;
    /**
     * home指示视图布局
     */
    LinearLayout mHomeBannerPointLayout;

    LinearLayout mCenterLayout;
    AliyunVodPlayerView mPlayer;
    /**
     * 视频/图片切换按钮
     */
    TextView mSwitchVideo;

    TextView mSwitchImage;
    LinearLayout mVideoSwitchBtn;
    TextView mCreateTime;
    TextView mWatchOutBtn;
    LinearLayout mTagContainer;
    TextView mFooterCommentNum;
    LinearLayout mEpmtyView;
    View mFooterView;
    /**
     * Read from the WORK_ID extra in bindViews and passed to the presenter and to the comment
     * screens; startActivity never launches with an empty id.
     */
    private String mWorkId;
    /**
     * 顶部banner适配器
     */
    private WorkDetailBannerAdapter mHomeTopBannerAdapter;

    /**
     * One listener shared by the counters, the comment button and the header controls, dispatched
     * on the clicked view id; the double click guard lives in NoDoubleClickListener.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_collect_num:
                    presenter.onCollectClick();
                    break;
                case R.id.tv_praise_num:
                    presenter.onPariseClick();
                    break;
                case R.id.tv_course_submit_btn:
                    // Posting a comment needs a logged in user; checkLoginAndJump returning false
                    // stops here.
                    if (!CommonManager.getInstance().checkLoginAndJump()) {
                        return;
                    }
                    // The two empty strings mean a top level comment; a reply from the list passes
                    // the comment id in both places instead.
                    WorkAddCommentActivity.startActivity(WorksDetailActivity.this,mWorkId,"","");
                    break;
                case R.id.btn_watch_out:
                    presenter.onWatchOut();
                    break;
                case R.id.tv_switch_video:
                    // Highlight the tab first, then swap the visible media; the swap may still
                    // stop at a network check inside onDisplayVideo.
                    switchImageAndVideoView(1);
                    onDisplayVideo();
                    break;
                case R.id.tv_switch_image:
                    switchImageAndVideoView(0);
                    onDisplayImageBanner();
                    break;
                // Toggles the introduction between two and ten lines.
                case R.id.ll_explane_all:
                    onExpane();
                default:
                    break;
            }
        }
    };
    private WorkCommentListAdapter commenListAdapter;

    /**
     * Clearing STATE_PLAY and VIDEO_PLAY_STATE before launch means a fresh screen never takes the
     * landscape resume path in checkVideoPlayState.
     */
    public static void startActivity(Context fromContext, String workId) {
        if(TextUtils.isEmpty(workId)) return;
        DBManager.put("STATE_PLAY", false);
        DBManager.put("VIDEO_PLAY_STATE", "");
        Intent intent = new Intent(fromContext, WorksDetailActivity.class);
        intent.putExtra("WORK_ID", workId);
        fromContext.startActivity(intent);
    }

    /**
     * In landscape the base class status bar handling is skipped, because the player then takes
     * the whole screen.
     */
    @Override
    protected boolean canSetStatusBar() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return super.canSetStatusBar();
    }


    @Override
    protected WorkDetailContract.Presenter newPresenter() {
        // The presenter receives this view and a data source built on this activity; its answers
        // come back through the WorkDetailContract.View methods below.
        return new WorkDetailPresenter(this, new MakerDataSourceImpl(this));
    }


    @Override
    public int setContentView() {
        return R.layout.activity_works_detail_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_works_detail));
        if (getIntent() != null) {
            mWorkId = getIntent().getStringExtra("WORK_ID");
        }
        mBottomButton.setText("发表评论");
        // Must run before initImageBanner and initVideoPlayer, because it inflates the header that
        // sets mHomeBannerLayout, mHomeBannerViewPager and mPlayer.
        initCommentListView();

        initImageBanner();
        // When created in landscape with a video already started and a stored video id, the header
        // player is replaced by the video_view1 player from the activity layout.
        if (checkVideoPlayState()) {
            mPlayer = (AliyunVodPlayerView) findViewById(R.id.video_view1);
            mPlayer.setVisibility(View.VISIBLE);
        }
        initVideoPlayer();
    }

    /**
     * Configures whichever player mPlayer points to at this moment, so it has to run after the
     * choice made in bindViews.
     */
    private void initVideoPlayer() {
        mPlayer.setKeepScreenOn(true);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Playback caching is turned off here; the path and limits are passed along even so.
        mPlayer.setPlayingCache(false, sdDir, 60 * 60, 300L);

        mPlayer.setTheme(AliyunVodPlayerView.Theme.Red);

        // Loops the video and starts it on its own once a source is set; MyPrepareListener then
        // calls start and records the play state.
        mPlayer.setCirclePlay(true);

        mPlayer.setAutoPlay(true);

        mPlayer.setOnPreparedListener(new MyPrepareListener(this));

        mPlayer.enableNativeLog();

    }

    /**
     * 隐藏视频播放器
     */
    private void dismissVideoPlayer() {
        mPlayer.setVisibility(View.GONE);
        mPlayer.onStop();
    }

    /**
     * 显示视频播放器
     */
    private void showVideoPlayer() {
        mPlayer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏图片banner
     */
    private void dismissWorkImageBanner() {
        mHomeBannerLayout.setVisibility(View.GONE);
    }

    /**
     * 显示图片banner
     */
    private void showWorkImageBanner() {
        mHomeBannerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * True only when a player exists, the screen is landscape, VIDEO_PLAY_STATE holds its marker
     * value (written in onVideoPrepared) and a video id is stored under VIDEO_URL.
     */
    public boolean checkVideoPlayState() {
        return mPlayer != null && getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE && DBManager.get("VIDEO_PLAY_STATE").equals("VIDEO_PLAY_STATE") && !TextUtils.isEmpty((String) DBManager.get("VIDEO_URL"));
    }

    /**
     * 初始化广告页
     */
    private void initImageBanner() {
        //调整高度
        RelativeLayout.LayoutParams topBannerLayoutParams = (RelativeLayout.LayoutParams) mHomeBannerLayout.getLayoutParams();
        // Banner height follows screen width so the pictures keep a 16:9 frame.
        topBannerLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
        mHomeBannerLayout.setLayoutParams(topBannerLayoutParams);

        //页卡切换监听
        mHomeBannerViewPager.addOnPageChangeListener(new HomeOnPageChangeListener(mHomeBannerPointLayout));

        //调整高度
        RelativeLayout.LayoutParams mTopPlaceHolderViewLayoutParams = (RelativeLayout.LayoutParams) mTopPlaceHolderView.getLayoutParams();
        // The placeholder gets the same height as the banner, so the space stays the same size
        // when the banner is hidden for the video.
        mTopPlaceHolderViewLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
        mTopPlaceHolderView.setLayoutParams(mTopPlaceHolderViewLayoutParams);
    }

    /**
     * Builds the comment list with its header and footer and attaches the click listeners to the
     * views that getHeadView has just found.
     */
    private void initCommentListView() {
        commenListAdapter = new WorkCommentListAdapter(mContext);
        commenListAdapter.setOnPraiseListener(new WorkCommentListAdapter.OnPraiseListener() {
            @Override
            public void onPraise(WorkCommentInfo.EntityBean.ResultDataBeanX info) {
                // Passes the comment's current praise flag, so the presenter can tell whether to
                // praise or undo.
                presenter.onCommentPraiseClick(info.getId(), info.isPraise());
            }
        });
        commenListAdapter.setOnReplyListener(new WorkCommentListAdapter.OnReplyListener() {
            @Override
            public void onReply(WorkCommentInfo.EntityBean.ResultDataBeanX info) {
                if (!CommonManager.getInstance().checkLoginAndJump()) {
                    return;
                }
                // A reply passes the comment id as both parent arguments of
                // WorkAddCommentActivity.
                WorkAddCommentActivity.startActivity(WorksDetailActivity.this,mWorkId,info.getId(),info.getId());
            }
        });
        // Header and footer are added before setAdapter, the order the ListView API expects for
        // them.
        mListView.addHeaderView(getHeadView());
        mListView.addFooterView(getFooterView());
        mListView.setAdapter(commenListAdapter);
        mCollectView.setOnClickListener(clickListener);
        mPariseView.setOnClickListener(clickListener);
        mShareView.setOnClickListener(clickListener);
        mBottomButton.setOnClickListener(clickListener);
        mWatchOutBtn.setOnClickListener(clickListener);
        mSwitchVideo.setOnClickListener(clickListener);
        mSwitchImage.setOnClickListener(clickListener);
        mExplaneView.setOnClickListener(clickListener);

    }


    /**
     * 展开全部
     */
    private void onExpane() {
        // State is kept in the label text alone; a label holding neither value leaves the text
        // unchanged.
        if (mExplaneText.getText().equals("展开全部")) {
            mExplaneText.setText("收起");
            mWorksDetailText.setMaxLines(10);
        } else if (mExplaneText.getText().equals("收起")) {
            mExplaneText.setText("展开全部");
            mWorksDetailText.setMaxLines(2);
        }
    }

    /**
     * Plays the stored video only if an id exists and the network allows it; with no id, the click
     * does nothing.
     */
    private void onDisplayVideo() {
        String url = (String) DBManager.get("VIDEO_URL");
        if (!TextUtils.isEmpty(url)) {
            // With no connection a toast is shown and the player stays hidden.
            if (!HttpUtils.isConnect(mContext)) {
                ToastUtils.show(mContext, "请检查网络链接");
            } else if (CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay() && !HttpUtils.isWiFiActive(mContext)) {
                // Wifi-only playback is on and the device is on mobile data, so the user is asked
                // before any data is spent.
                CommonTipMessageDialog.getDefaultAgent("网络提醒", "当前网络为2G/3G/4G网络，继续观看视频会消耗\n较多流量。确定继续观看吗？确定后继续观看。", new CommonTipMessageDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming turns the wifi-only setting off, so later plays skip this
                        // dialog.
                        CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(false);
                        displayVideo();
                    }
                }).show(getSupportFragmentManager(), "CommonTipMessageDialog");
            } else {
                displayVideo();
            }
        }
    }

    /**
     * Hides the banner and shows the player at once; the real playing URL arrives later through
     * playUrlByVideo.
     */
    private void displayVideo() {
        dismissWorkImageBanner();
        showVideoPlayer();
        // The presenter resolves the stored resource id into a play URL and answers through
        // playUrlByVideo.
        presenter.getVideoPlayUrl((String) DBManager.get("VIDEO_URL"));
    }

    /**
     * Called by the presenter with the resolved URL, and also on the landscape start path in
     * initData.
     */
    @Override
    public void playUrlByVideo(String playUrl) {
        Log.e(TAG, "播放视频 " + playUrl);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(playUrl);
        // With autoplay on, the prepared callback starts playback and records the play state.
        mPlayer.setLocalSource(asb.build());
        mPlayer.continuePlay();
    }


    /**
     * 切换显示图片banner
     */
    private void onDisplayImageBanner() {
        dismissVideoPlayer();
        showWorkImageBanner();
    }

    /**
     * 根据Position切换按钮选中样式
     *
     * @param position 0：图片 1：视频
     */
    private void switchImageAndVideoView(int position) {
        // Both tabs are reset to grey first, so exactly one is highlighted; any position other
        // than 0 selects the video tab.
        mSwitchImage.setTextColor(getResources().getColor(R.color.color_666666));
        mSwitchVideo.setTextColor(getResources().getColor(R.color.color_666666));

        mSwitchImage.setBackground(getResources().getDrawable(R.drawable.bg_r9_line_grey_solic_whilte));
        mSwitchVideo.setBackground(getResources().getDrawable(R.drawable.bg_r9_line_grey_solic_whilte));

        if (position == 0) {

            mSwitchImage.setTextColor(getResources().getColor(R.color.color_theam));
            mSwitchImage.setBackground(getResources().getDrawable(R.drawable.bg_r9_line_red_solic_whilte));
        } else {
            mSwitchVideo.setTextColor(getResources().getColor(R.color.color_theam));
            mSwitchVideo.setBackground(getResources().getDrawable(R.drawable.bg_r9_line_red_solic_whilte));
        }
    }

    /**
     * Inflated without a parent so the ListView can supply header layout params; every header
     * widget field is assigned here.
     */
    public View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_works_detail_head, null);

        mWorksName = (TextView) view.findViewById(R.id.tv_works_name);
        mHeadImageView = (RoundnessImageView) view.findViewById(R.id.iv_user_head);
        mUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTagContainer = (LinearLayout) view.findViewById(R.id.ll_tag_container);
        mWorksDetailText = (TextView) view.findViewById(R.id.tv_works_detail);
        mWatchOutBtn = (TextView) view.findViewById(R.id.btn_watch_out);
        mCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        mSwitchImage = (TextView) view.findViewById(R.id.tv_switch_image);
        mSwitchVideo = (TextView) view.findViewById(R.id.tv_switch_video);
        mHomeBannerLayout = (FrameLayout) view.findViewById(R.id.fl_home_banner_layout);
        mTopPlaceHolderView = view.findViewById(R.id.v_place_holder);

        mVideoSwitchBtn = (LinearLayout) view.findViewById(R.id.ll_pic_video_switch_layout);
        mHomeBannerViewPager = (CycleViewPager) view.findViewById(R.id.vp_home_banner);
        mExplaneView = (RelativeLayout) view.findViewById(R.id.ll_explane_all);
        mExplaneText = (TextView) view.findViewById(R.id.tv_explane_all);
        mHomeBannerPointLayout = (LinearLayout) view.findViewById(R.id.layout_home_banner_point);
        mCenterLayout = (LinearLayout) view.findViewById(R.id.ll_center_layout);
        // The default player lives in the header; bindViews may swap it for video_view1.
        mPlayer = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
        mEpmtyView = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        return view;
    }

    /**
     * Splits the work's resources by type: type 1 feeds the picture banner, types 2 and 5 count as
     * video, and all other types are dropped.
     */
    private void refreshHeadView(WorkDetailsInfo.EntityBean data) {
        List<WorkDetailsInfo.EntityBean.WorkResourceBean> resourceList = data.getWorkResource();
        List<WorkDetailsInfo.EntityBean.WorkResourceBean> mPictureList = new ArrayList<WorkDetailsInfo.EntityBean.WorkResourceBean>();
        List<WorkDetailsInfo.EntityBean.WorkResourceBean> mVideoList = new ArrayList<WorkDetailsInfo.EntityBean.WorkResourceBean>();
        for (int i = 0; i < resourceList.size(); i++) {
            if (resourceList.get(i).getResourceType() == 1) {
                mPictureList.add(resourceList.get(i));
            } else if (resourceList.get(i).getResourceType() == 2 || resourceList.get(i).getResourceType() == 5) {
                mVideoList.add(resourceList.get(i));
            }
        }

        //设置图片
        setBannerData(mPictureList);
        //设置视频
        if (mVideoList.size() > 0) {
            // Only the first video is used; the picture/video switch is shown only when there is a
            // video.
            setVideoPlayerData(mVideoList.get(0));
            mVideoSwitchBtn.setVisibility(View.VISIBLE);
        } else {
            mVideoSwitchBtn.setVisibility(View.GONE);
        }
        mWorksName.setText(data.getWorkName());
        mCreateTime.setText(DateUtils.formatDate2(data.getCreateDate()));
        //设置标签
        String workTypeName = data.getWorkTypeName();
        if (!TextUtils.isEmpty(workTypeName)) {
            mTagContainer.setVisibility(View.VISIBLE);
            mTagContainer.removeAllViews();
            // A dash-separated type name becomes one tag per part, so "a-b" gives two tags; a name
            // without a dash gives one tag.
            if (workTypeName.contains("-")) {
                String[] tcList = workTypeName.split("-");
                for (int i = 0; i < tcList.length; i++) {
                    TextView view = (TextView) ((LayoutInflater) mContext.getLayoutInflater()).inflate(R.layout.view_tag_layout, null);
                    view.setText(tcList[i]);
                    LinearLayout container = new LinearLayout(getActivityContext());
                    // Each tag sits in its own container whose right padding of 10 dp spaces it
                    // from the next tag.
                    container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
                    container.addView(view);
                    mTagContainer.addView(container);
                }
            } else {
                TextView view = (TextView) ((LayoutInflater) mContext.getLayoutInflater()).inflate(R.layout.view_tag_layout, null);
                view.setText(workTypeName);
                LinearLayout container = new LinearLayout(getActivityContext());
                container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
                container.addView(view);
                mTagContainer.addView(container);
            }
        } else {
            mTagContainer.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadHeadImage(mContext, data.getFace(), mHeadImageView);
        mUserName.setText(data.getUserName());

        mWorksDetailText.setText(data.getIntroduction());
        // An introduction longer than two lines is clipped to two and gets the expand control;
        // onExpane then toggles between two and ten lines.
        if (mWorksDetailText.getLineCount() > 2) {
            mWorksDetailText.setMaxLines(2);
            mExplaneView.setVisibility(View.VISIBLE);
        } else {
            mExplaneView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the resource id with any "videoId=" prefix removed, so "videoId=abc" is kept as
     * "abc"; null or empty ids leave the stored value as it was.
     */
    public void setVideoPlayerData(WorkDetailsInfo.EntityBean.WorkResourceBean data) {
        if (data != null) {
            String resourceId = data.getResourceId();
            if (!TextUtils.isEmpty(resourceId)) {
                if (resourceId.contains("videoId=")) {
                    resourceId = resourceId.replace("videoId=", "");
                }
                //保存视频资源id，供播放时使用
                DBManager.put("VIDEO_URL", resourceId);
            }
        }
    }

    /**
     * The footer starts hidden and appears only when onGetCommentListData has more comments than
     * it shows.
     */
    public View getFooterView() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_work_detail_footer, null);
        mFooterCommentNum = (TextView) mFooterView.findViewById(R.id.tv_list_footer_text);
        mFooterView.setVisibility(View.GONE);
        mFooterCommentNum.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                WorkCommentActivity.startActivity(WorksDetailActivity.this, mWorkId);
            }
        });
        return mFooterView;
    }

    /**
     * The work id must reach the presenter before any request is made.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.setWorkId(mWorkId);
        // On the landscape start path only the play URL is fetched; otherwise the details, the
        // comments and the counters are loaded.
        if (checkVideoPlayState()) {
            presenter.getVideoPlayUrl((String) DBManager.get("VIDEO_URL"));

        } else {
            presenter.getWorksDetailData();
            presenter.refreshCommentListData();
            presenter.refreshPariseCollectShareViewData();
        }

    }

    @Override
    public void onRequestDataResult(WorkDetailsInfo.EntityBean data) {
        refreshHeadView(data);
    }

    /**
     * The entity is unboxed as a boolean: true means the user already follows the author, so the
     * button offers to cancel.
     */
    @Override
    public void onGetFollewDetail(ActionInfo result) {
        if (mWatchOutBtn != null) {
            mWatchOutBtn.setVisibility(View.VISIBLE);
            if ((boolean) result.getEntity()) {
                mWatchOutBtn.setText("取消关注");
            } else {
                mWatchOutBtn.setText("关注");
            }
        }
    }

    @Override
    public void refreshShareCollectPariseView(ShareCollectPariseInfo result) {
        // The null check skips the update when the views are not bound; each count is concatenated
        // with "" to make a string.
        if (mShareView != null) {
            mPariseView.setText(result.getAppendInfo().getPraiseCount() + "");
            mCollectView.setText(result.getAppendInfo().getCollectionCount() + "");
            mShareView.setText(result.getAppendInfo().getShareCount() + "");
        }
    }

    @Override
    public void onRefreshShareCollectPariseViewState(IsPariseCollectShareInfo result) {
        if (mShareView != null) {
            int color = getResources().getColor(R.color.color_theam);
            int colorUnCheck = getResources().getColor(R.color.color_666666);
            Drawable drawable = null;
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size before attaching.
            if (result.getAppendInfo().isIsPraise()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);

            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);

            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPariseView.setCompoundDrawables(drawable, null, null, null);

            Drawable drCollection = null;
            if (result.getAppendInfo().isIsCollection()) {

                drCollection = mContext.getResources().getDrawable(R.mipmap.ico_shoucang_1);
            } else {
                drCollection = mContext.getResources().getDrawable(R.mipmap.ico_shoucang);
            }
            drCollection.setBounds(0, 0, drCollection.getMinimumWidth(), drCollection.getMinimumHeight());
            mCollectView.setCompoundDrawables(drCollection, null, null, null);
            // Sharing has no icon swap; only the text color marks whether this user has shared.
            mShareView.setTextColor(result.getAppendInfo().isIsShare() ? color : colorUnCheck);
        }
    }

    /**
     * Shows at most three comments inline; from four upward the footer opens the full list with
     * the server's total.
     */
    @Override
    public void onGetCommentListData(WorkCommentInfo result) {
        List<WorkCommentInfo.EntityBean.ResultDataBeanX> list = new ArrayList<WorkCommentInfo.EntityBean.ResultDataBeanX>();
        // Five results show the first three and a footer with getTotalNum; exactly three show all
        // three with the footer hidden.
        if (result.getEntity().getResultData().size() >= 4) {
            for (int i = 0; i < 3; i++) {
                list.add(result.getEntity().getResultData().get(i));
            }
            mFooterCommentNum.setText(String.format("打开全部评论（%d）",result.getEntity().getTotalNum()));
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            list = result.getEntity().getResultData();
            mFooterView.setVisibility(View.GONE);
        }

        // The empty view depends on the received list, not on the trimmed one.
        if(result.getEntity().getResultData().size() > 0){
            mEpmtyView.setVisibility(View.GONE);
        }else{
            mEpmtyView.setVisibility(View.VISIBLE);
        }

        commenListAdapter.setData(list);
        commenListAdapter.notifyDataSetChanged();
    }


    /**
     * 设置homeBanner数据
     */
    private void setBannerData(List<WorkDetailsInfo.EntityBean.WorkResourceBean> data) {
        // With no pictures, five blank resource beans are used, so the banner still has pages and
        // five dots.
        if (data == null || data.size() <= 0) {
            data = new ArrayList<WorkDetailsInfo.EntityBean.WorkResourceBean>();
            data.add(new WorkDetailsInfo.EntityBean.WorkResourceBean());
            data.add(new WorkDetailsInfo.EntityBean.WorkResourceBean());
            data.add(new WorkDetailsInfo.EntityBean.WorkResourceBean());
            data.add(new WorkDetailsInfo.EntityBean.WorkResourceBean());
            data.add(new WorkDetailsInfo.EntityBean.WorkResourceBean());
        }
        // The adapter is made once with cycling and auto scroll; later refreshes only replace its
        // data.
        if (mHomeTopBannerAdapter == null) {
            mHomeTopBannerAdapter = new WorkDetailBannerAdapter(this, data);
            mHomeBannerViewPager.setAdapter(mHomeTopBannerAdapter);
            mHomeBannerViewPager.setCycle(true);
            mHomeBannerViewPager.setSlideBorderMode(1);
            mHomeBannerViewPager.startAutoScroll();
        } else {
            mHomeTopBannerAdapter.replace(data);
        }

        // Keeps every banner page in memory, so the limit grows with the number of pictures.
        mHomeBannerViewPager.setOffscreenPageLimit(data.size());

        //指示视图
        mHomeBannerPointLayout.removeAllViews();
        // Dots are built only for more than one page; the one matching the current item starts
        // selected.
        if (data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.dp2);
                params.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(params);
                if (i == mHomeBannerViewPager.getCurrentItem()) {
                    imageView.setImageResource(R.drawable.point_home_banner_selected);
                } else {
                    imageView.setImageResource(R.drawable.point_home_banner_select_not);
                }
                mHomeBannerPointLayout.addView(imageView);
            }
        }


        //广告点击
        mHomeTopBannerAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {

            @Override
            public void noDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    //评论返回后刷新评论列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with a returned intent refreshes the comments; a cancelled comment
        // screen changes nothing.
        if (resultCode == 200 && data != null) {
            presenter.refreshCommentListData();
        }
    }


    /**
     * 根据屏幕方向更新播放器布局
     */
    private void updatePlayerViewMode() {
        // The portrait cast below depends on the player's parent giving RelativeLayout params.
        // Giving the player a different parent throws ClassCastException here.
        if (mPlayer != null) {
            // Reapplied on resume, focus change and configuration change, so the layout always
            // follows the current orientation.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                onPortrait();
                //设置view的布局，宽高之类
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mPlayer.getLayoutParams();
                // Portrait height is 9/16 of screen width, cut to an int: 1080 px wide gives 607
                // px.
                aliVcVideoViewLayoutParams.height = (int) (((float) com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(this)) * 9.0f / 16.0f);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onLandScape();
                //在非异形屏的屏上需要去掉状态栏
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

                }

                // In landscape the player fills the screen, while onLandScape hides the toolbar,
                // the list and the bottom bar.
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mPlayer.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

        }
    }

    /**
     * 横屏变更
     */
    private void onLandScape() {
        dismissToolBar();
        mListView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * 竖屏变更
     */
    private void onPortrait() {
        showToolBar();
        mListView.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The layout is updated here rather than rebuilt, so the player and its state survive the
     * rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    protected void onResume() {
        // Reapplies the orientation layout before resuming the player and restarts the banner
        // scroll that onPause stopped.
        super.onResume();
        updatePlayerViewMode();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        mHomeBannerViewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback and banner scrolling both stop whenever the screen is not in the foreground.
        mPlayer.onStop();
        mHomeBannerViewPager.stopAutoScroll();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onStop();
        }
    }


    @Override
    protected void onDestroy() {
        // The player is released and cleared, so the null checks in later callbacks skip it.
        if (mPlayer != null) {
            mPlayer.onDestroy();
            mPlayer = null;
        }
        // STATE_PLAY is cleared; VIDEO_PLAY_STATE and VIDEO_URL stay set until the next
        // startActivity.
        DBManager.put("STATE_PLAY", false);
        super.onDestroy();
    }


    /**
     * Starts playback once the source is ready and writes the marker that checkVideoPlayState
     * looks for.
     */
    private void onVideoPrepared() {
        if (mPlayer != null) {
            mPlayer.start();
            DBManager.put("VIDEO_PLAY_STATE", "VIDEO_PLAY_STATE");
        }
    }

    /**
     * Holds the activity weakly, so the player's callback does not keep a destroyed activity
     * alive; a cleared reference makes it do nothing.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<WorksDetailActivity> activityWeakReference;

        public MyPrepareListener(WorksDetailActivity skinActivity) {
            activityWeakReference = new WeakReference<WorksDetailActivity>(skinActivity);
        }

        @Override
        public void onPrepared() {
            WorksDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only in portrait; in landscape the key is consumed and nothing
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the dot at the selected page index as selected and every other dot as not selected;
     * scroll progress is ignored.
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {
        LinearLayout mPointLayout;

        HomeOnPageChangeListener(LinearLayout pointLayout) {
            this.mPointLayout = pointLayout;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Indexes past the dot count match no child, so every dot then shows as not selected.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mPointLayout.getChildCount(); i++) {
                if (i == position) {
                    ((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_selected);
                } else {
                    ((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_select_not);
                }
            }
        }

    }
}
