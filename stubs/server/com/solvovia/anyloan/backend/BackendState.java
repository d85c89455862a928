/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvovia.anyloan.util.InterestRateCalculator;
import com.solvovia.anyloan.util.InterestRateData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * 代替应用后台服务器的内存状态：用户、评估与借款记录、发出的验证码、反馈，以及 backend-data.json 的参考数据。
 */
class BackendState {

    final JsonObject data;
    String baseUrl = "";
    final SecureRandom random = new SecureRandom();

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByUcode = new HashMap<>();
    /** 未登录设备的评估记录，按 asuId，及按设备号（system 中的 singleCode） */
    final Map<String, Profile> guests = new HashMap<>();
    final Map<String, Profile> devices = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    final Map<String, String> checkCodes = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    /** 淘宝、运营商验证任务，按 sid */
    final Map<String, Task> tasks = new HashMap<>();
    /** 还款订单，按 orderNo */
    final Map<String, Order> orders = new HashMap<>();
    private int seq = 1000;

    /** 注册用户 */
    static class User {
        String userId, phone, password, ucode, token;
        String userName = "", idCard = "";
        int idCardValidationState;
        Profile profile;
        final Set<String> deletedMsgs = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    /** 一条评估与借款记录（先属于设备，登录后归用户） */
    static class Profile {
        String asuId;
        User owner;
        int flow;
        String datePeriod = "";
        // 邮箱登录与账单解析
        JsonObject mailbox;
        String emailKey, mailPassword;
        int mailStep = -1;
        String mailPending;
        boolean mailVerified, mailRetry;
        // 额度
        String holder;
        long limit;
        int level;
        String levelDesc = "", grade = "C";
        String limitPeriod = "";
        boolean forecast;
        // 申请
        long applyAmount;
        int applyTerm;
        JsonObject idCard;
        JsonObject taobao, operator;
        Task taobaoTask, phoneTask;
        long auditTime;
        String bankCode, cityCode, subBankName, cardNo;
        int cardChecksLeft = -1;
        String contractEmail;
        long orderTime;
        Loan loan;
        double balance;
        final List<JsonObject> records = new ArrayList<>();
        final List<String> payCards = new ArrayList<>();
        /** 按 asuId 收到的意见反馈 */
        final List<String> feedback = new ArrayList<>();
    }

    /** 放款后的借款与还款计划 */
    static class Loan {
        String applyId;
        long amount;
        int term;
        Terms terms;
        final List<Period> periods = new ArrayList<>();
        boolean closed;
    }

    static class Period {
        int num;
        Date start, end;
        BigDecimal principal, interest, manage, paid = BigDecimal.ZERO;

        BigDecimal amount() {
            return principal.add(interest).add(manage);
        }

        BigDecimal due() {
            return amount().subtract(paid);
        }
    }

    /** 淘宝或运营商验证任务 */
    static class Task {
        String kind, sid, account, taskId = "", pending;
        int result = -1;
        JsonObject record;
        Profile profile;
    }

    /** 还款订单 */
    static class Order {
        String orderNo, mobile;
        Profile profile;
        BigDecimal card, fromBalance;
        int businessStatus = 2;
    }

    /** 借款金额与费率算出的合同数字 */
    static class Terms {
        BigDecimal contract, priorFee, installmentFee, interest, monthly, all;
        String rate;
        List<BigDecimal[]> plan = new ArrayList<>();
    }

    BackendState() {
        try (InputStream in = BackendState.class.getClassLoader().getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json not on the class path", e);
        }
    }

    // ---------------------------------------------------------------- ids, codes, dates

    String newId(String prefix) {
        return prefix + (++seq) + Long.toHexString(random.nextLong() & 0xffffffL);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** 发短信：生成并记下验证码，写入日志 */
    String sendSms(String phone, String purpose) {
        String code = digits(6);
        smsCodes.put(phone, code);
        smsTimes.put(phone, System.currentTimeMillis());
        BackendServer.log("SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** 校验码：生成、记下并写入日志 */
    String newCheckCode(String account, String purpose) {
        String chars = "ABCDEFGHJKMNPQRSTUVWXY3456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        checkCodes.put(account, sb.toString());
        BackendServer.log("check code for " + account + " (" + purpose + "): " + sb);
        return sb.toString();
    }

    /** 校验码图片（PNG 的 Base64）；画不出字时为一张空白小图 */
    static String picture(String code) {
        try {
            return drawn(code);
        } catch (Throwable t) {
            BackendServer.log("picture without text: " + t);
            return "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4XmN49/kHAAWsAtqZWGYGAAAAAElFTkSuQmCC";
        }
    }

    private static String drawn(String code) throws java.io.IOException {
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, 100, 36);
        g.setColor(new Color(0x1F4E79));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 18, 27);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    static String daysFromNow(int days) {
        return day(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    static boolean past(String day) {
        return !day.isEmpty() && day.compareTo(day(new Date())) < 0;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 文本中的第一个整数（"30,000" → 30000，"12个月" → 12），没有时为 0 */
    static long number(String s) {
        String d = s.replace(",", "").replaceAll("^\\D*(\\d+).*$", "$1");
        return d.matches("\\d+") ? Long.parseLong(d) : 0;
    }

    String url(String path) {
        return path.startsWith("http") ? path : baseUrl + path;
    }

    // ---------------------------------------------------------------- reference data

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    int num(String name) {
        return data.get(name).getAsInt();
    }

    /** 在数据表 name 中找 key 等于 value 的记录 */
    JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 评级 grade 下 term 期的费率 */
    JsonObject rate(String grade, int term) {
        for (JsonElement e : data.getAsJsonObject("rates").getAsJsonArray(grade)) {
            if (e.getAsJsonObject().get("borrowTerm").getAsInt() == term) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 到手金额、期数与费率算出合同金额、费用与等额本息计划：取 App 自己的利息计算器（与借款页、费率计算页同样传入费率行），
     * 月服务费按合同金额计，末期补足差额。
     */
    Terms terms(long amount, int term, String grade) {
        JsonObject r = rate(grade, term);
        InterestRateData d = InterestRateCalculator.calculate(String.valueOf(amount), s(r, "borrowTerm"),
                s(r, "borrowRate"), s(r, "monthFee"), s(r, "onceFee"));
        Terms t = new Terms();
        t.rate = s(r, "borrowRate");
        t.contract = d.getContractAmount();
        t.priorFee = d.getOnceServiceFee();
        t.interest = d.getTotalInterest();
        t.all = d.getTotalPayment();
        t.monthly = d.getMonthlyPayment();
        t.installmentFee = d.getMonthlyServiceFee().multiply(new BigDecimal(term)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal manage = d.getMonthlyServiceFee().setScale(2, RoundingMode.HALF_UP);
        for (int i = 0; i < term; i++) {
            BigDecimal in = d.getMonthlyInterestList().get(i);
            BigDecimal mg = i < term - 1 ? manage : t.installmentFee.subtract(manage.multiply(new BigDecimal(term - 1)));
            t.plan.add(new BigDecimal[] {d.getMonthlyPaymentList().get(i).subtract(in).subtract(mg), in, mg});
        }
        return t;
    }

    // ---------------------------------------------------------------- users and records

    Profile newGuest(String device) {
        Profile p = devices.get(device);
        if (p == null || p.owner != null || !guests.containsKey(p.asuId)) {
            p = new Profile();
            p.asuId = newId("AS");
            guests.put(p.asuId, p);
            if (!device.isEmpty()) {
                devices.put(device, p);
            }
        }
        return p;
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.userId = newId("U");
        u.phone = phone;
        u.password = password;
        u.profile = new Profile();
        u.profile.asuId = newId("AS");
        u.profile.owner = u;
        usersByPhone.put(phone, u);
        issueToken(u);
        message(u, "欢迎注册嘉禾金融", "完成信用评估即可获得专属额度。");
        return u;
    }

    void issueToken(User u) {
        if (u.ucode != null) {
            usersByUcode.remove(u.ucode);
        }
        u.ucode = newId("UC");
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        usersByUcode.put(u.ucode, u);
    }

    /** 设备上未登录时做的评估，登录后归入用户（用户自己还没有评估时） */
    void adopt(User u, String asuId) {
        Profile g = asuId == null ? null : guests.get(asuId);
        if (g != null && g.flow > 0 && u.profile.flow == 0 && u.profile.loan == null) {
            guests.remove(asuId);
            g.owner = u;
            u.profile = g;
        }
    }

    /** 个人消息 */
    void message(User u, String title, String content) {
        if (u != null) {
            u.messages.add(BackendServer.obj("mid", newId("p"), "type", 2, "title", title, "content", content,
                    "time", String.valueOf(System.currentTimeMillis()), "imgUrl", "", "actUrl", ""));
        }
    }

    /** 随时间推进的状态：额度过了有效期(5)，审核通过后 confirmDays 天内未确认费率(76)，下单后到时放款，进入还款 */
    Profile settle(Profile p) {
        if (p.flow == 20 && p.forecast && past(p.limitPeriod)) {
            p.flow = 5;
        }
        if (p.flow == 71 && System.currentTimeMillis() > p.auditTime + num("confirmDays") * 86400000L) {
            p.flow = 76;
        }
        if (p.flow == 90 && System.currentTimeMillis() >= p.orderTime + num("disburseDelayMs")) {
            Loan loan = new Loan();
            loan.applyId = newId("L");
            loan.amount = p.applyAmount;
            loan.term = p.applyTerm;
            loan.terms = terms(p.applyAmount, p.applyTerm, p.grade);
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < loan.term; i++) {
                Period d = new Period();
                d.num = i + 1;
                d.start = c.getTime();
                c.add(Calendar.MONTH, 1);
                d.end = c.getTime();
                BigDecimal[] row = loan.terms.plan.get(i);
                d.principal = row[0];
                d.interest = row[1];
                d.manage = row[2];
                loan.periods.add(d);
            }
            p.loan = loan;
            p.payCards.add(p.cardNo);
            p.flow = 99;
            record(p, 0, new BigDecimal(p.applyAmount));
            message(p.owner, "放款成功", "您申请的" + p.applyAmount + "元已放款至尾号"
                    + p.cardNo.substring(Math.max(0, p.cardNo.length() - 4)) + "的银行卡。");
        }
        return p;
    }

    /** 交易记录：kind 0 提现，1 还款 */
    void record(Profile p, int kind, BigDecimal amount) {
        p.records.add(BackendServer.obj("kind", kind, "amount", money(amount), "time", System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- GET pages (announcement, messages, APK)

    byte[] page(String path) {
        if (path.endsWith(".html")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>嘉禾金融</title></head><body><h3>嘉禾金融</h3><p>"
                    + path + "</p></body></html>";
            return html.getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".apk")) {
            return ("APK " + path).getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".png")) {
            return Base64.getDecoder().decode(picture("AL"));
        }
        return null;
    }
}
