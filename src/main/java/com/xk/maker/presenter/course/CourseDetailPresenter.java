/*
 * Presenter for a course detail screen: it keeps the selected course, chapter, section and play
 * length set by the view, calls the data source and CommonManager, and pushes results back through
 * view callbacks. Most operations need a non-empty course id, so setCourseId should run before
 * getCourseDetailData, getIsJoinCourse or the share, collect and praise calls. Join state lives in
 * mApplyInfo, which getIsJoinCourse replaces and the bottom button handlers read. Praise and
 * collection state lives in isShareCollectPariseInfo, which getIsShareCollectAndParise fills and
 * which onPariseClick and onCollectClick need before they can act. Results arrive in callbacks
 * that update these fields first and then the view.
 */
package com.xk.maker.presenter.course;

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
import com.xk.maker.model.bean.course.ApplyCourseInfo;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.model.bean.course.CourseDetailInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.me.MyStudyInfo;
import com.xk.maker.utils.DBManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailPresenter extends CourseDetailContract.Presenter {
    private static final String TAG = CourseDetailPresenter.class.getSimpleName();

    /**
     * Cached answer from getIsShareCollectAndParise; it stays null until that call succeeds, and
     * while it is null the praise and collect clicks do nothing.
     */
    private IsPariseCollectShareInfo isShareCollectPariseInfo; //点赞 分享 状态数据
    /**
     * Starts as an empty ApplyCourseInfo and is replaced by getIsJoinCourse on success;
     * getAppendInfo().getIsApply() == 1 means joined, which decides the bottom button text and
     * whether a click sends a join request.
     */
    private ApplyCourseInfo mApplyInfo = new ApplyCourseInfo();
    /**
     * Last index passed to onBottomLayoutRefresh.
     */
    private int currentBottomBarState = 0;
    private int mDiscussType = 0;
    /**
     * Starts empty rather than null, so the TextUtils.isEmpty guards skip network calls until
     * setCourseId receives a non-empty id.
     */
    private String mCourseId = "";
    private String mChapterId;
    private String mSelectionId;
    private String mPlayLength;
    /**
     * Page index of the last bottom button click; -1 until onBottomBtnClick runs, and returned by
     * getCurrentTabIndex.
     */
    private int mCurrentPageIndex = -1;
    /**
     * Filled from the course detail entity by getCourseDetailData, together with content; both
     * stay empty until that call succeeds.
     */
    public String target = "";
    public String content = "";
    /**
     * Video address after getVideoPlayUrl removes the videoId= text.
     */
    private String mUrl = "";
    private MakerDataSource mDataSource;

    public CourseDetailPresenter(CourseDetailContract.View view, MakerDataSource mDataSource) {
        super(view);
        this.mDataSource = mDataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public ApplyCourseInfo getApplyInfo() {
        return mApplyInfo;
    }


    /**
     * Empty input keeps the previous id and shows a toast instead, so a failed set never clears an
     * id already stored.
     */
    @Override
    public void setCourseId(String courseId) {
        if (!TextUtils.isEmpty(courseId))
            mCourseId = courseId;
        else
            view.showToastMessage("courseId is empty.");
    }

    /**
     * Same rule as setCourseId: an empty chapter id is rejected with a toast and the old value
     * kept.
     */
    @Override
    public void setChapterId(String chapterId) {
        if (!TextUtils.isEmpty(chapterId))
            mChapterId = chapterId;
        else
            view.showToastMessage("chapterId is empty.");
    }

    @Override
    public void setSelectionId(String selectionId) {
        if (!TextUtils.isEmpty(selectionId))
            mSelectionId = selectionId;
        else
            view.showToastMessage("selectionId is empty.");
    }

    /**
     * Same rule again; an empty play length leaves mPlayLength unchanged.
     */
    @Override
    public void setPlayLenght(String playLength) {
        if (!TextUtils.isEmpty(playLength))
            mPlayLength = playLength;
        else
            view.showToastMessage("playLenght is empty.");
    }

    /**
     * Maps a zero-based page index to a TabState value and acts on it: DETAIL and CATALOGUE join
     * the course when logged in and not yet joined, DISCUSSION opens the discussion screen with
     * the stored discuss type, and NOT opens the note screen. For example index 1 gives type 2,
     * CATALOGUE; index 3 gives type 4, DISCUSSION. Type 3, COMMENT, and numbers outside 1 to 5
     * only store the index.
     */
    @Override
    public void onBottomBtnClick(int index) {
        mCurrentPageIndex = index;
        // tab values start at 1, page indexes at 0
        int type = index + 1;
        if (type == TabState.CATALOGUE.getValue() || type == TabState.DETAIL.getValue()) {
            if (CommonManager.getInstance().checkLogin()) {
                // Already joined: only a hint is shown and no request is sent.
                if (mApplyInfo.getAppendInfo().getIsApply() == 1) {
                    view.showToastMessage("请点击课程视频继续学习");
                } else {
                    // With no course id the click does nothing further.
                    if (!TextUtils.isEmpty(mCourseId)) {
                        view.showProcessDialog();
                        mDataSource.doJoinCourse(mCourseId, new TypeToken<ApplyCourseInfo>() {
                        }, new NetCallBackListener<ApplyCourseInfo>() {
                            @Override
                            public void onSuccess(int connectId, ApplyCourseInfo data) {
                                view.dismissProcessDialog();
                                if (data.getCode() == 200) {
                                    view.showToastMessage("参加成功");
                                    // The local copy is marked as joined so later clicks and
                                    // onBottomLayoutRefresh see the new state without reloading;
                                    // then the tab list, the pager page and the button text are
                                    // refreshed.
                                    mApplyInfo.getAppendInfo().setIsApply(1);
                                    view.refreshTabList(mApplyInfo.getAppendInfo().getApply());
                                    view.switchViewPagerItem(getCurrentTabIndex());
                                    view.setBottomBtnText("继续学习");
                                } else if (data.getCode() == 206) {
                                    view.showToastMessage(data.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int connectId, String msg) {
                                // The dialog is closed on both paths so it does not stay open
                                // after a failed join.
                                view.dismissProcessDialog();
                            }
                        });
                    }
                }
            } else {
                view.startLoginActivity();
            }
        } else if (type == TabState.DISCUSSION.getValue()) {
            view.jumpToDiscussionActivity(mDiscussType);
        } else if (type == TabState.NOT.getValue()) {
            view.jumpToNoteActivity();
        }
    }

    /**
     * Stored and passed to jumpToDiscussionActivity when the discussion button is clicked.
     */
    @Override
    public void setDiscussType(int tabIndex) {
        this.mDiscussType = tabIndex;
    }

    @Override
    public int getCurrentTabIndex() {
        return mCurrentPageIndex;
    }

    /**
     * Records a study entry for the chosen section and plays its video only after the server
     * answers with code 200; any other code or a network failure just logs, and nothing plays. The
     * section's course length is sent for both length arguments.
     */
    @Override
    public void onStudyCourseItem(final CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean child) {
        // A null course id or null section id ends the call before any request.
        if (mCourseId == null || child.getId() == null)
            return;
        mDataSource.addCourseStudyRecords(mCourseId,
                child.getId(), child.getCourseLen(), child.getCourseLen(), "2", new TypeToken<ActionInfo>() {
                }, new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int connectId, ActionInfo data) {
                        if (data.getCode() == 200) {
                            Log.e(TAG, "添加学习成功");
                            view.onPlayVideoUrl(child.getUrl());
                        } else {
                            Log.e(TAG, "添加学习失败 " + data.getCode() + data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int connectId, String msg) {
                        Log.e(TAG, "添加学习异常");
                    }
                });
    }

    /**
     * Fetches the user's study list when logged in and a course id is set; the course id only
     * gates the call and is not sent. It asks for page 1 with a page size of 9999, so one page
     * holds up to 9999 records, and passes the result data to the view.
     */
    @Override
    public void getUserStudyProgress() {
        if (CommonManager.getInstance().checkLogin()) {
            if (!TextUtils.isEmpty(mCourseId)) {
                mDataSource.getMyStudyData(1, 9999, new TypeToken<MyStudyInfo>() {
                }, new NetCallBackListener<MyStudyInfo>() {
                    @Override
                    public void onSuccess(int connectId, MyStudyInfo data) {
                        if (data.getCode() == 200) {
                            view.onGetMyStudyInfo(data.getEntity().getResultData());
                        } else {
                            Log.e(TAG, "数据获取异常 code:" + data.getCode());
                        }
                    }

                    @Override
                    public void onFailure(int connectId, String msg) {
                        Log.e(TAG, msg.toString());
                    }
                });
            }
        }
    }

    /**
     * Toggles praise from the cached state: if the course is praised it cancels, otherwise it
     * praises. When checkLoginAndJump returns false the click ends there.
     */
    @Override
    public void onPariseClick() {
        if (CommonManager.getInstance().checkLoginAndJump()) {
            if (mCourseId == null)
                return;
            // Without a loaded state object the click is ignored, since the current praise flag is
            // unknown.
            if (isShareCollectPariseInfo != null) {
                if (isShareCollectPariseInfo.getAppendInfo().isIsPraise()) {
                    CommonManager.getInstance().onCancelParise(mCourseId, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int connectId, ActionInfo data) {
                            if (data.getCode() == 200) {
                                view.showToastMessage("取消点赞成功");
                                if (isShareCollectPariseInfo != null) {
                                    // The flag is set locally first, then
                                    // refreshPariseCollectShareViewData fetches counts and state
                                    // again; a successful state fetch replaces this cached object.
                                    isShareCollectPariseInfo.getAppendInfo().setIsPraise(false);
                                    refreshPariseCollectShareViewData();
                                }
                            } else if (data.getCode() == 206) {
                                view.showToastMessage(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int connectId, String msg) {
                            LogUtils.e(TAG, "取消点赞失败 " + connectId + msg);
                        }
                    });
                } else {
                    CommonManager.getInstance().onParise(mCourseId, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int connectId, ActionInfo data) {
                            if (data.getCode() == 200) {
                                view.showToastMessage("点赞成功");
                                if (isShareCollectPariseInfo != null) {
                                    isShareCollectPariseInfo.getAppendInfo().setIsPraise(true);
                                    refreshPariseCollectShareViewData();
                                }
                            } else if (data.getCode() == 206) {
                                view.showToastMessage(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int connectId, String msg) {
                            LogUtils.e(TAG, "点赞失败 " + connectId + msg);
                        }
                    });
                }
            }

        }
    }

    /**
     * Sends two independent requests whose callbacks may arrive in either order: counts go to
     * refreshShareCollectPariseView and flags to onRefreshShareCollectPariseViewState.
     */
    @Override
    public void refreshPariseCollectShareViewData() {
        getShareCollectPariseNum();  //点赞 收藏 分享 数量
        getIsShareCollectAndParise(); //点赞 收藏 分享 状态
    }


    /**
     * Works like onPariseClick but toggles collection, passing the course id with a fixed address
     * and type "3" to both the add and the cancel call.
     */
    @Override
    public void onCollectClick() {
        if (CommonManager.getInstance().checkLoginAndJump()) {
            if (mCourseId == null)
                return;
            if (isShareCollectPariseInfo != null) {
                if (isShareCollectPariseInfo.getAppendInfo().isIsCollection()) {
                    CommonManager.getInstance().onCanceCollection(mCourseId, "www.baidu.com", "3", new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int connectId, ActionInfo data) {
                            if (data.getCode() == 200) {
                                view.showToastMessage("取消收藏");
                                if (isShareCollectPariseInfo != null) {
                                    // Local flag set before the fetch again, as on the praise
                                    // path.
                                    isShareCollectPariseInfo.getAppendInfo().setIsCollection(false);
                                    refreshPariseCollectShareViewData();
                                }
                            } else if (data.getCode() == 206) {
                                view.showToastMessage(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int connectId, String msg) {
                            LogUtils.e(TAG, "取消收藏失败 " + connectId + msg);
                        }
                    });
                } else {
                    CommonManager.getInstance().onAddCollection(mCourseId, "www.baidu.com", "3", new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int connectId, ActionInfo data) {
                            if (data.getCode() == 200) {
                                view.showToastMessage("收藏成功");
                                if (isShareCollectPariseInfo != null) {
                                    isShareCollectPariseInfo.getAppendInfo().setIsCollection(true);
                                    refreshPariseCollectShareViewData();
                                }
                            } else if (data.getCode() == 206) {
                                view.showToastMessage(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int connectId, String msg) {
                            LogUtils.e(TAG, "收藏失败 " + connectId + msg);
                        }
                    });
                }
            }

        }
    }

    /**
     * Saves the raw address under VIDEO_URL, strips every videoId= occurrence and requests play
     * info for what remains; for example "videoId=abc" becomes "abc". An empty address shows a
     * no-video toast and sends nothing.
     */
    @Override
    public void getVideoPlayUrl(String url) {
        mUrl = url;
        if (!TextUtils.isEmpty(mUrl)) {
            // Stored before stripping, so DBManager keeps the address exactly as given.
            DBManager.put("VIDEO_URL", url);
            if (mUrl.contains("videoId=")) {
                mUrl = mUrl.replace("videoId=", "");
            }
            // Checked again because an input of only "videoId=" becomes empty after stripping and
            // then sends no request.
            if (!TextUtils.isEmpty(mUrl))
                mDataSource.getVideoUrl(mUrl, "", new TypeToken<VideoInfo>() {

                }, new NetCallBackListener<VideoInfo>() {
                    @Override
                    public void onSuccess(int connectId, VideoInfo data) {
                        LogUtils.e(data.toString());
                        if (data.getCode() == 200) {
                            try {
                                // The entity arrives as a JSON string and is parsed a second time
                                // into VideoInfo.EntityBean; on JSONException the stack trace is
                                // printed and nothing plays.
                                JSONObject jsonObject = new JSONObject(data.getEntity());
                                VideoInfo.EntityBean entityBean = NetActionApi.jsonResult(jsonObject, new TypeToken<VideoInfo.EntityBean>() {
                                });
                                String playUrl = "";
                                if (entityBean.getPlayInfoList() != null) {
                                    // The second entry (index 1) is preferred; with one entry that
                                    // one is used. With none, playUrl stays "" and nothing is played.
                                    if (entityBean.getPlayInfoList().getPlayInfo().size() > 1) {
                                        playUrl = entityBean.getPlayInfoList().getPlayInfo().get(1).getPlayURL();
                                    } else if (entityBean.getPlayInfoList().getPlayInfo().size() == 1) {
                                        playUrl = entityBean.getPlayInfoList().getPlayInfo().get(0).getPlayURL();
                                    }
                                    if (!TextUtils.isEmpty(playUrl))
                                        view.playUrlByVideo(playUrl);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int connectId, String msg) {

                    }
                });
        } else {
            view.showToastMessage("本课时没有上传视频");
        }

    }

    /**
     * Loads praise, collection and share counts for the course without a login check; codes other
     * than 200 and failures are only logged.
     */
    @Override
    public void getShareCollectPariseNum() {
        if (!TextUtils.isEmpty(mCourseId)) {
            CommonManager.getInstance().getPariseCollectShareNum(mCourseId, new NetCallBackListener<ShareCollectPariseInfo>() {
                @Override
                public void onSuccess(int connectId, ShareCollectPariseInfo data) {
                    if (data.getCode() == 200) {
                        view.refreshShareCollectPariseView(data);
                    } else {
                        LogUtils.e(TAG, "数据获取异常 " + data.getCode() + data.getMsg());
                    }
                }

                @Override
                public void onFailure(int connectId, String msg) {
                    LogUtils.e(TAG, connectId + msg);
                }
            });
        }
    }

    /**
     * Needs both a course id and a logged-in user; it sends the user id from CommonManager and, on
     * code 200, caches the result for the click handlers before updating the view.
     */
    @Override
    public void getIsShareCollectAndParise() {
        if (TextUtils.isEmpty(mCourseId))
            return;
        if (!CommonManager.getInstance().checkLogin())
            return;
        String userId = CommonManager.getInstance().getUserId();
        CommonManager.getInstance().getIsPariseCollectShare(mCourseId, userId, new NetCallBackListener<IsPariseCollectShareInfo>() {
            @Override
            public void onSuccess(int connectId, IsPariseCollectShareInfo data) {
                if (data.getCode() == 200) {
                    isShareCollectPariseInfo = data;
                    view.onRefreshShareCollectPariseViewState(data);
                } else {
                    LogUtils.e(TAG, "数据获取异常 " + data.getCode() + data.getMsg());
                }
            }

            @Override
            public void onFailure(int connectId, String msg) {
                LogUtils.e(TAG, connectId + msg);
            }
        });
    }

    /**
     * Stores the index and returns the bottom button text. Unlike onBottomBtnClick it takes the
     * value directly as a TabState number: 1 and 2 follow the join flag, 3 keeps the default 立即学习,
     * 4 and 5 have fixed texts, and anything else, such as 0, gives "-".
     */
    @Override
    public String onBottomLayoutRefresh(int index) {
        currentBottomBarState = index;
        String text = "立即学习";
        // 修改底部按钮文字
        switch (index) {
            case 1:
            case 2:
                if (mApplyInfo != null) {
                    // The joined text matches the one onBottomBtnClick sets after a successful
                    // join.
                    if (mApplyInfo.getAppendInfo().getIsApply() == 1) {
                        text = "继续学习";
                    } else {
                        text = "立即学习";
                    }
                }
                break;
            case 3:
                break;
            case 4:
                text = "发起讨论";
                break;
            case 5:
                text = "添加笔记";
                break;
            default:
                text = "-";
                break;
        }
        return text;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Loads course details, caching target and content for getTarget and getContent before handing
     * the full result to the view. A failure shows the message with the connect id as a toast; an
     * empty course id shows a toast and sends nothing.
     */
    @Override
    public void getCourseDetailData() {
        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.getCourseDetail(mCourseId, new TypeToken<CourseDetailInfo>() {
            }, new NetCallBackListener<CourseDetailInfo>() {
                @Override
                public void onSuccess(int connectId, CourseDetailInfo data) {
                    LogUtils.e(TAG, data.toString());
                    if (data.getCode() == 200) {
                        target = data.getEntity().getTarget();
                        content = data.getEntity().getContent();
                        view.onGetCourseDetailData(data);
                    } else {
                        LogUtils.i(TAG, "数据获取异常 code：" + data.getCode());
                    }
                }

                @Override
                public void onFailure(int connectId, String msg) {
                    view.showToastMessage(msg + " code:" + connectId);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }

    /**
     * Asks whether the user joined the course and, on code 200, replaces mApplyInfo with the
     * response so the bottom button logic reads the server state. When not logged in no request is
     * sent and the button text is set to 立即学习; with an empty course id nothing happens.
     */
    @Override
    public void getIsJoinCourse() {
        if (!TextUtils.isEmpty(mCourseId)) {
            if (CommonManager.getInstance().checkLogin()) {
                mDataSource.getCourseIsApply(mCourseId, new TypeToken<ApplyCourseInfo>() {
                }, new NetCallBackListener<ApplyCourseInfo>() {
                    @Override
                    public void onSuccess(int connectId, ApplyCourseInfo data) {
                        LogUtils.e(TAG, data.toString());
                        if (data.getCode() == 200) {
                            mApplyInfo = data;
                            view.refreshTabList(mApplyInfo.getAppendInfo().getApply());
                            //查询用户是否参与完课程并更新Ui
                            view.onGetIsApplyCourse(data);
                        } else {
                            LogUtils.i(TAG, "数据获取异常 code：" + data.getCode());
                        }
                    }

                    @Override
                    public void onFailure(int connectId, String msg) {
                        view.showToastMessage(msg + " code:" + connectId);
                        LogUtils.e(TAG, msg.toString());
                    }
                });
            } else {
                view.setBottomBtnText("立即学习");
            }
        }
    }

    /**
     * These four getters return "" for null or empty values, so callers need no null check;
     * chapter, section and play length start null until their setters succeed.
     */
    @Override
    public String getmCourseId() {
        return TextUtils.isEmpty(mCourseId) ? "" : mCourseId;
    }

    @Override
    public String getmChapterId() {
        return TextUtils.isEmpty(mChapterId) ? "" : mChapterId;
    }

    @Override
    public String getmSelectionId() {
        return TextUtils.isEmpty(mSelectionId) ? "" : mSelectionId;
    }

    @Override
    public String getmPlayLength() {
        return TextUtils.isEmpty(mPlayLength) ? "" : mPlayLength;
    }


    /**
     * Bottom tab kinds with 1-based numbers; onBottomBtnClick adds 1 to a page index before
     * comparing with getValue, while onBottomLayoutRefresh uses the same numbers as case labels.
     */
    public enum TabState {
        DETAIL(1), CATALOGUE(2), COMMENT(3), DISCUSSION(4), NOT(5);
        private int value;

        TabState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }


    }

}
