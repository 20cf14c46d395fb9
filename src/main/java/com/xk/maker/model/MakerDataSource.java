/*
 * Declares the whole set of data requests the maker model offers as abstract methods, and leaves
 * each one for a concrete subclass to carry out. Every method returns void and ends with a Gson
 * TypeToken followed by a NetCallBackListener. In most of them both are typed by the same T, so
 * the caller chooses the result type at the call site and gets the result only through the
 * listener. The class declares no fields of its own; the Android Context given at construction
 * goes straight to BaseDataSource.
 */
package com.xk.maker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.BaseDataSource;
import com.lanmerio.base.net.NetCallBackListener;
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

import java.util.List;

/**
 * 将数据源写在这里
 */
public abstract class MakerDataSource extends BaseDataSource{
    /**
     * Hands the Context to BaseDataSource and does nothing else, so any use of it in subclasses
     * goes through the base class.
     */
    public MakerDataSource(Context mContext) {
        super(mContext);
    }

    /**
     * Takes the phone number together with a code. sendMsgCode below takes the same phone argument
     * alone, which makes the two a pair that share that input.
     */
    public abstract  <T> void startLogin(String phone, String code, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void sendMsgCode(String phone, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Only an int position selects the banner data; no paging arguments are passed.
     */
    public abstract <T> void getBannerDataList( int position, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getTechnologyListData( String module, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Pages with pageNum and pageSize, and narrows the list by the module and subject strings.
     * Across this class the paging names vary (page/limit, page/size, pageNum/size,
     * pageNo/pageSize), but each pair is a plain int.
     */
    public abstract <T> void getWorksListData(int pageNum, int pageSize, String module, String subject, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getWorksDetailData(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Comments are found by the refId and refType pair. The same pair also keys addWorksComment,
     * getIsPariseCollectShare and the collect methods.
     */
    public abstract <T> void getWorksCommentListData(int page, int size, String refId, String refType, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * anonymous is passed as a String, not a boolean. refUserId is passed alongside the
     * refId/refType target.
     */
    public abstract <T> void addWorksComment(String content, String anonymous, String refId, String refType, String refUserId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Forms an add/cancel pair with cancelWorkCommentPraise. Both take only the same theId, so the
     * caller must keep that id to undo the praise.
     */
    public abstract <T> void addWorkCommentPraise(String theId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void cancelWorkCommentPraise(String theId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionListData(int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * The competition id comes before the page and size ints here, while getCompetitionListData
     * takes paging only.
     */
    public abstract <T> void getCompetitionDynamiceList(String id, int page, int size, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionWorksList(String id, int pageNum, int size, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * This is the offline counterpart of getCompetitionWorksList. Besides id and paging it takes
     * nine more String filters, from address through stage, in a fixed order that callers must
     * match by position because all of them share the type String.
     */
    public abstract <T> void getCompetitionWorksListOffLine(String id,int page, int limit,String address,String orgName,
                                                        String module, String name,  String status, String keywords,
                                                        String  stage, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getOSSToken(TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Forms an add/cancel pair with cancelPraise, and both take only workID.
     */
    public abstract <T> void addPraise(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void cancelPraise(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getIsPariseCollectShare(String refId, String refType, TypeToken<T> typeToken, NetCallBackListener<T> callBack);
    /**
     * addCollect and cancelCollect take the same refId, refType and module triple, so an undo has
     * to repeat the exact values used to add.
     */
    public abstract <T> void addCollect(String refId, String refType, String module, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void cancelCollect (String refId, String refType, String module, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void addFollow(String userId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Undoing a follow needs a followId as well as the userId, while addFollow takes the userId
     * alone.
     */
    public abstract <T> void cancelFollow(String userId, String followId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getFoolowDetail(String userId, String followId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionWorksDetailOffLine(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionWorksDetail(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionWorksArawd(String workID, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Unlike getCompetitionWorksArawd, the offline award lookup also needs the competitionId.
     */
    public abstract <T> void getCompetitionWorksArawdOffLine(String workID, String competitionId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    //获取分享和收藏等数量

    public abstract <T> void getPariseCollectShareCount(String refId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Both the user id and the avatar are plain Strings.
     */
    public abstract <T> void onModifyUserHead(String userId,String avatar,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * userId is an int here, while the other user ids in this class are Strings, so callers may
     * have to convert.
     */
    public abstract <T> void getMyCollectionData(int userId, int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getMyWorksData(String name, int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getMyStudyData(int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getMyWorkShareData(int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * hot, order and typeId are passed as Strings next to the int page and limit.
     */
    public abstract <T> void selectCoursePage(int page, int limit, String hot, String order, String typeId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void selectHotCoursePager(int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCourseDetail(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCourseChapterList(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCourseDiscuseList(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCourseCommentList(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * The listener parameter carries no type argument, so unlike most methods here it is not tied
     * to T by the compiler.
     */
    public abstract <T> void addDiscuss(String chapterId, String classId, String content, String name, String type, TypeToken<T> typeToken, NetCallBackListener callBack);

    public abstract <T> void addDiscussPraise(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Shares the course id argument with doJoinCourse, which comes next.
     */
    public abstract <T> void getCourseIsApply(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void doJoinCourse(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getVideoUrl(String videoId, String type, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Every field of a study record goes in as a String, including endTime and status, so any
     * formatting of time or status is left to the caller.
     */
    public abstract <T> void addCourseStudyRecords(String chapterId, String studentId, String endTime, String headUrl,
                                                   String status, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getStudentCourseStudyProgress(String studentId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getMyCourseShareData(int page, int limit, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getClassList(String studentId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Notes are scoped by both the chapter and the student. addNotes below takes the same
     * chapterId and studentId plus classId, content and name.
     */
    public abstract <T> void getCourseNoteList(String chapterId, String studentId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void addNotes(String chapterId, String classId, String content, String name, String studentId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Region filtering goes by three ids, province, city and county, plus a name. All four are
     * Strings.
     */
    public abstract <T> void getSchoolList(String provinceId, String cityId, String countyId, String name, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Teacher registration takes no code and no headUrl, while onStudentRegister takes both. The
     * remaining school, department, specialty, class and type fields appear in the same order in
     * both methods.
     */
    public abstract <T> void onTeacherRegister(String name,String phone,String sex, String schoolId,String departmentName,String specialtyName,String classId,String type, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void onStudentRegister(String name, String phone, String code, String headUrl, String sex,String schoolId, String departmentName, String specialtyName, String classId, String type, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionMatchDetail(String refId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionMatchDetailOffLine(String refId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Takes only the email address, matching sendMsgCode, which takes only the phone.
     */
    public abstract <T> void sendEmailCode(String email, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * The offline apply-state check needs a code as well as the id; getMatchApplyStateOnline takes
     * the id alone.
     */
    public abstract <T> void getMatchApplyState(String id, String code, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getMatchApplyStateOnline(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract  <T> void getMatchCommentList(String refId, int page, int limit,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * type is an int here, while the other methods in this class pass their type fields as
     * Strings.
     */
    public abstract <T> void sendCommentMsg(String refId, String content, int type, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getSystemMessageData(int pageNo, int pageSize, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Like addDiscuss, this method takes an untyped listener.
     */
    public abstract <T> void addCompetitionComment(String code, String competitionId, String content, TypeToken<T> typeToken, NetCallBackListener callBack);

    /**
     * Forms an add/cancel pair with cancelCompetitionCommentPraise, and both are keyed by the same
     * comment id.
     */
    public abstract <T> void addCompetitionCommentPraise(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void cancelCompetitionCommentPraise(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionDetail(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionDetailOffLine(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Progress is split into offline and online variants, and both take a single id.
     */
    public abstract <T> void getCompetitionProgressOffLine(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getCompetitionProgressOnLine(String id, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Teachers are looked up by the competition and the user together. onGetStudtentList takes the
     * user alone.
     */
    public abstract <T> void onGetMatchTeacherList(String competitionId, String userId,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void onGetStudtentList(String userId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void onGetMatchOffLineProjectData( String userId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Besides the team and entry identifiers, the entry carries a list of ProjectInfo items,
     * passed as the array argument.
     */
    public abstract <T> void onMatchActorOnLine(String competitionId, String teamId, String userId, String name, String entryNo, String teacherId, String teamName, String teamNo, List<ProjectInfo> array,
                                                TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public  abstract <T> void getMatchActorInfo(String rootId,   TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * actorId is the only input. A caller would take it from an earlier actor lookup such as
     * getMatchActorInfo.
     */
    public abstract  <T> void onGetMatchItemData( String actorId,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract  <T> void onFeedBack(String content,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    public abstract <T> void getItemLevelInfo(String itemId, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * The whole work is passed as one AddWorksBean rather than as separate fields.
     */
    public abstract <T> void addWorks(AddWorksBean mWorks, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * This is the first of eight onAddMatchOffLine methods. All of them start with competitionId,
     * teamId, name, teacherId and an Opus, and all carry the uploadFileInfos and paperInfos lists.
     * They differ in the template object and the member, teacher or result lists they send; this
     * one sends DeclareMemberInfo and DeclareTeacherInfo lists and no template.
     */
    public abstract <T> void onAddMatchOffLine111Data(String competitionId, String teamId, String name, String teacherId, Opus utils, List<DeclareMemberInfo> members, List<DeclareTeacherInfo> tutorialsTeachers,
                                                      List<UploadFileInfo> uploadFileInfos, List<UploadFileInfo> paperInfos, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends a SteamTemplate together with a list of SteamResult items.
     */
    public abstract <T> void onAddMatchOffLine112Data(String competitionId, String teamId, String name, String teacherId, Opus utils, SteamTemplate template, List<SteamResult> steamResults, List<UploadFileInfo> uploadFileInfos,
                                                      List<UploadFileInfo> paperInfos, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends a CorporationTemplate together with separate member, teacher and result lists. Here
     * the upload lists come before those three lists, not at the end.
     */
    public abstract <T> void onAddMatchOffLine113Data(String competitionId, String teamId, String name, String teacherId, Opus utils, CorporationTemplate template, List<UploadFileInfo> uploadFileInfos,
                                                      List<UploadFileInfo> paperInfos, List<CorporationMember> teamMembers, List<CorporationTeacher> teachers, List<CorporationResult> results,
                                                      TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends a WorksTemplate and no person lists, only the two upload lists.
     */
    public abstract <T> void onAddMatchOffLine114Data(String competitionId, String teamId, String name, String teacherId, Opus utils, WorksTemplate template, List<UploadFileInfo> uploadFileInfos,
                                                      List<UploadFileInfo> paperInfos, TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Reuses CorporationTemplate, as the 113 variant does, but both person lists are
     * CorporationMember2.
     */
    public abstract <T> void onAddMatchOffLine115Data(String competitionId, String teamId, String name, String teacherId, Opus utils, CorporationTemplate template, List<CorporationMember2> tutorialsTeachers,List<CorporationMember2> teamId1,
                                                      List<UploadFileInfo> uploadFileInfos,List<UploadFileInfo> paperInfos,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends a DeclareTemplate with a CorporationMember3 list and a DeclareTeacherInfo list.
     */
    public abstract <T> void onAddMatchOffLine116Data(String competitionId, String teamId, String name, String teacherId, Opus utils, DeclareTemplate template, List<CorporationMember3> tutorialsTeachers,List<DeclareTeacherInfo> teamId1,
                                                      List<UploadFileInfo> uploadFileInfos,List<UploadFileInfo> paperInfos,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends a PracticeTemplate, a plain list of String template ids and a PracticeTeacher list.
     */
    public abstract <T> void onAddMatchOffLine117Data(String competitionId, String teamId, String name, String teacherId, Opus utils, PracticeTemplate template, List<String> techTemplateIds,List<PracticeTeacher> teamId1,
                                                      List<UploadFileInfo> uploadFileInfos,List<UploadFileInfo> paperInfos,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Sends an OrganizationTemplate with a list of OrganizationUnit items.
     */
    public abstract <T> void onAddMatchOffLine118Data(String competitionId, String teamId, String name, String teacherId, Opus utils, OrganizationTemplate template, List<OrganizationUnit> organizationUnits,
                                                      List<UploadFileInfo> uploadFileInfos,List<UploadFileInfo> paperInfos,TypeToken<T> typeToken, NetCallBackListener<T> callBack);

    /**
     * Submits works against a refType and refId target, with separate lists for works, guide
     * teachers and attachments. The lead teacher is passed as mainTeacherId rather than teacherId.
     */
    public abstract <T> void onAddMatchWorks(String competitionId, String teamId, String name, String mainTeacherId, String refType, String refId, List<WorkInfo> works,
                                             List<GuideTeacherInfo> guideTeachers,List<AttachmentInfo> attachmentList,
                                             TypeToken<T> typeToken, NetCallBackListener<T> callBack);

}
