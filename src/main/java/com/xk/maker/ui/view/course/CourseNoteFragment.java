/*
 * Shows a course's notes in a ListView, fetched through CourseNotePresenter. The course id travels
 * in the argument bundle: bindViews reads it, and initData passes it to the presenter before
 * calling getData, whose result returns through refreshNoteList. onItemSelect, from
 * IFragmentNotify, fetches again, and setmSelectionId forwards a selection id to the presenter.
 * initSpanner fills a chapter Spinner whose later selections ask the presenter to reload notes by
 * chapter position.
 */
package com.xk.maker.ui.view.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.adapter.course.CourseNoteAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseChapter;
import com.xk.maker.model.bean.course.CourseNoteInfo;
import com.xk.maker.presenter.course.CourseNoteContract;
import com.xk.maker.presenter.course.CourseNotePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed for the ViewPager constructor. When the framework recreates the
 * fragment it uses the no-argument one, so mViewPager is then null, while the course id survives
 * in the arguments.
 */
@SuppressLint("ValidFragment")
public class CourseNoteFragment extends AbstractMvpFragment<CourseNoteContract.Presenter> implements CourseNoteContract.View,IFragmentNotify {

    @BindView(R.id.lv_course_note_list)
    ListView mNoteList;
    private CourseNoteAdapter adapter;
    private String mCourseId;
    public ViewPager mViewPager;
    private Spinner mNoteChapterSpinner;
    /**
     * Lets initSpanner skip the Spinner's first selection event; being a field, it is cleared only
     * once for the fragment's life.
     */
    private boolean isFirstInit = true;

    public void setmSelectionId(String mSelectionId){

        // Requires the presenter to have been created first.
        this.presenter.setSelectionId(mSelectionId);
    }

    public CourseNoteFragment() {

    }
    public CourseNoteFragment(ViewPager viewPager){
        mViewPager = viewPager;
    }
    public static CourseNoteFragment newInstance(ViewPager viewPager, String course_id) {

        Bundle args = new Bundle();
        CourseNoteFragment fragment = new CourseNoteFragment(viewPager);
        // The key "courseId" must match the one read back in bindViews.
        args.putString("courseId", course_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_note_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // mCourseId must already have been set by bindViews for the presenter to receive it.
        presenter.setCourseId(mCourseId);
        presenter.getData();
    }

    @Override
    protected CourseNoteContract.Presenter newPresenter() {
        return new CourseNotePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        mCourseId = getArguments().getString("courseId");
        ButterKnife.bind(this, view);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_note_head, null);
        mNoteChapterSpinner = (Spinner) headView.findViewById(R.id.sp_course_note);
        adapter = new CourseNoteAdapter(getActivity(), R.layout.item_course_note, new ArrayList<>());
        mNoteList.setAdapter(adapter);
    }

    @Override
    public void refreshNoteList(List<CourseNoteInfo.EntityBean.ResultDataBean> resultData) {

        // Expects a non-null list; an empty one shows the empty view and is still handed to the
        // adapter.
        if (resultData.size() == 0) {
            showEmptyView();
        } else {
            dismissEmptyView();
        }
        adapter.setData(resultData);
    }

    @Override
    public void refreshSpinner(List<CourseChapter> mCourseChapterList) {
    }


    private void initSpanner(List<CourseChapter> courseChapterList) {

        List<String> mItems = new ArrayList<>();

        // Names are added in list order, so Spinner position pos is the index of the chapter
        // passed to presenter.refreshNoteList.
        for (int j = 0; j < courseChapterList.size(); j++) {

            mItems.add(courseChapterList.get(j).getChapterName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivityContext(), android.R.layout.simple_spinner_item, mItems);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        mNoteChapterSpinner.setAdapter(adapter);
        // 添加事件Spinner事件监听
        mNoteChapterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                //第一次进来 无需刷新

                if (isFirstInit){

                    isFirstInit = false;
                }else {
                    presenter.refreshNoteList(pos);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onItemSelect(int pos) {
        // The null check covers a notification that arrives before the presenter is created.
        if (presenter != null){
            presenter.getData();
        }
    }


}
