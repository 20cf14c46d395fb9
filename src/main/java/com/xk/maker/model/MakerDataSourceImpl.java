/*
 * Turns each remote operation of the maker app (login, likes, follows, collections, courses,
 * works, matches and registration) into a request on a new SimpleApiModel and hands it to the api
 * field inherited from MakerDataSource through postToApi. Each method follows one pattern: fill
 * named body parameters and, for lists, a page number and size; set the endpoint path with
 * setAction; attach DBManager.getToken() when the endpoint acts for the signed-in user; then post
 * with the caller's TypeToken and listener. Nothing is returned or kept here, so results reach the
 * caller only through the NetCallBackListener, typed by the TypeToken. The class has no fields of
 * its own and every call builds a fresh model, so the methods can be called in any order; the only
 * outside state they read is the token stored in DBManager.
 */
package com.xk.maker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.net.SimpleApiModel;
import com.lanmerio.base.utils.RSAUtils;
import com.xk.maker.model.bean.competition.AttachmentInfo;
import com.xk.maker.model.bean.competition.CorporationMember;
import com.xk.maker.model.bean.competition.CorporationMember2;
import com.xk.maker.model.bean.competition.CorporationMember3;
import com.xk.maker.model.bean.competition.CorporationResult;
import com.xk.maker.model.bean.competition.CorporationTeacher;
import com.xk.maker.model.bean.competition.CorporationTemplate;
import com.xk.maker.model.bean.competition.DeclareMemberInfo;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.DeclareTemplate;
import com.xk.maker.model.bean.competition.GuideTeacherInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.OrganizationTemplate;
import com.xk.maker.model.bean.competition.OrganizationUnit;
import com.xk.maker.model.bean.competition.PracticeTeacher;
import com.xk.maker.model.bean.competition.PracticeTemplate;
import com.xk.maker.model.bean.competition.ProjectInfo;
import com.xk.maker.model.bean.competition.SteamResult;
import com.xk.maker.model.bean.competition.SteamTemplate;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.competition.WorkInfo;
import com.xk.maker.model.bean.competition.WorksTemplate;
import com.xk.maker.model.bean.works.AddWorksBean;
import com.xk.maker.utils.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete MakerDataSource whose overrides differ only in the endpoint path, the parameter keys
 * and whether the user token is attached. A new endpoint is added the same way, and renaming a key
 * here changes what the server receives even when the Java argument name stays the same.
 */
public class MakerDataSourceImpl extends MakerDataSource {


    /**
     * Hands the context on to MakerDataSource. This class never reads the context itself, and the
     * api field used by every method below comes from that superclass.
     */
    public MakerDataSourceImpl(Context mContext) {
        super(mContext);
    }

    /**
     * 获取阿里云视频OSS秘钥
     *
     * @param token
     * @param listener
     * @param <T>
     */

    @Override
    public <T> void getOSSToken(TypeToken<T> token, final NetCallBackListener<T> listener) {
        // No user token is attached, so this can be called before login. The body carries only the
        // endpoint path and no parameters.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setAction("aliyun/vod/getTicket");
        api.postToApi(baseApiModel, token, listener);
    }


    /**
     * 登录接口
     *
     * @param userName
     * @param passWord
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void startLogin(String userName, String passWord, TypeToken<T> token, final NetCallBackListener<T> listener) {
        // No user token is attached, because this is the call made before one exists. The account
        // name goes into the body unchanged.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("account", userName);
        // The password passes through RSAUtils.encryptBase64Default before it is put in the body,
        // so the request carries the encrypted Base64 text under pwd and not the raw password.
        // Changing this step changes what the login endpoint receives for every user.
        baseApiModel.setParam("pwd", RSAUtils.encryptBase64Default(passWord));
        baseApiModel.setAction("portal/user/login");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 点赞
     *
     * @param busId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addPraise(String busId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Attaches DBManager.getToken() because a like is recorded for the signed-in user. busId
        // names the liked item and is the same key used by cancelPraise, the collection calls and
        // both statistics calls.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setAction("maker/praise/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 取消点赞
     *
     * @param busId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void cancelPraise(String busId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Same key and token as addPraise, with only the cancel path in place of add, so a caller
        // can toggle between the two with one busId.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setAction("maker/praise/cancel");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 查询关注详情
     *
     * @param followUser
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getFoolowDetail(String followUser, String userId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Key mapping: followUser goes out under followUser, but the userId argument is sent under
        // followedUserId. That is the key addFollow and cancelFollow use for the person being
        // followed.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("followUser", followUser);
        baseApiModel.setParam("followedUserId", userId);
        baseApiModel.setAction("maker/follow/isFollow");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加关注
     *
     * @param followedUserId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addFollow(String followedUserId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Only followedUserId and the token are sent. Unlike cancelFollow, no followUser value is
        // included.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("followedUserId", followedUserId);
        baseApiModel.setAction("maker/follow/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 删除关注
     *
     * @param followedUserId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void cancelFollow(String followedUserId, String followUser, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Sends both sides of the relation, followedUserId and followUser, together with the
        // token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("followedUserId", followedUserId);
        baseApiModel.setParam("followUser", followUser);
        baseApiModel.setAction("maker/follow/cancel");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加收藏
     *
     * @param busId
     * @param url
     * @param collectType
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addCollect(String busId, String url, String collectType, TypeToken<T> token, NetCallBackListener<T> listener) {
        // All three values go out as strings under busId, url and collectType. cancelCollect sends
        // the same three keys, so one triple names the same collection for both add and cancel.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setParam("url", url);
        baseApiModel.setParam("collectType", collectType);
        baseApiModel.setAction("maker/collection/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 取消收藏
     *
     * @param busId
     * @param url
     * @param collectType
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void cancelCollect(String busId, String url, String collectType, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Same three keys and token as addCollect; only the cancel path differs.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setParam("url", url);
        baseApiModel.setParam("collectType", collectType);
        baseApiModel.setAction("maker/collection/cancel");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }


    /**
     * 获取点赞、收藏分享数量
     *
     * @param busId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getPariseCollectShareCount(String busId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Read-only and sent without a token, so it works while logged out. The per-user view of
        // the same busId is getIsPariseCollectShare.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setAction("common/statistics");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 查询点赞、收藏分享详情
     *
     * @param busId
     * @param userId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getIsPariseCollectShare(String busId, String userId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The user is named by the userId parameter and not by DBManager's token, so the caller
        // must supply it. No token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("busId", busId);
        baseApiModel.setParam("userId", userId);
        baseApiModel.setAction("common/statistics/single");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 轮播数据
     *
     * @param bannerType
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getBannerDataList(int bannerType, TypeToken<T> token, NetCallBackListener<T> listener) {
        // bannerType goes out as an int, not as a string. No token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("bannerType", bannerType);
        baseApiModel.setAction("maker/banner/selectBannerImg");
        api.postToApi(baseApiModel, token, listener);
    }


    @Override
    public <T> void selectHotCoursePager(int page, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Paging goes through setPageNum and setPageSize rather than named body keys, which is the
        // pattern every paged method here follows. There are no filter parameters and no token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(page);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/course/selectHotCoursePager");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 查询精品课/创意课列表
     *
     * @param courseType
     */
    @Override
    public <T> void selectCoursePage(int pageNum, int pageSize, String courseType, String technologyId, String fit, TypeToken<T> token, NetCallBackListener<T> listener) {
        // courseType, technologyId and fit are passed to setParam unchecked. This method does no
        // filtering of its own, so empty values reach the model exactly as the caller gave them.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseType", courseType);
        baseApiModel.setParam("technologyId", technologyId);
        baseApiModel.setParam("fit", fit);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/course/selectCoursePager");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseDetail(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Course detail is fetched by id alone, without a token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/course/selectDetail");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseChapterList(String courseId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setAction("maker/courseChapter/selectChapterList");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseCommentList(String courseId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Page 1 with size 9999 asks for every comment in one page. No further page is ever
        // requested, so a course with more than 9999 comments would get at most the first 9999
        // back.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setPageNum(1);
        baseApiModel.setPageSize(9999);
        baseApiModel.setAction("maker/courseEvaluate/selectPager");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void sendCommentMsg(String id, String msg, int commentStar, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Key mapping: id becomes courseId, msg becomes content, and the int commentStar is sent
        // as score. The token ties the evaluation to the signed-in user.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", id);
        baseApiModel.setParam("content", msg);
        baseApiModel.setParam("score", commentStar);
        baseApiModel.setAction("maker/courseEvaluate/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseDiscuseList(String courseId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Uses the same single page of 9999 as getCourseCommentList, here for the course
        // discussion list. No token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setPageNum(1);
        baseApiModel.setPageSize(9999);
        baseApiModel.setAction("maker/courseDiscuss/selectDiscussPager");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseNoteList(String courseId, String sectionId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Notes are filtered by both courseId and sectionId and fetched in one page of size 9999.
        // Unlike the comment and discussion lists, this request attaches the token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setParam("sectionId", sectionId);
        baseApiModel.setPageNum(1);
        baseApiModel.setPageSize(9999);
        baseApiModel.setAction("maker/courseNote/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void addCourseStudyRecords(String courseId, String sectionId, String playLength, String totalLength, String status, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Key mapping: playLength goes out as learnLen and totalLength as sum. All five values,
        // status included, are strings the caller has already formatted; nothing is converted
        // here.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setParam("sectionId", sectionId);
        baseApiModel.setParam("learnLen", playLength);
        baseApiModel.setParam("sum", totalLength);
        baseApiModel.setParam("status", status);
        baseApiModel.setAction("maker/courseSectionProgress/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getStudentCourseStudyProgress(String courseId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Only courseId and the token are sent, so the progress returned is for whoever the token
        // identifies.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setAction("maker/courseProgress/selectStudyProgress");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCourseIsApply(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Checks the signed-in user against course id. doJoinCourse posts the same courseId key to
        // the add path, so the two calls share one id.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", id);
        baseApiModel.setAction("maker/courseMember/isApply");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void doJoinCourse(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Joins course id for the token's user. The argument is sent under courseId, not id.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", id);
        baseApiModel.setAction("maker/courseMember/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void addNotes(String courseId, String chapterId, String sectionId, String playLength, String content, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Sends five string fields. chapterId is included here, while getCourseNoteList filters
        // only by courseId and sectionId.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setParam("chapterId", chapterId);
        baseApiModel.setParam("sectionId", sectionId);
        baseApiModel.setParam("playLength", playLength);
        baseApiModel.setParam("content", content);
        baseApiModel.setAction("maker/courseNote/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void addDiscuss(String courseId, String discussType, String title, String content, String pId, TypeToken<T> thenRunToken, NetCallBackListener listener) {
        // All five values go out unchanged under their own names, and the token is attached. The
        // result is parsed with thenRunToken, which plays the same role as token in the other
        // methods.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("courseId", courseId);
        baseApiModel.setParam("discussType", discussType);
        baseApiModel.setParam("title", title);
        baseApiModel.setParam("content", content);
        baseApiModel.setParam("pId", pId);
        baseApiModel.setAction("maker/courseDiscuss/addDiscuss");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, thenRunToken, listener);
    }

    @Override
    public <T> void addDiscussPraise(String discussId, TypeToken<T> thenRunToken, NetCallBackListener<T> listener) {
        // status is the int 1 here, while the work and match comment praise calls send the string
        // "1". Keep the type when editing, because a number and a string can serialize
        // differently.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("discussId", discussId);
        baseApiModel.setParam("status", 1);
        baseApiModel.setAction("maker/courseDiscuss/addPraiseDiscuss");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, thenRunToken, listener);
    }

    @Override
    public <T> void getVideoUrl(String videoId, String action, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Two different action values meet here. The body parameter named action is fixed to
        // GetPlayInfo, while setAction picks the endpoint path; they are separate fields of the
        // request.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("videoId", videoId);
        baseApiModel.setParam("action", "GetPlayInfo");
        baseApiModel.setAction("aliyun/vedio/signature");
        api.postToApi(baseApiModel, token, listener);
    }


    /**
     * 获取作品列表
     *
     * @param pageNum
     * @param pageSize
     * @param workType
     * @param workName
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getWorksListData(int pageNum, int pageSize, String workType, String workName, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // A workType of "0" is sent as an empty string, so "0" becomes "" while "3" stays "3".
        // equals is called on workType, so it must not be null, or a NullPointerException is
        // thrown before any request is built.
        baseApiModel.setParam("workType", workType.equals("0") ? "" : workType);
        baseApiModel.setParam("workName", workName);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/work/selectReceptionWorksPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getItemLevelInfo(String type, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The type argument is sent under the key model. No token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("model", type);
        baseApiModel.setAction("maker/pubSearch/selectPager");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取作品详情
     *
     * @param id
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getWorksDetailData(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The token is attached, so the server can return detail for the signed-in viewer along
        // with the work.
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/work/selectDetail");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加作品
     *
     * @param bean
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addWorks(AddWorksBean bean, TypeToken<T> token, NetCallBackListener<T> listener) {
        // A null bean sends nothing and the listener is never called. A caller waiting on the
        // callback gets no answer in that case.
        if (bean != null) {
            SimpleApiModel baseApiModel = new SimpleApiModel();
            // Only these seven getters are read, each under the key of the same name. Any other
            // field the bean may hold is not sent.
            baseApiModel.setParam("isSubmit", bean.getIsSubmit());
            baseApiModel.setParam("workName", bean.getWorkName());
            baseApiModel.setParam("workType", bean.getWorkType());
            baseApiModel.setParam("workTypeParent", bean.getWorkTypeParent());
            baseApiModel.setParam("introduction", bean.getIntroduction());
            baseApiModel.setParam("workResource", bean.getWorkResource());
            baseApiModel.setParam("technologyIds", bean.getTechnologyIds());
            baseApiModel.setAction("maker/work/add");
            baseApiModel.setToken(DBManager.getToken());
            api.postToApi(baseApiModel, token, listener);
        }
    }

    /**
     * 作品详情评论
     *
     * @param workId
     * @param pid
     * @param content
     * @param status
     * @param recCom
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addWorksComment(String workId, String pid, String content, String status, String recCom, TypeToken<T> token, NetCallBackListener<T> listener) {
        // recCom goes out under replyCommentId. pid, content and status pass through unchanged,
        // and the token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("workId", workId);
        baseApiModel.setParam("pid", pid);
        baseApiModel.setParam("content", content);
        baseApiModel.setParam("status", status);
        baseApiModel.setParam("replyCommentId", recCom);
        baseApiModel.setAction("maker/workComment/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取作品评论列表
     *
     * @param pageNum
     * @param pageSize
     * @param workId
     * @param pId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getWorksCommentListData(int pageNum, int pageSize, String workId, String pId, TypeToken<T> token,
                                            NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The pId argument is sent under lowercase pid, the same key addWorksComment uses. Results
        // are filtered by pid and workId and paged by the caller's values.
        baseApiModel.setParam("pid", pId);
        baseApiModel.setParam("workId", workId);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/workComment/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加作品评论点赞
     *
     * @param commentId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addWorkCommentPraise(String commentId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("commentId", commentId);
        // status is the string "1", not an int as in addDiscussPraise.
        baseApiModel.setParam("status", "1");
        baseApiModel.setAction("maker/workCommentPraise/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 取消作品评论点赞
     *
     * @param commentId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void cancelWorkCommentPraise(String commentId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("commentId", commentId);
        // Sends the same string status "1" as addWorkCommentPraise. Only the endpoint path tells
        // add and cancel apart in what this method sends.
        baseApiModel.setParam("status", "1");
        baseApiModel.setAction("maker/workCommentPraise/cancelPraise");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 我的作品
     *
     * @param auditStatus
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMyWorksData(String auditStatus, int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // auditStatus is passed as the caller's string, with paging and the token; there is no
        // mapping or default here.
        baseApiModel.setParam("auditStatus", auditStatus);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/work/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取我的学习板块
     *
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMyStudyData(int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Only paging and the token are sent, so the list depends entirely on whoever the token
        // identifies.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/study/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getMyCollectionData(int collectionType, int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // collectType is sent as an int here, while addCollect and cancelCollect send it as a
        // String under the same key.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("collectType", collectionType);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/collection/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void onFeedBack(String content, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The feedback text is the only body parameter; the token records who sent it.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("content", content);
        baseApiModel.setAction("maker/feedback/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 我的作品分享数据
     *
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMyWorkShareData(int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Paged by the caller's values with the token attached and no filter keys.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/work/selectShareWorksPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 我的课程分享数据
     *
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMyCourseShareData(int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Same shape as getMyWorkShareData, but posted to the course share path.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/course/selectShareCoursePager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取消息通知列表数据
     *
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getSystemMessageData(int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Paged message list for the token's user, with no filter keys.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/systemMessage/selectSystemMessageList");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取技术点列表
     *
     * @param groupCode
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getTechnologyListData(String groupCode, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The technology list comes from a dictionary endpoint and is selected by groupCode alone.
        // The token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("groupCode", groupCode);
        baseApiModel.setAction("maker/dictionary/selectDictComb");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛列表数据
     *
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionListData(int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The match list is paged and anonymous: no token is attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/match/selectPager");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void addCompetitionComment(String id, String comment, String pId, TypeToken<T> thenRunToken, NetCallBackListener listener) {
        // Key mapping: id becomes matchId, comment becomes content and pId becomes parentId. The
        // listener is passed on unchanged to postToApi.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", id);
        baseApiModel.setParam("content", comment);
        baseApiModel.setParam("parentId", pId);
        baseApiModel.setAction("maker/matchComment/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, thenRunToken, listener);
    }

    /**
     * 获取大赛列表数据详情
     *
     * @param id
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionDetail(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The online detail attaches the token, while getCompetitionDetailOffLine sends the same
        // id key without one.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/match/selectDetail");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCompetitionDetailOffLine(String id, TypeToken<T> thenRunToken, NetCallBackListener<T> listener) {
        // Offline counterpart of getCompetitionDetail. It posts to the matchOffline path and
        // attaches no token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/matchOffline/selectDetail");
        api.postToApi(baseApiModel, thenRunToken, listener);
    }

    /**
     * 获取大赛报名信息
     *
     * @param matchId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionMatchDetail(String matchId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Sends matchId with no token, so these online participation counts can be read while
        // logged out.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setAction("maker/matchResult/selectParticipCountIndex");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCompetitionMatchDetailOffLine(String matchId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Offline counterpart of getCompetitionMatchDetail. It sends the same matchId key, with no
        // token, to the offline actor statistics path.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setAction("maker/matchOfflineActor/selectMatchStatistics");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛动态列表
     *
     * @param matchId
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionDynamiceList(String matchId, int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Paged dynamics for one match, sent without a token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/matchDynamic/selectPager");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 大赛评论列表
     *
     * @param matchId
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMatchCommentList(String matchId, int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Unlike the dynamics and works lists for a match, the comment list attaches the token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/matchComment/selectPager");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛作品列表
     *
     * @param matchId
     * @param pageNum
     * @param pageSize
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionWorksList(String matchId, int pageNum, int pageSize, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Paged online works for one match, with no token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/matchWorks/selectReceptionPager");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛作品列表(线下赛)
     *
     * @param matchId
     * @param pageNum
     * @param pageSize
     * @param templateType
     * @param name
     * @param projectId
     * @param declareId
     * @param composite
     * @param broweSort
     * @param praiseSort
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionWorksListOffLine(String matchId, int pageNum, int pageSize, String templateType, String name, String
            projectId, String declareId, String composite, String broweSort, String praiseSort, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Eight filter and sort strings go out unchanged next to matchId and paging, and none is
        // checked here. broweSort is kept as the key name the server expects.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("name", name);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("composite", composite);
        baseApiModel.setParam("broweSort", broweSort);
        baseApiModel.setParam("praiseSort", praiseSort);
        baseApiModel.setPageNum(pageNum);
        baseApiModel.setPageSize(pageSize);
        baseApiModel.setAction("maker/matchOfflineOpus/selectReceptionPager");
        api.postToApi(baseApiModel, token, listener);
    }


    @Override
    public <T> void getCompetitionWorksArawd(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The id argument is sent under matchId.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", id);
        baseApiModel.setAction("maker/matchAwards/selectByMatchAndPhase");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCompetitionWorksArawdOffLine(String type, String awardsId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The type argument is sent under matchId, with awardsId alongside it. No token is
        // attached.
        baseApiModel.setParam("matchId", type);
        baseApiModel.setParam("awardsId", awardsId);
        baseApiModel.setAction("maker/matchOfflineAwards/selectAll");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛阶段报名信息
     *
     * @param id
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionProgressOnLine(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The online version sends the match under the key id, while getCompetitionProgressOffLine
        // sends it under matchId. Both attach the token.
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/matchPhase/getSteepByMatchId");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCompetitionProgressOffLine(String id, TypeToken<T> thenRunToken, NetCallBackListener<T> listener) {
        // Sends matchId with the token. The result is parsed with thenRunToken.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", id);
        baseApiModel.setAction("maker/matchOfflinePhase/selectSteepByMatchId");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, thenRunToken, listener);
    }

    /**
     * 比赛评论，添加点赞
     *
     * @param commentId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void addCompetitionCommentPraise(String commentId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("commentId", commentId);
        // status is the string "1", matching addWorkCommentPraise.
        baseApiModel.setParam("status", "1");
        baseApiModel.setAction("maker/matchCommentPraise/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 比赛评论，取消点赞
     *
     * @param commentId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void cancelCompetitionCommentPraise(String commentId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // Unlike addCompetitionCommentPraise, no status key is sent, only commentId and the token.
        baseApiModel.setParam("commentId", commentId);
        baseApiModel.setAction("maker/matchCommentPraise/cancel");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛作品详情
     *
     * @param id
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getCompetitionWorksDetail(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Online work detail by id, with no token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/matchWorks/selectDetail");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getCompetitionWorksDetailOffLine(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Offline work detail uses the same id key, but posts to the matchOfflineOpus path.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/matchOfflineOpus/selectDetail");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getSchoolList(String provinceId, String cityId, String areaId, String schoolName, TypeToken<T> token, NetCallBackListener<T> listener) {
        // All three location ids and the school name go out as given. No token is attached, so
        // this lookup can run before login.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("provinceId", provinceId);
        baseApiModel.setParam("cityId", cityId);
        baseApiModel.setParam("areaId", areaId);
        baseApiModel.setParam("schoolName", schoolName);
        baseApiModel.setAction("maker/baseSchool/getComboxByArea");
        api.postToApi(baseApiModel, token, listener);
    }

    @Override
    public <T> void getClassList(String schoolId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Classes are looked up by schoolId alone, with no token, for use before login.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("schoolId", schoolId);
        baseApiModel.setAction("maker/baseClass/selectAllClassList");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNum
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void sendMsgCode(String phoneNum, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The phone number is sent as given, with no token and no formatting here.
        baseApiModel.setParam("phone", phoneNum);
        baseApiModel.setAction("portal/user/sendMobileCode");
        api.postToApi(baseApiModel, token, listener);
    }


    /**
     * 发送邮箱验证码
     *
     * @param email
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void sendEmailCode(String email, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The email address is sent as given, with no token.
        baseApiModel.setParam("email", email);
        baseApiModel.setAction("portal/user/getBackPsw/sendMail");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 学生用户绑定注册
     *
     * @param unionId
     * @param bindType
     * @param account
     * @param pwd
     * @param userName
     * @param idCode
     * @param schoolId
     * @param identity
     * @param classId
     * @param gradeId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onStudentRegister(String unionId, String bindType, String account, String pwd, String userName,
                                      String idCode, String schoolId, String identity, String classId, String gradeId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The key is lowercase unionid even though the argument is unionId. Ten string fields are
        // sent and no token is attached, since the user is still registering.
        baseApiModel.setParam("unionid", unionId);
        baseApiModel.setParam("bindType", bindType);
        baseApiModel.setParam("account", account);
        baseApiModel.setParam("pwd", pwd);
        baseApiModel.setParam("userName", userName);
        baseApiModel.setParam("idCode", idCode);
        baseApiModel.setParam("schoolId", schoolId);
        baseApiModel.setParam("identity", identity);
        baseApiModel.setParam("classId", classId);
        baseApiModel.setParam("gradeId", gradeId);
        baseApiModel.setAction("portal/user/registStudentThird");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 教师绑定注册
     *
     * @param unionId
     * @param bindType
     * @param account
     * @param pwd
     * @param userName
     * @param idCode
     * @param schoolId
     * @param identity
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onTeacherRegister(String unionId, String bindType, String account, String pwd, String userName, String idCode, String schoolId,
                                      String identity, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // Same keys as onStudentRegister, without classId and gradeId, posted to the teacher
        // registration path.
        baseApiModel.setParam("unionid", unionId);
        baseApiModel.setParam("bindType", bindType);
        baseApiModel.setParam("account", account);
        baseApiModel.setParam("pwd", pwd);
        baseApiModel.setParam("userName", userName);
        baseApiModel.setParam("idCode", idCode);
        baseApiModel.setParam("schoolId", schoolId);
        baseApiModel.setParam("identity", identity);
        baseApiModel.setAction("portal/user/registTeacherThird");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取赛项列表
     *
     * @param id
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onGetMatchItemData(String id, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The id argument is sent under id, with no token.
        baseApiModel.setParam("id", id);
        baseApiModel.setAction("maker/matchProject/selectProjectListByMatchId");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取教师列表
     *
     * @param schoolId
     * @param name
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onGetMatchTeacherList(String schoolId, String name, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Teachers are filtered by schoolId and name. Both are passed as given, and no token is
        // attached.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("schoolId", schoolId);
        baseApiModel.setParam("name", name);
        baseApiModel.setAction("maker/baseTeacher/selectAllTeacherList");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 新增大赛作品
     *
     * @param matchId
     * @param projectId
     * @param name
     * @param description
     * @param actorWay
     * @param isSync
     * @param worksList
     * @param guideTeacherList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchWorks(String matchId, String projectId, String name, String description, String actorWay, String isSync, List<WorkInfo> worksList,
                                    List<GuideTeacherInfo> guideTeacherList, List<AttachmentInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The three lists are handed to setParam as List objects, not joined into strings. Their
        // elements are therefore sent in whatever nested form SimpleApiModel serializes them, so
        // changing fields in WorkInfo, GuideTeacherInfo or AttachmentInfo changes the request.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("name", name);
        baseApiModel.setParam("description", description);
        baseApiModel.setParam("actorWay", actorWay);
        baseApiModel.setParam("isSync", isSync);
        baseApiModel.setParam("worksList", worksList);
        baseApiModel.setParam("guideTeacherList", guideTeacherList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setAction("maker/matchWorks/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取学生列表
     *
     * @param schooId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onGetStudtentList(String schooId, TypeToken<T> token, NetCallBackListener<T> listener) {
        SimpleApiModel baseApiModel = new SimpleApiModel();
        // The schooId argument is sent under the correctly spelled key schoolId.
        baseApiModel.setParam("schoolId", schooId);
        baseApiModel.setAction("maker/baseStudent/selectAllStudentBySchoolId");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取比赛项信息
     *
     * @param businessId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onGetMatchOffLineProjectData(String businessId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // businessId is the only key, with no token.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("businessId", businessId);
        baseApiModel.setAction("maker/matchOfflineProjectRelation/selectAll");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下111
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param declareMemberList
     * @param declareTeacherList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine111Data(String matchId, String projectId, String declareId, String templateType, Opus opus, List<DeclareMemberInfo> declareMemberList,
                                             List<DeclareTeacherInfo> declareTeacherList, List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // onAddMatchOffLine111Data through onAddMatchOffLine118Data all post to the same add path.
        // Only templateType and the set of extra keys differ, so a new form needs its own method
        // with its own keys.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("declareMemberList", declareMemberList);
        baseApiModel.setParam("declareTeacherList", declareTeacherList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        // An empty DeclareTemplate is always added under declareTemplate, so that key is present
        // even though this method takes no declare template argument.
        baseApiModel.setParam("declareTemplate", new DeclareTemplate());
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下112
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param steamTemplate
     * @param steamResultList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine112Data(String matchId, String projectId, String declareId, String templateType, Opus opus, SteamTemplate steamTemplate,
                                             List<SteamResult> steamResultList, List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // This form carries steamTemplate and steamResultList. Unlike the 111 and 114 variants, it
        // sends no declareTemplate key.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("steamTemplate", steamTemplate);
        baseApiModel.setParam("steamResultList", steamResultList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下113
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param corporationTemplate
     * @param pictureList
     * @param attachmentList
     * @param corporationMemberList
     * @param corporationTeacherList
     * @param corporationResultList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine113Data(String matchId, String projectId, String declareId, String templateType, Opus opus, CorporationTemplate corporationTemplate,
                                             List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, List<CorporationMember> corporationMemberList,
                                             List<CorporationTeacher> corporationTeacherList, List<CorporationResult> corporationResultList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Sends all three corporation lists, using the CorporationMember, CorporationTeacher and
        // CorporationResult element types. The 115 variant uses CorporationMember2 for both its
        // member and teacher lists instead.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setParam("corporationTemplate", corporationTemplate);
        baseApiModel.setParam("corporationMemberList", corporationMemberList);
        baseApiModel.setParam("corporationTeacherList", corporationTeacherList);
        baseApiModel.setParam("corporationResultList", corporationResultList);
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下114
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param worksTemplate
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine114Data(String matchId, String projectId, String declareId, String templateType, Opus opus,
                                             WorksTemplate worksTemplate, List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {

        // This form carries worksTemplate with the shared opus, picture and attachment keys.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("worksTemplate", worksTemplate);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        // Adds the same empty DeclareTemplate under declareTemplate as onAddMatchOffLine111Data
        // does.
        baseApiModel.setParam("declareTemplate", new DeclareTemplate());
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下115
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param corporationTemplate
     * @param corporationMemberList
     * @param corporationTeacherList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine115Data(String matchId, String projectId, String declareId, String templateType, Opus opus,
                                             CorporationTemplate corporationTemplate, List<CorporationMember2> corporationMemberList, List<CorporationMember2> corporationTeacherList,
                                             List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Shares the corporationTemplate and corporationMemberList keys with the 113 variant, but
        // sends CorporationMember2 elements.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("corporationTemplate", corporationTemplate);
        baseApiModel.setParam("corporationMemberList", corporationMemberList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        // corporationTeacherList holds CorporationMember2 elements, the same type as the member
        // list.
        baseApiModel.setParam("corporationTeacherList", corporationTeacherList);
        // corporationResultList is always sent as a new, empty ArrayList. This form never carries
        // results, even though it uses the same key as onAddMatchOffLine113Data.
        baseApiModel.setParam("corporationResultList", new ArrayList<>());
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下116
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param declareTemplate
     * @param declareMemberList
     * @param declareTeacherList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine116Data(String matchId, String projectId, String declareId, String templateType, Opus opus, DeclareTemplate declareTemplate,
                                             List<CorporationMember3> declareMemberList, List<DeclareTeacherInfo> declareTeacherList, List<UploadFileInfo> pictureList,
                                             List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The only variant that takes a real DeclareTemplate from the caller. Its member list uses
        // CorporationMember3 elements.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("declareTemplate", declareTemplate);
        baseApiModel.setParam("declareMemberList", declareMemberList);
        baseApiModel.setParam("declareTeacherList", declareTeacherList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下117
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param practiceTemplate
     * @param practiceInstitutionList
     * @param practiceTeacherList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine117Data(String matchId, String projectId, String declareId, String templateType, Opus opus, PracticeTemplate practiceTemplate,
                                             List<String> practiceInstitutionList, List<PracticeTeacher> practiceTeacherList, List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList,
                                             TypeToken<T> token, NetCallBackListener<T> listener) {
        // practiceInstitutionList is a plain list of strings, unlike the object lists the other
        // variants send.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("practiceTemplate", practiceTemplate);
        baseApiModel.setParam("practiceInstitutionList", practiceInstitutionList);
        baseApiModel.setParam("practiceTeacherList", practiceTeacherList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 添加大赛线下118
     *
     * @param matchId
     * @param projectId
     * @param declareId
     * @param templateType
     * @param opus
     * @param organizationTemplate
     * @param organizationUnitList
     * @param pictureList
     * @param attachmentList
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onAddMatchOffLine118Data(String matchId, String projectId, String declareId, String templateType, Opus opus, OrganizationTemplate organizationTemplate,
                                             List<OrganizationUnit> organizationUnitList, List<UploadFileInfo> pictureList, List<UploadFileInfo> attachmentList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // organizationTemplate and organizationUnitList are keys used only by this form, sent next
        // to the shared opus, picture and attachment keys.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setParam("declareId", declareId);
        baseApiModel.setParam("templateType", templateType);
        baseApiModel.setParam("opus", opus);
        baseApiModel.setParam("organizationTemplate", organizationTemplate);
        baseApiModel.setParam("organizationUnitList", organizationUnitList);
        baseApiModel.setParam("pictureList", pictureList);
        baseApiModel.setParam("attachmentList", attachmentList);
        baseApiModel.setAction("maker/matchOfflineActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 大赛线下报名信息查询
     *
     * @param matchId
     * @param projectId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMatchApplyState(String matchId, String projectId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Both matchId and projectId are sent with the token, so the offline answer is for one
        // project of one match.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("projectId", projectId);
        baseApiModel.setAction("maker/matchOfflineActor/isApply");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 修改用户头像
     *
     * @param userId
     * @param userFace
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void onModifyUserHead(String userId, String userFace, TypeToken<T> token, NetCallBackListener<T> listener) {
        // The user is named by userId in the body and no token is attached. userFace goes out
        // under the key face.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("userId", userId);
        baseApiModel.setParam("face", userFace);
        baseApiModel.setAction("portal/user/modifyFace");
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 大赛线上报名信息查询
     *
     * @param matchId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMatchApplyStateOnline(String matchId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Only matchId and the token are sent. The offline check, getMatchApplyState, also needs
        // projectId.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setAction("maker/matchActor/isApply");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 获取大赛线上报名详情
     *
     * @param matchId
     * @param token
     * @param listener
     * @param <T>
     */
    @Override
    public <T> void getMatchActorInfo(String matchId, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Reads the token user's online entry for matchId.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setAction("maker/matchActor/selectActorDetail");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }

    /**
     * 大赛线上报名
     */
    @Override
    public <T> void onMatchActorOnLine(String matchId, String provinceId, String cityId, String areaId, String schoolId, String actorGroup, String actorWay, String slogan, List<ProjectInfo> projectList, TypeToken<T> token, NetCallBackListener<T> listener) {
        // Location ids, school, group, way and slogan go out as strings, and projectList is handed
        // over as a list of ProjectInfo objects. The token ties the entry to the signed-in user.
        SimpleApiModel baseApiModel = new SimpleApiModel();
        baseApiModel.setParam("matchId", matchId);
        baseApiModel.setParam("provinceId", provinceId);
        baseApiModel.setParam("cityId", cityId);
        baseApiModel.setParam("areaId", areaId);
        baseApiModel.setParam("schoolId", schoolId);
        baseApiModel.setParam("actorGroup", actorGroup);
        baseApiModel.setParam("actorWay", actorWay);
        baseApiModel.setParam("slogan", slogan);
        baseApiModel.setParam("projectList", projectList);
        baseApiModel.setAction("maker/matchActor/add");
        baseApiModel.setToken(DBManager.getToken());
        api.postToApi(baseApiModel, token, listener);
    }
}
