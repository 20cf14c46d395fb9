/*
 * Holds shared keys and codes grouped by topic. Most String keys have a value equal to their own
 * name, and the int or String codes after them are numbered within their group. The same number
 * recurs across groups (TYPE_DETAIL, TYPE_APPLY, TYPE_WORK and TYPE_VERIFIED are all 1), so a code
 * means something only next to its group's constants. CommonManager stores preferences under the
 * literal texts "WIFI_PLAY_STATE" and "NEED_SHOW_GUIDE", which match the constants below but are
 * not read from them.
 */
package com.xk.maker.model;

/**
 * 常量键
 */
public class ConstantKey {

    //oss_token
    public static final String OSS_TOKEN = "OSS_TOKEN";
    //列表数据
    public static final String DATA = "DATA";
    public static final String TITLE = "TITLE";
    public static final String STATE_PLAY = "STATE_PLAY";
    public static final String STATE_STOP = "STATE_STOP";

    public static final String DISCUSS_TYPE = "DISCUSS_TYPE";
    /**
     * Detail, catalogue, comment, discussion and note take 1 to 5 in that order.
     */
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_CATALOGUE = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_DISCUSSION = 4;
    public static final int TYPE_NOTE = 5;

    /**
     * The apply state uses 0 and 1, so 0 is a real value here, not an unset default.
     */
    public static final int TYPE_UN_APPLY = 0;
    public static final int TYPE_APPLY = 1;

    /**
     * TYPE_WORK is 1 and TYPE_COURSE is 3; no constant in this group holds 2.
     */
    public static final int TYPE_WORK = 1;
    public static final int TYPE_COURSE = 3;

    /**
     * 我的作品三类tab
     */
    public static final String WORKS_TYPE = "WORKS_TYPE";
    /**
     * Review states for the three my-works tabs: 0 pending, 1 verified, 2 failed.
     */
    public static final int TYPE_TO_AUDIT = 0;
    public static final int TYPE_VERIFIED = 1;
    public static final int TYPE_AUDIT_FAILURE = 2;
    public static final String MATCH_ID = "MATCH_ID";
    public static final String WORK_ID = "WORK_ID";
    public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";

    /**
     * These three break the name-equals-value pattern: their values are camelCase texts such as
     * "sectionId", not their constant names.
     */
    public static final String SELECTION_ID = "sectionId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String COURSE_ID = "courseId";

    //视频url
    public static final String VIDEO_URL = "VIDEO_URL";
    /**
     * Sex codes are Strings, so compare them with equals. The same "1" and "2" also appear as
     * MATCH_SMALL, MATCH_SELF, LEARN_START and the register types.
     */
    public static final String SEX_MEN = "1";
    public static final String SEX_WOMEN = "2";

    //banner的跳转type
    public static final int BANNER_TYPE_WORKS = 101;
    /**
     * Banner jump types are 101 to 103, kept apart from the small tab and state codes.
     */
    public static final int BANNER_TYPE_COURSE = 102;
    public static final int BANNER_TYPE_COMPETITION = 103;

    /**
     *  竞赛报名 参赛类型
     */
    public static final String MATCH_TYPE_ON_LINE = "1";
    /**
     * Online is "1" and offline is "2", as Strings.
     */
    public static final String MATCH_TYPE_OFF_LINE = "2";

    /**
     * 竞赛师生组别
     */
    public static final String MATCH_SMALL = "1";
    /**
     * Group codes "1" to "3" run from small to high.
     */
    public static final String MATCH_MIDDLE = "2";
    public static final String MATCH_HIGH = "3";

    /***
     * 竞赛个人/团体
     */
    //1个人 2团队
    public static final String MATCH_SELF = "1";
    public static final String MATCH_TEAM = "2";

    //学习进度
    public static final String LEARN_START = "1";
    public static final String LEARN_OVER = "2";

    /**
     * 科技项目类别
     */
    public static final String MATCH_OTHER = "3";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String COLLECT_TYPE = "COLLECT_TYPE";
    public static final String PROJECT_ID = "PROJECT_ID";
    public static final String VIDEO_PLAY_STATE = "VIDEO_PLAY_STATE";
    /**
     * KEY_COURSE_DETAIL_HTML and PLAY_LENGTH also use camelCase values ("htmlText", "playLength")
     * rather than their names.
     */
    public static final String KEY_COURSE_DETAIL_HTML = "htmlText";
    public static final String PLAY_LENGTH = "playLength";
    /**
     * Teacher is "1" and student is "2"; these are the same texts as the sex codes, so check the
     * field before comparing.
     */
    public static final String REGISTER_TYPE_TEACHER = "1";
    public static final String REGISTER_TYPE_STUDENT = "2";
    public static final String COMPETITION_MATCH_TYPE = "COMPETITION_MATCH_TYPE";
    public static final String RESULT_TAB_TYPE = "RESULT_TAB_TYPE";

    public static final String FROM_TYPE = "FROM_TYPE";
    /**
     * CommonManager.checkLoginAndJump passes this value to LoginActivity when an action needs a
     * login.
     */
    public static final String FROM_NOT_LOGIN = "FROM_NOT_LOGIN";
    public static final String FROM_DEFAULT = "FROM_DEFAULT";
    public static final String TAB_COURSE = "TAB_COURSE";
    public static final String TAB_WORKS = "TAB_WORKS";
    public static final String TAB_AUDIT_FAILURE = "TAB_AUDIT_FAILURE";
    public static final String TAB_VEIRFIED = "TAB_VEIRFIED";
    public static final String TAB_TO_AUDIT = "TAB_TO_AUDIT";

    public static final String COMPETITION_WORKS_ID = "COMPETITION_WORKS_ID";
    public static final String PID = "PID";

    /**
     * Display labels in Chinese for category names, not lookup keys.
     */
    public static final String TYPE_115_1 = "科技创新";
    public static final String TYPE_115_2 = "科技辅导员";
    public static final String TYPE_115_3 = "少年儿童科学";
    public static final String TYPE_115_4 = "科学研究论文";
    public static final String TYPE_115_5 = "发明创造作品";

    /**
     * Competition tab ids are consecutive from 115 to 118.
     */
    public static final int TAB_COMPUTER_DESIGN = 115;
    public static final int TAB_AI_DESIGN = 116;
    public static final int TAB_CREATER_DESIGN = 117;
    public static final int TAB_MOVE_DESIGN = 118;

    // 登录回调code
    public static final int LOGIN_RESULT = 100;
    /**
     * The three result values differ (100, 4 and 200), so one handler can tell them apart.
     */
    public static final int COMPETITION_COMMENT_RESULT = 4;
    // activity返回码
    public static final int RESULT_CODE = 200;

    //允许视频播放时，只允许在wifi網絡情況下播放
    public static final String WIFI_PLAY_STATE = "WIFI_PLAY_STATE";
    //显示引导
    public static final String NEED_SHOW_GUIDE = "NEED_SHOW_GUIDE";
    //单次最大可选视频数量
    public static final int MAX_SELECT_VIDEO_NUM = 1;
    //单次最大可选图片数量
    public static final int MAX_SELECT_PICTURE_NUM = 5;
    public static final String REPLY_COMMENT_ID = "REPLY_COMMENT_ID";
}
