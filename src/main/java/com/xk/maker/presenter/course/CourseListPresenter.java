/*
 * Pages through the course list. A refresh resets the page to 1, and load more asks for the page
 * after the last one shown. getCourseData decides from the page number in the reply whether the
 * rows replace the list or are appended. The current page only advances when a reply arrives, so a
 * failed load-more request asks for the same page again.
 */
package com.xk.maker.presenter.course;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.course.CourseInfo;

public class CourseListPresenter extends CourseListContract.Presenter {

    private static final String TAG = CourseListPresenter.class.getSimpleName();

    private MakerDataSource mDataSource;

    private CourseInfo mCourseInfo;

    /**
     * The last page the server confirmed. It starts at 1.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    private boolean isRequest = false;

    public CourseListPresenter(CourseListContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {
        onRefreshCourseDataList();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public void onRefreshCourseDataList() {
        view.showToastMessage("加载中...");

        pageNum = 1;

        getCourseData(pageNum);
    }

    @Override
    public void onLoadMoreCoureDataList() {
        // Works on a copy, so pageNum stays the same until the reply arrives. With pageNum 1 this
        // requests page 2.
        int loadPageNum = pageNum;

        loadPageNum++;

        getCourseData(loadPageNum);
    }

    public void getCourseData(int num) {
        isRequest = true;

        mDataSource.selectCoursePage(num, pageSize, "", "", "", new TypeToken<CourseInfo>() {
        }, new NetCallBackListener<CourseInfo>() {
            @Override
            public void onSuccess(int code, CourseInfo result) {
                isRequest = false;
                LogUtils.e(TAG, result.toString());

                if (result.getCode() == 200) {

                    mCourseInfo = result;

                    // The page number comes from the reply, not from the request. If the reply
                    // says page 2, pageNum becomes 2 and the rows are appended. If it says page 1,
                    // the list is replaced.
                    if (result.getEntity().getPageNum() > 1) {
                        pageNum = result.getEntity().getPageNum();
                        view.onLoadMoreResult(result.getEntity().getResultData());
                    } else {
                        view.onRefreshResult(result.getEntity().getResultData());
                    }
                } else {
                    view.showToastMessage("数据获取异常 code:" + result.getCode());
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                isRequest = false;

                LogUtils.e(TAG, msg.toString());
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });
    }

    @Override
    public CourseInfo getCourseInfo() {
        return mCourseInfo;
    }

}
