/*
 * Lists a course's comments and puts a comment form above them as a list header. bindViews
 * inflates the header, wires the rating bar and the cancel and send buttons, and attaches an
 * adapter that starts empty. initData then passes the course id to the presenter and loads
 * comments, which arrive in onGetCourseListResult to fill the adapter and the count label. Sending
 * checks login, a nonzero rating and non-blank text before calling presenter.sendComment.
 * clearCommentState resets the form.
 */
package com.xk.maker.ui.view.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.adapter.course.CourseCommentAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseCommentInfo;
import com.xk.maker.presenter.course.CourseCommentContract;
import com.xk.maker.presenter.course.CourseCommentPresenter;
import com.xk.maker.ui.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论
 */
@SuppressLint("ValidFragment")
public class CourseCommentFragment extends AbstractMvpFragment<CourseCommentContract.Presenter>
        implements CourseCommentContract.View ,IFragmentNotify{

    @BindView(R.id.lv_course_comment_list)
    ListView mCommentList;

    private View mHeadView;
    private ViewPager mViewPager;
    private TextView mCommentNum;
    private LinearLayout mCommentNumLayout;
    private EditText mCommentEditText;
    private TextView mCommentScore;
    private TextView mCancelBtn;

    private RatingBar mCommentRatingBar;
    /**
     * Starts at 5 to match the star count set on the rating bar. The rating listener updates it,
     * and it is sent with the comment.
     */
    private int ratingNum = 5;
    private String mCourseId;

    private TextView mSendMsgBtn;

    private CourseCommentAdapter mCommentAdapter;

    public CourseCommentFragment() {
    }

    /**
     * The pager is held only in this field, not in the arguments, so the empty constructor leaves
     * it null.
     */
    public CourseCommentFragment(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public static CourseCommentFragment newInstance(ViewPager viewPager,String courseId) {
        Bundle args = new Bundle();
        CourseCommentFragment fragment = new CourseCommentFragment(viewPager);
        args.putString("courseId",courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_comment_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.setCourseId(mCourseId);
        presenter.getData();
    }

    @Override
    protected CourseCommentContract.Presenter newPresenter() {
        return new CourseCommentPresenter(this,new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        mCourseId = getArguments().getString("courseId");
        ButterKnife.bind(this,view);
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_comment_head,null);
        // The header's views are looked up on mHeadView by hand, because they live in a separately
        // inflated layout that the ButterKnife binding does not cover.
        mCommentNum = (TextView) mHeadView.findViewById(R.id.tv_comment_num);
        mCommentNumLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_comment_num);
        mCancelBtn = (TextView) mHeadView.findViewById(R.id.tv_cancel_btn);
        mSendMsgBtn = (TextView) mHeadView.findViewById(R.id.tv_send_btn);
        mCommentEditText = (EditText) mHeadView.findViewById(R.id.et_comment);
        mCommentScore = (TextView) mHeadView.findViewById(R.id.tv_course_comment_score);
        mCommentRatingBar = (RatingBar) mHeadView.findViewById(R.id.ratting_bar);
        mCommentRatingBar.setClickable(true);
        mCommentRatingBar.setStar(5f);
        mCommentRatingBar.setStepSize(RatingBar.StepSize.Full);
        mCommentRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates any fraction, so 3.5 becomes 3. The label shows that whole
                // number followed by the 分 suffix.
                ratingNum = (int) ratingCount;
                mCommentScore.setText(ratingNum+"分");
            }
        });
        mCancelBtn.setOnClickListener(listener);
        mSendMsgBtn.setOnClickListener(listener);

        // The header is added before setAdapter, because older ListView versions throw when
        // addHeaderView comes after an adapter is set.
        mCommentList.addHeaderView(mHeadView);
        mCommentAdapter = new CourseCommentAdapter(getActivity(), R.layout.item_course_comment, new ArrayList<CourseCommentInfo.EntityBean.ResultDataBean>());
        mCommentList.setAdapter(mCommentAdapter);
    }

    @Override
    public void onGetCourseListResult(List<CourseCommentInfo.EntityBean.ResultDataBean> resultData) {
        // Skips the update when results arrive after unbind has set mCommentList to null.
        if (mCommentList != null) {
            mCommentAdapter.setData(resultData);
            if (resultData.size() > 0) {
                // For example, 3 results show "（3人评价）", while an empty list shows the no-comments
                // text.
                mCommentNum.setText(String.format("（%d人评价）",resultData.size()));
            } else {
                mCommentNum.setText("（暂时还没有人评价哦~）");
            }
        }
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            // One listener serves both header buttons and tells them apart by view id. Cancel only
            // empties the text and leaves the rating as it is.
            if (v.getId() == R.id.tv_cancel_btn) {          // 取消
                mCommentEditText.setText("");
            } else if (v.getId() == R.id.tv_send_btn) {      // 发表评论
                onSendComment();
            }
        }
    };

    @Override
    public void clearCommentState() {
        // ratingNum follows the bar back to 5 only if setStar reports the change through the
        // rating listener.
        mCommentEditText.setText("");
        mCommentRatingBar.setStar(5.0f);
    }

    private void onSendComment() {
        // Nothing is sent unless checkLoginAndJump returns true.
        boolean isLogin = CommonManager.getInstance().checkLoginAndJump();
        if (isLogin) {
            int numStar = ratingNum;
            // A zero rating is refused first, then blank text after trimming, so each case shows
            // its own toast and only a rated, non-blank comment reaches the presenter.
            if (numStar == 0) {
                showToastMessage("请打分");
            } else {
                String commentText = mCommentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(commentText)) {
                    showToastMessage("请输入内容");
                } else {
                    presenter.sendComment(commentText,numStar);

                }
            }
        }
    }

    @Override
    public void onItemSelect(int pos) {
        // Reloads comments when the host calls this with a page position; nothing happens while
        // the presenter is null.
        if (presenter != null) {
            presenter.getData();
        }
    }
}
