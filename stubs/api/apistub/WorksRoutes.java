// Stand-in for the app's API server (which can't be had here): works paths and the shared ones -
// banners, work list/detail, work comments and their praise, counters, praise, collection, follow,
// video play info.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apistub.ApiStandIn.array;
import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.newestFirst;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.ok;
import static apistub.ApiStandIn.page;
import static apistub.ApiStandIn.str;

final class WorksRoutes {
    private WorksRoutes() {
    }

    static void register(final ApiStandIn api) {
        api.busType("works", "1", "workName", "resourceId", "userName");
        api.view("works", w -> item(api, w));

        api.route("maker/banner/selectBannerImg", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : api.where("banners", "bannerType", req.str("bannerType"))) {
                list.add(obj("id", str(b, "id"), "imageUrl", str(b, "imageUrl"), "title", str(b, "title")));
            }
            return ok("查询成功", null, obj("list", array(list)));
        });
        api.route("maker/pubSearch/selectPager", req ->
                ok("查询成功", req.str("model").equals("works") ? api.table("workTypes").deepCopy() : new JsonArray()));
        api.route("maker/work/selectReceptionWorksPager", req -> {
            String type = req.str("workType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : newestFirst(api.where("works", "auditStatus", "1"), "createDate")) {
                if ((type.isEmpty() || type.equals(str(w, "workTypeParent")) || type.equals(str(w, "workType")))
                        && str(w, "workName").contains(req.str("workName"))) {
                    list.add(item(api, w));
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.route("maker/work/selectDetail", req -> {
            JsonObject w = api.find("works", req.str("id"));
            if (w == null) {
                return fail(404, "作品不存在");
            }
            JsonObject u = api.user(str(w, "createId"));
            JsonObject d = item(api, w);
            d.addProperty("face", str(u, "face"));
            d.addProperty("introduction", str(w, "introduction"));
            d.addProperty("workTypeName", typeName(api, w));
            d.add("workResource", w.get("workResource").deepCopy());
            return ok("查询成功", d);
        });

        api.route("maker/workComment/selectPager", req -> {
            String pid = req.str("pid").isEmpty() ? "-1" : req.str("pid");
            String uid = str(req.user(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(api.where("workComments", "workId", req.str("workId"), "pid", pid), "createDate")) {
                list.add(api.comment("work", "pid", "create", c, uid));
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/workComment/add", (req, me) -> {
            String pid = req.str("pid").isEmpty() ? "-1" : req.str("pid");
            JsonObject parent = api.find("workComments", pid);
            if (api.find("works", req.str("workId")) == null) {
                return fail(404, "作品不存在");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            if (!pid.equals("-1") && (parent == null || !str(parent, "workId").equals(req.str("workId")))) {
                return fail(206, "回复的评论不存在");
            }
            api.add("workComments", obj("workId", req.str("workId"),
                    "pid", parent == null || str(parent, "pid").equals("-1") ? pid : str(parent, "pid"),
                    "content", req.str("content").trim(), "createId", str(me, "id"), "status", req.str("status"),
                    "replyCommentId", req.str("replyCommentId").isEmpty() ? pid : req.str("replyCommentId")));
            return ok("评论成功", null);
        });
        for (final boolean on : new boolean[]{true, false}) {
            api.mine(on ? "maker/workCommentPraise/add" : "maker/workCommentPraise/cancelPraise", (req, me) -> {
                if (api.find("workComments", req.str("commentId")) == null) {
                    return fail(404, "评论不存在");
                }
                return api.toggle("workCommentPraises", on, on ? "点赞成功" : "取消点赞成功", on ? "您已点过赞" : "您还未点赞",
                        "userId", str(me, "id"), "commentId", req.str("commentId"));
            });
        }

        api.route("common/statistics", req -> {
            String busId = req.str("busId");
            return ok("查询成功", null, obj("praiseCount", api.count("praises", "busId", busId),
                    "collectionCount", api.count("collections", "busId", busId), "shareCount", api.count("shares", "busId", busId)));
        });
        api.route("common/statistics/single", req -> {
            String[] kv = {"busId", req.str("busId"), "userId", req.str("userId")};
            return ok("查询成功", null, obj("isPraise", api.first("praises", kv) != null,
                    "isCollection", api.first("collections", kv) != null, "isShare", api.first("shares", kv) != null));
        });
        for (final boolean on : new boolean[]{true, false}) {
            api.mine(on ? "maker/praise/add" : "maker/praise/cancel", (req, me) -> {
                JsonObject bad = checkBus(api, req);
                return bad != null ? bad : api.toggle("praises", on, on ? "点赞成功" : "取消点赞成功", on ? "您已点过赞" : "您还未点赞",
                        "userId", str(me, "id"), "busId", req.str("busId"));
            });
            api.mine(on ? "maker/collection/add" : "maker/collection/cancel", (req, me) -> {
                JsonObject bad = checkBus(api, req);
                String type = bad != null ? null : api.collectType(req.str("busId"));
                if (bad != null || type == null) {
                    return bad != null ? bad : fail(206, "该内容不能收藏");
                }
                return api.toggle("collections", on, on ? "收藏成功" : "取消收藏成功", on ? "您已收藏" : "您还未收藏",
                        "userId", str(me, "id"), "busId", req.str("busId"), "collectType", type);
            });
            api.mine(on ? "maker/follow/add" : "maker/follow/cancel", (req, me) -> {
                String uid = str(me, "id");
                String other = req.str("followedUserId");
                if (api.user(other) == null || other.equals(uid)) {
                    return fail(206, other.equals(uid) ? "不能关注自己" : "用户不存在");
                }
                return api.toggle("follows", on, on ? "关注成功" : "取消关注成功", on ? "您已关注该用户" : "您还未关注该用户",
                        "userId", uid, "followedUserId", other);
            });
        }
        api.route("maker/follow/isFollow", req -> {
            String me = req.user() != null ? str(req.user(), "id") : req.str("followUser");
            return ok("查询成功", api.first("follows", "userId", me, "followedUserId", req.str("followedUserId")) != null);
        });

        api.route("aliyun/vedio/signature", req -> {
            String id = req.str("videoId").replace("videoId=", "");
            if (id.isEmpty() || !api.hasFile("vod/" + id)) {
                return fail(404, "视频不存在");
            }
            String url = api.baseUrl() + "vod/" + id;
            JsonArray plays = new JsonArray();
            // one entry per definition, each with its own URL (the query is ignored when fetched)
            for (String def : new String[]{"LD", "SD"}) {
                plays.add(obj("definition", def, "format", "mp4", "playURL", def.equals("SD") ? url : url + "?definition=" + def));
            }
            return ok("查询成功", obj("videoBase", obj("videoId", id), "playInfoList", obj("playInfo", plays)).toString());
        });
    }

    /** 404 for an unknown busId, else null. */
    private static JsonObject checkBus(ApiStandIn api, Request req) {
        return api.busTable(req.str("busId")) == null ? fail(404, "内容不存在") : null;
    }

    /** A work as the lists show it (WorksInfo.resultData); resourceId is the first picture. */
    static JsonObject item(ApiStandIn api, JsonObject w) {
        JsonObject u = api.user(str(w, "createId"));
        String cover = "";
        for (JsonElement r : w.getAsJsonArray("workResource")) {
            if (cover.isEmpty() && str(r.getAsJsonObject(), "resourceType").equals("1")) {
                cover = str(r.getAsJsonObject(), "resourceId");
            }
        }
        return obj("id", str(w, "id"), "workName", str(w, "workName"), "createId", str(w, "createId"),
                "createDate", str(w, "createDate"), "userName", str(u, "userName"),
                "schoolName", str(api.find("schools", str(u, "schoolId")), "schoolName"), "resourceId", cover,
                "identity", str(u, "identity"), "source", str(w, "source"), "auditStatus", str(w, "auditStatus"),
                "workType", str(w, "workType"), "workTypeParent", str(w, "workTypeParent"));
    }

    /** "parent-child" names of the work's category (just the parent when it has no child type). */
    static String typeName(ApiStandIn api, JsonObject w) {
        JsonObject parent = api.find("workTypes", str(w, "workTypeParent"));
        if (parent == null) {
            return "";
        }
        for (JsonElement c : parent.getAsJsonArray("children")) {
            if (str(c.getAsJsonObject(), "id").equals(str(w, "workType"))) {
                return str(parent, "name") + "-" + str(c.getAsJsonObject(), "name");
            }
        }
        return str(parent, "name");
    }
}
