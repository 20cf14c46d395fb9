// Stand-in for the app's API server (which can't be had here): "me" paths - my study, collections,
// shares, works (by review state), publishing a work, the technology dictionary, the upload ticket,
// system messages.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static apistub.ApiStandIn.array;
import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.newestFirst;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.ok;
import static apistub.ApiStandIn.page;
import static apistub.ApiStandIn.str;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(final ApiStandIn api) {
        api.mine("maker/study/selectPager", (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : newestFirst(api.where("studies", "userId", str(me, "id")), "createDate")) {
                JsonObject bus = api.busItem(str(s, "busId"));
                list.add(obj("id", str(s, "id"), "busId", str(s, "busId"), "busName", str(bus, "name"), "cover", str(bus, "image"),
                        "createDate", str(s, "createDate"), "progress", s.has("progress") ? s.get("progress") : 0));
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/collection/selectPager", (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(api.where("collections", "userId", str(me, "id"), "collectType", req.str("collectType")), "createDate")) {
                JsonObject bus = api.busItem(str(c, "busId"));
                if (bus != null) {
                    bus.addProperty("id", str(c, "id"));
                    bus.addProperty("createDate", str(c, "createDate"));
                    list.add(bus);
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/work/selectShareWorksPager", (req, me) -> ok("查询成功", page(req, shared(api, me, "1"))));
        api.mine("maker/course/selectShareCoursePager", (req, me) -> ok("查询成功", page(req, shared(api, me, "3"))));
        api.mine("maker/work/selectPager", (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : newestFirst(api.where("works", "createId", str(me, "id")), "createDate")) {
                if (req.str("auditStatus").isEmpty() || req.str("auditStatus").equals(str(w, "auditStatus"))) {
                    list.add(WorksRoutes.item(api, w));
                }
            }
            return ok("查询成功", page(req, list));
        });
        api.mine("maker/work/add", (req, me) -> {
            JsonObject parent = api.find("workTypes", req.str("workTypeParent"));
            JsonArray given = req.body.has("workResource") && req.body.get("workResource").isJsonArray()
                    ? req.body.getAsJsonArray("workResource") : new JsonArray();
            JsonArray resources = new JsonArray();
            for (JsonElement e : given) {
                JsonObject r = e.getAsJsonObject();
                resources.add(obj("resourceId", str(r, "resourceId"), "name", str(r, "name"),
                        "resourceType", Integer.parseInt(str(r, "resourceType").isEmpty() ? "1" : str(r, "resourceType"))));
            }
            if (req.str("workName").trim().isEmpty() || req.str("introduction").trim().isEmpty()) {
                return fail(206, "请输入作品名称和作品介绍");
            }
            if (parent == null) {
                return fail(206, "请选择作品分类");
            }
            if (resources.size() == 0) {
                return fail(206, "请选择作品图片");
            }
            api.add("works", obj("workName", req.str("workName").trim(),
                    "workType", req.str("workType").isEmpty() ? str(parent, "id") : req.str("workType"),
                    "workTypeParent", str(parent, "id"), "introduction", req.str("introduction"), "createId", str(me, "id"),
                    "auditStatus", "0", "source", "1", "isSubmit", req.str("isSubmit"), "workResource", resources,
                    "technologyIds", req.body.has("technologyIds") ? req.body.get("technologyIds") : new JsonArray()));
            return ok("添加成功", null);
        });
        api.route("maker/dictionary/selectDictComb", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : api.where("dictionary", "groupCode", req.str("groupCode"))) {
                list.add(obj("id", str(d, "id"), "name", str(d, "name"), "code", str(d, "code")));
            }
            return ok("查询成功", obj("dicList", array(list)));
        });
        api.route("aliyun/vod/getTicket", req -> ok("查询成功", "sts-" + UUID.randomUUID()));
        api.mine("maker/systemMessage/selectSystemMessageList", (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : newestFirst(api.where("messages"), "sendDate")) {
                if (str(m, "userId").isEmpty() || str(m, "userId").equals(str(me, "id"))) {
                    list.add(obj("id", str(m, "id"), "title", str(m, "title"), "content", str(m, "content"), "sendDate", str(m, "sendDate")));
                }
            }
            return ok("查询成功", page(req, list));
        });
    }

    /** The items (as their table's view) of the busType tables with collectType that me has shared. */
    private static List<JsonObject> shared(ApiStandIn api, JsonObject me, String collectType) {
        List<JsonObject> list = new ArrayList<>();
        List<String> tables = api.busTables(collectType);
        for (JsonObject s : newestFirst(api.where("shares", "userId", str(me, "id")), "createDate")) {
            String t = api.busTable(str(s, "busId"));
            if (tables.contains(t)) {
                list.add(api.view(t, api.find(t, str(s, "busId"))));
            }
        }
        return list;
    }
}
