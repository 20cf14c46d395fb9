/*
 * Shows the first few comments of a match and lets the user add or cancel praise on one.
 * getCommentList always asks for page 1 with four entries and passes only code-200 replies to the
 * view. Other codes and failures are only logged. After a successful praise change, mPraiseMap
 * records the comment's new state and the preview is fetched again.
 */
package com.xk.maker.presenter.competition;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;

import java.util.HashMap;
import java.util.Map;

public class CompetitionCommentPresenter extends CompetitionCommentContract.Presenter {

    private static final String TAG = CompetitionCommentPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    private String mSelectionId = "";
    /**
     * Starts empty, so getCommentList can run before setMatchId. setMatchId stores its argument
     * unchanged, null included.
     */
    private String mMatchId = "";
    /**
     * Maps comment ids to the praise state last confirmed in this presenter's lifetime. Entries
     * are only added or overwritten on successful changes and never removed, and getPraiseMap
     * returns this same map.
     */
    private Map<String, Boolean> mPraiseMap = new HashMap<String, Boolean>();

    public CompetitionCommentPresenter(CompetitionCommentContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public Map<String, Boolean> getPraiseMap() {
        return mPraiseMap;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setMatchId(String mCourseId) {
        this.mMatchId = mCourseId;
    }

    @Override
    public void onCommentPraiseClick(final String commentId, boolean isSelefPraise) {
        // Requires CommonManager's login check to pass; otherwise no dialog is shown and no
        // request is made.
        if (CommonManager.getInstance().checkLoginAndJump()) {
            view.showProcessDialog();
            if (isSelefPraise) {
                mDataSource.cancelCompetitionCommentPraise(commentId,
                        new TypeToken<ActionInfo>() {
                        }, new NetCallBackListener<ActionInfo>() {
                            @Override
                            public void onSuccess(int code, ActionInfo result) {
                                view.dismissProcessDialog();
                                if (result.getCode() == 200) {
                                    view.showToastMessage("取消点赞");
                                    // The map is updated before the reload is requested, so it is
                                    // already current when onGetCommentListData fires.
                                    mPraiseMap.put(commentId, false);
                                    getCommentList();
                                } else {
                                    view.showToastMessage(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                // A failure closes the dialog with no toast and leaves mPraiseMap
                                // unchanged.
                                view.dismissProcessDialog();
                            }
                        });
            } else {
                mDataSource.addCompetitionCommentPraise(commentId,
                        new TypeToken<ActionInfo>() {
                        }, new NetCallBackListener<ActionInfo>() {
                            @Override
                            public void onSuccess(int code, ActionInfo result) {
                                view.dismissProcessDialog();
                                if (result.getCode() == 200) {
                                    view.showToastMessage("点赞成功");
                                    // Same order as the cancel branch, recording true instead.
                                    mPraiseMap.put(commentId, true);
                                    getCommentList();
                                } else {
                                    view.showToastMessage(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                view.dismissProcessDialog();
                            }
                        });
            }
        }
    }

    @Override
    public void getCommentList() {
        // Page 1 with size 4 is fixed, and no progress dialog is shown for this request.
        mDataSource.getMatchCommentList(mMatchId, 1, 4,
                new TypeToken<CompetitionCommentInfo>() {
                }, new NetCallBackListener<CompetitionCommentInfo>() {
                    @Override
                    public void onSuccess(int code, CompetitionCommentInfo result) {
                        if (result.getCode() == 200) {
                            view.onGetCommentListData(result);
                        } else {
                            // Non-200 replies reach only the log, so the view keeps whatever it
                            // showed before.
                            Log.e(TAG, "getCommentList" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        Log.e(TAG, "getCommentList onFailure" + errCode + msg);
                    }
                });
    }


}
