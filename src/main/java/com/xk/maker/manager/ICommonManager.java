/*
 * Declares the shared social actions and session queries. Likes, collections, follows and their
 * counts are requested asynchronously, with results delivered to a NetCallBackListener. Login
 * state, user profile fields and two stored preferences are read or written synchronously.
 */
package com.xk.maker.manager;

import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;

/**
 * 基础功能，如点赞，收藏，关注等
 */
public interface ICommonManager extends IManager {
    /***
     * 点赞
     */
    void onParise(String busId, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 取消点赞
     */
    void onCancelParise(String busId, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 收藏
     *
     * @param busId 主id
     */
    void onAddCollection(String busId, String url, String collectType, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 取消收藏
     */
    void onCanceCollection(String busId, String url, String collectType, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 点赞、收藏、转发
     */
    void getPariseCollectShareNum(String busId, NetCallBackListener<ShareCollectPariseInfo> netCallBackListener);
    /**
     * 是否点赞、收藏、转发
     */
    void getIsPariseCollectShare(String busId, String userId, NetCallBackListener<IsPariseCollectShareInfo> netCallBackListener);

    /**
     * 获取关注详情
     */
    void getFollowData(String followUser, String followedUserId, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 关注用户
     */
    void onFollow(String followedUserId, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 取消关注用户
     */
    void onCancelFollow(String followedUserId, String followUser, NetCallBackListener<ActionInfo> netCallBackListener);

    /**
     * 获取用户账号
     */
    String getUserId();

    /**
     * 获取用户名称
     */
    String getUserName();

    /**
     * True only when a token, the login flag and a stored login record all exist.
     */
    boolean checkLogin();

    /**
     * Like checkLogin, but on failure it sends the user to the login screen and returns false, so
     * callers can stop their action.
     */
    boolean checkLoginAndJump();

    void quitLogin();

    /**
     * Updates the head image url in the stored user info; an empty url is ignored.
     */
    void setUserHeadImage(String imageUrl);

    /**
     * Empty string when the user is not logged in.
     */
    String getUserHeadImage();

    //获取vodVideo是否只允许wifi播放
    Boolean getIsAllowVideoOnlyWifiPlay();

    void setIsAllowVideoOnlyWifiPlay(Boolean yes);

    /**
     * Read and written with setNeedShowGuid through one stored key.
     */
    boolean isNeedShowGuid();

    void setNeedShowGuid(boolean needShow);

    /**
     * 获取用户当前所在学校id
     */
    String getUserSchoolId();
}
