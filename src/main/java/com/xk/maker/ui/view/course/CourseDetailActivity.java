/*
 * Shows one course: cover image or video player, name, tags, score, like/collect/share counts,
 * study progress and a ViewPager of tab fragments, with three tabs or five when the user is logged
 * in and enrolled. The presenter fetches data from initData and answers through the onGet… and
 * refresh… callbacks, while clicks are forwarded back to it. Video goes from onPlayVideoUrl
 * (network and Wi-Fi checks) to the presenter, then to playUrlByVideo, and the prepared listener
 * starts playback and writes a play flag into DBManager. checkVideoPlayState reads that flag so a
 * landscape activity can switch to the second player view and resume. Orientation, focus and
 * resume changes all pass through updatePlayerViewMode to resize the player.
 */
package com.xk.maker.ui.view.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanmerio.base.MyViewPagerFragmentAdapter;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.utils.HttpUtils;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.ApplyCourseInfo;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.model.bean.course.CourseDetailInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.me.MyStudyInfo;
import com.xk.maker.presenter.course.CourseDetailContract;
import com.xk.maker.presenter.course.CourseDetailPresenter;
import com.xk.maker.ui.view.dialog.CommonTipMessageDialog;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.ui.widget.CustomizedProgressBar;
import com.xk.maker.utils.DBManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情界面
 */
public class CourseDetailActivity extends AbstractMvpActivity<CourseDetailContract.Presenter> implements CourseDetailContract.View {
    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    /**
     * Number of pages currently in the adapter; refreshTabList updates it and initNavigation
     * divides the screen width by it.
     */
    private int TABLE_COUNT = 0;
    private int winWidth;
    private View tabLineView;
    /**
     * Page the indicator was last moved to; it is the start point of the next slide animation,
     * measured in indicator widths.
     */
    private int currFragmentIndex = 0;
    /**
     * Read from the "courseId" intent extra and handed to the presenter and to every tab fragment.
     */
    private String courseId;
    /**
     * Tab titles, also used as the keys under which fragments are added to the adapter.
     */
    private static final String TAB_DETAIL = "详情";
    private static final String TAB_CATALOGUE = "目录";
    private static final String TAB_COMMENT = "评价";
    private static final String TAB_DISCUSSION = "讨论";
    private static final String TAB_NOTE = "笔记";
    private static final String TAB_RESOURCE = "资源";
    @BindView(R.id.tv_course_detail)
    TextView mCourseDetailTitle;
    @BindView(R.id.tv_course_catalogue)
    TextView mCourseCatalogueTitle;
    @BindView(R.id.tv_course_comment)
    TextView mCourseCommentTitle;
    @BindView(R.id.tv_course_discussion)
    TextView mCourseDiscussionTitle;
    @BindView(R.id.tv_course_not)
    TextView mCourseNotTitle;
    @BindView(R.id.iv_course_image)
    ImageView mCourseIMage;
    @BindView(R.id.tv_course_name)
    TextView mCourseName;
    @BindView(R.id.ll_course_bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_course_submit_btn)
    TextView mRequestBtn;
    @BindView(R.id.tv_course_score)
    TextView mCourseScore;
    @BindView(R.id.ll_tag_container)
    LinearLayout mTagContainer;
    /**
     * Replaced with video_view1 in bindViews when landscape playback is being resumed, and set to
     * null in onDestroy.
     */
    @BindView(R.id.video_view)
    AliyunVodPlayerView mPlayer;
    @BindView(R.id.tv_praise_num)
    TextView mPariseView;
    @BindView(R.id.tv_collect_num)
    TextView mCollectView;
    /**
     * Null checks on this view guard both count and state refreshes.
     */
    @BindView(R.id.tv_share_num)
    CheckBox mShareView;
    @BindView(R.id.progress_view)
    CustomizedProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView mProgressText;
    @BindView(R.id.v_line_view)
    View mLineView;

    /**
     * Holds the activity only weakly so the player cannot keep it alive; the callback itself does
     * nothing.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<CourseDetailActivity> weakReference;

        public MyOrientationChangeListener(CourseDetailActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
        }
    }

    public static void startActivity(Context context, String courseId) {
        // An empty id means nothing is launched.
        if (TextUtils.isEmpty(courseId)) return;
        // Clearing both keys makes checkVideoPlayState false for the new screen, so it does not
        // resume a video left from an earlier one.
        DBManager.put("STATE_PLAY", false);
        DBManager.put("VIDEO_PLAY_STATE", "");
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 横屏时不设置状态栏
     */
    @Override
    protected boolean canSetStatusBar() {
        // Returns false in landscape so the status bar is not styled while the video fills the
        // screen.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            return super.canSetStatusBar();
        } else {
            return false;
        }
    }

    /**
     * Keeps the indicator, title colours and bottom button in step with the page and notifies the
     * selected fragment.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            refreshTableUi(position);
            int count = mViewPagerAdapter.getCount();
            // Index 4 is the note page, which exists only when refreshTabList added five
            // fragments, so the cast follows that fixed order; the page gets the section id chosen
            // in the catalogue.
            if (position == 4) {
                CourseNoteFragment noteFragment = (CourseNoteFragment) mViewPagerAdapter.getItem(position);
                noteFragment.setmSelectionId(presenter.getmSelectionId());
            }
            // Fragments implementing IFragmentNotify are told they were selected and get their
            // index.
            if (mViewPagerAdapter.getItem(position) instanceof IFragmentNotify) {
                IFragmentNotify fragmentCallback = (IFragmentNotify) mViewPagerAdapter.getItem(position);
                fragmentCallback.onItemSelect(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected CourseDetailContract.Presenter newPresenter() {
        // The presenter gets this view and a data source bound to this activity.
        return new CourseDetailPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_course_detail_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_course_detail));
        setToolBarLineVisible(false);
        if (getIntent() != null) {
            // courseId must be set here before refreshTabList builds the fragments and before
            // initData hands it to the presenter.
            courseId = getIntent().getStringExtra("courseId");
        }
        //如果在横屏播放，重新赋值
        if (checkVideoPlayState()) {
            // When checkVideoPlayState holds, the second player view becomes mPlayer and is shown,
            // and initVideoPlayer below configures whichever view is current.
            mPlayer = findViewById(R.id.video_view1);
            mPlayer.setVisibility(View.VISIBLE);
        }
        initVideoPlayer();
        // 初始化ViewPager
        mViewPager = findViewById(R.id.vp_course_detail);
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager());
        // The listener is attached before the adapter is set so the first selection changes are
        // seen.
        mViewPager.addOnPageChangeListener(listener);
        // Starts with the three public tabs; the presenter can call refreshTabList again with true
        // once enrollment is known.
        refreshTabList(false);
    }

    private void initNavigation() {

        //初始化动画所需数据
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The indicator width is the screen width split by the tab count, e.g. 1080 px over 3 tabs
        // gives 360 px, over 5 tabs 216 px.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        winWidth = outMetrics.widthPixels;
        tabLineView = findViewById(R.id.tab_course_detail);
        tabLineView.setBackgroundColor(getResources().getColor(R.color.color_theam));

        //设置目录线条宽度为屏幕宽度除以目录数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
        // refreshTabList sets TABLE_COUNT just before calling this method.
        params.width = winWidth / TABLE_COUNT;
        tabLineView.setLayoutParams(params);
    }

    /**
     * Title taps map to pages 0 to 4 in the order refreshTabList adds them; the bottom button
     * passes the current page so the presenter decides what it does there.
     */
    @OnClick({
            R.id.tv_course_detail,
            R.id.tv_course_catalogue,
            R.id.tv_course_comment,
            R.id.tv_course_discussion,
            R.id.tv_course_not,
            R.id.tv_course_submit_btn,
            R.id.tv_praise_num, R.id.tv_collect_num, R.id.tv_share_num
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_detail:
                switchViewPagerItem(0);
                break;
            case R.id.tv_course_catalogue:
                switchViewPagerItem(1);
                break;
            case R.id.tv_course_comment:
                switchViewPagerItem(2);
                break;
            case R.id.tv_course_discussion:
                switchViewPagerItem(3);
                break;
            case R.id.tv_course_not:
                switchViewPagerItem(4);
                break;
            case R.id.tv_course_submit_btn:
                // The presenter chooses the action from the page index, matching the text set by
                // onBottomLayoutRefresh.
                presenter.onBottomBtnClick(mViewPager.getCurrentItem());
                break;
            case R.id.tv_praise_num://点赞
                presenter.onPariseClick();
                break;
            case R.id.tv_collect_num://收藏
                presenter.onCollectClick();
                break;
            default:
                break;
        }
    }


    @Override
    public void refreshTabList(boolean isApplyCourse) {
        List<String> mTitles = new ArrayList<>();
        // The adapter is cleared first so a second call with a new enrollment state does not stack
        // duplicate fragments.
        mViewPagerAdapter.restartData();
        //课程详情
        mTitles.add(TAB_DETAIL);
        mCourseDetailTitle.setVisibility(View.VISIBLE);
        mViewPagerAdapter.addFragment(TAB_DETAIL, CourseDetailFragment.newInstance(courseId));
        //课程目录
        mTitles.add(TAB_CATALOGUE);
        mCourseCatalogueTitle.setVisibility(View.VISIBLE);
        CourseCatalogueFragment courseCatalogueFragment = CourseCatalogueFragment.newInstance(mViewPager, courseId);
        courseCatalogueFragment.setOnItemClickListener(onCatalogueChildItemListener);
        mViewPagerAdapter.addFragment(TAB_CATALOGUE, courseCatalogueFragment);
        //课程评价
        mTitles.add(TAB_COMMENT);
        mCourseCommentTitle.setVisibility(View.VISIBLE);
        mViewPagerAdapter.addFragment(TAB_COMMENT, CourseCommentFragment.newInstance(mViewPager, courseId));
        //课程讨论，笔记
        if (CommonManager.getInstance().checkLogin() && isApplyCourse) {
            mTitles.add(TAB_DISCUSSION);
            mCourseDiscussionTitle.setVisibility(View.VISIBLE);
            CourseDiscussionFragment discussFragment = CourseDiscussionFragment.newInstance(mViewPager, courseId);
            // Discussion sub-tab changes are passed to the presenter, which later passes the type
            // to jumpToDiscussionActivity.
            discussFragment.setOnTableChangeListener(new CourseDiscussionFragment.onTabChangeListener() {
                @Override
                public void onDiscussTabChange(int tabType) {
                    presenter.setDiscussType(tabType);
                }
            });
            mViewPagerAdapter.addFragment(TAB_DISCUSSION, discussFragment);
            mTitles.add(TAB_NOTE);
            mCourseNotTitle.setVisibility(View.VISIBLE);
            mViewPagerAdapter.addFragment(TAB_NOTE, CourseNoteFragment.newInstance(mViewPager, courseId));
        }
        mViewPager.setAdapter(mViewPagerAdapter);
        //预加载全部Fragment
        mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
        // Must be set before initNavigation, which divides by it.
        TABLE_COUNT = mViewPagerAdapter.getCount();
        initNavigation();
    }

    /**
     * 播放视频UrL
     */
    @Override
    public void onPlayVideoUrl(final String url) {
        //如果无网络，则弹出提示
        if (!HttpUtils.isConnect(mContext)) {
            ToastUtils.show(mContext, "请检查网络链接");
            return;
        }
        //如果仅允许WiFi播放且不在WiFi下，则弹出提示框
        if (CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay() && !HttpUtils.isWiFiActive(mContext)) {
            CommonTipMessageDialog.getDefaultAgent("网络提醒", "当前网络为2G/3G/4G网络，继续观看视频会消耗\n较多流量。确定继续观看吗？确定后继续观看。", new CommonTipMessageDialog.onConfirmClickListener() {
                @Override
                public void onConfirm() {
                    // Confirming turns the Wi-Fi-only setting off, so later calls skip this
                    // dialog.
                    CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(false);
                    presenter.getVideoPlayUrl(url);
                }
            }).show(getSupportFragmentManager(), "CommonTipMessageDialog");
            return;
        }
        presenter.getVideoPlayUrl(url);
    }

    @Override
    public void refreshTableUi(int position) {
        // Null until initNavigation has run, so calls before the first tab build do nothing.
        if (tabLineView != null) {
            //当前指示器位置
            TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, currFragmentIndex,
                    TranslateAnimation.RELATIVE_TO_SELF, position, TranslateAnimation.RELATIVE_TO_SELF,
                    0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            ta.setDuration(200);
            ta.setFillAfter(true);
            tabLineView.startAnimation(ta);
            //当前目录索引
            int tabNum = position + 1;
            //刷新目录颜色
            mCourseDetailTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mCourseCatalogueTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mCourseCommentTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mCourseDiscussionTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mCourseNotTitle.setTextColor(getResources().getColor(R.color.color_333333));

            switch (tabNum) {
                case 1:
                    mCourseDetailTitle.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
                case 2:
                    mCourseCatalogueTitle.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
                case 3:
                    mCourseCommentTitle.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
                case 4:
                    mCourseDiscussionTitle.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
                case 5:
                    mCourseNotTitle.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
            }
            // Stored after the animation is built so the next move starts from this page.
            currFragmentIndex = position;
            // tabNum 3 is the comment page, which has no bottom button; other pages get their
            // button text from the presenter.
            if (tabNum == 3) {
                //课程评价取消底部按钮
                mBottomLayout.setVisibility(View.GONE);
            } else {
                //刷新底部按钮
                mBottomLayout.setVisibility(View.VISIBLE);
                String bottomBtnText = presenter.onBottomLayoutRefresh(tabNum);
                if (mRequestBtn != null) {
                    mRequestBtn.setText(bottomBtnText);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets the course id before the four requests below are sent.
        presenter.setCourseId(courseId);
        //获取课程详情
        presenter.getCourseDetailData();
        //是否参加该课程
        presenter.getIsJoinCourse();
        //刷新点赞、收藏、分享
        presenter.refreshPariseCollectShareViewData();
        //获取当前学习进度
        presenter.getUserStudyProgress();
        //横屏播放视频
        if (checkVideoPlayState()) {
            // Resumes a landscape video by requesting the URL saved under VIDEO_URL.
            presenter.getVideoPlayUrl((String) DBManager.get("VIDEO_URL"));
        }

    }

    @Override
    public void onGetMyStudyInfo(List<MyStudyInfo.EntityBean.ResultDataBean> resultData) {
        // Searches the study list for the entry whose busId matches the current course and stops
        // at the first match; with no match the progress views are left unchanged.
        for (MyStudyInfo.EntityBean.ResultDataBean bean : resultData) {
            if (bean.getBusId().equals(presenter.getmCourseId())) {
                // Progress is scaled by 100 for the text and for the bar, whose maximum is set to
                // 100.
                mProgressText.setText("已学进度" + bean.getProgress() * 100 + "%");
                mProgressText.setVisibility(View.VISIBLE);
                mLineView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMaxCount(100);
                progressBar.setCurrentCount(bean.getProgress() * 100);
                break;
            }
        }
    }

    /**
     * True only when a player exists, the screen is landscape, the play flag written by
     * onVideoPrepared is present and a URL is saved under VIDEO_URL.
     */
    public boolean checkVideoPlayState() {
        return mPlayer != null &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && DBManager.get("VIDEO_PLAY_STATE").equals("VIDEO_PLAY_STATE")
                && !TextUtils.isEmpty((String) DBManager.get("VIDEO_URL"));
    }

    @Override
    public void onGetCourseDetailData(CourseDetailInfo result) {
        CourseDetailInfo.EntityBean info = result.getEntity();
        // Only the entity part of the response is used to fill the header.
        setData(info);
    }

    private void setData(CourseDetailInfo.EntityBean info) {
        //课程图
        ImageLoadUtils.loadImage(this, info.getCover(), mCourseIMage);
        //课程名称
        mCourseName.setText(info.getName());
        //课程标签
        List<CourseDetailInfo.EntityBean.TechnologyRelationListBean> tcList = info.getTechnologyRelationList();
        // Old tags are removed first so a repeated result does not duplicate them.
        mTagContainer.removeAllViews();
        for (int i = 0; i < tcList.size(); i++) {
            TextView view = (TextView) mContext.getLayoutInflater().inflate(R.layout.view_tag_layout, null);
            view.setText(tcList.get(i).getTechnologyName());
            // Each tag is wrapped in a LinearLayout with 10 dp right padding, which spaces the
            // tags apart.
            LinearLayout container = new LinearLayout(getActivityContext());
            container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
            container.addView(view);
            mTagContainer.addView(container);
        }
        //课程分数
        if (!TextUtils.isEmpty(info.getScore())) {
            mCourseScore.setText(String.format("%s分", info.getScore()));
        } else {
            mCourseScore.setText("0分");
        }
    }

    @Override
    public void onGetIsApplyCourse(ApplyCourseInfo result) {
        // An isApply value of 1 means enrolled, shown as continue learning; any other value shows
        // start learning.
        if (result.getAppendInfo().getIsApply() == 1) {
            mRequestBtn.setText("继续学习");
        } else {
            mRequestBtn.setText("立即学习");
        }
    }

    @Override
    public void setBottomBtnText(String text) {
        if (mRequestBtn != null) {
            mRequestBtn.setText(text);
        }
    }

    @Override
    public void refreshShareCollectPariseView(ShareCollectPariseInfo result) {
        if (mShareView != null) {
            // Counts are appended to an empty string to turn the numbers into text.
            mPariseView.setText(result.getAppendInfo().getPraiseCount() + "");
            mCollectView.setText(result.getAppendInfo().getCollectionCount() + "");
            mShareView.setText(result.getAppendInfo().getShareCount() + "");
        }
    }

    @Override
    public void onRefreshShareCollectPariseViewState(IsPariseCollectShareInfo result) {
        if (mShareView != null) {
            // Praise and collect swap between filled and outline icons, while share only changes
            // its text colour.
            int color = getResources().getColor(R.color.color_theam);
            int colorUnCheck = getResources().getColor(R.color.color_666666);
            Drawable drPraise;
            if (result.getAppendInfo().isIsPraise()) {
                drPraise = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);
            } else {
                drPraise = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            }
            // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drPraise.setBounds(0, 0, drPraise.getMinimumWidth(), drPraise.getMinimumHeight());
            mPariseView.setCompoundDrawables(drPraise, null, null, null);
            Drawable drCollection;
            if (result.getAppendInfo().isIsCollection()) {
                drCollection = mContext.getResources().getDrawable(R.mipmap.ico_shoucang_1);
            } else {
                drCollection = mContext.getResources().getDrawable(R.mipmap.ico_shoucang);
            }
            drCollection.setBounds(0, 0, drCollection.getMinimumWidth(), drCollection.getMinimumHeight());
            mCollectView.setCompoundDrawables(drCollection, null, null, null);
            mShareView.setTextColor(result.getAppendInfo().isIsShare() ? color : colorUnCheck);
        }
    }

    @Override
    public void jumpToNoteActivity() {
        // Chapter, section and play length come from the presenter, set when a catalogue item is
        // clicked.
        CourseTakeNotesActivity.startActivity(this, courseId, presenter.getmChapterId(), presenter.getmSelectionId(), presenter.getmPlayLength());
    }

    @Override
    public void jumpToDiscussionActivity(int mDiscussType) {
        // The discussion type is passed as a string, with an empty final argument.
        CourseStartDiscussionActivity.startActivity(this, courseId, mDiscussType + "", "");
    }

    //设置播放器参数
    private void initVideoPlayer() {
        // 屏幕常亮
        mPlayer.setKeepScreenOn(true);
        // Caching is turned off by the first argument, even though a directory is still supplied.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mPlayer.setPlayingCache(false, sdDir, 60 * 60, 300);
        mPlayer.setTheme(AliyunVodPlayerView.Theme.Red);
        // With autoplay on, loading a source leads to the prepared callback, which starts
        // playback.
        mPlayer.setAutoPlay(true);
        // 播放器准备完成回调
        mPlayer.setOnPreparedListener(new MyPrepareListener(this));
        //开启本地日志
        mPlayer.enableNativeLog();
        // 小屏点击切换屏幕显示效果
        mPlayer.setOrientationChangeListener(new MyOrientationChangeListener(this));
    }

    @Override
    public void playUrlByVideo(String playUrl) {

        // The cover image is hidden and the player shown in its place.
        mCourseIMage.setVisibility(View.GONE);
        mPlayer.setVisibility(View.VISIBLE);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // A "videoId=" prefix is removed, e.g. "videoId=abc" becomes "abc", before it is used as
        // the source.
        if (playUrl.contains("videoId=")) {
            playUrl = playUrl.replace("videoId=", "");
        }
        asb.setSource(playUrl);
        mPlayer.setLocalSource(asb.build());
        mPlayer.continuePlay();
    }

    /**
     * Starts the player and writes the play flag that checkVideoPlayState later reads to resume
     * after rotation.
     */
    private void onVideoPrepared() {
        if (mPlayer != null) {
            mPlayer.start();
            DBManager.put("VIDEO_PLAY_STATE", "VIDEO_PLAY_STATE");
        }
    }

    // 使用自定义的prepared监听器
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        /**
         * Held weakly so a late callback after the activity is gone does nothing.
         */
        private WeakReference<CourseDetailActivity> activityWeakReference;

        public MyPrepareListener(CourseDetailActivity skinActivity) {
            activityWeakReference = new WeakReference<>(skinActivity);
        }

        @Override
        public void onPrepared() {
            CourseDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    @Override
    public void switchViewPagerItem(int position) {
        // Jumps without the scroll animation; the page change listener still runs refreshTableUi
        // for the new page.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * 更新AliyunVcPlayerView布局
     */
    private void updatePlayerViewMode() {
        if (mPlayer != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                onPortrait();
                // 竖屏时取消全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, so this clears every system UI flag set in landscape.
                mPlayer.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mPlayer.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onLandScape();
                // Fullscreen and immersive flags are skipped on devices where isStrangePhone
                // returns true; the player still fills the screen.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mPlayer.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void onLandScape() {
        dismissToolBar();
        mBottomLayout.setVisibility(View.GONE);
    }

    private void onPortrait() {
        showToolBar();
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the base handling so the player layout matches the new orientation.
        updatePlayerViewMode();
    }

    //焦点变化时更新播放器布局
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs again when focus changes, so the layout is reapplied after the window regains
        // focus.
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // The player is released and set to null so the null checks in onResume and onStop
            // skip it.
            mPlayer.onDestroy();
            mPlayer = null;
        }
        DBManager.put("STATE_PLAY", false);
        // The page listener is removed before the base teardown.
        mViewPager.removeOnPageChangeListener(listener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is applied for the current orientation before the player resumes.
        updatePlayerViewMode();
        //重新显示时调用
        if (mPlayer != null) {
            mPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onStop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null) {
            // Stops playback when the screen is no longer visible.
            mPlayer.onStop();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 carries a 1-based tab type, e.g. tabType 4 gives index 3, the discussion
        // page, which is then notified as selected.
        if (resultCode == 200 && data != null) {
            int tabType = data.getIntExtra("RESULT_TAB_TYPE", 0);
            int currIndex = tabType - 1;
            if (mViewPagerAdapter != null && mViewPagerAdapter.getCount() > currIndex) {
                IFragmentNotify fragmentCallback = (IFragmentNotify) mViewPagerAdapter.getItem(currIndex);
                fragmentCallback.onItemSelect(currIndex);
            }
        } else if (resultCode == 100) {
            // Result 100 runs initData again to refetch course, enrollment, counts and progress,
            // but only once a presenter exists.
            if (presenter == null) return;
            initData();
        }
    }

    @Override
    public void startLoginActivity() {
        // Started for a result so the return comes back through onActivityResult.
        LoginActivity.startActivityForResult(this, "FROM_NOT_LOGIN");
    }

    /**
     * Catalogue item click: stops if not logged in, then uses the enrollment info already held by
     * the presenter and does nothing while it is null.
     */
    CourseCatalogueFragment.OnCatalogueChildItemClick onCatalogueChildItemListener = new CourseCatalogueFragment.OnCatalogueChildItemClick() {
        @Override
        public void onItemClick(int groupPosition, int childPosition, CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean child) {
            if (!CommonManager.getInstance().checkLoginAndJump()) return;
            ApplyCourseInfo info = presenter.getApplyInfo();
            if (info != null) {
                // Enrolled users have the chapter and section stored in the presenter before study
                // starts, and the note page reads these later.
                if (info.getAppendInfo().getApply()) {
                    presenter.setChapterId(child.getChapterId());
                    presenter.setSelectionId(child.getId());
                    presenter.onStudyCourseItem(child);
                } else {
                    showToastMessage("您尚未参加课程，请点击下方立即学习按钮报名该课程");
                }
            }
        }
    };
}
