/*
 * Shows a course's goal and content text. Once the views are bound, it reads the course id from
 * the arguments and requests the course detail. On a body code of 200 it passes the entity's
 * target and content to setData. setData then shows the two label views and fills the texts, but
 * only while all four bound views exist.
 */
package com.xk.maker.ui.view.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.R;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseDetailInfo;

/**
 * 课程目标 课程内容
 */
@SuppressLint("ValidFragment")
public class CourseDetailFragment extends AbstractFragment implements IFragmentNotify {
    /**
     * Used by the system when it rebuilds the fragment; bindViews then reads the course id from
     * the arguments that newInstance set.
     */
    public CourseDetailFragment() {
    }

    private static final String TAG = CourseDetailFragment.class.getSimpleName();

    @BindView(R.id.tv_target)
    TextView mTarget;//课程目标 标题

    @BindView(R.id.tv_content)
    TextView mContent;// 课程内容

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;


    /**
     * The one-argument constructor sets this, but bindViews then overwrites it from the arguments,
     * so the argument value is the one that counts.
     */
    private String mCourseId;


    public CourseDetailFragment(String courseId) {
        mCourseId = courseId;
    }


    /**
     * The id is passed both to the constructor and into the arguments; the argument copy is the
     * one bindViews reads.
     */
    public static CourseDetailFragment newInstance(String courseId) {
        CourseDetailFragment fragment = new CourseDetailFragment(courseId);
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(String title, String content) {
        // Does nothing if any view is null, for example when the response arrives after the
        // bindings were cleared. In that case the result is dropped, not kept for later.
        if (mTv1 != null && mTv2 != null && mTarget != null && mContent != null) {
            mTv1.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.VISIBLE);
            mTarget.setText(title);
            mContent.setText(content);
        }

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_detail_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // The argument outlives a rebuild by the system, which uses the empty constructor.
        mCourseId = getArguments().getString("courseId");
        // Binding must come before the request so that setData finds the views when the response
        // arrives.
        ButterKnife.bind(this, view);
        getCourseDetailData();//获取课程目标数据

    }

    @Override
    public void onItemSelect(int pos) {

    }

    /**
     * 获取课程详情数据
     */
    public void getCourseDetailData() {
        // With a null or empty id, no request is sent and nothing from the server is shown.
        if (!TextUtils.isEmpty(mCourseId)) {
            // A new data source is built on each call, tied to the current activity.
            MakerDataSourceImpl mDataSource = new MakerDataSourceImpl(getActivity());
            mDataSource.getCourseDetail(mCourseId, new TypeToken<CourseDetailInfo>() {
                    },
                    new NetCallBackListener<CourseDetailInfo>() {
                        /**
                         * 请求成功回调
                         * @param code 返回码
                         * @param result 返回数据
                         */
                        @Override
                        public void onSuccess(int code, CourseDetailInfo result) {
                            LogUtils.e(TAG, result.toString());
                            // Success is decided by the code inside the response body, not by the
                            // code argument the callback receives.
                            if (result.getCode() == 200) {
                                String target = result.getEntity().getTarget();
                                String content = result.getEntity().getContent();
                                setData(target, content);
                            } else {
                                LogUtils.i(TAG, "数据获取异常 code：" + result.getCode());
                            }

                        }

                        /**
                         * 请求失败回调
                         * @param errCode 错误码
                         * @param msg 错误信息
                         */
                        @Override
                        public void onFailure(int errCode, String msg) {
                            LogUtils.e(TAG, msg.toString());
                        }
                    });
        }
    }
}
