// Stand-in for the app's API server (which can't be had here): course paths - course lists and
// detail, chapters and sections, joining, study progress, evaluations, discussions (and their
// praise), notes.
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static apistub.ApiStandIn.array;
import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.newestFirst;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.ok;
import static apistub.ApiStandIn.page;
import static apistub.ApiStandIn.str;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(final ApiStandIn api) {
        api.busType("courses", "3", "name", "cover", "createName");
        api.view("courses", c -> item(api, c));

        api.route("maker/course/selectHotCoursePager", req -> {
            List<JsonObject> rows = newestFirst(api.where("courses"), "createDate");
            rows.sort((a, b) -> members(api, b) - members(api, a));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows) {
                list.add(item(api, c));
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/course/selectCoursePager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(api.where("courses"), "createDate")) {
                if ((req.str("courseType").isEmpty() || req.str("courseType").equals(str(c, "courseType")))
                        && (req.str("fit").isEmpty() || req.str("fit").equals(str(c, "fit")))
                        && (req.str("technologyId").isEmpty() || c.getAsJsonArray("technologyIds").toString()
                        .contains("\"" + req.str("technologyId") + "\""))) {
                    list.add(item(api, c));
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/course/selectDetail", req -> {
            JsonObject c = api.find("courses", req.str("id"));
            if (c == null) {
                return fail(404, "课程不存在");
            }
            List<JsonObject> techs = new ArrayList<>();
            for (JsonElement t : c.getAsJsonArray("technologyIds")) {
                JsonObject d = api.find("dictionary", t.getAsString());
                if (d != null) {
                    techs.add(obj("technologyId", str(d, "id"), "technologyName", str(d, "name")));
                }
            }
            JsonObject d = item(api, c);
            d.addProperty("score", score(api, str(c, "id")));
            d.addProperty("target", str(c, "target"));
            d.addProperty("content", str(c, "content"));
            d.add("technologyRelationList", array(techs));
            return ok("查询成功", d);
        });
        api.route("maker/courseChapter/selectChapterList", req -> {
            JsonObject c = api.find("courses", req.str("courseId"));
            if (c == null) {
                return fail(404, "课程不存在");
            }
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                List<JsonObject> sections = new ArrayList<>();
                for (JsonElement s : ch.getAsJsonArray("sections")) {
                    JsonObject sec = s.getAsJsonObject();
                    sections.add(obj("id", str(sec, "id"), "chapterId", str(ch, "id"), "name", str(sec, "name"),
                            "courseLen", str(sec, "courseLen"), "url", str(sec, "videoId")));
                }
                chapters.add(obj("id", str(ch, "id"), "name", str(ch, "name"), "courseHourSectionList", array(sections)));
            }
            return ok("查询成功", page(req, chapters));
        });

        // isApply 1 = joined (the bean's getApply() follows it); "apply" is sent alongside.
        api.mine("maker/courseMember/isApply", (req, me) -> {
            String courseId = req.str("courseId");
            if (api.find("courses", courseId) == null) {
                return applied(fail(404, "课程不存在"), false);
            }
            return applied(ok("查询成功", null), isMember(api, courseId, str(me, "id")));
        });
        api.mine("maker/courseMember/add", (req, me) -> {
            String courseId = req.str("courseId");
            if (api.find("courses", courseId) == null) {
                return applied(fail(404, "课程不存在"), false);
            }
            if (isMember(api, courseId, str(me, "id"))) {
                return applied(fail(206, "您已参加该课程"), true);
            }
            api.add("courseMembers", obj("courseId", courseId, "userId", str(me, "id")));
            return applied(ok("参加成功", null), true);
        });

        // Watching a section: a progress row, and the course's "my study" row (busId = course id,
        // progress = share of the course's sections completed, status "2").
        api.mine("maker/courseSectionProgress/add", (req, me) -> {
            JsonObject bad = memberCheck(api, req, me);
            if (bad != null) {
                return bad;
            }
            String uid = str(me, "id");
            String courseId = req.str("courseId");
            JsonObject section = section(api.find("courses", courseId), req.str("sectionId"));
            if (section == null) {
                return fail(404, "课时不存在");
            }
            String status = req.str("status").isEmpty() ? "1" : req.str("status");
            JsonObject row = api.first("courseSectionProgress", "courseId", courseId, "sectionId", str(section, "id"), "userId", uid);
            if (row == null) {
                api.add("courseSectionProgress", obj("courseId", courseId, "sectionId", str(section, "id"), "userId", uid,
                        "learnLen", req.str("learnLen"), "sum", req.str("sum"), "status", status));
            } else {
                row.addProperty("learnLen", req.str("learnLen"));
                row.addProperty("sum", req.str("sum"));
                row.addProperty("createDate", ApiStandIn.now());
                if (!str(row, "status").equals("2")) {
                    row.addProperty("status", status);
                }
            }
            int done = api.count("courseSectionProgress", "courseId", courseId, "userId", uid, "status", "2");
            double progress = Math.round(100.0 * done / Math.max(sectionCount(api.find("courses", courseId)), 1)) / 100.0;
            JsonObject study = api.first("studies", "userId", uid, "busId", courseId);
            if (study == null) {
                api.add("studies", obj("userId", uid, "busId", courseId, "progress", Math.min(progress, 1.0)));
            } else {
                study.addProperty("progress", Math.min(progress, 1.0));
                study.addProperty("createDate", ApiStandIn.now());
            }
            return ok("添加成功", null);
        });

        api.route("maker/courseEvaluate/selectPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : newestFirst(api.where("courseEvaluates", "courseId", req.str("courseId")), "createDate")) {
                JsonObject u = api.user(str(e, "userId"));
                list.add(obj("id", str(e, "id"), "userName", str(u, "userName"), "url", str(u, "face"),
                        "content", str(e, "content"), "createDate", appDate(str(e, "createDate")), "score", e.get("score")));
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/courseEvaluate/add", (req, me) -> {
            if (api.find("courses", req.str("courseId")) == null) {
                return fail(404, "课程不存在");
            }
            int score = req.body.has("score") && req.body.get("score").isJsonPrimitive()
                    ? (int) Math.round(req.body.get("score").getAsDouble()) : 0;
            if (score < 1 || score > 5) {
                return fail(206, "请打分");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            api.add("courseEvaluates", obj("courseId", req.str("courseId"), "userId", str(me, "id"), "score", score,
                    "content", req.str("content").trim()));
            return ok("评价成功", null);
        });

        // Topics only (pId ""); replies count in replyNum. discussType "1" ordinary, "2" teacher.
        api.route("maker/courseDiscuss/selectDiscussPager", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : newestFirst(api.where("courseDiscusses", "courseId", req.str("courseId"), "pId", ""), "createDate")) {
                String id = str(d, "id");
                list.add(obj("id", id, "title", str(d, "title"), "content", str(d, "content"),
                        "createName", str(api.user(str(d, "userId")), "userName"), "createDate", appDate(str(d, "createDate")),
                        "discussType", str(d, "discussType"), "browseNum", d.has("browseNum") ? d.get("browseNum").getAsInt() : 0,
                        "praiseNum", api.count("courseDiscussPraises", "discussId", id),
                        "replyNum", api.count("courseDiscusses", "pId", id)));
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/courseDiscuss/addDiscuss", (req, me) -> {
            JsonObject bad = memberCheck(api, req, me);
            if (bad != null) {
                return bad;
            }
            String pid = req.str("pId");
            JsonObject topic = pid.isEmpty() ? null : api.find("courseDiscusses", pid);
            String type = req.str("discussType").equals("2") ? "2" : "1";
            if (!pid.isEmpty()) {
                if (topic == null || !str(topic, "courseId").equals(req.str("courseId")) || !str(topic, "pId").isEmpty()) {
                    return fail(206, "回复的讨论不存在");
                }
                type = str(topic, "discussType");
            } else if (req.str("title").trim().isEmpty()) {
                return fail(206, "请输入标题");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            api.add("courseDiscusses", obj("courseId", req.str("courseId"), "userId", str(me, "id"), "discussType", type,
                    "pId", pid, "title", req.str("title").trim(), "content", req.str("content").trim(), "browseNum", 0));
            return ok(pid.isEmpty() ? "添加成功" : "回复成功", null);
        });
        // Toggles: the app marks the post praised only when msg is exactly 点赞成功.
        api.mine("maker/courseDiscuss/addPraiseDiscuss", (req, me) -> {
            if (api.find("courseDiscusses", req.str("discussId")) == null) {
                return fail(404, "讨论不存在");
            }
            String[] kv = {"discussId", req.str("discussId"), "userId", str(me, "id")};
            boolean on = api.first("courseDiscussPraises", kv) == null;
            return api.toggle("courseDiscussPraises", on, on ? "点赞成功" : "取消点赞成功", "", kv);
        });

        // The caller's own notes of the course (of one section when sectionId is given).
        api.mine("maker/courseNote/selectPager", (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : newestFirst(api.where("courseNotes", "courseId", req.str("courseId"), "userId", str(me, "id")), "createDate")) {
                if (req.str("sectionId").isEmpty() || req.str("sectionId").equals(str(n, "sectionId"))) {
                    list.add(obj("id", str(n, "id"), "userId", str(n, "userId"), "courseId", str(n, "courseId"),
                            "chapterId", str(n, "chapterId"), "sectionId", str(n, "sectionId"), "playLength", str(n, "playLength"),
                            "content", str(n, "content"), "createDate", appDate(str(n, "createDate"))));
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/courseNote/add", (req, me) -> {
            JsonObject bad = memberCheck(api, req, me);
            if (bad != null) {
                return bad;
            }
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            api.add("courseNotes", obj("courseId", req.str("courseId"), "chapterId", req.str("chapterId"),
                    "sectionId", req.str("sectionId"), "userId", str(me, "id"), "playLength", req.str("playLength"),
                    "content", req.str("content").trim()));
            return ok("添加成功", null);
        });
    }

    /** A course as the lists show it (CourseInfo.resultData); courseMember and num are its member count. */
    static JsonObject item(ApiStandIn api, JsonObject c) {
        JsonObject u = api.user(str(c, "createId"));
        int n = members(api, c);
        return obj("id", str(c, "id"), "name", str(c, "name"), "cover", str(c, "cover"), "gradeName", str(c, "gradeName"),
                "isFree", str(c, "isFree"), "courseMember", n, "num", n, "createId", str(c, "createId"),
                "createName", str(u, "userName"), "schoolName", str(api.find("schools", str(u, "schoolId")), "schoolName"),
                "createDate", str(c, "createDate"));
    }

    private static int members(ApiStandIn api, JsonObject c) {
        return api.count("courseMembers", "courseId", str(c, "id"));
    }

    private static boolean isMember(ApiStandIn api, String courseId, String userId) {
        return api.first("courseMembers", "courseId", courseId, "userId", userId) != null;
    }

    /** The envelope with appendInfo {isApply: 1 joined / 0 not, apply}. */
    private static JsonObject applied(JsonObject answer, boolean joined) {
        answer.add("appendInfo", obj("isApply", joined ? 1 : 0, "apply", joined));
        return answer;
    }

    /** 404 for an unknown courseId, 206 when me is not a member, else null. */
    private static JsonObject memberCheck(ApiStandIn api, Request req, JsonObject me) {
        if (api.find("courses", req.str("courseId")) == null) {
            return fail(404, "课程不存在");
        }
        return isMember(api, req.str("courseId"), str(me, "id")) ? null : fail(206, "您尚未参加该课程");
    }

    /** The course's section of that id, or null. */
    private static JsonObject section(JsonObject course, String sectionId) {
        if (course != null) {
            for (JsonElement ch : course.getAsJsonArray("chapters")) {
                for (JsonElement s : ch.getAsJsonObject().getAsJsonArray("sections")) {
                    if (str(s.getAsJsonObject(), "id").equals(sectionId)) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static int sectionCount(JsonObject course) {
        int n = 0;
        for (JsonElement ch : course.getAsJsonArray("chapters")) {
            n += ch.getAsJsonObject().getAsJsonArray("sections").size();
        }
        return n;
    }

    /** The mean evaluation score as text ("4.7", "5"), "" when nobody has evaluated the course. */
    private static String score(ApiStandIn api, String courseId) {
        List<JsonObject> rows = api.where("courseEvaluates", "courseId", courseId);
        if (rows.isEmpty()) {
            return "";
        }
        double sum = 0;
        for (JsonObject e : rows) {
            sum += e.get("score").getAsDouble();
        }
        String s = String.format(Locale.US, "%.1f", sum / rows.size());
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** "yyyy-MM-dd HH:mm:ss" as the app's DateUtils.formatDate reads it: "yyyy-MM-dd'T'HH:mm:ss.SSS". */
    private static String appDate(String date) {
        return date.length() == 19 ? date.replace(' ', 'T') + ".000" : date;
    }
}
