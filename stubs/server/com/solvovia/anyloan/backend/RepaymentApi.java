/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import static com.solvovia.anyloan.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvovia.anyloan.backend.BackendServer.Call;
import com.solvovia.anyloan.backend.BackendServer.Fail;
import com.solvovia.anyloan.backend.BackendServer.Route;
import com.solvovia.anyloan.backend.BackendState.Loan;
import com.solvovia.anyloan.backend.BackendState.Order;
import com.solvovia.anyloan.backend.BackendState.Period;
import com.solvovia.anyloan.backend.BackendState.Profile;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 代替应用后台服务器：还款计划、当期账单、支付银行与限额、发起与确认还款（短信验证码）、还款结果、交易记录。
 */
class RepaymentApi {

    static void register(Map<String, Route> r) {
        r.put("/repayMent/getRepayListRequest", RepaymentApi::repayList);
        r.put("/repayMent/getPresentRequest", RepaymentApi::present);
        r.put("/bank/getPayBankList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("banks")) {
                JsonObject b = e.getAsJsonObject();
                a.add(obj("bankName", b.get("bankName"), "bankIcon", c.st.url("/img/bank-" + b.get("bankCode").getAsString() + ".png")));
            }
            return obj("pbList", a);
        });
        r.put("/bank/getPayBankHistoryList", RepaymentApi::payHistory);
        r.put("/bank/getQciRequest", RepaymentApi::cardLimit);
        r.put("/repayMent/toPayRequest", RepaymentApi::toPay);
        r.put("/repayMent/submitPayRequest", RepaymentApi::submitPay);
        r.put("/repayMent/getRepayResultInfo", c -> {
            Order o = c.st.orders.get(c.str("orderNo"));
            if (o == null || o.profile != c.st.settle(c.needUser().profile)) {
                throw new Fail(5001, "订单不存在");
            }
            return obj("businessStatus", o.businessStatus, "desc", o.businessStatus == 1 ? "还款成功" : "还款处理中");
        });
        r.put("/record/getDealRecords", RepaymentApi::records);
    }

    private static Loan loan(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        return p.loan;
    }

    private static Period current(Loan loan) {
        for (Period d : loan.periods) {
            if (d.due().signum() > 0) {
                return d;
            }
        }
        return null;
    }

    private static BigDecimal left(Loan loan) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Period d : loan.periods) {
            sum = sum.add(d.due());
        }
        return sum;
    }

    private static String day(Date d) {
        return BackendState.day(d);
    }

    /** 一期计划；quick 为真时按快速还款的字段类型（数值、布尔） */
    private static JsonObject debt(Profile p, Loan loan, Period d, boolean quick) {
        String m = BackendState.money(d.amount());
        BigDecimal rest = d.paid;
        BigDecimal[] paid = new BigDecimal[3];
        BigDecimal[] plan = {d.interest, d.manage, d.principal};
        for (int i = 0; i < 3; i++) {
            paid[i] = rest.min(plan[i]);
            rest = rest.subtract(paid[i]);
        }
        boolean overdue = d.due().signum() > 0 && d.end.before(new Date());
        int status = d.due().signum() == 0 ? 1 : d.paid.signum() > 0 ? 2 : 0;
        boolean isCurrent = d == current(loan);
        JsonObject o = obj("plan_id", loan.applyId + "-" + d.num, "borrow_user_id", p.owner.userId, "period_num", d.num,
                "actual_pay_status", status, "is_overdue", overdue ? 1 : 0,
                "overdue_days", overdue ? (int) ((System.currentTimeMillis() - d.end.getTime()) / 86400000L) : 0,
                "period_start_time", day(d.start), "period_end_time", day(d.end), "plan_pay_amt", m,
                "plan_pay_penalty", "0.00", "actual_pay_amt", BackendState.money(d.paid),
                "plan_pay_principal", BackendState.money(d.principal), "actual_pay_principal", BackendState.money(paid[2]),
                "plan_pay_interest", BackendState.money(d.interest), "actual_pay_interest", BackendState.money(paid[0]),
                "plan_pay_manage", BackendState.money(d.manage), "actual_pay_manage", BackendState.money(paid[1]));
        if (quick) {
            o.add("year", BackendServer.json(Integer.parseInt(day(d.end).substring(0, 4))));
            o.add("deposit_will_amt", BackendServer.json(d.due().floatValue()));
            o.add("deposit_done_amt", BackendServer.json(d.paid.floatValue()));
            o.add("actual_pay_penalty", BackendServer.json(0));
            o.add("abatement_advance_penalty_amt", BackendServer.json(0));
            o.add("is_current", BackendServer.json(isCurrent));
        } else {
            o.addProperty("year", day(d.end).substring(0, 4));
            o.addProperty("deposit_will_amt", BackendState.money(d.due()));
            o.addProperty("deposit_done_amt", BackendState.money(d.paid));
            o.addProperty("actual_pay_penalty", "0.00");
            o.addProperty("abatement_advance_penalty_amt", "0.00");
            o.addProperty("is_current", isCurrent ? 1 : 0);
        }
        return o;
    }

    /** 还款计划：各期明细与借款数字，installmentFee 为一期的平台服务费 */
    private static Object repayList(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        Loan loan = p.loan;
        if (loan == null) {
            throw new Fail(5050, "暂无还款计划");
        }
        JsonArray list = new JsonArray();
        for (Period d : loan.periods) {
            list.add(debt(p, loan, d, false));
        }
        Period cur = current(loan);
        return obj("repayDate", cur == null ? "" : day(cur.end), "repayAmt", BackendState.money(cur == null ? BigDecimal.ZERO : cur.due()),
                "repayType", 0, "list", list, "applyAmount", String.valueOf(loan.amount), "applyTerm", String.valueOf(loan.term),
                "contractAmount", BackendState.money(loan.terms.contract), "priorFee", BackendState.money(loan.terms.priorFee),
                "installmentFee", BackendState.money(loan.periods.get(0).manage), "totalRepayment", BackendState.money(loan.terms.all),
                "monthRepayment", BackendState.money(loan.terms.monthly), "remain", BackendState.money(BigDecimal.valueOf(p.balance)),
                "leftTotalPayAmt", BackendState.money(left(loan)), "hasPlan", 1);
    }

    /** 当期账单：第一期未还清的 */
    private static Object present(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        Period cur = p.loan == null ? null : current(p.loan);
        if (cur == null) {
            return obj("canRepay", 0, "desc", 1, "descContent", "您当前没有需要还款的账单", "repayType", 0,
                    "repayDate", "", "repayAmt", 0, "remain", (float) p.balance, "list", new JsonArray());
        }
        JsonArray list = new JsonArray();
        list.add(debt(p, p.loan, cur, true));
        return obj("canRepay", 1, "desc", 0, "descContent", "", "repayType", 0, "repayDate", day(cur.end),
                "repayAmt", cur.due().floatValue(), "remain", (float) p.balance, "list", list);
    }

    /** 用过的还款卡（含收款卡） */
    private static Object payHistory(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        JsonArray a = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String card : p.payCards) {
            JsonObject rec = c.st.find("bankCards", "cardNo", card);
            if (rec != null && !seen.contains(card)) {
                seen.add(card);
                a.add(obj("cardNo", card, "phoneNumber", rec.get("mobile")));
            }
        }
        return obj("hasHistory", a.size() > 0 ? 1 : 0, "payBankList", a);
    }

    /** 银行卡的支付限额 */
    private static Object cardLimit(Call c) {
        JsonObject card = c.st.find("bankCards", "cardNo", c.str("bankAccountNo").replace(" ", ""));
        JsonObject bank = card == null ? null : c.st.find("banks", "bankCode", card.get("bankCode").getAsString());
        if (bank == null) {
            return obj("isPay", false, "errorCode", "001", "issuer", "", "payLimit", "0", "dayPay", "0");
        }
        return obj("isPay", true, "errorCode", "000", "issuer", bank.get("bankName"), "payLimit", bank.get("payLimit"),
                "dayPay", bank.get("dayPay"));
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.replace(",", "").trim()).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static JsonObject payResult(boolean pay, String code, String desc, String orderNo) {
        return obj("pay", pay, "errorCode", code, "desc", desc, "orderNo", orderNo);
    }

    /** 发起还款：余额部分与银行卡部分之和须等于还款总额；用卡时向预留手机号发短信验证码 */
    private static Object toPay(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        if (p.loan == null || current(p.loan) == null) {
            return payResult(false, "004", "当前没有需要还款的账单", "");
        }
        BigDecimal total = amount(c.str("totalPayAmt"));
        BigDecimal card = amount(c.str("toPayAmt"));
        boolean useBalance = c.json.has("isUseAccountAmt") && c.json.get("isUseAccountAmt").getAsBoolean();
        BigDecimal fromBalance = useBalance ? amount(c.str("useAccountAmt")).min(BigDecimal.valueOf(p.balance)) : BigDecimal.ZERO;
        if (total.signum() <= 0 || total.compareTo(left(p.loan)) > 0 || card.add(fromBalance).compareTo(total) != 0) {
            return payResult(false, "005", "还款金额有误", "");
        }
        Order o = new Order();
        o.orderNo = c.st.newId("R");
        o.profile = p;
        o.card = card;
        o.fromBalance = fromBalance;
        c.st.orders.put(o.orderNo, o);
        if (card.signum() == 0) {
            settle(c.st, o);
            return payResult(false, "000", "还款成功", o.orderNo);
        }
        String cardNo = c.str("bankAccountNo").replace(" ", "");
        JsonObject rec = c.st.find("bankCards", "cardNo", cardNo);
        if (rec == null || !rec.get("mobile").getAsString().equals(c.str("mobileNo"))) {
            c.st.orders.remove(o.orderNo);
            return payResult(false, "002", "银行卡与预留手机号不匹配", "");
        }
        o.mobile = c.str("mobileNo");
        p.payCards.add(cardNo);
        c.st.sendSms(o.mobile, "还款");
        return payResult(true, "000", "验证码已发送", o.orderNo);
    }

    private static Object submitPay(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        Order o = c.st.orders.get(c.str("orderNo"));
        if (o == null || o.profile != p || o.businessStatus != 2) {
            return obj("errorCode", "006", "desc", "订单不存在或已处理");
        }
        if (!c.str("verifyCode").equals(c.st.smsCodes.get(o.mobile))) {
            return obj("errorCode", "003", "desc", "验证码错误");
        }
        c.st.smsCodes.remove(o.mobile);
        settle(c.st, o);
        return obj("errorCode", "000", "desc", "还款成功");
    }

    /** 入账：按期冲抵，全部还清后借款结清、流程回到 0 */
    static void settle(BackendState st, Order o) {
        Profile p = o.profile;
        BigDecimal money = o.card.add(o.fromBalance);
        p.balance -= o.fromBalance.doubleValue();
        for (Period d : p.loan.periods) {
            BigDecimal pay = money.min(d.due());
            d.paid = d.paid.add(pay);
            money = money.subtract(pay);
        }
        o.businessStatus = 1;
        st.record(p, 1, o.card.add(o.fromBalance));
        st.message(p.owner, "还款成功", "您已成功还款" + BackendState.money(o.card.add(o.fromBalance)) + "元。");
        if (left(p.loan).signum() == 0) {
            p.loan.closed = true;
            p.flow = 0;
            st.message(p.owner, "借款已结清", "您的借款已全部还清，感谢使用。");
        }
    }

    /** 交易记录：按月倒序，每月先一行月份(current 0)，再列该月的提现(0)与还款(1) */
    private static Object records(Call c) throws Fail {
        Profile p = c.st.settle(c.needUser().profile);
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal repay = BigDecimal.ZERO;
        JsonArray rows = new JsonArray();
        SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String lastMonth = "";
        String lastYear = "";
        for (int i = p.records.size() - 1; i >= 0; i--) {
            JsonObject r = p.records.get(i);
            Date when = new Date(r.get("time").getAsLong());
            String[] parts = ym.format(when).split("-");
            parts[1] = String.valueOf(Integer.parseInt(parts[1])); // 月份不补零，同 App 补出的月份（"5"）
            BigDecimal amount = new BigDecimal(r.get("amount").getAsString());
            if (r.get("kind").getAsInt() == 0) {
                cash = cash.add(amount);
            } else {
                repay = repay.add(amount);
            }
            if (!ym.format(when).equals(lastMonth)) {
                rows.add(obj("current", 0, "year", parts[0], "month", parts[1], "isSuccess", 1, "isRepayOrCash", 0,
                        "amount", "", "time", "", "ischeck", 0, "islastLYear", parts[0].equals(lastYear) ? 0 : 1));
                lastMonth = ym.format(when);
                lastYear = parts[0];
            }
            rows.add(obj("current", 1, "year", parts[0], "month", parts[1], "isSuccess", 1, "isRepayOrCash", r.get("kind"),
                    "amount", r.get("amount"), "time", time.format(when), "ischeck", 0, "islastLYear", 0));
        }
        return obj("useAmountAll", BackendState.money(cash), "repaymentAnountAll", BackendState.money(repay), "dealDetail", rows);
    }
}
