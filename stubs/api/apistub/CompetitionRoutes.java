// Stand-in for the app's API server (which can't be had here): competition paths - the list, online
// and offline details, statistics, news, entries (online works and offline applications of the
// templates 111-118), awards, comments and their praise, sign-up, work submission and offline
// applications.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.ApiStandIn.array;
import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.newestFirst;
import static apistub.ApiStandIn.now;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.ok;
import static apistub.ApiStandIn.page;
import static apistub.ApiStandIn.str;

/**
 * Tables: matches (matchType 1 online / 2 offline, enrol/match dates, phaseList, areaIds = the
 * areas whose schools may sign up, empty = all, actorWay "1,2"), matchProjects (online projects),
 * matchOfflineProjects (offline projects with their formType 111-118), matchActors (online
 * sign-ups, status "1" pending / "2" approved / "-2" rejected), matchWorks (online entries),
 * matchOfflineOpus (offline applications, which are also the offline entries), matchDynamics,
 * matchComments (parentId "" = top level), matchCommentPraises, matchAwards, matchOfflineAwards,
 * teachers and students (the schools' rosters). Dates are "yyyy-MM-dd'T'HH:mm:ss.SSS", the form
 * the app's DateUtils parses; states (match status, phase status, enrolment) follow them and the
 * current time.
 */
final class CompetitionRoutes {
    private static final String[] DECLARE_NAMES = {"", "小学组", "中学组", "其他组"};

    private CompetitionRoutes() {
    }

    static void register(final ApiStandIn api) {
        api.busType("matchWorks", null, "name", "cover", "userName");
        api.view("matchWorks", w -> workItem(api, w));
        api.busType("matchOfflineOpus", null, "name", "cover", "projectName");
        api.view("matchOfflineOpus", o -> opusItem(api, o));
        // Seeded template-114 entries show a VOD video: give their ids something to play.
        for (JsonObject o : api.where("matchOfflineOpus")) {
            String cover = str(sub(o, "opus"), "cover");
            String id = cover.replace("videoId=", "");
            if (cover.startsWith("videoId=") && !api.hasFile("vod/" + id)) {
                api.store("vod/" + id, ("placeholder video " + id).getBytes(StandardCharsets.UTF_8), "video/mp4");
            }
        }

        // ------------------------------------------------------------ list, details, statistics, news
        api.route("maker/match/selectPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : newestFirst(api.where("matches"), "createDate")) {
                list.add(obj("id", str(m, "id"), "title", str(m, "title"), "coverList", str(m, "coverList"),
                        "createName", str(m, "createName"), "matchStatus", matchStatus(m),
                        "matchType", m.get("matchType").getAsInt(), "createDate", str(m, "createDate")));
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/match/selectDetail", req -> detail(match(api, req.str("id"), 1)));
        api.route("maker/matchOffline/selectDetail", req -> detail(match(api, req.str("id"), 2)));
        api.route("maker/matchPhase/getSteepByMatchId", req -> phases(match(api, req.str("id"), 1)));
        api.route("maker/matchOfflinePhase/selectSteepByMatchId", req -> phases(match(api, req.str("matchId"), 2)));

        api.route("maker/matchResult/selectParticipCountIndex", req -> {
            String matchId = req.str("matchId");
            if (match(api, matchId, 1) == null) {
                return fail(404, "竞赛不存在");
            }
            Map<String, int[]> bySchool = new LinkedHashMap<>();
            for (JsonObject a : api.where("matchActors", "matchId", matchId)) {
                if (!str(a, "status").equals("-2")) {
                    count(bySchool, str(a, "schoolId"))[0]++;
                }
            }
            for (JsonObject w : api.where("matchWorks", "matchId", matchId)) {
                count(bySchool, str(api.user(str(w, "userId")), "schoolId"))[1]++;
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, int[]> e : bySchool.entrySet()) {
                list.add(obj("orgId", e.getKey(), "orgName", str(api.find("schools", e.getKey()), "schoolName"),
                        "counts", e.getValue()[0], "wkCount", e.getValue()[1]));
            }
            return ok("查询成功", null, obj("list", array(list)));
        });
        api.route("maker/matchOfflineActor/selectMatchStatistics", req -> {
            String matchId = req.str("matchId");
            if (match(api, matchId, 2) == null) {
                return fail(404, "竞赛不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : api.where("matchOfflineProjects", "matchId", matchId)) {
                list.add(obj("matchId", matchId, "projectId", str(p, "id"), "projectName", str(p, "projectName"),
                        "num", api.count("matchOfflineOpus", "matchId", matchId, "projectId", str(p, "id"))));
            }
            return ok("查询成功", "", obj("matchStatistics", array(list)));
        });
        api.route("maker/matchDynamic/selectPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : newestFirst(api.where("matchDynamics", "matchId", req.str("matchId")), "createDate")) {
                list.add(obj("id", str(d, "id"), "matchId", str(d, "matchId"), "title", str(d, "title"), "content", str(d, "content"),
                        "createName", str(d, "createName"), "createDate", str(d, "createDate")));
            }
            return ok("查询成功", page(req, list));
        });

        // ------------------------------------------------------------ entries and awards
        api.route("maker/matchWorks/selectReceptionPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : newestFirst(api.where("matchWorks", "matchId", req.str("matchId")), "createDate")) {
                list.add(workItem(api, w));
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/matchOfflineOpus/selectReceptionPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newestFirst(api.where("matchOfflineOpus", "matchId", req.str("matchId")), "createDate")) {
                JsonObject item = opusItem(api, o);
                if ((req.str("templateType").isEmpty() || req.str("templateType").equals(str(o, "templateType")))
                        && (req.str("projectId").isEmpty() || req.str("projectId").equals(str(o, "projectId")))
                        && (req.str("declareId").isEmpty() || req.str("declareId").equals(str(o, "declareId")))
                        && str(item, "name").contains(req.str("name"))) {
                    list.add(item);
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/matchWorks/selectDetail", req -> {
            JsonObject w = api.find("matchWorks", req.str("id"));
            if (w == null) {
                return fail(404, "作品不存在");
            }
            JsonObject d = workItem(api, w);
            d.addProperty("description", str(w, "description"));
            d.addProperty("score", str(w, "score"));
            d.addProperty("actorGroup", actorGroup(api, api.user(str(w, "userId"))));
            d.addProperty("actorWay", str(w, "actorWay"));
            d.addProperty("praiseNum", String.valueOf(api.count("praises", "busId", str(w, "id"))));
            d.add("worksList", resources(arr(w, "worksList"), false));
            d.add("attachmentList", resources(arr(w, "attachmentList"), true));
            return ok("查询成功", d);
        });
        api.route("maker/matchOfflineOpus/selectDetail", req -> {
            JsonObject o = api.find("matchOfflineOpus", req.str("id"));
            return o == null ? fail(404, "作品不存在") : ok("查询成功", opusDetail(api, o));
        });
        api.route("maker/matchAwards/selectByMatchAndPhase", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : api.where("matchAwards", "matchId", req.str("matchId"))) {
                JsonObject w = api.find("matchWorks", str(a, "worksId"));
                list.add(obj("id", str(a, "id"), "awardsName", str(a, "awardsName"), "worksId", str(a, "worksId"),
                        "worksName", str(w, "name"), "userName", str(api.user(str(w, "userId")), "userName")));
            }
            return ok("查询成功", array(list));
        });
        api.route("maker/matchOfflineAwards/selectAll", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : api.where("matchOfflineAwards", "matchId", req.str("matchId"))) {
                if (req.str("awardsId").isEmpty() || req.str("awardsId").equals(str(a, "id"))) {
                    JsonObject o = api.find("matchOfflineOpus", str(a, "opusId"));
                    list.add(obj("id", str(a, "id"), "awardsName", str(a, "awardsName"), "opusId", str(a, "opusId"),
                            "name", str(opusItem(api, o), "name")));
                }
            }
            return ok("查询成功", array(list));
        });

        // ------------------------------------------------------------ comments
        api.route("maker/matchComment/selectPager", req -> {
            String uid = str(req.user(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(api.where("matchComments", "matchId", req.str("matchId"), "parentId", ""), "createDate")) {
                list.add(api.comment("match", "parentId", "user", c, uid));
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/matchComment/add", (req, me) -> {
            String parentId = req.str("parentId");
            JsonObject parent = parentId.isEmpty() ? null : api.find("matchComments", parentId);
            if (api.find("matches", req.str("matchId")) == null) {
                return fail(404, "竞赛不存在");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            if (!parentId.isEmpty() && (parent == null || !str(parent, "matchId").equals(req.str("matchId")))) {
                return fail(206, "回复的评论不存在");
            }
            // A reply to a reply joins the top-level comment's thread.
            String top = parent == null ? "" : str(parent, "parentId").isEmpty() ? parentId : str(parent, "parentId");
            api.add("matchComments", obj("matchId", req.str("matchId"), "parentId", top, "replyCommentId", parentId,
                    "content", req.str("content").trim(), "createId", str(me, "id"), "createDate", now()));
            return ok(top.isEmpty() ? "评论成功" : "回复成功", null);
        });
        for (final boolean on : new boolean[]{true, false}) {
            api.mine(on ? "maker/matchCommentPraise/add" : "maker/matchCommentPraise/cancel", (req, me) -> {
                if (api.find("matchComments", req.str("commentId")) == null) {
                    return fail(404, "评论不存在");
                }
                return api.toggle("matchCommentPraises", on, on ? "点赞成功" : "取消点赞成功", on ? "您已点过赞" : "您还未点赞",
                        "userId", str(me, "id"), "commentId", req.str("commentId"));
            });
        }

        // ------------------------------------------------------------ online sign-up and work submission
        api.mine("maker/matchActor/isApply", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 1);
            if (m == null) {
                return fail(404, "竞赛不存在");
            }
            return ok("查询成功", null, obj("isProhibit", inArea(api, m, me), "isApply", onlineApply(api, m, me)));
        });
        api.mine("maker/matchActor/selectActorDetail", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 1);
            if (m == null) {
                return fail(404, "竞赛不存在");
            }
            JsonObject s = api.find("schools", str(me, "schoolId"));
            List<JsonObject> projects = new ArrayList<>();
            for (JsonObject p : api.where("matchProjects", "matchId", str(m, "id"))) {
                projects.add(obj("projectId", str(p, "id"), "projectName", str(p, "name")));
            }
            return ok("查询成功", obj("userId", str(me, "id"), "userName", str(me, "userName"),
                    "provinceId", str(s, "provinceId"), "provinceName", str(s, "provinceName"), "cityId", str(s, "cityId"),
                    "cityName", str(s, "cityName"), "areaId", str(s, "areaId"), "areaName", str(s, "areaName"),
                    "schoolId", str(s, "id"), "schoolName", str(s, "schoolName"), "actorGroup", actorGroup(api, me),
                    "actorWay", str(m, "actorWay"), "projectList", array(projects)));
        });
        api.mine("maker/matchActor/add", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 1);
            if (m == null) {
                return fail(404, "竞赛不存在");
            }
            int state = onlineApply(api, m, me);
            if (!inArea(api, m, me)) {
                return fail(206, "非本区域老师、学生禁参赛");
            }
            if (state != -1) {
                return fail(206, state == -3 ? "报名未开始" : state == 3 ? "报名已结束" : "您已报名，请勿重复报名");
            }
            JsonArray projects = new JsonArray();
            for (JsonElement e : arr(req.body, "projectList")) {
                String pid = e.isJsonObject() ? str(e.getAsJsonObject(), "projectId") : "";
                if (api.first("matchProjects", "id", pid, "matchId", str(m, "id")) == null) {
                    return fail(206, "请选择项目分类");
                }
                projects.add(obj("projectId", pid));
            }
            if (projects.size() == 0) {
                return fail(206, "请选择项目分类");
            }
            if (!req.str("actorWay").equals("1") && !req.str("actorWay").equals("2")) {
                return fail(206, "请选择参赛形式");
            }
            if (!str(m, "actorWay").contains(req.str("actorWay"))) {
                return fail(206, "本赛事不支持该参赛形式");
            }
            if (req.str("slogan").trim().isEmpty()) {
                return fail(206, "请输入参赛宣言");
            }
            api.add("matchActors", obj("matchId", str(m, "id"), "userId", str(me, "id"), "status", "1",
                    "schoolId", str(me, "schoolId"), "provinceId", req.str("provinceId"), "cityId", req.str("cityId"),
                    "areaId", req.str("areaId"), "actorGroup", req.str("actorGroup"), "actorWay", req.str("actorWay"),
                    "slogan", req.str("slogan").trim(), "projectList", projects, "createDate", now()));
            return ok("报名成功，等待审核", null);
        });
        api.route("maker/matchProject/selectProjectListByMatchId", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : api.where("matchProjects", "matchId", req.str("id"))) {
                list.add(obj("id", str(p, "id"), "name", str(p, "name")));
            }
            return ok("查询成功", array(list));
        });
        api.route("maker/baseTeacher/selectAllTeacherList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : api.where("teachers", "schoolId", req.str("schoolId"))) {
                if (str(t, "name").contains(req.str("name"))) {
                    list.add(obj("id", str(t, "id"), "name", str(t, "name")));
                }
            }
            return ok("查询成功", array(list));
        });
        api.route("maker/baseStudent/selectAllStudentBySchoolId", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : api.where("students", "schoolId", req.str("schoolId"))) {
                list.add(obj("id", str(s, "id"), "name", str(s, "name")));
            }
            return ok("查询成功", array(list));
        });
        api.mine("maker/matchWorks/add", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 1);
            if (m == null) {
                return fail(404, "竞赛不存在");
            }
            if (onlineApply(api, m, me) != 2) {
                return fail(206, "报名审核通过后才能提交作品");
            }
            if (matchStatus(m) == 3) {
                return fail(206, "比赛已结束");
            }
            if (api.first("matchProjects", "id", req.str("projectId"), "matchId", str(m, "id")) == null) {
                return fail(206, "请选择参赛项目");
            }
            if (!req.str("actorWay").equals("1") && !req.str("actorWay").equals("2")) {
                return fail(206, "请选择参赛形式");
            }
            if (req.str("name").trim().isEmpty()) {
                return fail(206, "请输入作品名称");
            }
            if (req.str("description").trim().isEmpty()) {
                return fail(206, "请填写您的作品介绍");
            }
            JsonArray works = resources(arr(req.body, "worksList"), true);
            if (works.size() == 0) {
                return fail(206, "请上传作品图片");
            }
            if (api.first("matchWorks", "matchId", str(m, "id"), "userId", str(me, "id"), "projectId", req.str("projectId")) != null) {
                return fail(206, "该项目已提交过作品");
            }
            JsonArray guides = new JsonArray();
            for (JsonElement e : arr(req.body, "guideTeacherList")) {
                if (e.isJsonObject()) {
                    guides.add(obj("userId", str(e.getAsJsonObject(), "userId"), "relationType", str(e.getAsJsonObject(), "relationType")));
                }
            }
            api.add("matchWorks", obj("matchId", str(m, "id"), "projectId", req.str("projectId"), "userId", str(me, "id"),
                    "name", req.str("name").trim(), "description", req.str("description").trim(), "score", "",
                    "actorWay", req.str("actorWay"), "isSync", req.str("isSync"), "createDate", now(), "worksList", works,
                    "guideTeacherList", guides, "attachmentList", resources(arr(req.body, "attachmentList"), true)));
            return ok("提交成功", null);
        });

        // ------------------------------------------------------------ offline applications
        api.route("maker/matchOfflineProjectRelation/selectAll", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : api.where("matchOfflineProjects", "matchId", req.str("businessId"))) {
                list.add(obj("projectId", str(p, "id"), "projectName", str(p, "projectName"), "formType", str(p, "formType")));
            }
            return ok("查询成功", array(list));
        });
        api.mine("maker/matchOfflineActor/isApply", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 2);
            if (m == null || api.first("matchOfflineProjects", "id", req.str("projectId"), "matchId", str(m, "id")) == null) {
                return fail(404, m == null ? "竞赛不存在" : "项目不存在");
            }
            return ok("查询成功", null, obj("isApply", offlineApply(api, m, req.str("projectId"), me)));
        });
        api.mine("maker/matchOfflineActor/add", (req, me) -> {
            JsonObject m = match(api, req.str("matchId"), 2);
            if (m == null) {
                return fail(404, "竞赛不存在");
            }
            JsonObject p = api.first("matchOfflineProjects", "id", req.str("projectId"), "matchId", str(m, "id"));
            if (p == null) {
                return fail(206, "请选择报名项目");
            }
            if (!str(p, "formType").equals(req.str("templateType"))) {
                return fail(206, "报名表类型与项目不符");
            }
            int state = offlineApply(api, m, str(p, "id"), me);
            if (state != -1) {
                return fail(206, state == 1 ? "已经报过名啦" : state == -3 ? "报名未开始" : "报名已结束了哦");
            }
            if (!req.body.has("opus") || !req.body.get("opus").isJsonObject()) {
                return fail(206, "请填写报名信息");
            }
            JsonObject row = req.body.deepCopy();
            row.remove("id");
            row.addProperty("userId", str(me, "id"));
            row.addProperty("createDate", now());
            api.add("matchOfflineOpus", row);
            return ok("报名成功", null);
        });
    }

    // ---------------------------------------------------------------- states

    /** 1 before start, 3 from end on, else 2. */
    private static int state(String start, String end) {
        String now = now();
        return now.compareTo(start) < 0 ? 1 : now.compareTo(end) >= 0 ? 3 : 2;
    }

    /** 1 not started, 2 under way, 3 ended (by the match dates). */
    private static int matchStatus(JsonObject m) {
        return state(str(m, "matchStartDate"), str(m, "matchEndDate"));
    }

    /** -3 enrolment not started, -1 open, 3 ended. */
    private static int enrolment(JsonObject m) {
        int s = state(str(m, "enrollStartDate"), str(m, "enrollEndDate"));
        return s == 1 ? -3 : s == 2 ? -1 : 3;
    }

    /** The user's sign-up state: their matchActors status (1, 2, -2) or else the enrolment state. */
    private static int onlineApply(ApiStandIn api, JsonObject m, JsonObject me) {
        JsonObject a = api.first("matchActors", "matchId", str(m, "id"), "userId", str(me, "id"));
        return a != null ? Integer.parseInt(str(a, "status")) : enrolment(m);
    }

    /** 1 when the user has applied for the project, else the enrolment state. */
    private static int offlineApply(ApiStandIn api, JsonObject m, String projectId, JsonObject me) {
        return api.first("matchOfflineOpus", "matchId", str(m, "id"), "projectId", projectId, "userId", str(me, "id")) != null
                ? 1 : enrolment(m);
    }

    /** Whether the user's school lies in one of the match's areas (no areas = everyone). */
    private static boolean inArea(ApiStandIn api, JsonObject m, JsonObject me) {
        JsonArray areas = arr(m, "areaIds");
        String area = str(api.find("schools", str(me, "schoolId")), "areaId");
        for (JsonElement e : areas) {
            if (e.getAsString().equals(area)) {
                return true;
            }
        }
        return areas.size() == 0;
    }

    /** 教师组 for teachers; 小学组 / 初中组 / 高中组 by the student's grade. */
    private static String actorGroup(ApiStandIn api, JsonObject user) {
        if (str(user, "identity").equals("1")) {
            return "教师组";
        }
        String grade = str(api.find("classes", str(user, "classId")), "gradeId");
        int g = grade.matches("\\d+") ? Integer.parseInt(grade) : 0;
        return g >= 10 ? "高中组" : g >= 7 ? "初中组" : "小学组";
    }

    // ---------------------------------------------------------------- shapes

    /** The match of that id and type (1 online, 2 offline), or null. */
    private static JsonObject match(ApiStandIn api, String id, int type) {
        JsonObject m = api.find("matches", id);
        return m != null && m.get("matchType").getAsInt() == type ? m : null;
    }

    /** CompetitionDetailInfo for a match (404 for null). */
    private static JsonObject detail(JsonObject m) {
        if (m == null) {
            return fail(404, "竞赛不存在");
        }
        JsonObject d = obj("id", str(m, "id"), "title", str(m, "title"), "coverList", str(m, "coverList"),
                "matchStatus", matchStatus(m), "matchType", m.get("matchType").getAsInt(), "createName", str(m, "createName"),
                "details", str(m, "details"));
        for (String k : new String[]{"enrollStartDate", "enrollEndDate", "matchStartDate", "matchEndDate"}) {
            d.addProperty(k, str(m, k));
        }
        d.add("phaseList", phaseList(m));
        return ok("查询成功", d);
    }

    private static JsonObject phases(JsonObject m) {
        return m == null ? fail(404, "竞赛不存在") : ok("查询成功", phaseList(m));
    }

    /** The phases with sort (int) and status ("1" not started / "2" under way / "3" ended). */
    private static JsonArray phaseList(JsonObject m) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(m, "phaseList")) {
            JsonObject p = e.getAsJsonObject();
            list.add(obj("name", str(p, "name"), "sort", p.get("sort").getAsInt(),
                    "status", String.valueOf(state(str(p, "startDate"), str(p, "endDate"))),
                    "startDate", str(p, "startDate"), "endDate", str(p, "endDate")));
        }
        return list;
    }

    private static int[] count(Map<String, int[]> counts, String key) {
        if (!counts.containsKey(key)) {
            counts.put(key, new int[2]);
        }
        return counts.get(key);
    }

    /** An online entry as the lists show it (CompetitionWorksInfo.resultData). */
    private static JsonObject workItem(ApiStandIn api, JsonObject w) {
        JsonObject u = api.user(str(w, "userId"));
        JsonArray pics = arr(w, "worksList");
        return obj("id", str(w, "id"), "matchId", str(w, "matchId"), "name", str(w, "name"),
                "cover", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "resourceId") : "",
                "userId", str(w, "userId"), "userName", str(u, "userName"),
                "schoolName", str(api.find("schools", str(u, "schoolId")), "schoolName"),
                "projectId", str(w, "projectId"), "projectName", str(api.find("matchProjects", str(w, "projectId")), "name"),
                "createDate", str(w, "createDate"));
    }

    /** An offline entry as the lists show it (CompetitionWorksOfflineInfo.resultData). */
    private static JsonObject opusItem(ApiStandIn api, JsonObject o) {
        JsonObject opus = sub(o, "opus");
        JsonArray pics = arr(o, "pictureList");
        String project = str(api.find("matchOfflineProjects", str(o, "projectId")), "projectName");
        return obj("id", str(o, "id"), "matchId", str(o, "matchId"),
                "name", str(opus, "name").isEmpty() ? project : str(opus, "name"),
                "cover", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "resourceId") : str(opus, "cover"),
                "projectId", str(o, "projectId"), "projectName", project, "templateType", str(o, "templateType"),
                "declareId", str(o, "declareId"), "declareName", declareName(str(o, "declareId")),
                "userName", str(api.user(str(o, "userId")), "userName"), "createDate", str(o, "createDate"));
    }

    private static String declareName(String declareId) {
        return declareId.matches("[123]") ? DECLARE_NAMES[Integer.parseInt(declareId)] : "";
    }

    /** An offline entry's detail, shaped as CompetitionWorksOfflineDetailInfo of its template. */
    private static JsonObject opusDetail(ApiStandIn api, JsonObject o) {
        JsonObject opus = sub(o, "opus");
        JsonObject d = opusItem(api, o);
        d.addProperty("description", str(opus, "description"));
        d.addProperty("cover", str(opus, "cover"));
        d.addProperty("praiseNum", String.valueOf(api.count("praises", "busId", str(o, "id"))));
        d.add("imgAttchList", resources(arr(o, "pictureList"), false));
        d.add("fileAttchList", resources(arr(o, "attachmentList"), true));
        switch (str(o, "templateType")) {
            case "111":
                d.add("declareTemplate", obj("declareMemberTemplate", people(arr(o, "declareMemberList"), "schoolName", "schoolName"),
                        "declareTeacherTemplate", people(arr(o, "declareTeacherList"), "schoolName", "schoolName")));
                break;
            case "113":
            case "115":
                String school = str(api.find("schools", str(sub(o, "corporationTemplate"), "schoolId")), "schoolName");
                JsonArray teachers = people(arr(o, "corporationTeacherList"), "schoolName", "schoolName");
                for (JsonElement teacher : teachers) {
                    if (str(teacher.getAsJsonObject(), "schoolName").isEmpty()) {
                        teacher.getAsJsonObject().addProperty("schoolName", school);
                    }
                }
                d.add("corporationTemplate", obj("corporationMember", people(arr(o, "corporationMemberList"), "schoolName", "schoolName"),
                        "corporationTeacher", teachers));
                break;
            case "117":
                d.add("practiceTemplate", obj("practiceTeacherList", people(arr(o, "practiceTeacherList"), "unit", "unit"),
                        "practiceInstitutionList", arr(o, "practiceInstitutionList").deepCopy()));
                break;
            case "118":
                JsonObject t = sub(o, "organizationTemplate");
                // The unit of a person in charge is the work unit the form sends as "title".
                d.add("organizationTemplate", obj("name", str(t, "name"), "unit", str(t, "unit"), "description", str(t, "description"),
                        "organizationUnitList", people(arr(o, "organizationUnitList"), "unit", "title")));
                break;
            default:
                break;
        }
        return d;
    }

    /** [{name, key: row[from]}] of a list of people. */
    private static JsonArray people(JsonArray rows, String key, String from) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (e.isJsonObject()) {
                out.add(obj("name", str(e.getAsJsonObject(), "name"), key, str(e.getAsJsonObject(), from)));
            }
        }
        return out;
    }

    /** [{resourceId}] (with name when withName) of the rows that have a resourceId. */
    private static JsonArray resources(JsonArray rows, boolean withName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (e.isJsonObject() && !str(e.getAsJsonObject(), "resourceId").isEmpty()) {
                JsonObject r = obj("resourceId", str(e.getAsJsonObject(), "resourceId"));
                if (withName) {
                    r.addProperty("name", str(e.getAsJsonObject(), "name"));
                }
                out.add(r);
            }
        }
        return out;
    }

    /** The object under key, or an empty one. */
    private static JsonObject sub(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The array under key, or an empty one. */
    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
