/*
 * Lists relative endpoint paths for the backend API, each a String constant with its purpose noted
 * in Chinese above it. Paths carry no host or leading slash, so a base address has to be joined in
 * front before a request is sent. Account actions sit under portal/user, content and competition
 * calls under maker/, and counters under common/statistics. Most competition reads come in
 * online/offline pairs, the offline one using a matchOffline… path and usually an _OFF suffix. The
 * apply check breaks that suffix rule: GET_IS_MATCH_APPLY_ONLINE uses matchActor and
 * GET_IS_MATCH_APPLY uses matchOfflineActor.
 */
package com.xk.maker.model;

/**
 * Each path must match the server exactly, including spellings such as vedio, regist and Steep, so
 * do not normalise them. Praise has separate add and cancel paths for general items, work comments
 * and competition comments, and discussions have their own praise path, so choose the pair that
 * fits the target.
 */
public class HttpUrl {
    /**
     * 获取视频链接
     */
    public static final String GET_VIDEO_URL = "aliyun/vedio/signature";
    //获取oss_token
    public static final String GET_OSS_TOKEN = "aliyun/vod/getTicket";

    //获取登录
    public static final String GET_LOGIN = "portal/user/login";

    // 获取收藏列表
    public static final String GET_COLLECT_LIST = "maker/collection/selectPager";

    //注册教师
    public static final String REGISTER_TEACHER = "portal/user/registTeacherThird";
    //获取技术类型
    public static final String GET_TECHNOLOGY_LIST = "maker/dictionary/selectDictComb";
    //注册学生
    public static final String REGISTER_STUDENT = "portal/user/registStudentThird";
    //获取作品列表数据
    public static final String GET_WORK_LIST_DATA = "maker/work/selectReceptionWorksPager";
    //获取我的作品列表数据
    public static final String GET_MY_WORKS = "maker/work/selectPager";
    //获取作品详情数据
    public static final String GET_WORK_DETAIL_DATA = "maker/work/selectDetail";
    //提交学习进度
    public static final String ADD_STUDY_RECODE = "maker/courseSectionProgress/add";
    //获取最后一次进度
    public static final String GET_COURSE_STUDY_PROGRESS = "maker/courseProgress/selectStudyProgress";
    //是否加入课程
    public static final String GET_IS_JOIN_COURSE = "maker/courseMember/isApply";
    //加入课程
    public static final String JOIN_COURSE = "maker/courseMember/add";
    //个人中心课程
    public static final String GET_MY_STUDY = "maker/study/selectPager";
    //添加作品
    public static final String ADD_WORKS = "maker/work/add";
    //添加关注
    public static final String ADD_FOLLOW = "maker/follow/add";
    //取消关注
    public static final String CANCEL_FOLLOW = "maker/follow/cancel";
    //点赞
    public static final String ADD_PRAISE = "maker/praise/add";
    //取消点赞
    public static final String CANCEL_PRAISE = "maker/praise/cancel";
    //作品评论点赞
    public static final String ADD_WORK_PRAISE = "maker/workCommentPraise/add";
    //作品评论取消点赞
    public static final String CANCEL_WORK_PRAISE = "maker/workCommentPraise/cancelPraise";
    //添加收藏
    public static final String ADD_COLLECT = "maker/collection/add";
    //取消收藏
    public static final String CANCEL_COLLECT = "maker/collection/cancel";
    //是否关注
    public static final String IS_FOLLOW = "maker/follow/isFollow";
    //修改头像
    public static final String POST_USER_FACE = "portal/user/modifyFace";
    //添加评论
    public static final String ADD_WORK_COMMENT = "maker/workComment/add";
    //我的作品分享
    public static final String GET_MY_WORK_SHARE = "maker/work/selectShareWorksPager";
    //我的课程分享
    public static final String GET_MY_COURSE_SHARE = "maker/course/selectShareCoursePager";
    //点赞，收藏，分享数量
    public static final String COMMON_SHARE_PARISE_COLLECT = "common/statistics";

    //是否点赞，收藏，分享
    public static final String COMMON_IS_SHARE_PARISE_COLLECT = "common/statistics/single";
    //添加笔记
    public static final String ADD_NOTES = "maker/courseNote/add";

    //获取评论列表
    public static final String GET_WORK_COMMENT_LIST = "maker/workComment/selectPager";
    //课程列表
    public static final String SELECT_COURSE_PAG = "maker/course/selectCoursePager";
    //公共搜索
    public static final String PUBLIC_SEARCH = "maker/pubSearch/selectPager";
    //获取竞赛数据
    public static final String GET_COMPETITION_LIST = "maker/match/selectPager";
    //获取竞赛详情
    public static final String GET_COMPETITION_DEAIL = "maker/match/selectDetail";
    //获取竞赛详情线下
    public static final String GET_COMPETITION_DEAIL_OFF = "maker/matchOffline/selectDetail";
    //获取竞赛作品列表
    public static final String GET_COMPETITION_WORKS_LIST = "maker/matchWorks/selectReceptionPager";
    //获取竞赛作品详情
    public static final String GET_COMPETITION_WORKS_DETAIL = "maker/matchWorks/selectDetail";
    //获取竞赛作品列表线下
    public static final String GET_COMPETITION_WORKS_LIST_OFF = "maker/matchOfflineOpus/selectReceptionPager";
    //获取竞赛作品详情线下
    public static final String GET_COMPETITION_WORKS_DETAIL_OFF = "maker/matchOfflineOpus/selectDetail";
    //线上竞赛进度
    public static final String COMPETITION_ON_LINE_PROGRESS = "maker/matchPhase/getSteepByMatchId";
    //线下竞赛进度
    public static final String COMPETITION_OFF_LINE_PROGRESS = "maker/matchOfflinePhase/selectSteepByMatchId";
    //获取我是否报名参加竞赛
    public static final String GET_IS_MATCH_APPLY_ONLINE = "maker/matchActor/isApply";
    //获取我是否报名参加竞赛线下
    public static final String GET_IS_MATCH_APPLY = "maker/matchOfflineActor/isApply";
    //添加竞赛作品
    public static final String ADD_MATCH_WORKS = "maker/matchWorks/add";
    //发表反馈意见
    public static final String ON_FEED_BACK = "maker/feedback/add";
    //发送邮箱验证码
    public static final String SEND_EMAIL_CODE = "portal/user/getBackPsw/sendMail";
    //发送短信验证码
    public static final String SEND_MSG_CODE = "portal/user/sendMobileCode";
    // 线下竞赛报名
    public static final String MATCH_OFF_LINE_ADD = "maker/matchOfflineActor/add";
    // 线下竞赛项目列表
    public static final String MATCH_OFF_LINE_PROJECT = "maker/matchOfflineProjectRelation/selectAll";
    // 竞赛报名
    public static final String ON_MATCH_ACTOR = "maker/matchActor/add";
    // 学校学生列表
    public static final String GET_STUDENT_LIST = "maker/baseStudent/selectAllStudentBySchoolId";
    // 竞赛老师列表
    public static final String GET_MATCH_TEACHER_LIST = "maker/baseTeacher/selectAllTeacherList";
    // 竞赛报名详情
    public static final String GET_MATCH_ACTOR_DETAIL = "maker/matchActor/selectActorDetail";
    // 竞赛项目列表
    public static final String GET_MATCH_ITEM_DATA = "maker/matchProject/selectProjectListByMatchId";
    // 竞赛参赛统计
    public static final String GET_COMPETITION_MATCH_DETAIL = "maker/matchResult/selectParticipCountIndex";
    // 线下竞赛参赛统计
    public static final String GET_COMPETITION_MATCH_DETAIL_OFF = "maker/matchOfflineActor/selectMatchStatistics";
    // 竞赛评论列表
    public static final String GET_COMPETITION_COMMENT_LIST = "maker/matchComment/selectPager";
    // 获取动态列表
    public static final String GET_COMPETITION_DYNAMIC_LIST = "maker/matchDynamic/selectPager";
    // 发表赛事评论
    public static final String ADD_COMPETITION_COMMENT = "maker/matchComment/add";
    // 点赞赛事评论
    public static final String ADD_COMPETITION_ADD_PRAISE = "maker/matchCommentPraise/add";
    // 取消点赞赛事评论
    public static final String CANCEL_COMPETITION_PRAISE = "maker/matchCommentPraise/cancel";
    // 大赛获奖作品
    public static final String GET_COMPETITION_WORKS_AWARD = "maker/matchAwards/selectByMatchAndPhase";
    // 科技大赛线下获奖作品列表
    public static final String GET_COMPETITION_WORKS_AWARD_OFF = "maker/matchOfflineAwards/selectAll";
    // 课程评论
    public static final String SEND_COMMENT_MSG = "maker/courseEvaluate/add";
    // 课程评论列表
    public static final String SELECT_COURSE_EVALUATE_LIST = "maker/courseEvaluate/selectPager";
    //获取笔记列表
    public static final String SELECT_COURSE_NOTE_LIST = "maker/courseNote/selectPager";
    //获取我的站内信列表
    public static final String GET_SYSTEM_MESSAGE = "maker/systemMessage/selectSystemMessageList";
    //获取课程详情
    public static final String GET_COURSE_DETAIL = "maker/course/selectDetail";
    //获取学校班级列表
    public static final String GET_CLASS_BY_SCHOOL_ID = "maker/baseClass/selectAllClassList";
    //课程章节列表
    public static final String SELECT_CHAPTER_LIST = "maker/courseChapter/selectChapterList";

    //根据地区获取学校，区域
    public static final String GET_COMBOX_BY_AREA = "maker/baseSchool/getComboxByArea";

    //添加讨论
    public static final String ADD_DISCUSS = "maker/courseDiscuss/addDiscuss";
    //讨论点赞
    public static final String ADD_DISCUSS_PRAISE = "maker/courseDiscuss/addPraiseDiscuss";
    //获取讨论列表
    public static final String SELECT_COURSE_DISCUSS_LIST = "maker/courseDiscuss/selectDiscussPager";

    //获取热门课程列表
    public static final String SELECT_COURSE_HOT_PAG = "maker/course/selectHotCoursePager";
    //获取banner列表
    public static final String GET_BANNER_LIST = "maker/banner/selectBannerImg";
}
