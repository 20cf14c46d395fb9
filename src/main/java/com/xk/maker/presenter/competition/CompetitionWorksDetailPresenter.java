/*
 * Runs the competition work detail screen: callers set the match type, template type and work id,
 * then getWorksDetail picks one of nine request paths and passes the parsed bean to the matching
 * View callback. Praise state and counts come from CommonManager. The praise state is cached in
 * isShareCollectPariseInfo, and onPariseClick reads it to choose between praising and cancelling,
 * then fetches both again. getVideoPlayUrl either plays playUrl directly or turns a video id into
 * a play address through the data source. Every result arrives in an asynchronous callback, and
 * when the body code is not 200 the code either only logs or does nothing.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetActionApi;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.VideoInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksOffLineDetailInfo117;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo111;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo112;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo113;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo114;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo115;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo116;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo118;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.utils.DBManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品详情页面
 */
public class CompetitionWorksDetailPresenter extends CompetitionWorksDetailContract.Presenter {

    /**
     * Log tag taken from the class's simple name and used by every Log and LogUtils call below.
     */
    private static final String TAG = CompetitionWorksDetailPresenter.class.getSimpleName();

    /**
     * Source for the work detail and video address requests. It is set once in the constructor and
     * never checked for null before use.
     */
    private MakerDataSource mDataSource;

    //1线上 2线下(赛事类型)
    private String mMatchType = "";
    //模板类型
    private String mTemplateType = "";
    //作品id
    private String mWorksId = "";
    //视频地址
    private String playUrl = "";


    /**
     * 作品分享点赞数据实体类
     */
    private IsPariseCollectShareInfo isShareCollectPariseInfo;


    /**
     * Keeps the data source. The view goes to the base class, and the callbacks below reach it
     * through the inherited view field.
     */
    public CompetitionWorksDetailPresenter(CompetitionWorksDetailContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }


    /**
     * Does no work; loading starts only when getWorksDetail is called.
     */
    @Override
    public void onStart() {

    }

    /**
     * getWorksDetail compares this value with "1" and "2" by calling equals on the field, so it
     * must not be null. Any other value, including the initial empty string, makes getWorksDetail
     * send no request.
     */
    @Override
    public void setMatchType(String matchType) {
        this.mMatchType = matchType;
    }

    /**
     * Compared with "111" to "118" only when the match type is "2". Like the match type it must
     * not be null, because equals is called on the field itself.
     */
    @Override
    public void setTemplateType(String templateType) {
        this.mTemplateType = templateType;
    }

    /**
     * Used as the id in every request. The two state and count fetches return early when it is
     * empty, but getWorksDetail sends it as given.
     */
    @Override
    public void setWorkId(String workId) {
        this.mWorksId = workId;
    }

    /**
     * Shows the progress dialog first and dismisses it on every path: in each success and failure
     * callback, and directly when no branch matches. Example: match type "2" with template "115"
     * requests the offline detail parsed as the 115 bean, and on body code 200 calls
     * onSetWorkDetailOffLineData115.
     */
    @Override
    public void getWorksDetail() {
        view.showProcessDialog();
        // Match type "1" uses the online endpoint with one bean type, whatever the template type
        // is.
        if (mMatchType.equals("1")) {
            mDataSource.getCompetitionWorksDetail(mWorksId, new TypeToken<CompetitionWorksDetailInfo>() {
            }, new NetCallBackListener<CompetitionWorksDetailInfo>() {
                @Override
                public void onSuccess(int code, CompetitionWorksDetailInfo result) {
                    view.dismissProcessDialog();
                    // The HTTP-level code argument is ignored. Only the code inside the response
                    // body decides the outcome: 200 hands the data to the view, and any other
                    // value is only logged, so the screen gets no data.
                    if (result.getCode() == 200) {
                        view.onSetWorkDetailData(result);
                    } else {
                        Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.dismissProcessDialog();
                    Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                }
            });
        } else if (mMatchType.equals("2")) {
            // Every offline template uses the same endpoint. Only the TypeToken changes, so the
            // response is parsed into the bean class for that template, and the view callback must
            // match that class.
            if (mTemplateType.equals("111")) {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so the
                // response parser can build the 111 bean and not a raw map.
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo111>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo111>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo111 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData111(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("112")) {
                // Same flow as the 111 branch, with the 112 bean and callback.
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo112>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo112>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo112 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData112(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("113")) {
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo113>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo113>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo113 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData113(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("114")) {
                // Same flow with the 114 bean. A mismatch between template and bean would hand the
                // view fields parsed under the wrong layout.
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo114>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo114>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo114 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData114(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("115")) {
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo115>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo115>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo115 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData115(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("116")) {
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo116>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo116>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo116 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData116(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("117")) {
                // Template 117 uses a bean class whose name is spelled "OffLine", unlike its
                // siblings. The flow is otherwise identical.
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOffLineDetailInfo117>() {
                }, new NetCallBackListener<CompetitionWorksOffLineDetailInfo117>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOffLineDetailInfo117 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData117(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else if (mTemplateType.equals("118")) {
                mDataSource.getCompetitionWorksDetailOffLine(mWorksId, new TypeToken<CompetitionWorksOfflineDetailInfo118>() {
                }, new NetCallBackListener<CompetitionWorksOfflineDetailInfo118>() {
                    @Override
                    public void onSuccess(int code, CompetitionWorksOfflineDetailInfo118 result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            view.onSetWorkDetailOffLineData118(result);
                        } else {
                            Log.e(TAG, "getWorksDetail" + result.getCode() + result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                        Log.e(TAG, "getWorksDetail onFailure" + errCode + msg);
                    }
                });
            } else {
                // No request goes out for an unknown template type, so the dialog must be closed
                // here or it would stay open.
                view.dismissProcessDialog();
            }
        } else {
            // Reached for a match type other than "1" or "2", such as the initial empty string. No
            // request is sent, so the dialog is closed directly.
            view.dismissProcessDialog();
        }


    }

    /**
     * Does nothing for an empty or null videoID. If playUrl already holds an address containing
     * ".mp4", it is played with no request. Otherwise the raw videoID is stored under "VIDEO_URL"
     * in DBManager before any stripping, and the play address is fetched.
     */
    @Override
    public void getVideoPlayUrl(String videoID) {
        if (!TextUtils.isEmpty(videoID)) {
            if (!TextUtils.isEmpty(playUrl) && playUrl.contains(".mp4")) {
                view.playUrlByVideo(playUrl);
            } else {
                DBManager.put("VIDEO_URL", videoID);
                // Works on a copy so that the stored value keeps its prefix. Example:
                // "videoId=abc123" becomes "abc123", and a plain id passes through unchanged.
                // replace removes every occurrence, not only a leading one.
                String videoIDs = videoID;
                if (videoIDs.contains("videoId=")) {
                    videoIDs = videoIDs.replace("videoId=", "");
                }
                // Stripping can leave nothing, for example when the input is just "videoId=". In
                // that case no request is sent.
                if (!TextUtils.isEmpty(videoIDs)) {
                    mDataSource.getVideoUrl(videoIDs, "", new TypeToken<VideoInfo>() {
                    }, new NetCallBackListener<VideoInfo>() {
                        @Override
                        public void onSuccess(int code, VideoInfo result) {
                            // Logs the whole response whatever its code, before the code is
                            // checked.
                            LogUtils.e(result.toString());
                            if (result.getCode() == 200) {
                                try {
                                    // The entity is a JSON string that is parsed a second time
                                    // into EntityBean. Malformed JSON throws JSONException, which
                                    // is caught and printed, so nothing plays.
                                    JSONObject obj = new JSONObject(result.getEntity());
                                    VideoInfo.EntityBean entityBean = NetActionApi.jsonResult(obj, new TypeToken<VideoInfo.EntityBean>() {
                                    });
                                    String playUrls = "";
                                    // The second play entry (index 1) is preferred; with one entry
                                    // that one is used, and with none nothing is played. Non-200
                                    // codes and request failures also end without telling the view.
                                    if (entityBean.getPlayInfoList().getPlayInfo().size() > 1) {
                                        playUrls = entityBean.getPlayInfoList().getPlayInfo().get(1).getPlayURL();
                                    } else if (entityBean.getPlayInfoList().getPlayInfo().size() == 1) {
                                        playUrls = entityBean.getPlayInfoList().getPlayInfo().get(0).getPlayURL();
                                    }
                                    if (!TextUtils.isEmpty(playUrls)) {
                                        view.playUrlByVideo(playUrls);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {


                        }
                    });
                }
            }

        }
    }

    /**
     * Returns with no request when there is no work id or no logged-in user. The cached state then
     * stays as it was (null at first), and onPariseClick does nothing while it is null. On code
     * 200 the result is cached before the view is refreshed, so a later tap sees the current
     * praise flag.
     */
    @Override
    public void getIsShareCollectAndParise() {
        if (TextUtils.isEmpty(mWorksId) || !CommonManager.getInstance().checkLogin()) {
            return;
        }
        // The user id is read only after the login check has passed.
        String userId = CommonManager.getInstance().getUserId();
        CommonManager.getInstance().getIsPariseCollectShare(mWorksId, userId, new NetCallBackListener<IsPariseCollectShareInfo>() {
            @Override
            public void onSuccess(int code, IsPariseCollectShareInfo result) {
                if (result.getCode() == 200) {
                    isShareCollectPariseInfo = result;
                    view.onRefreshShareState(result);
                } else {
                    LogUtils.e(TAG, "数据获取异常 " + result.getCode() + result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e(TAG, errCode + msg);
            }
        });
    }

    /**
     * Starts both requests one after the other without waiting, so refreshShareView and
     * onRefreshShareState may arrive in either order.
     */
    @Override
    public void refreshPariseCollectShareViewData() {
        getShareCollectPariseNum();
        getIsShareCollectAndParise();
    }

    /**
     * Needs only the work id, not a login, so the counts load for users who are not signed in as
     * well.
     */
    @Override
    public void getShareCollectPariseNum() {
        if (TextUtils.isEmpty(mWorksId)) {
            return;
        }
        CommonManager.getInstance().getPariseCollectShareNum(mWorksId, new NetCallBackListener<ShareCollectPariseInfo>() {
            @Override
            public void onSuccess(int code, ShareCollectPariseInfo result) {
                if (result.getCode() == 200) {
                    view.refreshShareView(result);
                } else {
                    LogUtils.e(TAG, "数据获取异常 " + result.getCode() + result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e(TAG, errCode + msg);
            }
        });
    }

    /**
     * Acts only when checkLoginAndJump returns true, the work id is not null and the praise state
     * has already been fetched; otherwise a tap does nothing here. The cached isPraise flag picks
     * the action: true sends onCancelParise and false sends onParise.
     */
    @Override
    public void onPariseClick() {
        if (CommonManager.getInstance().checkLoginAndJump() && this.mWorksId != null && isShareCollectPariseInfo != null) {
            if (isShareCollectPariseInfo.getAppendInfo().isIsPraise()) {
                CommonManager.getInstance().onCancelParise(mWorksId, new NetCallBackListener<ActionInfo>() {

                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        // On 200 the cached flag is flipped locally first, so a quick second tap
                        // does the opposite action even before the refresh returns. Counts and
                        // state are then fetched again. Code 206 shows the server's message, and
                        // any other code is ignored silently.
                        if (result.getCode() == 200) {
                            view.showToastMessage("取消点赞成功");
                            // The cached info is checked again because this runs later, in the
                            // request callback, not in the tap itself.
                            if (isShareCollectPariseInfo != null) {
                                isShareCollectPariseInfo.getAppendInfo().setIsPraise(false);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206) {
                            view.showToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failed cancel is only logged. The cached flag stays true and the view
                        // is not refreshed.
                        LogUtils.e(TAG, "取消点赞失败 " + errCode + msg);
                    }
                });
            } else {
                CommonManager.getInstance().onParise(mWorksId, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        // Mirrors the cancel path: 200 sets the cached flag to true and refreshes,
                        // 206 shows the server's message, and other codes are ignored.
                        if (result.getCode() == 200) {
                            view.showToastMessage("点赞成功");
                            if (isShareCollectPariseInfo != null) {
                                isShareCollectPariseInfo.getAppendInfo().setIsPraise(true);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206) {
                            view.showToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failed praise is only logged. The cached flag stays false.
                        LogUtils.e(TAG, "点赞失败 " + errCode + msg);
                    }
                });
            }
        }
    }


    /**
     * Has no body, so requests already started keep their callbacks, which use the view field.
     */
    @Override
    public void onDestory() {

    }
}
