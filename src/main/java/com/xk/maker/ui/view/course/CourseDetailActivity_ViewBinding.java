/*
 * Binds the course detail screen's views to fields of CourseDetailActivity and routes taps on nine
 * of them to its onViewClick method. The constructor looks up each view by id in a source view and
 * stores it on the activity. Each clickable view is also kept in a private field here, so unbind
 * can still reach it to detach its listener after the activity's fields are nulled. A binding can
 * only be made once the activity's layout is in place. Unbind may run only once per binding; a
 * second call throws.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.xk.maker.R;
import com.xk.maker.ui.widget.CustomizedProgressBar;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CourseDetailActivity target;

    /**
     * These clickable views are held here, not only on the activity, because unbind nulls the
     * activity's fields first and still needs these references to clear their listeners.
     */
    private View requestBtnView;
    private View courseDetailTitleView;
    private View courseCatalogueTitleView;
    private View courseCommentTitleView;
    private View courseDiscussionTitleView;
    private View courseNotTitleView;
    private View praiseView;
    private View collectView;
    private View shareView;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window can be found. Call this only after the content view is set, or every required
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type. The quoted
        // text names the field in that error message.
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayer'", AliyunVodPlayerView.class);
        target.mCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseName'", TextView.class);
        target.mCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'mCourseScore'", TextView.class);
        target.mCourseIMage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mCourseIMage'", ImageView.class);
        target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mTagContainer'", LinearLayout.class);
        // Clickable views are found as a plain View and cast separately, so the same reference can
        // take the click listener and be kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_course_submit_btn, "field 'mRequestBtn' and method 'onViewClick'");
        target.mRequestBtn = Utils.castView(view, R.id.tv_course_submit_btn, "field 'mRequestBtn'", TextView.class);
        requestBtnView = view;
        // Every listener forwards the tapped view to the single onViewClick, so that method must
        // tell the nine views apart by the view it receives, for example by its id. The debouncing
        // listener drops a rapid second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_detail, "field 'mCourseDetailTitle' and method 'onViewClick'");
        target.mCourseDetailTitle = Utils.castView(view, R.id.tv_course_detail, "field 'mCourseDetailTitle'", TextView.class);
        courseDetailTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_catalogue, "field 'mCourseCatalogueTitle' and method 'onViewClick'");
        target.mCourseCatalogueTitle = Utils.castView(view, R.id.tv_course_catalogue, "field 'mCourseCatalogueTitle'", TextView.class);
        courseCatalogueTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_comment, "field 'mCourseCommentTitle' and method 'onViewClick'");
        target.mCourseCommentTitle = Utils.castView(view, R.id.tv_course_comment, "field 'mCourseCommentTitle'", TextView.class);
        courseCommentTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_discussion, "field 'mCourseDiscussionTitle' and method 'onViewClick'");
        target.mCourseDiscussionTitle = Utils.castView(view, R.id.tv_course_discussion, "field 'mCourseDiscussionTitle'", TextView.class);
        courseDiscussionTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_not, "field 'mCourseNotTitle' and method 'onViewClick'");
        target.mCourseNotTitle = Utils.castView(view, R.id.tv_course_not, "field 'mCourseNotTitle'", TextView.class);
        courseNotTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_praise_num, "field 'mPariseView' and method 'onViewClick'");
        target.mPariseView = Utils.castView(view, R.id.tv_praise_num, "field 'mPariseView'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'mCollectView' and method 'onViewClick'");
        target.mCollectView = Utils.castView(view, R.id.tv_collect_num, "field 'mCollectView'", TextView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_share_num, "field 'mShareView' and method 'onViewClick'");
        // Unlike the other clickable views, this one is bound as a CheckBox, so the layout must
        // put a CheckBox at this id or the cast throws.
        target.mShareView = Utils.castView(view, R.id.tv_share_num, "field 'mShareView'", CheckBox.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_course_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        // No type is given here, so the line view is kept as a plain View.
        target.mLineView = Utils.findRequiredView(source, R.id.v_line_view, "field 'mLineView'");
        target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBar'", CustomizedProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind hits
        // the null check and throws instead of clearing twice.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's view fields keeps it from holding on to the old view tree.
        target.mPlayer = null;
        target.mCourseName = null;
        target.mCourseScore = null;
        target.mCourseIMage = null;
        target.mTagContainer = null;
        target.mRequestBtn = null;
        target.mCourseDetailTitle = null;
        target.mCourseCatalogueTitle = null;
        target.mCourseCommentTitle = null;
        target.mCourseDiscussionTitle = null;
        target.mCourseNotTitle = null;
        target.mPariseView = null;
        target.mCollectView = null;
        target.mShareView = null;
        target.mBottomLayout = null;
        target.mLineView = null;
        target.mProgressText = null;
        target.progressBar = null;

        // Each anonymous listener captures the activity, so it is removed here; otherwise the
        // views would keep the activity reachable after unbind.
        requestBtnView.setOnClickListener(null);
        requestBtnView = null;
        courseDetailTitleView.setOnClickListener(null);
        courseDetailTitleView = null;
        courseCatalogueTitleView.setOnClickListener(null);
        courseCatalogueTitleView = null;
        courseCommentTitleView.setOnClickListener(null);
        courseCommentTitleView = null;
        courseDiscussionTitleView.setOnClickListener(null);
        courseDiscussionTitleView = null;
        courseNotTitleView.setOnClickListener(null);
        courseNotTitleView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
