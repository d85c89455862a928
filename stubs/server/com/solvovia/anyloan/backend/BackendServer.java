/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.solvovia.anyloan.update.ApiConfig;
import com.solvovia.anyloan.util.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代替应用的后台服务器（仅用于测试与 StartApp）：在 127.0.0.1 的空闲端口上以 com.sun.net.httpserver
 * 应答 LoanApiClient 的 POST 接口。表单字段 json 用 CryptoUtil 与 ApiConfig.getKey() 解密，
 * 返回 {status, message, data}（200 = 成功）。状态保存在内存（BackendState），参考数据来自 backend-data.json。
 */
public class BackendServer {

    /** 一个接口：由请求与状态算出 data，出错时抛 Fail */
    interface Route {
        Object handle(Call c) throws Fail;
    }

    /** 业务错误：status 非 200，data 可带当前流程状态 */
    static class Fail extends Exception {
        final int status;
        final JsonElement data;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    private final HttpServer http;
    final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer() throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        state = new BackendState();
        InitUserApi.register(routes);
        MessageToolApi.register(routes);
        EmailCreditApi.register(routes);
        ApplyBankApi.register(routes);
        TaobaoPhoneApi.register(routes);
        RepaymentApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        state.baseUrl = baseUrl();
        log("listening on " + baseUrl() + " (" + routes.size() + " paths)");
    }

    /** 在空闲端口上启动 */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** 最近一次发到该手机号的短信验证码（注册、还款） */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** 最近一次给该账户（邮箱、淘宝账号、手机号）出的校验码 */
    public String lastCheckCode(String account) {
        synchronized (state) {
            return state.checkCodes.get(account);
        }
    }

    /** 收到的意见反馈 */
    public List<String> feedback() {
        synchronized (state) {
            return new ArrayList<>(state.feedback);
        }
    }

    /** 发布新版本：之后 /init/initVersionRequest 报这个版本（安装包仍由本服务提供） */
    public void publishVersion(int versionCode, String versionName) {
        synchronized (state) {
            JsonObject k = state.data.getAsJsonObject("constants");
            k.addProperty("appVersion", versionCode);
            k.getAsJsonObject("appInfo").addProperty("versionCode", versionCode);
            k.getAsJsonObject("appInfo").addProperty("versionName", versionName);
            k.getAsJsonObject("appInfo").addProperty("apkUrl", "/download/anyloan-" + versionName + ".apk");
        }
    }

    /** 该手机号用户当前的流程状态（没有该用户时为 -1） */
    public int flowStatusOf(String phone) {
        synchronized (state) {
            BackendState.User u = state.usersByPhone.get(phone);
            return u == null ? -1 : state.settle(u.profile).flow;
        }
    }

    /** 测试夹具：该手机号用户测算的额度已过有效期（有效期改为昨天） */
    public void expireLimit(String phone) {
        synchronized (state) {
            state.usersByPhone.get(phone).profile.limitPeriod = BackendState.daysFromNow(-1);
        }
    }

    /** 测试夹具：改数据文件中的一条数字规则（如 auditMinMonths、confirmDays），之后的应答按新值计算 */
    public void setRule(String name, int value) {
        synchronized (state) {
            state.data.addProperty(name, value);
        }
    }

    /** 测试夹具：数据文件中这张身份证的公安核查结果（id5）改为 passes，之后的应答按新值计算 */
    public void setPoliceCheck(String idCard, boolean passes) {
        synchronized (state) {
            state.find("idCards", "idCard", idCard).addProperty("id5", passes);
        }
    }

    /**
     * 测试夹具：注册用户 phone/password，再经与 App 相同的接口替他走数据文件中“张三”的流程（邮箱 zhangsan@163.com、
     * 身份证、淘宝、运营商、工商银行卡），停在流程状态 flow（0 已注册、10、20、30、40、50、60、70、71、75、80、90、99 还款中）。
     * 返回 {ucode, token, asuId}，供测试写入 App 的登录信息。
     */
    public Map<String, String> prepare(String phone, String password, int flow) {
        Map<String, String> id = new HashMap<>();
        call("/user/sendSMSCode", id, "phone", phone);
        JsonObject d = call("/user/userSignUp", id, "phone", phone, "password", password, "randomCode", lastSmsCode(phone));
        id.put("ucode", d.get("ucode").getAsString());
        id.put("token", d.get("token").getAsString());
        id.put("asuId", d.get("asuId").getAsString());
        if (flow >= 10) {
            String key = call("/email/emailDoLoginRequest", id, "emailName", "zhangsan@163.com", "emailPwd", "mail163pwd")
                    .get("appEmailKey").getAsString();
            for (int i = 0; i < 20 && call("/email/emailLoginStatusRequest", id, "appEmailKey", key)
                    .get("messageType").getAsInt() != 1000; i++) {
                continue;
            }
        }
        String[][] steps = {
                {"20", "/user/flowStatusRequest", "accountName", "张三"},
                {"20", "/email/limitForcast", "accountName", "张三"},
                {"30", "/apply/subApplyInfoRequest", "applyAmount", "30000", "applyTerm", "12个月"},
                {"40", "/user/subIdCardInfoRequest", "idCard", "110101199001011237"},
                {"50", "/taobao/taoBaoDoLoginRequest", "userName", "zhangsan_tb", "password", "tb123456"},
                {"50", "/taobao/taoBaoCheckCodeRequest", "sid", null, "checkCode", "zhangsan_tb"},
                {"50", "/taobao/taoBaoTaskStatusRequest"},
                {"60", "/phone/phoneDoLoginRequest", "userName", "13800138000", "password", "123456"},
                {"60", "/phone/phoneCheckCodeRequest", "sid", null, "checkCode", "13800138000"},
                {"60", "/phone/phoneTaskStatusRequest"},
                {"70", "/apply/applyRequest"},
                {"71", "/apply/getAuditStatusRequest"},
                {"75", "/apply/confirmApplyRateRequest"},
                {"80", "/apply/applyConfirm", "accountName", "张三", "bankCode", "ICBC", "cityCode", "110100",
                        "subBankName", "北京西单支行", "cardNo", "6222020200112233445"},
                {"90", "/apply/emailConfirm", "accountName", "张三", "email", "zhangsan@163.com"}};
        String sid = null;
        for (String[] step : steps) {
            if (Integer.parseInt(step[0]) > flow) {
                break;
            }
            Object[] kv = java.util.Arrays.copyOfRange(step, 2, step.length);
            if (step.length > 3 && "sid".equals(step[2])) {
                kv = new Object[] {"sid", sid, "checkCode", lastCheckCode(step[5])};
            }
            JsonObject r = call(step[1], id, kv);
            if (r != null && r.has("sid")) {
                sid = r.get("sid").getAsString();
            }
        }
        if (flow >= 99) {
            synchronized (state) {
                BackendState.User u = state.usersByPhone.get(phone);
                u.profile.orderTime = 0;
                state.settle(u.profile);
            }
        }
        return id;
    }

    /**
     * 测试夹具：注册用户 phone/password，经与 App 相同的接口登录数据文件中的邮箱 mailbox（图片验证码、独立密码照填）
     * 并解析账单（流程 10）；holder 不为 null 时再选定该持卡人（流程 20，额度尚未测算）。返回 {ucode, token, asuId}。
     */
    public Map<String, String> prepare(String phone, String password, String mailbox, String holder) {
        Map<String, String> id = prepare(phone, password, 0);
        JsonObject mb;
        synchronized (state) {
            mb = state.find("mailboxes", "account", mailbox);
        }
        String key = call("/email/emailDoLoginRequest", id, "emailName", mailbox, "emailPwd",
                mb.get("password").getAsString()).get("appEmailKey").getAsString();
        for (int i = 0, type = 0; i < 20 && type != 1000; i++) {
            type = call("/email/emailLoginStatusRequest", id, "appEmailKey", key).get("messageType").getAsInt();
            if (type == 4 || type == 5) {
                call("/email/emailSubmitValidCodeRequest", id, "appEmailKey", key, "validCode", lastCheckCode(mailbox));
            } else if (type == 6 || type == 13) {
                call("/email/emailsubmitPwdRequest", id, "appEmailKey", key, "ivdPassword",
                        mb.get("independentPassword").getAsString());
            }
        }
        if (holder != null) {
            call("/user/flowStatusRequest", id, "accountName", holder);
        }
        return id;
    }

    /** 夹具用：与 App 一样加密 json 并调用接口，非 200 时抛异常 */
    private JsonObject call(String path, Map<String, String> id, Object... kv) {
        Map<String, String> form = new HashMap<>(id);
        try {
            form.put("json", CryptoUtil.encrypt(obj(kv).toString(), ApiConfig.getKey()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject resp = JsonParser.parseString(answer(path, form)).getAsJsonObject();
        if (resp.get("status").getAsInt() != 200) {
            throw new IllegalStateException(path + " -> " + resp);
        }
        JsonElement data = resp.get("data");
        return data == null || !data.isJsonObject() ? null : data.getAsJsonObject();
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                out = state.page(path);
                type = path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
            } else {
                out = answer(path, readForm(ex)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private String answer(String path, Map<String, String> form) {
        JsonObject resp = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Fail(404, "接口不存在");
            }
            Object data;
            synchronized (state) {
                data = route.handle(new Call(path, form, state));
            }
            resp.addProperty("status", 200);
            resp.addProperty("message", "成功");
            resp.add("data", json(data));
        } catch (Fail f) {
            resp.addProperty("status", f.status);
            resp.addProperty("message", f.getMessage());
            if (f.data != null) {
                resp.add("data", f.data);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp.addProperty("status", 3001);
            resp.addProperty("message", "系统繁忙，请稍后再试");
        }
        String text = resp.toString();
        log(path + " " + form.keySet() + " -> " + (text.length() > 600 ? text.substring(0, 600) + "…" : text));
        return text;
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String query = ex.getRequestURI().getRawQuery();
        String body = buf.toString(StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query + "&") + body).split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? null : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** 把处理结果转成 JSON */
    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (Object o : (List<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("k1", v1, "k2", v2, ...) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    // ---------------------------------------------------------------- one request

    /** 一次请求：表单、解密后的 json、系统信息与身份 */
    static final class Call {
        final String path;
        final Map<String, String> form;
        final BackendState st;
        final JsonObject json;
        final JsonObject system;

        Call(String path, Map<String, String> form, BackendState st) throws Fail {
            this.path = path;
            this.form = form;
            this.st = st;
            this.json = decrypt(form.get("json"));
            this.system = decodeSystem(form.get("system"));
        }

        private static JsonObject decrypt(String cipher) throws Fail {
            if (cipher == null || cipher.trim().isEmpty()) {
                return new JsonObject();
            }
            try {
                return JsonParser.parseString(CryptoUtil.decrypt(cipher, ApiConfig.getKey())).getAsJsonObject();
            } catch (Exception e) {
                throw new Fail(4000, "请求参数错误");
            }
        }

        private static JsonObject decodeSystem(String system) {
            try {
                byte[] raw = Base64.getMimeDecoder().decode(system);
                return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** json 中的文本字段，缺少或为 null 时为 "" */
        String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        String sys(String key) {
            JsonElement e = system.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** 按 ucode + token 找登录用户；没带时为 null；不认识时抛“登录失效” */
        BackendState.User user() throws Fail {
            String ucode = form.get("ucode");
            String token = form.get("token");
            if (empty(ucode) && empty(token)) {
                return null;
            }
            BackendState.User u = st.usersByUcode.get(ucode);
            if (u == null || !u.token.equals(token)) {
                throw new Fail(5003, "登录已过期，请重新登录");
            }
            return u;
        }

        BackendState.User needUser() throws Fail {
            BackendState.User u = user();
            if (u == null) {
                throw new Fail(5010, "账户无效，请先登录");
            }
            return u;
        }

        /** 本次请求所属的评估/借款记录：登录用户的，否则设备 asuId 的（create 为真时没有就新建） */
        BackendState.Profile profile(boolean create) throws Fail {
            BackendState.User u = user();
            if (u != null) {
                return st.settle(u.profile);
            }
            BackendState.Profile p = st.guests.get(form.get("asuId"));
            if (p == null && create) {
                p = st.newGuest(sys("singleCode"));
            }
            return p == null ? null : st.settle(p);
        }

        BackendState.Profile needProfile() throws Fail {
            BackendState.Profile p = profile(false);
            if (p == null) {
                throw new Fail(5010, "账户无效，请先登录");
            }
            return p;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 流程状态不符时的 2007 错误（data 带当前流程状态） */
    static void requireFlow(BackendState.Profile p, int... allowed) throws Fail {
        for (int a : allowed) {
            if (p.flow == a) {
                return;
            }
        }
        throw new Fail(2007, "流程状态已变化", obj("flowStatus", p.flow, "datePeriod", p.datePeriod));
    }
}
