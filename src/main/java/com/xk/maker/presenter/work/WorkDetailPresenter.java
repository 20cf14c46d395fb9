/*
 * Runs the work detail screen: it loads a work's details, the creator's follow state, the praise
 * and collect counts and flags, and the first comments, and toggles follow, praise, collect and
 * comment praise. Each request result comes back through a NetCallBackListener and goes to the
 * view. setWorkId must run before any load, because the loads skip an empty id. The detail load
 * stores mDetailInfo and then chains into getIsFollow, which needs the creator id from that
 * detail. The follow, praise and collect toggles only act once their cached state fields hold a
 * successful response.
 */
package com.xk.maker.presenter.work;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetActionApi;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.VideoInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.works.WorkCommentInfo;
import com.xk.maker.model.bean.works.WorkDetailsInfo;
import com.xk.maker.utils.DBManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品详情功能实现类
 */

public class WorkDetailPresenter extends WorkDetailContract.Presenter {

    /**
     * Serves the detail, comment list, comment praise and video lookups; follow, praise and
     * collect calls go through the CommonManager singleton instead.
     */
    private MakerDataSource mDataSource;
    private static final String TAG = WorkDetailPresenter.class.getSimpleName();
    /**
     * Holds the last detail response with code 200; getIsFollow and onWatchOut read the creator id
     * from its entity and do nothing while it is null.
     */
    private WorkDetailsInfo mDetailInfo;
    private String mWorkId = "";
    /**
     * Holds the last follow response with code 200; onWatchOut casts its entity to Boolean, where
     * true means the current user already follows the creator.
     */
    private ActionInfo isFollowData;
    /**
     * Holds the current user's praise and collect flags; onPariseClick and onCollectClick ignore
     * taps until getIsShareCollectAndParise has filled it.
     */
    private IsPariseCollectShareInfo isShareCollectPariseInfo;

    /**
     * Fallback for getVideoPlayUrl; it is used only when it contains ".mp4" and the passed data
     * does not.
     */
    private String playUrl = "";

    public WorkDetailPresenter(WorkDetailContract.View rootView,MakerDataSource dataSource) {
        super(rootView);
        this.mDataSource = dataSource;
    }

    /**
     * Stores the id used by every later request; the detail, count and state loads return without
     * a request while it is empty.
     */
    @Override
    public void setWorkId(String mWorkId) {
        this.mWorkId = mWorkId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * Only a code-200 body is kept; another code becomes a toast, and a transport failure is only
     * logged.
     */
    @Override
    public void getWorksDetailData() {
        if (!TextUtils.isEmpty(mWorkId))
            mDataSource.getWorksDetailData(mWorkId, new TypeToken<WorkDetailsInfo>() {
            }, new NetCallBackListener<WorkDetailsInfo>() {
                @Override
                public void onSuccess(int code, WorkDetailsInfo result) {
                    if (result.getCode() == 200) {
                        // Assigned before getIsFollow runs, because getIsFollow skips the request
                        // while mDetailInfo is null.
                        mDetailInfo = result;
                        view.onRequestDataResult(result.getEntity());
                        getIsFollow();
                    } else {
                        view.showToastMessage("数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    LogUtils.e(TAG, msg.toString());
                }
            });
    }

    @Override
    public void refreshCommentListData() {
        // Only null is rejected here, so the initial empty id still sends the request.
        if (mWorkId != null) {
            // Asks for page 1 with size 4, so only the first four comments are shown; comment
            // praise changes call this again to redraw them.
            mDataSource.getWorksCommentListData(1, 4, mWorkId, "", new TypeToken<WorkCommentInfo>() {
            }, new NetCallBackListener<WorkCommentInfo>() {
                @Override
                public void onSuccess(int code, WorkCommentInfo result) {
                    if (result.getCode() == 200) {
                        view.onGetCommentListData(result);
                    } else {
                        view.showToastMessage(result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    LogUtils.e(TAG,"获取评论列表失败 "+errCode+msg);
                }
            });
        }
    }

    /**
     * 获取是否被关注
     */
    @Override
    public void getIsFollow() {
        // Needs a logged-in user and a loaded detail, otherwise no request is made and
        // isFollowData keeps its old value.
        if (CommonManager.getInstance().checkLogin() && mDetailInfo != null)
            CommonManager.getInstance().getFollowData(CommonManager.getInstance().getUserId(), mDetailInfo.getEntity().getCreateId(), new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    if (result.getCode() == 200) {
                        isFollowData=result;
                        view.onGetFollewDetail(result);
                    } else {
                        LogUtils.e(TAG,"获取关注信息失败 "+ result.getCode()+result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    LogUtils.e(TAG,"获取关注信息失败 " +errCode+msg);
                }
            });
    }

    /**
     * 关注用户
     */
    @Override
    public void onWatchOut() {
        // Goes on only when checkLoginAndJump returns true.
        if (CommonManager.getInstance().checkLoginAndJump()) {
            // With no follow state yet, the tap only fetches that state, and a later tap performs
            // the toggle.
            if (isFollowData == null)
                getIsFollow();
            else if (mDetailInfo != null) {
                // A true entity means the user already follows the creator, so this cancels the
                // follow; false adds one.
                if ((Boolean) isFollowData.getEntity()) {
                    // Passes the creator id first and the current user id second; onFollow below
                    // takes only the creator id.
                    CommonManager.getInstance().onCancelFollow(mDetailInfo.getEntity().getCreateId(), CommonManager.getInstance().getUserId(), new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            // Code 206 shows the server's message, and any other non-200 code is
                            // silent.
                            if (result.getCode() == 200) {
                                view.showToastMessage("取消关注成功");
                                // Fetches the follow state again so isFollowData matches the
                                // server, which makes the next tap toggle the other way.
                                getIsFollow();
                            } else if (result.getCode() == 206)
                                view.showToastMessage(result.getMsg());
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            LogUtils.e(TAG,"取消关注失败 "+errCode+msg);
                        }
                    });
                } else {
                    CommonManager.getInstance().onFollow(mDetailInfo.getEntity().getCreateId(), new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            if (result.getCode() == 200) {
                                view.showToastMessage("关注成功");
                                getIsFollow();
                            } else if (result.getCode() == 206)
                                view.showToastMessage(result.getMsg());
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            LogUtils.e(TAG,"关注失败 "+errCode+msg);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void getShareCollectPariseNum() {
        // Counts need only the work id and no login, unlike getIsShareCollectAndParise.
        if (!TextUtils.isEmpty(mWorkId))
            CommonManager.getInstance().getPariseCollectShareNum(mWorkId, new NetCallBackListener<ShareCollectPariseInfo>() {
                @Override
                public void onSuccess(int code, ShareCollectPariseInfo result) {
                    if (result.getCode() == 200) {
                        view.refreshShareCollectPariseView(result);
                    } else {
                        LogUtils.e(TAG,"数据获取异常 "+result.getCode()+result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    LogUtils.e(TAG,errCode+msg);
                }
            });
    }

    /**
     * 获取当前用户的 点赞，分享，收藏等是否操作
     */
    @Override
    public void getIsShareCollectAndParise() {
        // The per-user flags need both a work id and a logged-in user; without a login the click
        // handlers stay inactive.
        if (!TextUtils.isEmpty(mWorkId) && CommonManager.getInstance().checkLogin()) {
            String userId = CommonManager.getInstance().getUserId();
            CommonManager.getInstance().getIsPariseCollectShare(mWorkId, userId, new NetCallBackListener<IsPariseCollectShareInfo>() {
                @Override
                public void onSuccess(int code, IsPariseCollectShareInfo result) {
                    if (result.getCode() == 200) {
                        // Cached so the click handlers can decide between adding and cancelling.
                        isShareCollectPariseInfo = result;
                        view.onRefreshShareCollectPariseViewState(result);
                    } else {
                        LogUtils.e(TAG,"数据获取异常 "+result.getCode()+result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    LogUtils.e(TAG,errCode+msg);
                }
            });
        }
    }

    @Override
    public void refreshPariseCollectShareViewData() {
        // Sends two independent requests, and their responses may arrive in either order.
        getShareCollectPariseNum();
        getIsShareCollectAndParise();
    }

    @Override
    public void onPariseClick() {
        // Does nothing until the user's praise flag is known, so a tap before
        // getIsShareCollectAndParise succeeds is ignored.
        if (CommonManager.getInstance().checkLoginAndJump() && mWorkId != null && isShareCollectPariseInfo != null) {
            if (isShareCollectPariseInfo.getAppendInfo().isIsPraise()) {
                CommonManager.getInstance().onCancelParise(mWorkId, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        if (result.getCode() == 200) {
                            view.showToastMessage("取消点赞成功");
                            if (isShareCollectPariseInfo != null) {
                                // Flips the cached flag at once, so a quick second tap sends the
                                // opposite action before the refreshed state arrives.
                                isShareCollectPariseInfo.getAppendInfo().setIsPraise(false);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206)
                            view.showToastMessage(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtils.e(TAG,"取消点赞失败 "+errCode+msg);
                    }
                });
            } else {
                CommonManager.getInstance().onParise(mWorkId, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        if (result.getCode() == 200) {
                            view.showToastMessage("点赞成功");
                            if (isShareCollectPariseInfo != null) {
                                isShareCollectPariseInfo.getAppendInfo().setIsPraise(true);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206)
                            view.showToastMessage(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtils.e(TAG,"点赞失败 "+errCode+msg);
                    }
                });
            }
        }
    }

    @Override
    public void onCollectClick() {
        // Uses the same gate as onPariseClick: login, a work id, and cached flags.
        if (CommonManager.getInstance().checkLoginAndJump() && mWorkId != null && isShareCollectPariseInfo != null) {
            if (isShareCollectPariseInfo.getAppendInfo().isIsCollection()) {
                CommonManager.getInstance().onCanceCollection(mWorkId, "www.baidu.com", "1", new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        if (result.getCode() == 200) {
                            view.showToastMessage("取消收藏");
                            if (isShareCollectPariseInfo != null) {
                                // Clears the cached collect flag, then reloads counts and flags
                                // from the server.
                                isShareCollectPariseInfo.getAppendInfo().setIsCollection(false);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206)
                            view.showToastMessage(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtils.e(TAG,"取消收藏 "+errCode+msg);
                    }
                });
            } else {
                CommonManager.getInstance().onAddCollection(mWorkId, "www.baidu.com", "1", new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        if (result.getCode() == 200) {
                            view.showToastMessage("收藏成功");
                            if (isShareCollectPariseInfo != null) {
                                isShareCollectPariseInfo.getAppendInfo().setIsCollection(true);
                                refreshPariseCollectShareViewData();
                            }
                        } else if (result.getCode() == 206)
                            view.showToastMessage(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtils.e(TAG,"收藏失败 "+errCode+msg);
                    }
                });
            }
        }
    }

    @Override
    public void onCommentPraiseClick(String itemId, boolean isSelefPraise) {
        if (CommonManager.getInstance().checkLoginAndJump()) {
            // The dialog is dismissed in both callbacks; a non-200 code only dismisses it and
            // leaves the list as it was.
            view.showProcessDialog();
            // isSelefPraise true means the current user has already praised this comment, so the
            // tap removes the praise.
            if (isSelefPraise) {  // 取消点赞
                mDataSource.cancelWorkCommentPraise(itemId, new TypeToken<ActionInfo>() {
                }, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            // Reloads the first page of comments so the praise count and state
                            // come from the server.
                            refreshCommentListData();

                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dismissProcessDialog();
                    }
                });
            } else {  // 点赞

                mDataSource.addWorkCommentPraise(itemId, new TypeToken<ActionInfo>() {
                }, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int code, ActionInfo result) {
                        view.dismissProcessDialog();
                        if (result.getCode() == 200) {
                            refreshCommentListData();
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
    public void getVideoPlayUrl(String urlData) {
        if (!TextUtils.isEmpty(urlData)) {
            // Stores the raw input under "VIDEO_URL" before any branch runs, even if the lookup
            // below later fails.
            DBManager.put("VIDEO_URL", urlData);
            // A direct file link plays as is; for example "a/b.mp4" goes straight to the view with
            // no lookup.
            if (urlData.contains(".mp4"))
                view.playUrlByVideo(urlData);
            else if (!TextUtils.isEmpty(playUrl) && playUrl.contains(".mp4"))
                view.playUrlByVideo(playUrl);
            else {
                String videoId = urlData;
                // Treats the input as a video id and strips the "videoId=" marker, so
                // "videoId=abc" becomes "abc".
                if (videoId.contains("videoId=")) {
                    videoId = videoId.replace("videoId=", "");
                }
                if (!TextUtils.isEmpty(videoId))
                    mDataSource.getVideoUrl(videoId, "",new TypeToken<VideoInfo>(){},new NetCallBackListener<VideoInfo>() {
                        @Override
                        public void onSuccess(int code, VideoInfo result) {
                            LogUtils.e(result.toString());
                            if (result.getCode() == 200) {
                                JSONObject entity = null;
                                try {
                                    // The entity arrives as a JSON string, so it is parsed into a
                                    // JSONObject and then mapped to EntityBean.
                                    entity = new JSONObject(result.getEntity());
                                    VideoInfo.EntityBean entityBean = NetActionApi.jsonResult(entity, new TypeToken<VideoInfo.EntityBean>() {
                                    });
                                    String playUrl = "";
                                    // Uses the second play entry (index 1) when at least two
                                    // exist, else the only one; with no entry nothing plays.
                                    if (entityBean.getPlayInfoList().getPlayInfo().size() > 1) {
                                        playUrl = entityBean.getPlayInfoList().getPlayInfo().get(1).getPlayURL();
                                    } else if (entityBean.getPlayInfoList().getPlayInfo().size() == 1) {
                                        playUrl = entityBean.getPlayInfoList().getPlayInfo().get(0).getPlayURL();
                                    }

                                    if (!TextUtils.isEmpty(playUrl)) {
                                        view.playUrlByVideo(playUrl);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A failed lookup is ignored, so no video plays.
                        @Override
                        public void onFailure(int errCode, String msg) {

                        }
                    });
            }
        }
    }
}
