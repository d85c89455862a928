/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import static com.solvovia.anyloan.backend.BackendServer.obj;
import static com.solvovia.anyloan.backend.BackendServer.requireFlow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvovia.anyloan.backend.BackendServer.Call;
import com.solvovia.anyloan.backend.BackendServer.Fail;
import com.solvovia.anyloan.backend.BackendServer.Route;
import com.solvovia.anyloan.backend.BackendState.Profile;
import com.solvovia.anyloan.backend.BackendState.Task;

import java.util.Map;

/**
 * 代替应用后台服务器：淘宝账号与手机运营商验证（登录、短信或图片校验码、任务结果）及运营商服务密码找回。
 * 账户来自 backend-data.json 的 taobao、operators、carriers。
 */
class TaobaoPhoneApi {

    static void register(Map<String, Route> r) {
        r.put("/taobao/taoBaoDoLoginRequest", c -> login(c, "taobao"));
        r.put("/taobao/taoBaoCheckCodeRequest", c -> checkCode(c, "taobao"));
        r.put("/taobao/taoBaoRefreshCheckCodeRequest", c -> refresh(c, "taobao"));
        r.put("/taobao/taoBaoTaskStatusRequest", c -> status(c, "taobao"));
        r.put("/phone/phoneDoLoginRequest", c -> login(c, "phone"));
        r.put("/phone/phoneCheckCodeRequest", c -> checkCode(c, "phone"));
        r.put("/phone/phoneRefreshCheckCodeRequest", c -> refresh(c, "phone"));
        r.put("/phone/phoneTaskStatusRequest", c -> status(c, "phone"));
        r.put("/phone/phoneForgetPasswordRequest", TaobaoPhoneApi::forgetPassword);
    }

    /** 淘宝在身份证验证后(40/51)，运营商在淘宝验证后(50/61) */
    private static Profile step(Call c, String kind) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        if ("taobao".equals(kind)) {
            requireFlow(p, 40, 51);
        } else {
            requireFlow(p, 50, 61);
        }
        return p;
    }

    private static JsonObject answer(Task t, int error) {
        boolean image = "image".equals(BackendState.s(t.record, "verify"));
        return obj("error", error, "flag", t.pending != null ? 1 : 0, "type", image ? 0 : 1,
                "flowStatus", t.profile.flow, "taskId", t.taskId, "sid", t.sid,
                "checkCode", t.pending != null && image ? BackendState.picture(t.pending) : "", "extra", "");
    }

    /** 出一个新校验码：图片的放进回答里，短信的发到账户绑定的手机 */
    private static void challenge(BackendState st, Task t) {
        String verify = BackendState.s(t.record, "verify");
        t.pending = st.newCheckCode(t.account, ("image".equals(verify) ? "图片" : "短信") + "校验码 " + t.kind);
        if (!"image".equals(verify)) {
            String phone = "phone".equals(t.kind) ? t.account : BackendState.s(t.record, "phone");
            BackendServer.log("SMS to " + phone + " (" + t.kind + " 校验码): " + t.pending);
        }
    }

    private static Object login(Call c, String kind) throws Fail {
        Profile p = step(c, kind);
        String account = c.str("userName");
        JsonObject rec = "taobao".equals(kind) ? c.st.find("taobao", "account", account)
                : c.st.find("operators", "phone", account);
        if (rec == null || !rec.get("password").getAsString().equals(c.str("password"))) {
            throw new Fail(1001, "taobao".equals(kind) ? "淘宝账号或密码错误" : "手机号或服务密码错误");
        }
        Task t = new Task();
        t.kind = kind;
        t.sid = c.st.newId("SID");
        t.account = account;
        t.record = rec;
        t.profile = p;
        if ("closed".equals(BackendState.s(rec, "region"))) {
            return answer(t, 1007);
        }
        c.st.tasks.put(t.sid, t);
        if ("taobao".equals(kind)) {
            p.taobaoTask = t;
        } else {
            p.phoneTask = t;
        }
        if ("none".equals(BackendState.s(rec, "verify"))) {
            t.taskId = c.st.newId("T");
        } else {
            challenge(c.st, t);
        }
        return answer(t, 0);
    }

    private static Task task(Call c, String kind) throws Fail {
        Profile p = step(c, kind);
        Task t = c.st.tasks.get(c.str("sid"));
        if (t == null || !kind.equals(t.kind) || t.profile != p) {
            throw new Fail(1003, "验证已失效，请重新登录");
        }
        return t;
    }

    private static Object checkCode(Call c, String kind) throws Fail {
        Task t = task(c, kind);
        if (t.pending == null || !t.pending.equalsIgnoreCase(c.str("checkCode"))) {
            return answer(t, 1002);
        }
        t.pending = null;
        t.taskId = c.st.newId("T");
        return answer(t, 0);
    }

    private static Object refresh(Call c, String kind) throws Fail {
        Task t = task(c, kind);
        challenge(c.st, t);
        return answer(t, 0);
    }

    /**
     * 验证结果：未实名 0，实名与账单姓名不一致 1，淘宝无消费记录 7，通过 4；通过进入 50/60，否则 51/61。
     */
    private static Object status(Call c, String kind) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        Task t = "taobao".equals(kind) ? p.taobaoTask : p.phoneTask;
        if (t == null || t.taskId.isEmpty()) {
            throw new Fail(5001, "没有进行中的验证");
        }
        if (t.result < 0) {
            JsonObject rec = t.record;
            if (!rec.get("certified").getAsBoolean()) {
                t.result = 0;
            } else if (!rec.get("realName").getAsString().equals(p.holder)) {
                t.result = 1;
            } else if ("taobao".equals(kind) && rec.get("orders").getAsInt() == 0) {
                t.result = 7;
            } else {
                t.result = 4;
            }
            if ("taobao".equals(kind)) {
                p.flow = t.result == 4 ? 50 : 51;
                p.taobao = t.result == 4 ? rec : null;
            } else {
                p.flow = t.result == 4 ? 60 : 61;
                p.operator = t.result == 4 ? rec : null;
            }
        }
        return obj("result", t.result, "flowStatus", p.flow);
    }

    /** 按号段找运营商，给出重置服务密码的方式 */
    private static Object forgetPassword(Call c) throws Fail {
        String phone = c.str("phoneNumber");
        for (JsonElement e : c.st.list("carriers")) {
            JsonObject k = e.getAsJsonObject();
            for (JsonElement prefix : k.getAsJsonArray("prefixes")) {
                if (phone.matches("\\d{11}") && phone.startsWith(prefix.getAsString())) {
                    return obj("operatorAlertContent", k.get("alert"), "operatorDealType", k.get("dealType"),
                            "operatorMessageContent", k.get("sms"), "operatorOfficialWebsite", k.get("site"),
                            "operatorTel", k.get("tel"));
                }
            }
        }
        throw new Fail(1001, "暂不支持该手机号");
    }
}
