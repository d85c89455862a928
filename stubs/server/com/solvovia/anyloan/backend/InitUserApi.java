/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import static com.solvovia.anyloan.backend.BackendServer.empty;
import static com.solvovia.anyloan.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvovia.anyloan.backend.BackendServer.Call;
import com.solvovia.anyloan.backend.BackendServer.Fail;
import com.solvovia.anyloan.backend.BackendServer.Route;
import com.solvovia.anyloan.backend.BackendState.Profile;
import com.solvovia.anyloan.backend.BackendState.User;

import java.util.Map;

/**
 * 代替应用后台服务器：启动配置（版本常量、银行、城市、费率）与用户（短信验证码、注册、登录、用户信息、额度、定位城市）。
 */
class InitUserApi {

    static void register(Map<String, Route> r) {
        r.put("/init/initVersionRequest", InitUserApi::constants);
        r.put("/init/getBankList", c -> obj("bankVersion", c.st.data.getAsJsonObject("constants").get("bankVersion"),
                "bankInfoList", banks(c.st)));
        r.put("/init/getSupportCityList", c -> obj("supportCityVersion",
                c.st.data.getAsJsonObject("constants").get("supportCityVersion"), "supportCityList", cities(c.st)));
        r.put("/init/getBorrowRateList", InitUserApi::rates);
        r.put("/user/sendSMSCode", InitUserApi::sendSmsCode);
        r.put("/user/userSignUp", InitUserApi::signUp);
        r.put("/user/userSignIn", InitUserApi::signIn);
        r.put("/user/getUserInfoRequest", c -> userInfo(c.needUser()));
        r.put("/user/mineLimitRequest", InitUserApi::myLimit);
        r.put("/user/getSupportiveCity", InitUserApi::supportiveCity);
    }

    private static Object constants(Call c) {
        JsonObject k = c.st.data.getAsJsonObject("constants").deepCopy();
        JsonObject app = k.getAsJsonObject("appInfo");
        app.addProperty("apkUrl", c.st.url(app.get("apkUrl").getAsString()));
        return k;
    }

    static JsonArray banks(BackendState st) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("banks")) {
            JsonObject b = e.getAsJsonObject();
            a.add(obj("bankId", b.get("bankId"), "bankName", b.get("bankName"), "bankFirstCode", b.get("bankFirstCode"),
                    "bankFullName", b.get("bankFullName"), "bankFullFirstCode", b.get("bankFullFirstCode"),
                    "bankCode", b.get("bankCode")));
        }
        return a;
    }

    private static JsonArray cities(BackendState st) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("cities")) {
            a.add(obj("city_code", e.getAsJsonObject().get("city_code"), "city_name", e.getAsJsonObject().get("city_name")));
        }
        return a;
    }

    /** 各评级的费率表；月总项 = 月利率 + 月服务费率 */
    private static Object rates(Call c) {
        JsonObject out = new JsonObject();
        JsonObject rates = c.st.data.getAsJsonObject("rates");
        int level = 1;
        for (String grade : new String[] {"AA", "A", "B", "C"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : rates.getAsJsonArray(grade)) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                double month = r.get("borrowRate").getAsDouble() / 12 + r.get("monthFee").getAsDouble();
                r.addProperty("monthExpenses", String.format("%.2f%%", month));
                r.addProperty("riskLevel", level);
                a.add(r);
            }
            out.add(grade, a);
            level++;
        }
        out.add("rateVersion", c.st.data.getAsJsonObject("constants").get("rateVersion"));
        return out;
    }

    private static Object sendSmsCode(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return obj("sendStatus", "000001", "randomCode", "", "des", "请输入正确的手机号");
        }
        if (c.st.usersByPhone.containsKey(phone)) {
            return obj("sendStatus", "000002", "randomCode", "", "des", "该手机号已注册，请直接登录");
        }
        Long last = c.st.smsTimes.get(phone);
        if (last != null && System.currentTimeMillis() - last < 60000) {
            return obj("sendStatus", "000003", "randomCode", "", "des", "验证码已发送，请60秒后再试");
        }
        c.st.sendSms(phone, "注册");
        return obj("sendStatus", "000000", "randomCode", "", "des", "验证码已发送");
    }

    private static Object signUp(Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        String code = c.str("randomCode");
        String sent = c.st.smsCodes.get(phone);
        Long time = c.st.smsTimes.get(phone);
        if (c.st.usersByPhone.containsKey(phone)) {
            return obj("regStatus", 2, "des", "该手机号已注册，请直接登录");
        }
        if (sent == null || !sent.equals(code) || System.currentTimeMillis() - time > 10 * 60000) {
            return obj("regStatus", 0, "des", "验证码错误或已过期");
        }
        if (password.length() < 6 || password.length() > 16) {
            return obj("regStatus", 0, "des", "密码应为6-16位");
        }
        c.st.smsCodes.remove(phone);
        User u = c.st.newUser(phone, password);
        c.st.adopt(u, c.form.get("asuId"));
        return obj("regStatus", 1, "des", "注册成功", "ucode", u.ucode, "token", u.token, "userId", u.userId,
                "asuId", u.profile.asuId);
    }

    private static Object signIn(Call c) {
        User u = c.st.usersByPhone.get(c.str("phone"));
        if (u == null || !u.password.equals(c.str("password"))) {
            return obj("loginStatus", 0, "des", "用户名或密码错误");
        }
        Profile guest = c.st.guests.get(c.form.get("asuId"));
        Profile own = c.st.settle(u.profile);
        if (guest != null && guest.flow > 0 && own.flow >= 70 && own.loan == null) {
            return obj("loginStatus", 9, "des", "您有一笔借款正在审核中");
        }
        if (guest != null && guest.flow > 0 && own.loan != null) {
            return obj("loginStatus", 10, "des", "您有一笔借款正在还款中");
        }
        c.st.issueToken(u);
        c.st.adopt(u, c.form.get("asuId"));
        return obj("loginStatus", 1, "des", "登录成功", "ucode", u.ucode, "token", u.token, "userInfo", userInfo(u));
    }

    static JsonObject userInfo(User u) {
        return obj("userId", u.userId, "loginName", u.phone, "userName", u.userName, "idCard", u.idCard,
                "idCardValidationState", u.idCardValidationState);
    }

    /** 我的额度：评估、申请与使用情况（测算过的额度连同有效期照报；过了有效期流程状态为 5，见 BackendState.settle） */
    private static Object myLimit(Call c) throws Fail {
        Profile p = c.profile(false);
        if (p == null) {
            return obj("flowStatus", 0, "isForecast", 0, "isApplied", 0, "isUsed", 0, "level", 0, "levelDesc", "");
        }
        boolean applied = p.flow >= 30 && p.applyAmount > 0 && p.loan == null;
        boolean used = p.loan != null && !p.loan.closed;
        JsonObject o = obj("flowStatus", p.flow, "isForecast", p.forecast ? 1 : 0, "limitValue", p.limit + ".00",
                "limitPeriod", p.limitPeriod, "limitTerm", c.st.data.get("loanTerms").getAsString(),
                "level", p.level, "levelDesc", p.levelDesc, "accountName", p.holder == null ? "" : p.holder,
                "isApplied", applied ? 1 : 0, "applyAmount", String.valueOf(p.applyAmount),
                "applyTerm", String.valueOf(p.applyTerm), "isUsed", used ? 1 : 0,
                "useAmount", used ? String.valueOf(p.loan.amount) : "0", "useTerm", used ? String.valueOf(p.loan.term) : "0",
                "transportValid", p.flow == 72 ? p.datePeriod : "");
        return o;
    }

    /** 按 system 中的经纬度找最近的开通城市；没有定位时按来源 IP 所在城市（本机为 ipCity） */
    private static Object supportiveCity(Call c) {
        double lat = parse(c.sys("lat"));
        double lng = parse(c.sys("lng"));
        if (lat == 0 && lng == 0) {
            String ip = String.valueOf(c.st.num("ipCity"));
            return obj("supportFlag", c.st.find("cities", "city_code", ip) != null ? 1 : 0);
        }
        for (JsonElement e : c.st.list("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (km(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble()) <= c.st.num("supportRadiusKm")) {
                return obj("supportFlag", 1);
            }
        }
        return obj("supportFlag", 0);
    }

    private static double parse(String s) {
        try {
            return empty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
