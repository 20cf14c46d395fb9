/*
 * Shows one competition's detail screen: a header with cover, title, status badge, organizer and
 * enrollment and match dates, a horizontally scrolling strip of numbered phases over a progress
 * bar, and four swipeable pages with a sliding tab underline. The match id and type arrive as
 * intent extras and are read in bindViews before the pages are built, because every page fragment
 * is created with them. initData then asks the presenter for the detail, which comes back through
 * onGetCompetitionDetailData into setData and refreshProgressView. The submit button routes by
 * match type to the presenter, which answers through showOffLineProjectDialog,
 * startOffLineMatchActivity or the two jump methods. refreshTableUi and the page listener share
 * currFragmentIndex and tabLineView, and TABLE_COUNT must be set before initNavigation divides by
 * it.
 */
package com.xk.maker.ui.view.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.base.MyViewPagerFragmentAdapter;
import com.lanmerio.base.event.EventManager;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.event.AppEvent;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionOffLineProjectInfo;
import com.xk.maker.model.bean.competition.CompetitionProgressInfo;
import com.xk.maker.model.bean.course.ApplyCourseInfo;
import com.xk.maker.presenter.competition.CompetitionDetailContract;
import com.xk.maker.presenter.competition.CompetitionDetailPresenter;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor111Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor112Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor113Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor114Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor115Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor116Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor117Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor118Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActorActivity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchApplyActivity;
import com.xk.maker.ui.view.dialog.CompetitionOffLinePorjectDialog;
import com.xk.maker.ui.widget.CustomizedProgressBar;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompetitionDetailActivity extends AbstractMvpActivity<CompetitionDetailContract.Presenter> implements CompetitionDetailContract.View{
    private static final String TAG = "CourseDetailActivity";

    /**
     * Page titles handed to the adapter. The order in which refreshTabList adds them fixes the
     * page indices 0 to 3 that onViewClick, refreshTableUi and onActivityResult rely on.
     */
    private static final String TAB_COMPETITION_DETAIL = "竞赛详情";
    private static final String TAB_COMPETITION_DYNAMIC = "竞赛动态";
    private static final String TAB_COMPETITION_WORKS = "参赛作品";
    private static final String TAB_COMMENT = "评论专区";

    @BindView(R.id.cb_talck)
    CheckBox mTalckaBtn;

    @BindView(R.id.tv_competition_title)
    TextView mCompetitionTitle;

    @BindView(R.id.iv_competition_image)
    ImageView mCompetitionImage;

    @BindView(R.id.tv_status)
    TextView mCompetitionStatus;


    @BindView(R.id.tv_school)
    TextView mCompetitionGroup;

    @BindView(R.id.tv_competition_apply_time)
    TextView mCompetitionApplyTime;

    @BindView(R.id.tv_competition_start_time)
    TextView mCompetitionStartTime;

    @BindView(R.id.tv_competition_detail)
    TextView mCompetionDetailTitle;

    @BindView(R.id.tv_competition_dynamic)
    TextView mCompetionDynamicTitle;

    @BindView(R.id.tv_competition_works)
    TextView mCompetionWorksTitle;

    @BindView(R.id.tv_competition_discussion)
    TextView mCompetionDiscussionTitle;

    @BindView(R.id.ll_progress_container)
    LinearLayout mProgressContainer;

    @BindView(R.id.progress_view)
    CustomizedProgressBar mProgressBar;

    @BindView(R.id.tv_course_submit_btn)
    TextView mRequestBtn;

    @BindView(R.id.hs_progress_layout)
    HorizontalScrollView mHorScrollView;

    private ViewPager mViewPager;

    private View tabLineView;

    private MyViewPagerFragmentAdapter mViewPagerAdapter;

    /**
     * Number of pages, copied from the adapter in refreshTabList just before initNavigation uses
     * it as a divisor. If it were still 0 at that point, the division would throw.
     */
    private int TABLE_COUNT = 0;

    private int winWidth;
    /**
     * Page the underline currently rests on. It is the start point of the next slide animation, so
     * refreshTableUi updates it only after starting that animation.
     */
    private int currFragmentIndex = 0;
    public CompetitionOffLinePorjectDialog dialog;

    /**
     * Read from the intent. The submit branch reacts only to "1" and "2", so any other value makes
     * the button do nothing after the login check.
     */
    private String matchType;//1-线上参赛,2-线下参赛
    private String matchId;

    /**
     * ViewPager切换监听
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        // Runs for swipes and for switchViewPagerItem alike. It restyles the tabs first, then
        // tells the page, if it implements IFragmentNotify, that it is now the selected one.
        @Override
        public void onPageSelected(int position) {
            refreshTableUi(position);
            if (mViewPagerAdapter.getItem(position) instanceof IFragmentNotify) {
                ((IFragmentNotify)mViewPagerAdapter.getItem(position)).onItemSelect(position);
            }
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };



    /**
     * Does nothing when the id is null or empty, so the screen is never opened without a match id.
     * The match type is passed through unchecked.
     */
    public static void startActivity(Context mContext, String id,String matchType) {
        if (!TextUtils.isEmpty(id)) {
            Intent mIntent = new Intent(mContext, CompetitionDetailActivity.class);
            mIntent.putExtra("MATCH_ID", id);
            mIntent.putExtra("COMPETITION_MATCH_TYPE", matchType);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected CompetitionDetailContract.Presenter newPresenter() {
        // The presenter gets this activity as its view, which is how its results come back through
        // the contract callbacks below.
        return new CompetitionDetailPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_competition_detail_layout;
    }

    /**
     * The extras must be read before refreshTabList, because each page fragment is created with
     * the current matchId and matchType.
     */
    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_competition_detail));
        setToolBarLineVisible(false);

        if(getIntent()!=null){
            matchId=getIntent().getStringExtra("MATCH_ID");
            matchType=getIntent().getStringExtra("COMPETITION_MATCH_TYPE");
        }

        mViewPager = (ViewPager) findViewById(R.id.vp_course_detail);
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(listener);
        // The argument is not read by refreshTabList; the four pages are always built the same
        // way.
        refreshTabList(null);
    }


    /**
     * Sizes the underline to one tab's share of the screen width. For example, a 1080 px wide
     * display with four tabs gives a 270 px line. That width is also the unit the slide animation
     * in refreshTableUi moves in.
     */
    private void initNavigation() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        winWidth = outMetrics.widthPixels;
        tabLineView = (View) findViewById(R.id.tab_course_detail);
        tabLineView.setBackgroundColor(getResources().getColor(R.color.color_theam));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
        params.width = winWidth / TABLE_COUNT;
        tabLineView.setLayoutParams(params);
    }

    @OnClick(value = {R.id.cb_talck,R.id.tv_competition_detail,R.id.tv_competition_dynamic,R.id.tv_competition_works,R.id.tv_competition_discussion,
            R.id.tv_course_submit_btn})
    public void onViewClick(View view){
        // The indices passed to switchViewPagerItem match the order in which refreshTabList adds
        // the pages.
        switch (view.getId()){
            case R.id.cb_talck:
                onTalckClick();
                break;
            case R.id.tv_competition_detail://竞赛详情
                switchViewPagerItem(0);
                break;
            case R.id.tv_competition_dynamic://竞赛动态
                switchViewPagerItem(1);
                break;
            case R.id.tv_competition_works://参赛作品
                switchViewPagerItem(2);
                break;
            case R.id.tv_competition_discussion://评论专区
                switchViewPagerItem(3);
                break;
            case R.id.tv_course_submit_btn:
                // The login check comes first, so a user who is not logged in never reaches the
                // presenter. Offline matches ("2") load the project list for the chooser dialog,
                // and online matches ("1") check for an existing entry.
                if (CommonManager.getInstance().checkLoginAndJump()&&!TextUtils.isEmpty(matchId)) {
                    if(matchType.equals("2"))
                        presenter.onGetOffLineProjectList();
                    else if(matchType.equals("1"))
                        presenter.onCheckHasMatchOnLineActor();
                }
                break;
        }
    }


    /**
     * Resets the adapter with restartData and then adds the four pages in a fixed order. It sets
     * the adapter on the pager, keeps every page alive, records the page count and sizes the
     * underline. Calling it again rebuilds all pages with the current match id and type.
     */
    @Override
    public void refreshTabList(ApplyCourseInfo mApplyInfo) {
        List<String> mTitles = new ArrayList<>();
        mViewPagerAdapter.restartData();

        mTitles.add(TAB_COMPETITION_DETAIL);
        mCompetionDetailTitle.setVisibility(View.VISIBLE);
        mViewPagerAdapter.addFragment(TAB_COMPETITION_DETAIL, CompetitionDetailFragment.newInstance(matchId,matchType));


        mTitles.add(TAB_COMPETITION_DYNAMIC);
        mCompetionDynamicTitle.setVisibility(View.VISIBLE);
        CompetitionDynamicFragment courseCatalogueFragment = CompetitionDynamicFragment.newInstance(matchId,matchType);
        mViewPagerAdapter.addFragment(TAB_COMPETITION_DYNAMIC, courseCatalogueFragment);


        mTitles.add(TAB_COMPETITION_WORKS);
        mCompetionWorksTitle.setVisibility(View.VISIBLE);
        mViewPagerAdapter.addFragment(TAB_COMPETITION_WORKS, CompetitionWorksFragment.newInstance(matchId,matchType));


        mTitles.add(TAB_COMMENT);
        CompetitionCommentsFragment commentFragment = CompetitionCommentsFragment.newInstance(matchId,matchType);
        mViewPagerAdapter.addFragment(TAB_COMMENT, commentFragment);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count keeps every page in memory once it has been created, so
        // switching tabs does not reload them.
        mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
        // Must stay before initNavigation, which divides the screen width by this count.
        TABLE_COUNT = mViewPagerAdapter.getCount();

        initNavigation();
    }


    /**
     * 刷新切换之后的Tab样式表现
     */
    @Override
    public void refreshTableUi(int position) {
        // RELATIVE_TO_SELF makes the X values multiples of the line's own width, which is one tab
        // wide. Going from page 0 to page 2 therefore slides the line two tab widths. Because
        // fillAfter keeps the end position, the next animation can start from currFragmentIndex.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                (currFragmentIndex), Animation.RELATIVE_TO_SELF, (position),
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        ta.setFillAfter(true);
        tabLineView.startAnimation(ta);
        // Converts the 0-based page to the 1-based case labels below, so page 0 highlights the
        // detail tab.
        int tabNum = position + 1;
        // All four titles are first reset to gray, so only the tab picked below ends up in the
        // theme color.
        mCompetionDetailTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mCompetionDynamicTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mCompetionWorksTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mCompetionDiscussionTitle.setTextColor(getResources().getColor(R.color.color_333333));
        switch (tabNum) {
            case 1:
                mCompetionDetailTitle.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 2:
                mCompetionDynamicTitle.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 3:
                mCompetionWorksTitle.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 4:
                mCompetionDiscussionTitle.setTextColor(getResources().getColor(R.color.color_theam));
                break;
        }
        currFragmentIndex = position;
    }


    /**
     * The id and type must reach the presenter before the detail request that depends on them.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.setCompetitionId(matchId);
        presenter.setMatchType(matchType);
        presenter.getCompetitionDetailData();
    }

    @Override
    public void onGetCompetitionDetailData(CompetitionDetailInfo result) {
        // Only the entity part of the response is used for the screen.
        CompetitionDetailInfo.EntityBean info = result.getEntity();
        setData(info);
    }

    private void setData(CompetitionDetailInfo.EntityBean info) {

        ImageLoadUtils.loadImage(this, info.getCoverList(), mCompetitionImage);
        mCompetitionTitle.setText(info.getTitle());
        // The label defaults to not started. Status 1, 2 and 3 each set their own text, color and
        // outline. Any other value keeps the default text and leaves the colors as they were.
        String competitionStatus = "未开始";
        if (info.getMatchStatus() == 1) {
            competitionStatus = "未开始";
            mCompetitionStatus.setTextColor(getResources().getColor(R.color.color_theam));
            mCompetitionStatus.setBackgroundResource(R.drawable.bg_red_line_r2_shap);
        } else if (info.getMatchStatus() == 2) {
            competitionStatus = "进行中";
            mCompetitionStatus.setTextColor(getResources().getColor(R.color.color_00adff));
            mCompetitionStatus.setBackgroundResource(R.drawable.bg_blue_line_r2_shap);
        } else if (info.getMatchStatus() == 3) {
            competitionStatus = "已结束";
            mCompetitionStatus.setTextColor(getResources().getColor(R.color.color_666666));
            mCompetitionStatus.setBackgroundResource(R.drawable.bg_gray_line_r2_shap);
        }

        mCompetitionStatus.setVisibility(View.VISIBLE);
        mCompetitionStatus.setText(competitionStatus);

        // Strips the administrator word from the creator name wherever it appears. For example, a
        // name ending in it is shown without it after the organizer label.
        String organizers = info.getCreateName();
        if(organizers.contains("管理员"))
            organizers = organizers.replace("管理员","");
        mCompetitionGroup.setText("举办方  " + organizers);

        // Both date ranges are shown as start and end, each formatted by DateUtils.formatDate and
        // joined with a dash.
        mCompetitionApplyTime.setText("报名时间  " + DateUtils.formatDate(info.getEnrollStartDate()) + "-" + DateUtils.formatDate(info.getEnrollEndDate()));

        mCompetitionStartTime.setText("开始时间  " + DateUtils.formatDate(info.getMatchStartDate()) + "-" + DateUtils.formatDate(info.getMatchEndDate()));

        refreshProgressView(info, info.getPhaseList());

        // Sends the detail body out as an event with code 200 under this type string; this screen
        // does not show that body itself. Any receiver registered for the type gets it.
        EventManager.defaultAgent().distribute("com.xk.maker.event.TYPE_ON_GET_COMPETITION_DETAIL", new AppEvent.CompetitionDetailEvent(200,info.getDetails()));
    }

    /**
     * A null phase list hides the strip, and an empty one hides it and shows a toast. Otherwise
     * the method draws one numbered step per phase, sizes the bar to the strip and sets its fill
     * from the current time.
     */
    private void refreshProgressView(CompetitionDetailInfo.EntityBean info, List<CompetitionDetailInfo.EntityBean.PhaseListBean> mPhaseList) {
        if (mPhaseList == null) {
            mHorScrollView.setVisibility(View.GONE);
        } else if (mPhaseList.size() > 0) {
            mHorScrollView.setVisibility(View.VISIBLE);
            mProgressContainer.removeAllViews();
            // Sorts the list from info in place, in ascending order of getSort, so the steps are
            // numbered in that order.
            Collections.sort(mPhaseList, new Comparator<CompetitionDetailInfo.EntityBean.PhaseListBean>() {
                @Override
                public int compare(CompetitionDetailInfo.EntityBean.PhaseListBean p1, CompetitionDetailInfo.EntityBean.PhaseListBean p2) {
                    return p1.getSort() > p2.getSort() ? 1 : (p1.getSort() == p2.getSort() ? 0 : -1);
                }
            });

            List<CompetitionDetailInfo.EntityBean.PhaseListBean> newPhaseList = new ArrayList<>();
            // A made-up enrollment step is placed before the real phases as step 1. Its status
            // comes from now against the enrollment window: 2 inside it, 1 before it, 3 after it,
            // and 1 if none of the three date checks holds.
            CompetitionDetailInfo.EntityBean.PhaseListBean defaultPhase = new CompetitionDetailInfo.EntityBean.PhaseListBean();
            defaultPhase.setName("报名");
            if (DateUtils.formatDate3(System.currentTimeMillis(), info.getEnrollStartDate(), info.getEnrollEndDate())) {//停留在报名阶段
                defaultPhase.setStatus("2");
            } else if (DateUtils.formatDate4(System.currentTimeMillis(), info.getEnrollStartDate())) {//报名未开始
                defaultPhase.setStatus("1");
            } else if (DateUtils.formatDate5(System.currentTimeMillis(), info.getEnrollEndDate())) {//报名已结束
                defaultPhase.setStatus("3");
            } else {
                defaultPhase.setStatus("1");
            }

            defaultPhase.setStartDate(info.getEnrollStartDate());
            defaultPhase.setEndDate(info.getEnrollEndDate());
            newPhaseList.add(defaultPhase);
            newPhaseList.addAll(mPhaseList);

            // Step numbers start at 1. Status "1" gets a pink circle with pink text, and "2" or
            // "3" a red circle with white text. Any other status keeps the layout's default look.
            for (int i = 0; i < newPhaseList.size(); i++) {
                CompetitionDetailInfo.EntityBean.PhaseListBean phaseInfo = newPhaseList.get(i);
                LinearLayout mProgressItemLayout = (LinearLayout) mContext.getLayoutInflater()
                        .inflate(R.layout.item_competition_progress_layout, null);
                TextView mProgressNum = mProgressItemLayout.findViewById(R.id.tv_progress_num);
                TextView mProgressName = mProgressItemLayout.findViewById(R.id.tv_progress_name);
                mProgressNum.setText("" + (i + 1));
                if (phaseInfo.getStatus().equals("1")) {
                    mProgressNum.setBackground(getResources().getDrawable(R.drawable.bg_pink_circle));
                    mProgressNum.setTextColor(getResources().getColor(R.color.color_pink));
                } else if (phaseInfo.getStatus().equals("2") || phaseInfo.getStatus().equals("3")) {
                    mProgressNum.setBackground(getResources().getDrawable(R.drawable.bg_red_circle));
                    mProgressNum.setTextColor(getResources().getColor(R.color.white));
                }
                mProgressName.setText(phaseInfo.getName());
                // The 60 dp right padding is the gap between steps, which is why the bar below is
                // widened as the number of steps grows.
                mProgressItemLayout.setPadding(0, 0, (int) ScreenUtils.dpi2Px(60), 0);
                mProgressContainer.addView(mProgressItemLayout);
            }

            ViewGroup.LayoutParams progressLayoutParam = mProgressBar.getLayoutParams();
            // Up to three steps fit within the screen minus 26 dp. Each step after the third adds
            // a third of the screen width. On a 1080 px screen where dpi2Px(26) gives 78 px, five
            // steps give 1080 - 78 + 360 * 2 = 1722 px.
            if (newPhaseList.size() >= 4) {
                progressLayoutParam.width = ScreenUtils.getScreenWidth() - (int) ScreenUtils.dpi2Px(26) + ScreenUtils.getScreenWidth() / 3
                        * (newPhaseList.size() - 3);
            } else {
                progressLayoutParam.width = ScreenUtils.getScreenWidth() - (int) ScreenUtils.dpi2Px(26);
            }

            mProgressBar.setLayoutParams(progressLayoutParam);

            mProgressBar.setPadding((int) ScreenUtils.dpi2Px(16), 0, (int) ScreenUtils.dpi2Px(16), 0);
            // With a maximum of 100, the counts set below act as percentages.
            mProgressBar.setMaxCount(100);
            if (newPhaseList.size() == 1) {//只有一个状态的时候
                mProgressBar.setCurrentCount(100);
            } else {
                // Each step gets an equal integer share. Five steps give 20 each; three give 33,
                // so three full shares reach only 99.
                int perProgress = 100 / newPhaseList.size();
                // Inside the match window, the first step whose window contains now decides the
                // fill. Its base is the share times its 1-based number, and half a share is added
                // if the next step has started ("2" or "3") or taken away if it has not. With five
                // steps and now in step 2, the base is 40, which gives 50 or 30. If no step
                // contains now, the bar keeps its earlier value.
                if (DateUtils.formatDate3(System.currentTimeMillis(), info.getMatchStartDate(), info.getMatchEndDate())) {//处于大赛区间
                    for (int i = 0; i < newPhaseList.size(); i++) {
                        boolean isInThisSpace = DateUtils.formatDate3(System.currentTimeMillis(), newPhaseList.get(i).getStartDate(), newPhaseList.get(i)
                                .getEndDate());
                        if (isInThisSpace) {
                            int progress = perProgress * (i + 1);
                            if (i + 1 < newPhaseList.size()) {
                                String status = newPhaseList.get(i + 1).getStatus();
                                if (status.equals("2") || status.equals("3")) {//比赛进行中
                                    progress = progress + perProgress / 2;
                                } else {//比赛尚未进行
                                    progress = progress - perProgress / 2;
                                }
                            } else if (i + 1 == newPhaseList.size()) {
                                // For the last step, status "3" fills the bar and "2" stops half a
                                // share short, for example 100 - 10 = 90 with five steps. Any
                                // other status keeps the base value.
                                String status = newPhaseList.get(i).getStatus();
                                if (status.equals("3")) {//终点
                                    progress = 100;
                                } else if (status.equals("2")) {
                                    progress = 100 - perProgress / 2;
                                }
                            }
                            // Clamping keeps the value inside the 0 to 100 range set by
                            // setMaxCount.
                            if (progress > 100) {
                                progress = 100;
                            } else if (progress < 0) {
                                progress = 0;
                            }

                            mProgressBar.setCurrentCount(progress);
                            break;
                        }
                    }
                } else {//未开始或已结束
                    // Outside the match window the bar is empty before the start and full after
                    // the end. If neither date check holds, the bar is not updated.
                    if (DateUtils.formatDate4(System.currentTimeMillis(), info.getMatchStartDate())) {//未开始
                        mProgressBar.setCurrentCount(0);
                    } else if (DateUtils.formatDate5(System.currentTimeMillis(), info.getMatchEndDate())) {//已结束
                        mProgressBar.setCurrentCount(100);
                    }
                }
            }
        } else {
            mHorScrollView.setVisibility(View.GONE);
            ToastUtils.show(this, "暂无动态");
        }
    }

    @Override
    public void onGetCompetitionProgress(CompetitionProgressInfo result) {

    }


    /**
     * Lists the project names for the chooser. Tapping an entry closes the dialog and passes that
     * project to the presenter's getUserMatchApplyInfo. The dialog field is assigned before it is
     * shown, so it is set by the time the tap handler calls dismiss. With no projects, a toast is
     * shown instead of the dialog.
     */
    @Override
    public void showOffLineProjectDialog(final CompetitionOffLineProjectInfo result) {
        List<String> title = new ArrayList<String>();
        for(int i=0;i<result.getEntity().size();i++){
            title.add(result.getEntity().get(i).getProjectName());
        }
        if(title.size()>0){
            dialog = CompetitionOffLinePorjectDialog.defaultAgent(title, new CompetitionOffLinePorjectDialog.onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position is used only if it is inside the project list, so an
                    // out-of-range index does nothing.
                    if(result!=null&&result.getEntity().size()!=0&&result.getEntity().size()>position) {
                        CompetitionOffLineProjectInfo.EntityBean entityBean = result.getEntity().get(position);
                        dialog.dismiss();
                        presenter.getUserMatchApplyInfo(entityBean);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(),"CompetitionOffLinePorjectDialog");
        } else{
            showToastMessage("可报名项目为空，请联系管理员");
        }

    }

    @Override
    public void jumpToMatchActorActivity() {
        // Both jump methods open nothing when matchId is empty.
        if(!TextUtils.isEmpty(matchId))
            CompetitionMatchActorActivity.startActivity(this,matchId);
    }

    @Override
    public void jumpToApplyOnLineActivity() {
        if(!TextUtils.isEmpty(matchId))
            CompetitionMatchApplyActivity.startActivity(this,matchId);
    }

    @Override
    public void startOffLineMatchActivity(CompetitionOffLineProjectInfo.EntityBean entityBean) {
        // The form type picks which entry screen opens, and only 115 also gets the project name.
        // Form types outside 111 to 118 start nothing.
        if(entityBean.getFormType().equals("111"))
            CompetitionMatchActor111Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("112"))
            CompetitionMatchActor112Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("113"))
            CompetitionMatchActor113Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("114"))
            CompetitionMatchActor114Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("115"))
            CompetitionMatchActor115Activity.startActivity(this,matchId,entityBean.getProjectId(),entityBean.getProjectName());
        else if(entityBean.getFormType().equals("116"))
            CompetitionMatchActor116Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("117"))
            CompetitionMatchActor117Activity.startActivity(this,matchId,entityBean.getProjectId());
        else if(entityBean.getFormType().equals("118"))
            CompetitionMatchActor118Activity.startActivity(this,matchId,entityBean.getProjectId());
    }

    @Override
    public void switchViewPagerItem(int position) {
        // Switches without a smooth scroll. A change of page still fires onPageSelected, which
        // restyles the tabs.
        mViewPager.setCurrentItem(position, false);
    }


    private void onTalckClick(){
        // Writing a comment requires login, like the submit button.
        if (CommonManager.getInstance().checkLoginAndJump()) {
            CompetitionAddCommentActivity.startActivity(this,matchId);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity's listener from the pager it registered with in bindViews.
        mViewPager.removeOnPageChangeListener(listener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_TAB_TYPE counts pages from 1, so the index is one less. For example, 3 refreshes
        // the works page at index 2. The returned page is cast to IFragmentNotify and told it is
        // selected.
        if (resultCode == 200 && data != null) {
            int tabType = data.getIntExtra("RESULT_TAB_TYPE", 0);
            int currIndex = tabType - 1;
            if (mViewPagerAdapter != null && mViewPagerAdapter.getCount() > currIndex) {
                ((IFragmentNotify)mViewPagerAdapter.getItem(currIndex)).onItemSelect(currIndex);// Refresh the tab named by the result
            }
        }
    }

}
