/*
 * Shows a course's chapter list in an expandable list and forwards taps on a section to an outside
 * listener. newInstance stores the course id in the arguments, and bindViews reads it back and
 * sets up the adapter. initData then hands the id to the presenter and asks it for data. The
 * presenter answers through onGetCourseCapterListResult, which replaces the adapter's data and
 * expands every group. onItemSelect requests the data again when the host calls it with a page
 * position.
 */
package com.xk.maker.ui.view.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.adapter.course.CourseCatalogueListAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.presenter.course.CourseCatalogueContract;
import com.xk.maker.presenter.course.CourseCataloguePresenter;
import com.xk.maker.ui.widget.AutoAdjustHeightExpendListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CourseCatalogueFragment extends AbstractMvpFragment<CourseCatalogueContract.Presenter>
        implements CourseCatalogueContract.View, IFragmentNotify {

    @BindView(R.id.elv_catalogue)
    AutoAdjustHeightExpendListView mCatalogueExpandList;
    private ViewPager mViewPager;
    private CourseCatalogueListAdapter adapter;
    private String mCourseId;
    /**
     * 监听点击事件
     */
    private OnCatalogueChildItemClick onItemClickListener;

    /**
     * The ViewPager is kept only in this field, not in the arguments, so a fragment rebuilt
     * through the empty constructor has it null.
     */
    public CourseCatalogueFragment(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    public CourseCatalogueFragment() {
    }

    /**
     * The course id travels in the arguments bundle, which bindViews reads into mCourseId.
     */
    public static CourseCatalogueFragment newInstance(ViewPager viewPager, String courseId) {
        Bundle args = new Bundle();
        CourseCatalogueFragment fragment = new CourseCatalogueFragment(viewPager);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CourseCatalogueContract.Presenter newPresenter() {
        return new CourseCataloguePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_catalogue_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // mCourseId is only filled in bindViews, so this must run after it for the presenter to
        // query the right course.
        presenter.setCourseId(mCourseId);
        presenter.getData();
    }

    private void getData() {
        List<CourseCatalogueInfo.EntityBean.ResultDataBean> list = new ArrayList<>();
        for(int i=0;i<20;i++){
            CourseCatalogueInfo.EntityBean.ResultDataBean result = new CourseCatalogueInfo.EntityBean.ResultDataBean();
            List<CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean> courseHourSectionList=new ArrayList<>();
            for(int j=0; j<3;j++){
                courseHourSectionList.add(new CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean());
            }
            result.setCourseHourSectionList(courseHourSectionList);

            list.add(result);
        }
        adapter.setData(list);
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        mCourseId = getArguments().getString("courseId");
        ButterKnife.bind(this, view);
        adapter = new CourseCatalogueListAdapter(getActivityContext());
        mCatalogueExpandList.setAdapter(adapter);
        // Passing null removes the default expand and collapse arrow from each group row.
        mCatalogueExpandList.setGroupIndicator(null);
        mCatalogueExpandList.setOnChildClickListener(listener);
    }

    private ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
            // getChild returns the section bean at that group and child position from the
            // adapter's current data.
            CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean child = adapter.getChild(groupPosition, childPosition);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(groupPosition, childPosition, child);
            }
            // Returning false leaves the click unconsumed, so the list's own child-click handling
            // still runs.
            return false;
        }
    };

    @Override
    public void onGetCourseCapterListResult(List<CourseCatalogueInfo.EntityBean.ResultDataBean> resultData) {
        adapter.setData(resultData);
        // The group count is read from the list's adapter after setData, so the loop covers the
        // new data. For example, 3 chapters give expandGroup(0), expandGroup(1) and
        // expandGroup(2).
        int groupCount = mCatalogueExpandList.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mCatalogueExpandList.expandGroup(i);
        }
    }

    /**
     * While no listener is set, child taps are ignored apart from the list's own handling.
     */
    public void setOnItemClickListener(OnCatalogueChildItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnCatalogueChildItemClick {
        void onItemClick(int groupPosition, int childPosition, CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean child);
    }

    @Override
    public void onItemSelect(int pos) {
        // If the presenter does not exist yet, no reload is made.
        if (presenter != null) {
            presenter.getData();
        }
    }
}
