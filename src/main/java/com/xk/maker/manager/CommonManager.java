/*
 * Carries out the app's common social actions and session helpers on top of a MakerDataSource and
 * the DBManager store. Each network action checks its required ids with TextUtils.isEmpty. If one
 * is blank, it logs and returns early. Otherwise it hands the ids, a Gson TypeToken for the
 * expected response and the caller's listener straight to the data source, so results arrive only
 * through that listener. Session methods read and write the login record, token and two boolean
 * preferences in DBManager synchronously. checkLoginAndJump turns a failed login check into a
 * toast plus a LoginActivity launch.
 */
package com.xk.maker.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.MakerApplication;
import com.xk.maker.model.ConstantKey;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.login.LoginInfo;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.utils.DBManager;

public class CommonManager extends AbstractManager implements ICommonManager {
    private static final String TAG = CommonManager.class.getSimpleName();
    /**
     * Lazily filled by getInstance(). The constructors are public too, so other instances with
     * their own data source can exist beside it.
     */
    public static CommonManager manager;

    /**
     * Every network action of this class goes through this data source; none of the results are
     * cached here.
     */
    private MakerDataSource mDataSource;



    /**
     * The first call builds the instance with the application context, which then backs the toasts
     * and the LoginActivity launch.
     */
    public static CommonManager getInstance() {
        if (manager == null) {
            manager = new CommonManager(MakerApplication.getmApplicationContext());
        }
        return manager;
    }

    public CommonManager(Context context) {
        super(context);
        mDataSource = new MakerDataSourceImpl(context);
    }

    /**
     * Lets a caller supply its own MakerDataSource in place of MakerDataSourceImpl.
     */
    public CommonManager(Context context, MakerDataSource dataSource) {
        super(context);
        mDataSource = dataSource;
    }

    @Override
    public void onParise(String busId, NetCallBackListener<ActionInfo> netCallBackListener) {
        // A blank id ends the call after logging and the listener is never invoked, so a caller
        // waiting on it gets no error callback.
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, onParise busId is empty.");
            return;
        }
        // The anonymous TypeToken subclass keeps the generic type ActionInfo available at runtime,
        // so the response can be parsed into it.
        mDataSource.addPraise(busId, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void onCancelParise(String busId, NetCallBackListener<ActionInfo> netCallBackListener) {
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, onParise busId is empty.");
            return;
        }
        mDataSource.cancelPraise(busId, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void onAddCollection(String busId, String url, String collectType, NetCallBackListener<ActionInfo> netCallBackListener) {
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, onAddCollection busId is empty.");
            return;
        }
        // Both busId and collectType are required; url is passed on unchecked and may be empty.
        if (TextUtils.isEmpty(collectType)) {
            LogUtils.e(TAG, "request error, onAddCollection collectType is empty.");
            return;
        }
        mDataSource.addCollect(busId, url, collectType, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void onCanceCollection(String busId, String url, String collectType, NetCallBackListener<ActionInfo> netCallBackListener) {
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, onCanceCollection busId is empty.");
            return;
        }
        if (TextUtils.isEmpty(collectType)) {
            LogUtils.e(TAG, "request error, onCanceCollection collectType is empty.");
            return;
        }
        mDataSource.cancelCollect(busId, url, collectType, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void getPariseCollectShareNum(String busId, NetCallBackListener<ShareCollectPariseInfo> netCallBackListener) {
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, getPariseCollectShareNum busId is empty.");
            return;
        }
        mDataSource.getPariseCollectShareCount(busId, new TypeToken<ShareCollectPariseInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void getIsPariseCollectShare(String busId, String userId, NetCallBackListener<IsPariseCollectShareInfo> netCallBackListener) {
        // Needs both the item id and the user id; the per-user flags for the item come back as
        // IsPariseCollectShareInfo.
        if (TextUtils.isEmpty(busId)) {
            LogUtils.e(TAG, "request error, getIsPariseCollectShare busId is empty.");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.e(TAG, "request error, getIsPariseCollectShare userId is empty.");
            return;
        }
        mDataSource.getIsPariseCollectShare(busId, userId, new TypeToken<IsPariseCollectShareInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void getFollowData(String followUser, String followedUserId, NetCallBackListener<ActionInfo> netCallBackListener) {
        // The follower id and the followed user id must both be non-empty before the follow
        // details are requested.
        if (TextUtils.isEmpty(followUser)) {
            LogUtils.e(TAG, "request error, getFollowData followUser is empty.");
            return;
        }
        if (TextUtils.isEmpty(followedUserId)) {
            LogUtils.e(TAG, "request error, getFollowData followedUserId is empty.");
            return;
        }
        mDataSource.getFoolowDetail(followUser, followedUserId, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void onFollow(String followedUserId, NetCallBackListener<ActionInfo> netCallBackListener) {
        // Only the target user id is sent, with no follower id, unlike getFollowData.
        if (TextUtils.isEmpty(followedUserId)) {
            LogUtils.e(TAG, "request error, onFollow followedUserId is empty.");
            return;
        }
        mDataSource.addFollow(followedUserId, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public void onCancelFollow(String followedUserId, String followUser, NetCallBackListener<ActionInfo> netCallBackListener) {
        // Only followedUserId is checked; followUser goes to the data source as given, even when
        // empty or null.
        if (TextUtils.isEmpty(followedUserId)) {
            LogUtils.e(TAG, "request error, onCancelFollow followedUserId is empty.");
            return;
        }
        mDataSource.cancelFollow(followedUserId, followUser, new TypeToken<ActionInfo>() {
        }, netCallBackListener);
    }

    @Override
    public String getUserId() {
        // Follows the stored login record down to its user info without null checks, so it expects
        // a record to exist, as checkLogin() confirms.
        return DBManager.getLoginInfo().getAppendInfo().getUserInfo().getId();
    }

    @Override
    public String getUserName() {
        return DBManager.getLoginInfo().getAppendInfo().getUserInfo().getUserName();
    }

    @Override
    public boolean checkLogin() {
        // All three must hold: a non-empty token, the login flag set and a stored login record.
        // Evaluation stops at the first false.
        return !TextUtils.isEmpty(DBManager.getToken()) && DBManager.isLogin() && DBManager.getLoginInfo() != null;
    }

    @Override
    public boolean checkLoginAndJump() {
        if (checkLogin()) {
            return true;
        } else {
            // The toast tells the user they are not logged in and should log in first.
            // FROM_NOT_LOGIN is passed to LoginActivity as the origin.
            ToastUtils.show(mContext, "您还未登录，请先登录");
            LoginActivity.startActivity(mContext, ConstantKey.FROM_NOT_LOGIN);
            return false;
        }
    }

    @Override
    public void quitLogin() {
        // Removes the stored login record through DBManager, then confirms with a toast.
        DBManager.deleteLoginInfo();
        ToastUtils.show(mContext, "已退出登录");
    }

    @Override
    public void setUserHeadImage(String imageUrl) {
        // An empty url leaves the store untouched. Otherwise the face field of the fetched record
        // is set and the record is written back under the USER_INFO key.
        if (!TextUtils.isEmpty(imageUrl)) {
            LoginInfo loginInfo = DBManager.getLoginInfo();
            if (loginInfo != null) {
                loginInfo.getAppendInfo().getUserInfo().setFace(imageUrl);
            }
            DBManager.put("USER_INFO", loginInfo);
        }
    }

    @Override
    public String getUserHeadImage() {
        String userFace = "";
        // Gives an empty string instead of reading the face when the login check fails or no
        // record is stored.
        if (checkLogin()) {
            if (DBManager.getLoginInfo() != null) {
                userFace = DBManager.getLoginInfo().getAppendInfo().getUserInfo().getFace();
            }
        }
        return userFace;
    }

    @Override
    public Boolean getIsAllowVideoOnlyWifiPlay() {
        // Typed as the literal "WIFI_PLAY_STATE", the same text as the setter and
        // ConstantKey.WIFI_PLAY_STATE, so renaming that constant does not move the stored value.
        return DBManager.get("WIFI_PLAY_STATE", false);
    }

    @Override
    public void setIsAllowVideoOnlyWifiPlay(Boolean isAllow) {
        DBManager.put("WIFI_PLAY_STATE", isAllow);
    }

    @Override
    public boolean isNeedShowGuid() {
        // Pairs with setNeedShowGuid through the same literal key. Here the second argument is
        // true, where the wifi getter passes false.
        return DBManager.get("NEED_SHOW_GUIDE", true);
    }

    @Override
    public void setNeedShowGuid(boolean needShow) {
        DBManager.put("NEED_SHOW_GUIDE", needShow);
    }

    @Override
    public String getUserSchoolId() {
        // Starts as an empty string, which is returned when no login record exists; otherwise it
        // becomes the user's identity code.
        String schoolId = "";
        if (DBManager.getLoginInfo() != null) {
            LoginInfo.AppendInfoBean.UserInfoBean userInfo = DBManager.getLoginInfo().getAppendInfo().getUserInfo();
            schoolId = userInfo.getIdentityCode();
        }
        return schoolId;
    }
}
