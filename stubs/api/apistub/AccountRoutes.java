// Stand-in for the app's API server (which can't be had here): account paths - login, register,
// SMS / e-mail codes, school and class lists, avatar, feedback.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.ok;
import static apistub.ApiStandIn.str;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(final ApiStandIn api) {
        api.route("portal/user/login", req -> {
            JsonObject user = findAccount(api, req.str("account").trim());
            String pwd;
            try {
                pwd = api.decryptRsa(req.str("pwd"));
            } catch (Exception e) {
                return fail(206, "密码解密失败");
            }
            if (user == null || !pwd.equals(str(user, "password"))) {
                return fail(206, "账号或密码错误");
            }
            return loginReply(api, user);
        });
        api.route("portal/user/sendMobileCode", req -> sendCode(api, req.str("phone"), req.str("phone").matches("1\\d{10}"), "手机号码格式不正确"));
        api.route("portal/user/getBackPsw/sendMail", req -> sendCode(api, req.str("email"), req.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确"));
        api.route("portal/user/registTeacherThird", req -> register(api, req, "1"));
        api.route("portal/user/registStudentThird", req -> register(api, req, "0"));
        api.route("portal/user/modifyFace", req -> {
            JsonObject user = api.user(req.str("userId"));
            if (user == null) {
                return fail(404, "用户不存在");
            }
            if (req.str("face").isEmpty()) {
                return fail(206, "请上传头像");
            }
            user.addProperty("face", req.str("face"));
            return ok("修改成功", null);
        });
        api.route("maker/baseSchool/getComboxByArea", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : api.where("schools")) {
                if (same(req.str("provinceId"), s, "provinceId") && same(req.str("cityId"), s, "cityId")
                        && same(req.str("areaId"), s, "areaId") && str(s, "schoolName").contains(req.str("schoolName"))) {
                    list.add(obj("id", str(s, "id"), "schoolName", str(s, "schoolName"), "areaName", str(s, "areaName")));
                }
            }
            return ok("查询成功", null, obj("comboxList", ApiStandIn.array(list)));
        });
        api.route("maker/baseClass/selectAllClassList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : api.where("classes", "schoolId", req.str("schoolId"))) {
                list.add(obj("id", str(c, "id"), "className", str(c, "className"), "gradeId", str(c, "gradeId")));
            }
            return ok("查询成功", ApiStandIn.array(list));
        });
        api.mine("maker/feedback/add", (req, me) -> {
            if (req.str("content").trim().isEmpty()) {
                return fail(206, "请输入内容");
            }
            api.add("feedback", obj("userId", str(me, "id"), "content", req.str("content")));
            return ok("提交成功", null);
        });
    }

    /** The user whose account, phone or e-mail is the given one, or null. */
    static JsonObject findAccount(ApiStandIn api, String account) {
        if (account.isEmpty()) {
            return null;
        }
        for (JsonObject u : api.where("users")) {
            if (account.equals(str(u, "account")) || account.equals(str(u, "phone")) || account.equals(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** The login answer: appendInfo {token, userInfo}; identityCode carries the school id. */
    static JsonObject loginReply(ApiStandIn api, JsonObject user) {
        String schoolId = str(user, "schoolId");
        JsonObject info = obj("id", str(user, "id"), "account", str(user, "account"), "userName", str(user, "userName"),
                "face", str(user, "face"), "identity", str(user, "identity"), "identityCode", schoolId,
                "schoolName", str(api.find("schools", schoolId), "schoolName"), "classId", str(user, "classId"),
                "phone", str(user, "phone"), "email", str(user, "email"), "idCode", str(user, "idCode"));
        return ok("登录成功", null, obj("token", api.issueToken(user), "userInfo", info));
    }

    private static boolean same(String wanted, JsonObject row, String key) {
        return wanted.isEmpty() || wanted.equals(str(row, key));
    }

    private static JsonObject sendCode(ApiStandIn api, String to, boolean valid, String invalidMsg) {
        if (!valid) {
            return fail(206, invalidMsg);
        }
        System.out.println("[api stand-in] code for " + to + ": " + api.newCode(to));
        return ok("发送成功", null);
    }

    /** Adds a teacher ("1") or student ("0"); the identity comes from the path. */
    private static JsonObject register(ApiStandIn api, Request req, String identity) {
        String account = req.str("account").trim();
        JsonObject school = api.find("schools", req.str("schoolId"));
        JsonObject cls = api.find("classes", req.str("classId"));
        if (account.isEmpty() || req.str("pwd").isEmpty() || req.str("userName").trim().isEmpty()) {
            return fail(206, "用户名、密码和姓名不能为空");
        }
        if (findAccount(api, account) != null) {
            return fail(206, "该用户名已被注册");
        }
        if (school == null) {
            return fail(206, "学校不存在");
        }
        if (identity.equals("0") && (cls == null || !str(cls, "schoolId").equals(str(school, "id")))) {
            return fail(206, "班级不存在");
        }
        api.add("users", obj("account", account, "password", req.str("pwd"), "userName", req.str("userName").trim(),
                "idCode", req.str("idCode"), "schoolId", str(school, "id"), "classId", str(cls, "id"),
                "gradeId", req.str("gradeId").isEmpty() ? str(cls, "gradeId") : req.str("gradeId"),
                "identity", identity, "face", "", "phone", "", "email", "",
                "unionid", req.str("unionid"), "bindType", req.str("bindType")));
        return ok("注册成功", null);
    }
}
