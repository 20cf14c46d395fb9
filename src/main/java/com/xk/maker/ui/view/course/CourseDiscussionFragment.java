/*
 * Runs a course's discussion list: a header with three filter buttons (all, common, teacher) sits
 * above a ListView whose adapter shows the posts. bindViews reads the course id and wires up the
 * header, the adapter and the adapter's praise and reply callbacks. initData then gives the id to
 * the presenter and loads data. A filter tap highlights one button, tells the optional tab
 * listener, sets the presenter's table type and reloads. Results come back through
 * onGetCourseListResult.
 */
package com.xk.maker.ui.view.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.adapter.course.CourseDiscussionAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseDiscussionInfo;
import com.xk.maker.presenter.course.CourseDiscussionContract;
import com.xk.maker.presenter.course.CourseDiscussionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程讨论区
 */
@SuppressLint("ValidFragment")
public class CourseDiscussionFragment extends AbstractMvpFragment<CourseDiscussionContract.Presenter> implements CourseDiscussionContract.View, IFragmentNotify {

    /**
     * Filter codes shared by the header buttons, the switch in refreshHeadView and the presenter's
     * table type. The values 0, 1 and 2 must match the switch cases.
     */
    private interface tableType {
        int all = 0, common = 1, teacher = 2;
    }

    private ViewPager mViewPager;
    private TextView mTypeAllBtn, mTypeCommonBtn, mTypeTeacherBtn;

    @BindView(R.id.lv_course_discussion_list)
    ListView mDiscussionList;

    private CourseDiscussionAdapter adapter;
    /**
     * Optional; when it is null, tab changes are not reported.
     */
    private onTabChangeListener mTableChangeListenr;
    private String mCourseId;

    public CourseDiscussionFragment() {
    }

    public CourseDiscussionFragment(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    /**
     * The course id goes only into the arguments; bindViews copies it from there into mCourseId.
     */
    public static CourseDiscussionFragment newInstance(ViewPager viewPager, String courseId) {
        Bundle args = new Bundle();
        CourseDiscussionFragment fragment = new CourseDiscussionFragment(viewPager);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_discussion_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on mCourseId having been read in bindViews, so bindViews must run before this.
        presenter.setCourseId(mCourseId);
        presenter.getData();
    }

    @Override
    protected CourseDiscussionContract.Presenter newPresenter() {
        return new CourseDiscussionPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        mCourseId = getArguments().getString("courseId");
        ButterKnife.bind(this, view);
        // The header is inflated without a parent. Its buttons lie outside the bound layout, so
        // they are looked up by hand rather than bound.
        View mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_discussion_head, null);
        mTypeAllBtn = (TextView) mHeadView.findViewById(R.id.tv_type_all);
        mTypeCommonBtn = (TextView) mHeadView.findViewById(R.id.tv_type_common);
        mTypeTeacherBtn = (TextView) mHeadView.findViewById(R.id.tv_type_teacher);

        mTypeAllBtn.setOnClickListener(listener);
        mTypeCommonBtn.setOnClickListener(listener);
        mTypeTeacherBtn.setOnClickListener(listener);
        // The header is added before setAdapter, the order that older ListView versions require.
        mDiscussionList.addHeaderView(mHeadView);

        // The adapter starts with an empty list; onGetCourseListResult fills it with each
        // response.
        adapter = new CourseDiscussionAdapter(getActivity(), R.layout.item_course_discussion, new ArrayList<CourseDiscussionInfo.EntityBean.ResultDataBean>());
        adapter.setOnPraiseListener(new CourseDiscussionAdapter.OnPraiseListener() {
            @Override
            public void onPraise(CourseDiscussionInfo.EntityBean.ResultDataBean data) {
                presenter.onPraise(data);
            }
        });
        adapter.setOnReplyListener(new CourseDiscussionAdapter.OnReplyListener() {
            @Override
            public void onReply(CourseDiscussionInfo.EntityBean.ResultDataBean data) {
                // The reply screen gets the current filter code as text, for example teacher 2
                // becomes "2", plus the id of the post being answered.
                CourseAddDiscussActivity.startActivity(getActivityContext(), mCourseId, presenter.getCurrentTableType() + "", data.getId());
            }
        });
        mDiscussionList.setAdapter(adapter);
    }

    public void setOnTableChangeListener(onTabChangeListener listener) {
        this.mTableChangeListenr = listener;
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            // Maps the tapped button's id to its filter code; clicks from any other view are
            // ignored.
            if (v.getId() == R.id.tv_type_all) {
                refreshHeadView(tableType.all);
            } else if (v.getId() == R.id.tv_type_common) {
                refreshHeadView(tableType.common);
            } else if (v.getId() == R.id.tv_type_teacher) {
                refreshHeadView(tableType.teacher);
            }
        }
    };

    public void refreshHeadView(int position) {
        // All three buttons are reset to grey first, so only the chosen one ends up highlighted.
        mTypeAllBtn.setBackgroundResource(R.drawable.bg_btn_grey_line_r16_selector);
        mTypeAllBtn.setTextColor(getResources().getColor(R.color.color_666666));
        mTypeCommonBtn.setBackgroundResource(R.drawable.bg_btn_grey_line_r16_selector);
        mTypeCommonBtn.setTextColor(getResources().getColor(R.color.color_666666));
        mTypeTeacherBtn.setBackgroundResource(R.drawable.bg_btn_grey_line_r16_selector);
        mTypeTeacherBtn.setTextColor(getResources().getColor(R.color.color_666666));

        // Example: position 1 turns the common button red. A value outside 0 to 2 leaves all three
        // grey, but the listener is still told and the list still reloads.
        switch (position) {
            case 0:
                mTypeAllBtn.setBackgroundResource(R.drawable.bg_btn_red_line_r16_selector);
                mTypeAllBtn.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 1:
                mTypeCommonBtn.setBackgroundResource(R.drawable.bg_btn_red_line_r16_selector);
                mTypeCommonBtn.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 2:
                mTypeTeacherBtn.setBackgroundResource(R.drawable.bg_btn_red_line_r16_selector);
                mTypeTeacherBtn.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            default:
                break;
        }
        if (mTableChangeListenr != null) {
            mTableChangeListenr.onDiscussTabChange(position);
        }
        // The type is set before getData so the reload uses the new filter.
        presenter.setTableType(position);
        presenter.getData();
    }


    public interface onTabChangeListener {
        void onDiscussTabChange(int position);
    }

    @Override
    public void onGetCourseListResult(List<CourseDiscussionInfo.EntityBean.ResultDataBean> resultData) {
        // The presenter's praise map is handed to the adapter together with the new list.
        adapter.setData(resultData, presenter.getmPraiseMap());
    }

    @Override
    public void onItemSelect(int pos) {
        // Skips the call if the presenter does not exist yet; otherwise it reloads with the
        // current filter.
        if (presenter != null) {
            presenter.getData();
        }
    }
}
