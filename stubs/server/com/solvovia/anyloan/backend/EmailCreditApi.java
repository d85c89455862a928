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
import com.solvovia.anyloan.backend.BackendState.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 代替应用后台服务器：邮箱登录与账单解析（含图片验证码、独立密码）、持卡人姓名选择与额度评估。
 * 邮箱账户与账单来自 backend-data.json 的 mailboxes。
 */
class EmailCreditApi {

    static void register(Map<String, Route> r) {
        r.put("/email/emailDoLoginRequest", EmailCreditApi::doLogin);
        r.put("/email/emailLoginStatusRequest", EmailCreditApi::loginStatus);
        r.put("/email/emailSubmitValidCodeRequest", c -> submitVerify(c, "image", c.str("validCode")));
        r.put("/email/emailsubmitPwdRequest", c -> submitVerify(c, "password", c.str("ivdPassword")));
        r.put("/email/emailAccountsRequest", EmailCreditApi::accounts);
        r.put("/user/flowStatusRequest", EmailCreditApi::chooseHolder);
        r.put("/email/limitForcast", EmailCreditApi::forecast);
    }

    /** 提交邮箱账号密码：开始登录任务，返回 asuId 与本次的 appEmailKey */
    private static Object doLogin(Call c) throws Fail {
        String account = c.str("emailName").toLowerCase();
        JsonObject mb = c.st.find("mailboxes", "account", account);
        if (mb == null || c.str("emailPwd").isEmpty()) {
            throw new Fail(1003, "邮箱账号或密码错误");
        }
        User user = c.user();
        if (user == null) {
            for (User u : c.st.usersByPhone.values()) {
                if (u.profile.mailbox == mb) {
                    throw new Fail(2009, "存在当前游客记录，请直接登录");
                }
            }
        }
        Profile p = c.profile(true);
        if (p.flow == 21 && !BackendState.past(p.datePeriod)) {
            throw new Fail(8000, "评估未通过，请于" + p.datePeriod + "后重新评估");
        }
        if (p.flow >= 30 && !(p.loan != null && p.loan.closed)) {
            throw new Fail(8000, "您有进行中的借款申请，暂不能重新评估");
        }
        p.flow = 0;
        p.loan = null;
        p.forecast = false;
        p.holder = null;
        p.mailbox = mb;
        p.emailKey = c.st.newId("EK");
        p.mailStep = 0;
        p.mailPending = null;
        p.mailVerified = "none".equals(BackendState.s(mb, "verify"));
        p.mailRetry = false;
        p.mailPassword = c.str("emailPwd");
        return obj("uFlag", user == null ? 0 : 1, "asuId", p.asuId, "loginStatus", 0, "appEmailKey", p.emailKey);
    }

    private static Profile session(Call c) throws Fail {
        Profile p = c.profile(false);
        if (p == null || p.emailKey == null || !p.emailKey.equals(c.str("appEmailKey"))) {
            throw new Fail(8000, "邮箱登录已失效，请重新提交");
        }
        return p;
    }

    /**
     * 每次查询推进一步：登录中(1) → 密码错(3) / 需要图片验证码(4,5) / 需要独立密码(6,13) → 登录成功(2)
     * → 解析中(200,300,400) → 解析成功(1000) 或 没有账单(202)。
     */
    private static Object loginStatus(Call c) throws Fail {
        Profile p = session(c);
        JsonObject mb = p.mailbox;
        String verify = BackendState.s(mb, "verify");
        int type;
        String msg = "";
        String img = "";
        switch (p.mailStep) {
            case 0:
                type = 1;
                msg = "正在登录邮箱";
                p.mailStep = 1;
                break;
            case 1:
                if (!BackendState.s(mb, "password").equals(p.mailPassword)) {
                    type = 3;
                    msg = "用户名或者密码错误";
                    p.mailStep = -1;
                } else if (!p.mailVerified && "image".equals(verify)) {
                    type = p.mailRetry ? 5 : 4;
                    msg = p.mailRetry ? "验证码错误，请重新输入" : "请输入图片中的验证码";
                    p.mailPending = c.st.newCheckCode(mb.get("account").getAsString(), "邮箱登录图片验证码");
                    img = BackendState.picture(p.mailPending);
                } else if (!p.mailVerified && "password".equals(verify)) {
                    type = p.mailRetry ? 13 : 6;
                    msg = p.mailRetry ? "独立密码错误，请重新输入" : "请输入邮箱独立密码";
                    p.mailPending = "password";
                } else {
                    type = 2;
                    msg = "邮箱登录成功";
                    p.mailStep = 2;
                }
                break;
            case 2:
            case 3:
            case 4:
                type = p.mailStep * 100;
                msg = "正在解析账单";
                p.mailStep++;
                break;
            case 5:
                if (mb.getAsJsonArray("bills").size() == 0) {
                    type = 202;
                    msg = "邮箱中没有找到信用卡账单";
                    p.mailStep = -1;
                } else {
                    type = 1000;
                    msg = "账单解析成功";
                    p.flow = 10;
                }
                break;
            default:
                type = p.flow == 10 ? 1000 : 100;
                msg = p.flow == 10 ? "账单解析成功" : "邮箱登录已结束，请重新提交";
                break;
        }
        return obj("messageType", type, "msg", msg, "imgCode", img);
    }

    /** 图片验证码或独立密码：对了 code = 0，继续查询状态；错了 code = 1，下次状态再要一次 */
    private static Object submitVerify(Call c, String kind, String answer) throws Fail {
        Profile p = session(c);
        if (p.mailStep != 1 || p.mailPending == null || !kind.equals(BackendState.s(p.mailbox, "verify"))) {
            return obj("code", 2);
        }
        boolean ok = "image".equals(kind) ? p.mailPending.equalsIgnoreCase(answer)
                : BackendState.s(p.mailbox, "independentPassword").equals(answer);
        p.mailPending = null;
        p.mailVerified = ok;
        p.mailRetry = !ok;
        return obj("code", ok ? 0 : 1);
    }

    private static List<String> holders(Profile p) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : p.mailbox.getAsJsonArray("bills")) {
            names.add(e.getAsJsonObject().get("holder").getAsString());
        }
        return new ArrayList<>(names);
    }

    /** 账单中的持卡人姓名 */
    private static Object accounts(Call c) throws Fail {
        Profile p = c.profile(false);
        if (p == null || p.mailbox == null) {
            throw new Fail(6000, "未找到邮箱账单");
        }
        requireFlow(p, 10, 20, 21);
        List<String> names = holders(p);
        if (names.isEmpty()) {
            throw new Fail(6000, "未找到邮箱账单");
        }
        return obj("account", new ArrayList<Object>(names), "flowStatus", p.flow);
    }

    /** 选定持卡人姓名，进入额度评估(20) */
    private static Object chooseHolder(Call c) throws Fail {
        Profile p = c.profile(false);
        if (p == null || p.mailbox == null) {
            throw new Fail(6000, "未找到邮箱账单");
        }
        requireFlow(p, 10, 20);
        String name = c.str("accountName");
        if (!holders(p).contains(name)) {
            throw new Fail(6001, "账单中没有该姓名");
        }
        p.holder = name;
        p.flow = 20;
        p.datePeriod = "";
        return obj("flowStatus", p.flow, "datePeriod", p.datePeriod);
    }

    /**
     * 额度 = 该持卡人各卡授信额度之和 × factor，按 step 取整，不超过 max；账单不足 minMonths 个月为 4001，
     * 有逾期则评估不通过(21)，同一持卡人已在别的账户有有效额度为 1007。已测算的额度照原有效期报出，重新登录邮箱评估才重算。
     */
    private static Object forecast(Call c) throws Fail {
        Profile p = c.profile(false);
        if (p == null || p.holder == null) {
            throw new Fail(2007, "流程状态已变化", obj("flowStatus", p == null ? 0 : p.flow));
        }
        requireFlow(p, 20, 21);
        JsonObject rule = c.st.data.getAsJsonObject("limitRule");
        String terms = c.st.data.get("loanTerms").getAsString();
        if (p.flow == 21) {
            return obj("status", 1, "flowStatus", 21, "limitPeriod", p.datePeriod, "limitValue", "0.00", "applyTerm", terms);
        }
        if (p.forecast) {
            return limit(p, terms);
        }
        for (User u : c.st.usersByPhone.values()) {
            Profile o = u.profile;
            if (o != p && p.holder.equals(o.holder) && o.forecast && !BackendState.past(o.limitPeriod)) {
                throw new Fail(1007, "该姓名已有有效额度，请勿重复评估");
            }
        }
        long credit = 0;
        int overdue = 0;
        Set<String> months = new LinkedHashSet<>();
        for (JsonElement e : p.mailbox.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (p.holder.equals(b.get("holder").getAsString())) {
                credit += b.get("creditLine").getAsLong();
                overdue += b.get("overdue").getAsInt();
                for (JsonElement m : b.getAsJsonArray("months")) {
                    months.add(m.getAsString());
                }
            }
        }
        if (months.size() < rule.get("minMonths").getAsInt()) {
            throw new Fail(4001, "账单不足，无法评估");
        }
        if (overdue > 0) {
            p.flow = 21;
            p.datePeriod = BackendState.daysFromNow(c.st.num("rejectLockDays"));
            return obj("status", 1, "flowStatus", 21, "limitPeriod", p.datePeriod, "limitValue", "0.00", "applyTerm", terms);
        }
        long step = rule.get("step").getAsLong();
        p.limit = Math.min(rule.get("max").getAsLong(), credit * rule.get("factor").getAsLong() / step * step);
        for (JsonElement e : c.st.list("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (p.limit >= l.get("min").getAsLong()) {
                p.level = l.get("level").getAsInt();
                p.levelDesc = l.get("desc").getAsString();
                p.grade = l.get("grade").getAsString();
                break;
            }
        }
        p.forecast = true;
        p.limitPeriod = BackendState.daysFromNow(c.st.num("limitValidDays"));
        return limit(p, terms);
    }

    private static JsonObject limit(Profile p, String terms) {
        return obj("status", 0, "flowStatus", p.flow, "level", p.level, "levelDesc", p.levelDesc,
                "limitValue", p.limit + ".00", "limitPeriod", p.limitPeriod, "applyTerm", terms);
    }
}
