/*
 * Shows the detail page of one competition work: an image banner or a video, a title, a
 * description, tags, lists of teachers and members, and a praise button. The static startActivity
 * checks its arguments and passes the work id, match type and template type as intent extras.
 * bindViews reads those extras and sizes the views, and initData hands them to the presenter and
 * asks it to load the detail and the praise state. The View callbacks receive the results:
 * onSetWorkDetailData or one of the numbered offline variants fills the page, two praise callbacks
 * restyle the praise button, and playUrlByVideo starts the video. The DBManager keys
 * VIDEO_PLAY_STATE and VIDEO_URL keep the play state so that a landscape restart can switch to the
 * second player view.
 */
package com.xk.maker.ui.view.competition;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.listener.NoDoubleItemClickListener;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.CompetitionWorksDetailBannerAdapter;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksOffLineDetailInfo117;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo111;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo112;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo113;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo114;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo115;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo116;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo118;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.presenter.competition.CompetitionWorksDetailContract;
import com.xk.maker.presenter.competition.CompetitionWorksDetailPresenter;
import com.xk.maker.ui.widget.CycleViewPager;
import com.xk.maker.utils.DBManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 比赛作品详情页
 */
public class CompetitionWorksDetailActivity extends AbstractMvpActivity<CompetitionWorksDetailContract.Presenter> implements CompetitionWorksDetailContract.View {
	/**
	 * Height-to-width ratio for the banner frame and the portrait player, so both fill the screen
	 * width at 16:9.
	 */
	public static final float   SCALE_HOME_BANNER             = 9f / 16f;
	private static final String TAG                           = CompetitionWorksDetailActivity.class.getSimpleName();
	/**
	 * Work id from the intent extra COMPETITION_WORKS_ID; initData passes it to the presenter.
	 */
	private              String mWorksId;
	/**
	 * Match type from the intent; startActivity only opens this screen when it is non-empty.
	 */
	private              String matchType;
	
	/**
	 * Cycling image pager. setBannerData fills it, and onResume and onPause start and stop its
	 * auto-scroll.
	 */
	@BindView(R.id.vp_home_banner) CycleViewPager mHomeBannerViewPager;
	/**
	 * Holds one dot ImageView per banner page, but only when there is more than one page.
	 */
	@BindView(R.id.layout_home_banner_point) LinearLayout mHomeBannerPointLayout;
	/**
	 * Outer banner frame. bindViews sets its height from the screen width, and the offline
	 * callbacks hide it when there are no images.
	 */
	@BindView(R.id.fl_home_banner_layout) FrameLayout     mHomeBannerLayout;
	
	@BindView(R.id.tv_work_title) TextView     mWorkTitle;
	@BindView(R.id.tv_course_score) TextView   mScoreText;
	@BindView(R.id.tv_works_detail) TextView   mDetailText;
	@BindView(R.id.tv_praise_num) TextView     mPraiseView;
	@BindView(R.id.tv_score_tip) TextView      mScoreTip;
	/**
	 * Tag chips are rebuilt here on each detail callback, after removeAllViews, so repeated
	 * callbacks do not stack duplicates.
	 */
	@BindView(R.id.ll_tag_container) LinearLayout mTagContainer;
	@BindView(R.id.tv_group_title) TextView       mGroupTitle;//演员组别
	@BindView(R.id.ll_teacher_container) LinearLayout mTeacherContainer;//指导老师用这个第一个
	@BindView(R.id.ll_member_container) LinearLayout  mMemberContainer;//演员 队员用这个
	@BindView(R.id.ll_member_layout) LinearLayout     mMemberLayout;
	@BindView(R.id.ll_member_introduce) LinearLayout  memberIntroduceLayout;
	/**
	 * Bound to video_view, but bindViews may point it at video_view1 instead; onDestroy sets it to
	 * null.
	 */
	@BindView(R.id.video_view) AliyunVodPlayerView    mPlayer;
	
	private CompetitionWorksDetailBannerAdapter mHomeTopBannerAdapter;
	
	/**
	 * Template type from the intent; startActivity requires it when matchType is "2".
	 */
	private String mTemplateType;
	
	@Override
	protected boolean canSetStatusBar() {
		// In landscape the status bar is never set up, because the player goes fullscreen; in
		// portrait the base class decides.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? false : super.canSetStatusBar();
	}
	
	/**
	 * 竞赛 - 作品详情页
	 *
	 * @param context 入参
	 * @param id      作品id
	 */
	public static void startActivity(Context context, String matchType, String id, String templateType) {
		// Requires both an id and a match type; if either is empty the call silently does nothing.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(matchType)) {
			// Match type "2" also needs a template type, otherwise no screen is opened.
			if (matchType.equals("2") && TextUtils.isEmpty(templateType)) {
				return;
			}
			// Clears the stored play marker, so that a new entry does not satisfy
			// checkVideoPlayState before any video has played in this session.
			DBManager.put("VIDEO_PLAY_STATE", "");
			Intent intent = new Intent(context, CompetitionWorksDetailActivity.class);
			intent.putExtra("COMPETITION_WORKS_ID", id);
			intent.putExtra("COMPETITION_MATCH_TYPE", matchType);
			intent.putExtra("TEMPLATE_TYPE", templateType);
			context.startActivity(intent);
		}
	}
	
	@Override
	public int setContentView() {
		return R.layout.activity_competition_works_detail;
	}
	
	@Override
	protected void bindViews(Bundle saveInstanceState) {
		// ButterKnife must bind before any @BindView field is used below.
		ButterKnife.bind(this);
		initToolBar("作品详情");
		
		// The three extras may come back null if the screen was not started through startActivity;
		// initData still passes them on as they are.
		if (getIntent() != null) {
			mWorksId = getIntent().getStringExtra("COMPETITION_WORKS_ID");
			matchType = getIntent().getStringExtra("COMPETITION_MATCH_TYPE");
			mTemplateType = getIntent().getStringExtra("TEMPLATE_TYPE");
		}
		RelativeLayout.LayoutParams topBannerLayoutParams = (RelativeLayout.LayoutParams) mHomeBannerLayout.getLayoutParams();
		// Banner height is the screen width times 9/16, rounded; for example, 1080 px wide gives
		// 607.5, which rounds to 608 px.
		topBannerLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
		mHomeBannerLayout.setLayoutParams(topBannerLayoutParams);
		// The listener moves the highlighted dot as pages change; it works on whatever dots
		// setBannerData last placed in the layout.
		mHomeBannerViewPager.addOnPageChangeListener(new HomeOnPageChangeListener(mHomeBannerPointLayout));
		
		mPraiseView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void noDoubleClick(View v) {
				// Guards against clicks that arrive before the presenter exists.
				if (null != presenter) {
					presenter.onPariseClick();
				}
			}
		});
		// After a landscape recreation with a video already played and a stored URL, the second
		// player view video_view1 is used and shown in place of video_view.
		if (checkVideoPlayState()) {
			mPlayer = findViewById(R.id.video_view1);
			mPlayer.setVisibility(View.VISIBLE);
		}
		// Configures whichever view mPlayer now points at, so it must run after the swap above.
		initVideoPlayer();
	}
	
	@Override
	protected void initData() {
		// Relies on mWorksId, matchType and mTemplateType having already been read from the intent
		// in bindViews.
		super.initData();
		presenter.setWorkId(mWorksId);
		presenter.setMatchType(matchType);
		presenter.setTemplateType(mTemplateType);
		// Loads the work detail; the result comes back through one of the onSetWorkDetail
		// callbacks.
		presenter.getWorksDetail();
		
		// Loads the praise state separately from the detail, so the praise button style can update
		// on its own.
		presenter.refreshPariseCollectShareViewData();
	}
	
	@Override
	protected CompetitionWorksDetailContract.Presenter newPresenter() {
		// The presenter gets this view and a data source built on the activity context.
		return new CompetitionWorksDetailPresenter(this, new MakerDataSourceImpl(getActivityContext()));
	}
	
	@Override
	public void onSetWorkDetailOffLineData118(CompetitionWorksOfflineDetailInfo118 result) {
		// A null entity leaves the page untouched. The template and list getters below are
		// dereferenced without checks, so they must be non-null.
		CompetitionWorksOfflineDetailInfo118.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOfflineDetailInfo118.EntityBean.ImgAttchListBean> imageList = entityBean
					.getImgAttchList();
			// Collects each attachment's resource id as one banner page, in list order.
			for (CompetitionWorksOfflineDetailInfo118.EntityBean.ImgAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			// With no images the banner frame is hidden instead of showing a placeholder page.
			if (bannerList.size() > 0) {
				setBannerData(bannerList);
			} else {
				mHomeBannerLayout.setVisibility(View.GONE);
			}
			
			// Title and description are only replaced when non-empty, so the layout's default text
			// stays otherwise.
			if (!TextUtils.isEmpty(entityBean.getName())) {
				mWorkTitle.setText(entityBean.getName());
			}
			// This variant takes its description from the organization template, not from the
			// entity.
			if (!TextUtils.isEmpty(entityBean.getOrganizationTemplate().getDescription())) {
				mDetailText.setText(entityBean.getOrganizationTemplate().getDescription());
			}
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			// Each tag is a view_tag_layout TextView wrapped in its own LinearLayout with 10 dp
			// right padding, which gives the gap between chips.
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			// The project-name tag is always added, even when the name is empty; the declare-name
			// tag below is added only when non-empty.
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			// This variant relabels the group heading; the other offline callbacks leave it as the
			// layout sets it.
			mGroupTitle.setText("单位负责人");
			
			memberIntroduceLayout.setVisibility(View.VISIBLE);
			
			mTeacherContainer.removeAllViews();
			// Each organization unit becomes one member row, with the name in the name field and
			// the unit in the school field.
			if (entityBean.getOrganizationTemplate().getOrganizationUnitList().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo118.EntityBean.OrganizationTemplateBean.OrganizationUnitListBean>
						teacherTemplateBeans = entityBean
						.getOrganizationTemplate().getOrganizationUnitList();
				for (CompetitionWorksOfflineDetailInfo118.EntityBean.OrganizationTemplateBean.OrganizationUnitListBean teacherBean : teacherTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(teacherBean.getName());
					school.setText(teacherBean.getUnit());
					mTeacherContainer.addView(memberLayout);
				}
			}
			
			// This variant has no member list, so the whole member block is hidden.
			mMemberLayout.setVisibility(View.GONE);
			
			// The praise count from the detail is shown first; refreshShareView may overwrite it
			// later.
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData117(CompetitionWorksOffLineDetailInfo117 result) {
		// Same flow as the 118 variant, but the description comes from the entity and the heading
		// text is not changed.
		CompetitionWorksOffLineDetailInfo117.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOffLineDetailInfo117.EntityBean.ImgAttchListBean> imageList = entityBean
					.getImgAttchList();
			for (CompetitionWorksOffLineDetailInfo117.EntityBean.ImgAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			if (bannerList.size() > 0) {
				setBannerData(bannerList);
			} else {
				mHomeBannerLayout.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(entityBean.getName())) {
				mWorkTitle.setText(entityBean.getName());
			}
			if (!TextUtils.isEmpty(entityBean.getDescription())) {
				mDetailText.setText(entityBean.getDescription());
			}
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			memberIntroduceLayout.setVisibility(View.VISIBLE);
			
			mTeacherContainer.removeAllViews();
			// Teacher rows come from the practice template's teacher list, with the unit shown in
			// the school field.
			if (entityBean.getPracticeTemplate().getPracticeTeacherList().size() > 0) {
				List<CompetitionWorksOffLineDetailInfo117.EntityBean.PracticeTemplateBean.PracticeTeacherListBean>
						teacherTemplateBeans = entityBean
						.getPracticeTemplate().getPracticeTeacherList();
				for (CompetitionWorksOffLineDetailInfo117.EntityBean.PracticeTemplateBean.PracticeTeacherListBean teacherBean : teacherTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(teacherBean.getName());
					school.setText(teacherBean.getUnit());
					mTeacherContainer.addView(memberLayout);
				}
			}
			
			mMemberLayout.setVisibility(View.GONE);
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData116(CompetitionWorksOfflineDetailInfo116 result) {
		// Fills the banner, title, description and tags only; the teacher and member sections keep
		// whatever state they already had.
		CompetitionWorksOfflineDetailInfo116.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOfflineDetailInfo116.EntityBean.FileAttchListBean> imageList = entityBean
					.getImgAttchList();
			// This variant's attachments are typed as file attachments but are read from
			// getImgAttchList and shown as banner images.
			for (CompetitionWorksOfflineDetailInfo116.EntityBean.FileAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			if (bannerList.size() > 0) {
				setBannerData(bannerList);
			} else {
				mHomeBannerLayout.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(entityBean.getName())) {
				mWorkTitle.setText(entityBean.getName());
			}
			if (!TextUtils.isEmpty(entityBean.getDescription())) {
				mDetailText.setText(entityBean.getDescription());
			}
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData115(CompetitionWorksOfflineDetailInfo115 result) {
		CompetitionWorksOfflineDetailInfo115.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOfflineDetailInfo115.EntityBean.FileAttchListBean> imageList = entityBean
					.getImgAttchList();
			for (CompetitionWorksOfflineDetailInfo115.EntityBean.FileAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			if (bannerList.size() > 0) {
				setBannerData(bannerList);
			} else {
				mHomeBannerLayout.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(entityBean.getName())) {
				mWorkTitle.setText(entityBean.getName());
			}
			if (!TextUtils.isEmpty(entityBean.getDescription())) {
				mDetailText.setText(entityBean.getDescription());
			}
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			memberIntroduceLayout.setVisibility(View.VISIBLE);
			
			mTeacherContainer.removeAllViews();
			if (entityBean.getCorporationTemplate().getCorporationTeacher().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo115.EntityBean.CorporationTemplateBean.CorporationTeacherBean>
						teacherTemplateBeans = entityBean
						.getCorporationTemplate().getCorporationTeacher();
				for (CompetitionWorksOfflineDetailInfo115.EntityBean.CorporationTemplateBean.CorporationTeacherBean teacherBean : teacherTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(teacherBean.getName());
					// Teacher rows show the school name in the second field.
					school.setText(teacherBean.getSchoolName());
					mTeacherContainer.addView(memberLayout);
				}
			}
			
			mMemberContainer.removeAllViews();
			if (entityBean.getCorporationTemplate().getCorporationMember().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo115.EntityBean.CorporationTemplateBean.CorporationMemberBean>
						memberTemplateBeans = entityBean
						.getCorporationTemplate().getCorporationMember();
				// Member rows set only the name; the school field keeps the layout's own content.
				for (CompetitionWorksOfflineDetailInfo115.EntityBean.CorporationTemplateBean.CorporationMemberBean member : memberTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView view1 = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(member.getName());
					mMemberContainer.addView(memberLayout);
				}
			}
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData114(CompetitionWorksOfflineDetailInfo114 result) {
		CompetitionWorksOfflineDetailInfo114.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			mHomeBannerLayout.setVisibility(View.GONE);
			// Only a cover containing "videoId=" reveals the player and asks the presenter for a
			// play URL; any other cover leaves the player as it was. A null cover would throw
			// here.
			if (entityBean.getCover().contains("videoId=")) {
				mPlayer.setVisibility(View.VISIBLE);
				presenter.getVideoPlayUrl(entityBean.getCover());
			}
			// Unlike the image variants, title and description are set even when empty.
			mWorkTitle.setText(entityBean.getName());
			mDetailText.setText(entityBean.getDescription());
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			// No teacher or member lists exist for this variant, so the whole introduction block
			// is hidden.
			memberIntroduceLayout.setVisibility(View.GONE);
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData113(CompetitionWorksOfflineDetailInfo113 result) {
		CompetitionWorksOfflineDetailInfo113.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOfflineDetailInfo113.EntityBean.ImgAttchListBean> imageList = entityBean
					.getImgAttchList();
			for (CompetitionWorksOfflineDetailInfo113.EntityBean.ImgAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			
			// An empty image list still calls setBannerData, which replaces it with one
			// placeholder page instead of hiding the frame.
			setBannerData(bannerList);
			
			mWorkTitle.setText(entityBean.getName());
			mDetailText.setText(entityBean.getDescription());
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			memberIntroduceLayout.setVisibility(View.VISIBLE);
			
			mTeacherContainer.removeAllViews();
			if (entityBean.getCorporationTemplate().getCorporationTeacher().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo113.EntityBean.CorporationTemplateBean.CorporationTeacherBean>
						teacherTemplateBeans = entityBean
						.getCorporationTemplate().getCorporationTeacher();
				for (CompetitionWorksOfflineDetailInfo113.EntityBean.CorporationTemplateBean.CorporationTeacherBean teacherBean : teacherTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(teacherBean.getName());
					// Teacher rows in this variant show only the name, because the second field is
					// hidden.
					school.setVisibility(View.GONE);
					mTeacherContainer.addView(memberLayout);
				}
			}
			
			mMemberContainer.removeAllViews();
			if (entityBean.getCorporationTemplate().getCorporationMember().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo113.EntityBean.CorporationTemplateBean.CorporationMemberBean>
						memberTemplateBeans = entityBean
						.getCorporationTemplate().getCorporationMember();
				for (CompetitionWorksOfflineDetailInfo113.EntityBean.CorporationTemplateBean.CorporationMemberBean member : memberTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView view1 = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(member.getName());
					mMemberContainer.addView(memberLayout);
				}
			}
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData112(CompetitionWorksOfflineDetailInfo112 result) {
		CompetitionWorksOfflineDetailInfo112.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			// Passing an empty list makes setBannerData substitute its one-element placeholder.
			List<String> bannerList = new ArrayList<>();
			
			setBannerData(bannerList);
			
			mWorkTitle.setText(entityBean.getName());
			mDetailText.setText(entityBean.getDescription());
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			// The introduction block is hidden because this variant has no people lists.
			memberIntroduceLayout.setVisibility(View.GONE);
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onSetWorkDetailOffLineData111(CompetitionWorksOfflineDetailInfo111 result) {
		CompetitionWorksOfflineDetailInfo111.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<String> bannerList = new ArrayList<>();
			List<CompetitionWorksOfflineDetailInfo111.EntityBean.ImgAttchListBean> imageList = entityBean
					.getImgAttchList();
			for (CompetitionWorksOfflineDetailInfo111.EntityBean.ImgAttchListBean bean : imageList) {
				bannerList.add(bean.getResourceId());
			}
			
			// As in 113, an empty image list yields one placeholder page rather than a hidden
			// banner.
			setBannerData(bannerList);
			
			mWorkTitle.setText(entityBean.getName());
			mDetailText.setText(entityBean.getDescription());
			
			mScoreTip.setVisibility(View.GONE);
			
			mTagContainer.removeAllViews();
			
			TextView view = (TextView) mContext.getLayoutInflater()
					.inflate(R.layout.view_tag_layout, null);
			view.setText(entityBean.getProjectName());
			LinearLayout container = new LinearLayout(this);
			container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
			container.addView(view);
			mTagContainer.addView(container);
			
			if (!TextUtils.isEmpty(entityBean.getDeclareName())) {
				TextView view2 = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view2.setText(entityBean.getDeclareName());
				LinearLayout container2 = new LinearLayout(this);
				container2.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container2.addView(view2);
				mTagContainer.addView(container2);
			}
			
			memberIntroduceLayout.setVisibility(View.VISIBLE);
			
			mTeacherContainer.removeAllViews();
			// Teacher rows come from the declare template's teacher list; the size check
			// dereferences it, so it must be non-null.
			if (entityBean.getDeclareTemplate().getDeclareTeacherTemplate().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo111.EntityBean.DeclareTemplateBean.DeclareTeacherTemplateBean>
						teacherTemplateBeans = entityBean
						.getDeclareTemplate().getDeclareTeacherTemplate();
				for (CompetitionWorksOfflineDetailInfo111.EntityBean.DeclareTemplateBean.DeclareTeacherTemplateBean teacherBean : teacherTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(teacherBean.getName());
					school.setText(teacherBean.getSchoolName());
					mTeacherContainer.addView(memberLayout);
				}
			}
			
			mMemberContainer.removeAllViews();
			// Member rows come from the declare member list and, unlike 113 and 115, also show the
			// member's school.
			if (entityBean.getDeclareTemplate().getDeclareMemberTemplate().size() > 0) {
				List<CompetitionWorksOfflineDetailInfo111.EntityBean.DeclareTemplateBean.DeclareMemberTemplateBean>
						memberTemplateBeans = entityBean
						.getDeclareTemplate().getDeclareMemberTemplate();
				for (CompetitionWorksOfflineDetailInfo111.EntityBean.DeclareTemplateBean.DeclareMemberTemplateBean member : memberTemplateBeans) {
					LinearLayout memberLayout = (LinearLayout) mContext.getLayoutInflater()
							.inflate(R.layout.item_competition_works_member_layout, null);
					TextView name = memberLayout.findViewById(R.id.tv_member_name);
					TextView school = memberLayout.findViewById(R.id.tv_member_school);
					name.setText(member.getName());
					school.setText(member.getSchoolName());
					mMemberContainer.addView(memberLayout);
				}
			}
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	@Override
	public void onRefreshShareState(IsPariseCollectShareInfo result) {
		// Skips the update once the views are gone, because the callback may arrive late.
		if (null != mPraiseView) {
			Drawable drawable;
			int colorCheck = getResources().getColor(R.color.white);
			int colorUnCheck = getResources().getColor(R.color.color_666666);
			
			// Praised shows the white icon on a red background with white text; not praised shows
			// the default icon on grey with grey text.
			if (result.getAppendInfo().isIsPraise()) {
				drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_write);
				mPraiseView.setBackground(getResources().getDrawable(R.drawable.bg_btn_red_selector));
				mPraiseView.setTextColor(colorCheck);
			} else {
				drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
				mPraiseView.setBackground(getResources().getDrawable(R.drawable.bg_btn_grey_selector));
				mPraiseView.setTextColor(colorUnCheck);
			}
			
			// setCompoundDrawables uses the drawable's current bounds, so they are set to its own
			// minimum size first; without this the icon would be drawn with empty bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mPraiseView.setCompoundDrawables(drawable, null, null, null);
		}
	}
	
	@Override
	public void refreshShareView(ShareCollectPariseInfo result) {
		if (null != mPraiseView) {
			// Concatenating with "" turns the count into a string before it is passed to setText.
			mPraiseView.setText("" + result.getAppendInfo().getPraiseCount());
		}
	}
	
	@Override
	public void onSetWorkDetailData(CompetitionWorksDetailInfo result) {
		CompetitionWorksDetailInfo.EntityBean entityBean = result.getEntity();
		if (entityBean != null) {
			
			List<CompetitionWorksDetailInfo.EntityBean.WorksListBean> worksList = entityBean
					.getWorksList();
			List<String> imageResource = new ArrayList<>();
			for (CompetitionWorksDetailInfo.EntityBean.WorksListBean bean : worksList) {
				imageResource.add(bean.getResourceId());
			}
			
			// An empty works list becomes one placeholder page inside setBannerData.
			setBannerData(imageResource);
			
			mWorkTitle.setText(entityBean.getName());
			mDetailText.setText(entityBean.getDescription());
			
			// Only this callback shows the score tip; every offline variant hides it.
			mScoreTip.setVisibility(View.VISIBLE);
			// Appending "" turns the score into text.
			mScoreText.setText(entityBean.getScore() + "");
			
			mTagContainer.removeAllViews();
			
			// Unlike the offline variants, the project tag is skipped when its name is empty.
			if (!TextUtils.isEmpty(entityBean.getProjectName())) {
				TextView view = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view.setText(entityBean.getProjectName());
				LinearLayout container = new LinearLayout(this);
				container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container.addView(view);
				mTagContainer.addView(container);
			}
			
			if (!TextUtils.isEmpty(entityBean.getActorGroup())) {
				TextView view = (TextView) mContext.getLayoutInflater()
						.inflate(R.layout.view_tag_layout, null);
				view.setText(entityBean.getActorGroup());
				LinearLayout container = new LinearLayout(this);
				container.setPadding(0, 0, (int) ScreenUtils.dpi2Px(10), 0);
				container.addView(view);
				mTagContainer.addView(container);
			}
			
			mPraiseView.setText(entityBean.getPraiseNum());
		}
	}
	
	/**
	 * Shared by every detail callback. It feeds the pager, builds the page dots and returns with
	 * at least one page in the adapter.
	 */
	private void setBannerData(List<String> data) {
		// An empty or null list is replaced by a one-element list, so the adapter always has one
		// page to show.
		if (data == null || data.size() <= 0) {
			data = new ArrayList<>();
			data.add("");
		}
		
		// The first call creates the adapter and starts cycling and auto-scroll; later calls only
		// swap the data, so a repeated detail callback reuses the pager setup.
		if (mHomeTopBannerAdapter == null) {
			mHomeTopBannerAdapter = new CompetitionWorksDetailBannerAdapter(this, data);
			mHomeBannerViewPager.setAdapter(mHomeTopBannerAdapter);
			mHomeBannerViewPager.setCycle(true);
			mHomeBannerViewPager.setSlideBorderMode(1);
			mHomeBannerViewPager.startAutoScroll();
		} else {
			mHomeTopBannerAdapter.replace(data);
		}
		// Keeps every page loaded; for example, three images keep three pages in memory.
		mHomeBannerViewPager.setOffscreenPageLimit(data.size());
		
		mHomeBannerPointLayout.removeAllViews();
		// A single page, including the placeholder, gets no dots.
		if (data.size() > 1) {
			for (int i = 0; i < data.size(); i++) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
				int margin = getResources().getDimensionPixelSize(R.dimen.dp2);
				params.setMargins(margin, 0, margin, 0);
				imageView.setLayoutParams(params);
				// The dot matching the pager's current item starts highlighted; the page-change
				// listener updates it afterwards.
				if (i == mHomeBannerViewPager.getCurrentItem()) {
					imageView.setImageResource(R.drawable.point_home_banner_selected);
				} else {
					imageView.setImageResource(R.drawable.point_home_banner_select_not);
				}
				mHomeBannerPointLayout.addView(imageView);
			}
		}
		
		mHomeTopBannerAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
			@Override
			public void noDoubleClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Applies the layout for the current orientation before resuming playback, because the
		// activity may have been recreated after a rotation.
		updatePlayerViewMode();
		if (mPlayer != null) {
			mPlayer.onResume();
		}
		
		// Restarts banner scrolling that onPause stopped.
		mHomeBannerViewPager.startAutoScroll();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Called without the null check used in onResume and onStop.
		mPlayer.onStop();
		
		// Stops banner auto-scroll while the screen is not in front.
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
		// Releases the player and drops the reference, so the later lifecycle null checks skip it.
		if (mPlayer != null) {
			mPlayer.onDestroy();
			mPlayer = null;
		}
		// Writes false to STATE_PLAY on every exit from this screen.
		DBManager.put("STATE_PLAY", false);
		super.onDestroy();
	}
	
	private void initVideoPlayer() {
		// Keeps the screen awake while this player view is on screen.
		mPlayer.setKeepScreenOn(true);
		
		final String sdDir =
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
		// The first argument is false; the directory, 60*60 = 3600 and 300 are passed along as the
		// remaining cache settings.
		mPlayer.setPlayingCache(false, sdDir, 60 * 60, 300);
		
		mPlayer.setTheme(AliyunVodPlayerView.Theme.Red);
		mPlayer.setCirclePlay(true);
		// Auto-play together with circular play makes the video loop as soon as a source is set.
		mPlayer.setAutoPlay(true);
		
		//准备成功监听
		mPlayer.setOnPreparedListener(new MyPrepareListener(this));
		// Turns on the player library's native logging.
		mPlayer.enableNativeLog();
	}
	
	
	/**
	 * Reached from MyPrepareListener when the player is prepared; it is skipped once onDestroy has
	 * nulled the player.
	 */
	private void onVideoPrepared() {
		if (mPlayer != null) {
			mPlayer.start();
			// Records that a video has played; checkVideoPlayState reads this marker after a
			// rotation.
			DBManager.put("VIDEO_PLAY_STATE", "VIDEO_PLAY_STATE");
		}
	}
	
	/**
	 * Portrait shows the toolbar and details with a 16:9 player at full width; landscape hides
	 * them and makes the player fill the screen.
	 */
	private void updatePlayerViewMode() {
		if (mPlayer != null) {
			int orientation = this.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				//显示控制栏
				onPortrait();
				this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				mPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mPlayer
						.getLayoutParams();
				// The portrait height is truncated rather than rounded; for example, a width of
				// 1080 gives 607, while the banner above uses 608.
				aliVcVideoViewLayoutParams.height = (int) (com.aliyun.vodplayerview.utils.ScreenUtils
						.getWidth(this) * 9.0f / 16);
				aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				//隐藏控制栏
				onLandScape();
				
				// Fullscreen flags and immersive system UI are applied unless isStrangePhone()
				// returns true; the player still fills the screen either way.
				if (!isStrangePhone()) {
					this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					mPlayer.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
				
				ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mPlayer.getLayoutParams();
				// Only fields of the existing params object are changed; setLayoutParams is not
				// called again here.
				aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;
				aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
			}
		}
	}
	
	private void onLandScape() {
		dismissToolBar();
		// The detail scroll view is hidden so that only the player is visible in landscape.
		findViewById(R.id.sv_detail).setVisibility(View.GONE);
	}
	
	private void onPortrait() {
		showToolBar();
		// Restores the detail scroll view that onLandScape hid.
		findViewById(R.id.sv_detail).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void playUrlByVideo(String playUrl) {
		// Logs the URL at error level before it is played.
		Log.e(TAG, "播放视频 " + playUrl);
		AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
		asb.setSource(playUrl);
		// Wraps the URL as a local source and resumes playback through continuePlay; auto-play was
		// set in initVideoPlayer.
		mPlayer.setLocalSource(asb.build());
		mPlayer.continuePlay();
	}
	
	public boolean checkVideoPlayState() {
		// True only when all four conditions hold: a player view exists, the screen is landscape,
		// the stored play marker is set and a video URL is stored. It reads the stored keys only
		// after the first two checks pass.
		return mPlayer != null && this.getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& DBManager.get("VIDEO_PLAY_STATE").equals("VIDEO_PLAY_STATE")
				&& !TextUtils.isEmpty((String) DBManager.get("VIDEO_URL"));
	}
	
	private void dismissVideoPlayer() {
		// Hides the player and stops playback in one step.
		mPlayer.setVisibility(View.GONE);
		mPlayer.onStop();
	}
	
	private void showVideoPlayer() {
		mPlayer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inner, non-static listener that keeps the dots in step with the selected banner page.
	 */
	private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		LinearLayout mPointLayout;
		
		HomeOnPageChangeListener(LinearLayout pointLayout) {
			mPointLayout = pointLayout;
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
		                           int positionOffsetPixels) {
		}
		
		@Override
		public void onPageSelected(int position) {
			// Highlights the dot whose index equals the selected position and clears all the
			// others; with no dots the loop does nothing.
			for (int i = 0; i < mPointLayout.getChildCount(); i++) {
				if (i == position) {
					((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_selected);
				} else {
					((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_select_not);
				}
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	/**
	 * Static, and holds the activity only through a weak reference, so the player's prepared
	 * callback does not keep a destroyed activity in memory.
	 */
	private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
		private WeakReference<CompetitionWorksDetailActivity> activityWeakReference;
		
		public MyPrepareListener(CompetitionWorksDetailActivity skinActivity) {
			activityWeakReference = new WeakReference<>(skinActivity);
		}
		
		@Override
		public void onPrepared() {
			// If the activity has already been collected the callback is dropped; otherwise
			// playback starts through onVideoPrepared.
			CompetitionWorksDetailActivity activity = activityWeakReference.get();
			if (activity != null) {
				activity.onVideoPrepared();
			}
		}
	}
}
