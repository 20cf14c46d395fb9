/*
 * Drives a competition detail screen. It keeps the competition id and match type that the view
 * sets, checks them, calls MakerDataSource, and turns each asynchronous reply into view calls such
 * as toasts, dialogs or navigation. Match type "1" selects the online endpoints and "2" the
 * offline ones; any other value makes the type-dependent methods do nothing after the check. A
 * successful getCompetitionDetailData caches the reply in mCompetitionInfo, and
 * getUserMatchApplyInfo later reads its enrollment dates, so the detail must have loaded before an
 * apply check can open the offline match screen. Every reply is acted on only when its code is
 * 200.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.competition.CompetitionApplyInfo;
import com.xk.maker.model.bean.competition.CompetitionApplyOnlineInfo;
import com.xk.maker.model.bean.competition.CompetitionDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionOffLineProjectInfo;
import com.xk.maker.model.bean.competition.CompetitionProgressInfo;
import com.xk.maker.utils.DateUtils;

public class CompetitionDetailPresenter extends CompetitionDetailContract.Presenter {

    private static final String TAG = CompetitionDetailPresenter.class.getSimpleName();
    /**
     * Both fields start empty, so checkParamsEmpay blocks requests until setCompetitionId and
     * setMatchType have been called with non-empty values.
     */
    private String mCompetitionId = "";
    private String mMatchType = "";


    private MakerDataSource mDataSource;
    /**
     * Last successful detail reply. It is null until getCompetitionDetailData succeeds and is
     * replaced on each later success.
     */
    private CompetitionDetailInfo mCompetitionInfo;

    public CompetitionDetailPresenter(CompetitionDetailContract.View view, MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void setCompetitionId(String id) {
        this.mCompetitionId = id;
    }

    @Override
    public void setMatchType(String matchType) {
        this.mMatchType = matchType;
    }

    @Override
    public String getMatchType() {
        return mMatchType;
    }

    /**
     * Returns true and shows a toast when either the id or the match type is null or empty.
     * Callers return early on true, so no request is sent.
     */
    private boolean checkParamsEmpay() {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(mCompetitionId) || TextUtils.isEmpty(mMatchType)) {
            view.showToastMessage("mCompetitionId is empty.");
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Needs the CommonManager login check and both parameters to pass. It shows the progress
     * dialog and fetches the offline projects for the competition. On code 200 it hands the whole
     * reply to showOffLineProjectDialog; otherwise it toasts the server message. A transport
     * failure only closes the dialog.
     */
    @Override
    public void onGetOffLineProjectList() {
        if (!CommonManager.getInstance().checkLogin()) {
            return;
        }
        if (checkParamsEmpay()) {
            return;
        }
        view.showProcessDialog();
        if (null != mDataSource) {
            mDataSource.onGetMatchOffLineProjectData(mCompetitionId, new TypeToken<CompetitionOffLineProjectInfo>() {
            }, new NetCallBackListener<CompetitionOffLineProjectInfo>() {

                @Override
                public void onSuccess(int tag, CompetitionOffLineProjectInfo result) {
                    view.dismissProcessDialog();
                    if (result.getCode() == 200) {
                        view.showOffLineProjectDialog(result);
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

    /**
     * Asks the server whether the user has applied for the chosen project of this competition,
     * then branches on isApply. Values 1, 3 and -3 show fixed toasts, -1 checks the enrollment
     * window from the cached detail, and any other value toasts the server message. It runs no
     * login or parameter check itself.
     */
    @Override
    public void getUserMatchApplyInfo(CompetitionOffLineProjectInfo.EntityBean entityBean) {
        view.showProcessDialog();
        if (null != mDataSource) {
            mDataSource.getMatchApplyState(mCompetitionId, entityBean.getProjectId(), new TypeToken<CompetitionApplyInfo>() {
            }, new NetCallBackListener<CompetitionApplyInfo>() {
                @Override
                public void onSuccess(int tag, CompetitionApplyInfo result) {
                    view.dismissProcessDialog();
                    if (result.getCode() == 200) {
                        if (result.getAppendInfo().getIsApply() == 1) {
                            view.showToastMessage("已经报过名啦");
                        } else if (result.getAppendInfo().getIsApply() == -1) {
                            // With no cached detail the -1 case shows nothing, because the
                            // enrollment dates come only from mCompetitionInfo.
                            if (null != mCompetitionInfo) {
                                // formatDate3 receives the current time plus the enroll start and
                                // end dates. A true result opens the offline match screen for this
                                // project; false shows the same enrollment-ended toast as isApply
                                // 3.
                                boolean isContain = DateUtils.formatDate3(System.currentTimeMillis(),
                                        mCompetitionInfo.getEntity().getEnrollStartDate(), mCompetitionInfo.getEntity().getEnrollEndDate());
                                if (isContain) {
                                    view.startOffLineMatchActivity(entityBean);
                                } else {
                                    view.showToastMessage("报名已结束了哦");
                                }
                            }
                        } else if (result.getAppendInfo().getIsApply() == -3) {
                            view.showToastMessage("报名未开始");
                        } else if (result.getAppendInfo().getIsApply() == 3) {
                            view.showToastMessage("报名已结束了哦");
                        } else {
                            view.showToastMessage(result.getMsg());
                        }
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

    /**
     * After the login and parameter checks, fetches progress from the online or offline endpoint
     * according to match type. Both branches handle replies the same way: code 200 goes to
     * onGetCompetitionProgress, other codes are only logged, and failures toast the message with
     * the error code. No progress dialog is shown here.
     */
    @Override
    public void getCompetitionProgres() {
        if (!CommonManager.getInstance().checkLogin()) {
            return;
        }
        if (checkParamsEmpay()) {
            return;
        }
        if (getMatchType().equals("1")) {
            mDataSource.getCompetitionProgressOnLine(mCompetitionId, new TypeToken<CompetitionProgressInfo>() {
            }, new NetCallBackListener<CompetitionProgressInfo>() {
                @Override
                public void onSuccess(int tag, CompetitionProgressInfo result) {
                    LogUtils.e(TAG, result.toString());
                    if (result.getCode() == 200) {
                        view.onGetCompetitionProgress(result);
                    } else {
                        LogUtils.i(TAG, "数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else if (getMatchType().equals("2")) {
            mDataSource.getCompetitionProgressOffLine(mCompetitionId, new TypeToken<CompetitionProgressInfo>() {
            }, new NetCallBackListener<CompetitionProgressInfo>() {
                @Override
                public void onSuccess(int tag, CompetitionProgressInfo result) {
                    LogUtils.e(TAG, result.toString());
                    if (result.getCode() == 200) {
                        view.onGetCompetitionProgress(result);
                    } else {
                        LogUtils.i(TAG, "数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        }
    }

    /**
     * Online-only entry check: for match type "1" it asks for the online apply state and routes
     * the user. isIsProhibit is tested before isApply, so a false flag shows the region toast
     * whatever isApply holds. isApply -1 opens the apply screen, 2 opens the match actor screen,
     * -3, -2, 1 and 3 show fixed toasts, and other values do nothing. No login check runs here.
     */
    @Override
    public void onCheckHasMatchOnLineActor() {
        if (checkParamsEmpay()) {
            return;
        }

        if (getMatchType().equals("1")) {
            if (null != mDataSource) {
                view.showProcessDialog();
                mDataSource.getMatchApplyStateOnline(mCompetitionId, new TypeToken<CompetitionApplyOnlineInfo>() {
                }, new NetCallBackListener<CompetitionApplyOnlineInfo>() {

                    @Override
                    public void onSuccess(int tag, CompetitionApplyOnlineInfo result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            if (!result.getAppendInfo().isIsProhibit()) {
                                view.showToastMessage("非本区域老师、学生禁参赛");
                            } else if (result.getAppendInfo().getIsApply() == -3) {
                                view.showToastMessage("报名未开始");
                            } else if (result.getAppendInfo().getIsApply() == -2) {
                                view.showToastMessage("报名未通过审核");
                            } else if (result.getAppendInfo().getIsApply() == -1) {
                                view.jumpToApplyOnLineActivity();
                            } else if (result.getAppendInfo().getIsApply() == 1) {
                                view.showToastMessage("已报名,等待审核中");
                            } else if (result.getAppendInfo().getIsApply() == 3) {
                                view.showToastMessage("报名已结束");
                            } else if (result.getAppendInfo().getIsApply() == 2) {
                                view.jumpToMatchActorActivity();
                            }
                        } else {
                            view.showToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        view.showToastMessage(msg + " code:" + errCode);
                        LogUtils.e(TAG, msg.toString());
                    }
                });
            }
        }
    }

    /**
     * Loads the competition detail from the online or offline endpoint according to match type. On
     * code 200 it caches the reply before passing it to the view, so getCompetitionInfo and the -1
     * branch of getUserMatchApplyInfo can use it afterwards. Other codes are only logged, and
     * failures toast the message with the error code.
     */
    @Override
    public void getCompetitionDetailData() {
        if (checkParamsEmpay()) {
            return;
        }
        if (getMatchType().equals("1")) {
            mDataSource.getCompetitionDetail(mCompetitionId, new TypeToken<CompetitionDetailInfo>() {
            }, new NetCallBackListener<CompetitionDetailInfo>() {
                @Override
                public void onSuccess(int tag, CompetitionDetailInfo result) {
                    LogUtils.e(TAG, result.toString());
                    if (result.getCode() == 200) {
                        mCompetitionInfo = result;
                        view.onGetCompetitionDetailData(result);
                    } else {
                        LogUtils.i(TAG, "数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else if (getMatchType().equals("2")) {
            mDataSource.getCompetitionDetailOffLine(mCompetitionId, new TypeToken<CompetitionDetailInfo>() {
            }, new NetCallBackListener<CompetitionDetailInfo>() {
                @Override
                public void onSuccess(int tag, CompetitionDetailInfo result) {
                    LogUtils.e(TAG, result.toString());
                    if (result.getCode() == 200) {
                        mCompetitionInfo = result;
                        view.onGetCompetitionDetailData(result);
                    } else {
                        LogUtils.i(TAG, "数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        }
    }

    /**
     * Returns the cached detail, or null before the first successful load.
     */
    @Override
    public CompetitionDetailInfo getCompetitionInfo() {
        return mCompetitionInfo;
    }

    @Override
    public void onDestory() {

    }
}
