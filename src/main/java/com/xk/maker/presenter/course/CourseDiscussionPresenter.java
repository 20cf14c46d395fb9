/*
 * Holds the discussion list of one course and lets the view filter it by discussion type and like
 * or unlike single entries. Call setCourseId before getData or onPraise. Without an id, both
 * methods only show a toast. getData stores the server list in dataList and then calls refreshData
 * with the remembered type. onPraise records the like state in mPraiseMap and then calls getData,
 * so the list is reloaded with the same filter still applied. All view updates happen inside the
 * network callbacks.
 */
package com.xk.maker.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.course.CourseDiscussionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDiscussionPresenter extends CourseDiscussionContract.Presenter {

    private static final String TAG = CourseDiscussionPresenter.class.getSimpleName();

    private MakerDataSource mDataSource;

    /**
     * The last unfiltered list from the server. refreshData filters this list, so switching type
     * needs no new request.
     */
    private List<CourseDiscussionInfo.EntityBean.ResultDataBean> dataList;

    /**
     * Maps a discussion id to its latest like state. It is only filled by onPraise, and the view
     * reads it through getmPraiseMap.
     */
    private Map<String, Boolean> mPraiseMap = new HashMap<>();

    private String mCourseId = "";

    /**
     * The selected type. 0 means all types; any other value is matched against each entry's
     * discussType.
     */
    private int currentListType = 0;

    public CourseDiscussionPresenter(CourseDiscussionContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    @Override
    public Map<String, Boolean> getmPraiseMap() {
        return mPraiseMap;
    }

    @Override
    public void setTableType(int pos) {
        currentListType = pos;
    }

    @Override
    public int getCurrentTableType() {
        return currentListType;
    }

    /**
     * 按讨论类型筛选并刷新列表，0 为全部
     */
    @Override
    public void refreshData(int pos) {
        // Stored first so that the reload after a like keeps the same filter.
        currentListType = pos;
        if (pos == 0) {
            view.onGetCourseListResult(dataList);
        } else {
            // If nothing is loaded yet or the list is empty, the view is not updated for a
            // non-zero type.
            if (dataList != null && dataList.size() > 0) {
                List<CourseDiscussionInfo.EntityBean.ResultDataBean> newDataList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    // The type is compared as text: pos 2 keeps only the entries whose discussType
                    // is "2".
                    if (dataList.get(i).getDiscussType().equals("" + pos)) {
                        newDataList.add(dataList.get(i));
                    }
                }
                view.onGetCourseListResult(newDataList);
            }
        }

    }

    /**
     * 点赞/取消点赞
     */
    @Override
    public void onPraise(CourseDiscussionInfo.EntityBean.ResultDataBean data) {
        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.addDiscussPraise(data.getId(), new TypeToken<ActionInfo>() {
            }, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    LogUtils.e(TAG, result.toString());

                    if (result.getCode() == 200) {
                        view.showToastMessage(result.getMsg());

                        // Both branches follow a 200 reply. The entry is marked liked only when
                        // the reply message is exactly this text; any other message marks it
                        // unliked.
                        if (result.getMsg().equals("点赞成功")) {
                            mPraiseMap.put(data.getId(), true);
                        } else {
                            mPraiseMap.put(data.getId(), false);
                        }
                        // Reloads the list so that counts from the server show up, and the current
                        // type filter is applied again.
                        getData();
                    } else {
                        view.showToastMessage("数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }

    @Override
    public void getData() {
        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.getCourseDiscuseList(mCourseId, new TypeToken<CourseDiscussionInfo>() {
            }, new NetCallBackListener<CourseDiscussionInfo>() {
                @Override
                public void onSuccess(int code, CourseDiscussionInfo result) {
                    LogUtils.e(TAG, result.toString());

                    if (result.getCode() == 200) {
                        dataList = result.getEntity().getResultData();
                        // Applies the type that was selected before the reply arrived.
                        refreshData(currentListType);
                    } else {
                        view.showToastMessage("数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }
}
