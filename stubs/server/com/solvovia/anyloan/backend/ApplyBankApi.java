/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import static com.solvovia.anyloan.backend.BackendServer.obj;
import static com.solvovia.anyloan.backend.BackendServer.requireFlow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvovia.anyloan.backend.BackendServer.Call;
import com.solvovia.anyloan.backend.BackendServer.Fail;
import com.solvovia.anyloan.backend.BackendServer.Route;
import com.solvovia.anyloan.backend.BackendState.Profile;
import com.solvovia.anyloan.backend.BackendState.Terms;
import com.solvovia.anyloan.backend.BackendState.User;

import java.util.Map;

/**
 * 代替应用后台服务器：提现申请（金额期限、身份证、提交与审核、费率确认）、银行卡与支行、合同邮箱与下单、申请进度。
 * 身份证与银行卡按 backend-data.json 的 idCards、bankCards 核对。
 */
class ApplyBankApi {

    static void register(Map<String, Route> r) {
        r.put("/apply/subApplyInfoRequest", ApplyBankApi::applyInfo);
        r.put("/user/subIdCardInfoRequest", c -> idCard(c, false));
        r.put("/user/modifyIdCardInfoRequest", c -> idCard(c, true));
        r.put("/apply/applyRequest", ApplyBankApi::apply);
        r.put("/apply/getAuditStatusRequest", ApplyBankApi::audit);
        r.put("/apply/applyRateDetail", ApplyBankApi::rateDetail);
        r.put("/apply/confirmApplyRateRequest", ApplyBankApi::confirmRate);
        r.put("/bank/bankInfoRequest", c -> obj("bankVersion",
                c.st.data.getAsJsonObject("constants").get("bankVersion"), "bankInfoList", InitUserApi.banks(c.st)));
        r.put("/bank/subBankInfoRequest", ApplyBankApi::subBanks);
        r.put("/apply/applyConfirm", ApplyBankApi::bankCard);
        r.put("/apply/getEmail", ApplyBankApi::contractEmail);
        r.put("/apply/emailConfirm", ApplyBankApi::emailConfirm);
        r.put("/apply/applyStatusRequest", ApplyBankApi::applyStatus);
    }

    private static Profile mine(Call c) throws Fail {
        return c.needUser().profile;
    }

    /** 借款金额与期限算出的合同数字 */
    static JsonObject loanNumbers(BackendState st, Profile p) {
        Terms t = st.terms(p.applyAmount, p.applyTerm, p.grade);
        return obj("flowStatus", p.flow, "applyAmount", String.valueOf(p.applyAmount), "applyTerm", String.valueOf(p.applyTerm),
                "contractAmount", BackendState.money(t.contract), "priorFee", BackendState.money(t.priorFee),
                "installmentFee", BackendState.money(t.installmentFee),
                "totalFee", BackendState.money(t.priorFee.add(t.installmentFee)), "interest", BackendState.money(t.interest),
                "monthlyAmount", BackendState.money(t.monthly), "allAmount", BackendState.money(t.all),
                "applyRate", t.rate + "%", "transportValid", p.flow == 72 ? p.datePeriod : "");
    }

    /** 选择借款金额与期限：不超过有效额度、整万元、期限在可选期限中 */
    private static Object applyInfo(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 20, 30);
        if (!p.forecast || BackendState.past(p.limitPeriod)) {
            throw new Fail(5001, "额度已失效，请重新评估");
        }
        long amount = BackendState.number(c.str("applyAmount"));
        int term = (int) BackendState.number(c.str("applyTerm"));
        if (amount < 10000 || amount % 10000 != 0 || amount > p.limit) {
            throw new Fail(5001, "借款金额应为1万元的整数倍且不超过" + p.limit + "元");
        }
        if (c.st.rate(p.grade, term) == null || !c.st.data.get("loanTerms").getAsString().contains(term + "个月")) {
            throw new Fail(5001, "请选择正确的借款期限");
        }
        p.applyAmount = amount;
        p.applyTerm = term;
        p.flow = 30;
        return loanNumbers(c.st, p);
    }

    /** 身份证：须在已知身份证中、姓名与账单持卡人一致、未被其他用户绑定 */
    private static Object idCard(Call c, boolean modify) throws Fail {
        User u = c.needUser();
        Profile p = c.st.settle(u.profile);
        if (modify) {
            requireFlow(p, 30, 40, 41, 50, 51, 60, 61, 62);
        } else {
            requireFlow(p, 30, 41, 62);
        }
        JsonObject card = c.st.find("idCards", "idCard", c.str("idCard").toUpperCase());
        if (card == null || !card.get("name").getAsString().equals(p.holder)) {
            throw new Fail(5002, "身份证信息与账单姓名不一致");
        }
        JsonArray others = new JsonArray();
        for (User o : c.st.usersByPhone.values()) {
            if (o != u && card.get("idCard").getAsString().equals(o.idCard)) {
                others.add(o.phone.substring(0, 3) + "****" + o.phone.substring(7));
            }
        }
        if (others.size() > 0) {
            return obj("flowStatus", p.flow, "repeatFlag", 1, "loginNamelist", others);
        }
        p.idCard = card;
        u.idCard = card.get("idCard").getAsString();
        u.userName = card.get("name").getAsString();
        u.idCardValidationState = 3;
        if (!modify && p.flow != 62) {
            p.flow = 40;
        } else if (p.flow == 62) {
            p.flow = 60;
        }
        return obj("flowStatus", p.flow, "repeatFlag", 0, "loginNamelist", new JsonArray());
    }

    /** 提交申请：身份证未通过公安核查(id5)为 2001，否则进入审核(70) */
    private static Object apply(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 60, 62);
        if (p.idCard == null || !p.idCard.get("id5").getAsBoolean()) {
            p.flow = 62;
            throw new Fail(2001, "身份证验证有误，请更新身份证信息");
        }
        p.flow = 70;
        return loanNumbers(c.st, p);
    }

    /** 审核：运营商在网月数不少于 auditMinMonths 通过(71)，否则不通过(72)，rejectLockDays 天内不能再申请 */
    private static Object audit(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 70, 71, 72, 75, 76);
        if (p.flow == 70) {
            if (p.operator != null && p.operator.get("months").getAsInt() >= c.st.num("auditMinMonths")) {
                p.flow = 71;
                p.auditTime = System.currentTimeMillis();
                c.st.message(p.owner, "审核通过", "您的提现申请已审核通过，请尽快确认费率并提现。");
            } else {
                p.flow = 72;
                p.datePeriod = BackendState.daysFromNow(c.st.num("rejectLockDays"));
                c.st.message(p.owner, "审核未通过", "很遗憾，您的提现申请未通过审核。");
            }
        }
        return obj("flowStatus", p.flow, "status", p.flow == 72 ? 0 : 1, "level", p.level);
    }

    private static Object rateDetail(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 71, 75, 76);
        JsonObject o = loanNumbers(c.st, p);
        o.addProperty("riskLevel", p.grade);
        o.addProperty("riskLevelDesc", p.levelDesc);
        // 月费率：该评级与期限的综合月费率
        o.addProperty("applyRate", BackendState.s(c.st.rate(p.grade, p.applyTerm), "virMonthExpenses"));
        // 确认费率的截止日
        o.addProperty("transportValid", BackendState.day(new java.util.Date(p.auditTime + c.st.num("confirmDays") * 86400000L)));
        return o;
    }

    /** 确认费率(75)；已超时(76)时照常应答，App 按流程状态 76 提示已放弃 */
    private static Object confirmRate(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 71, 76);
        if (p.flow == 71) {
            p.flow = 75;
        }
        return obj("flowStatus", p.flow);
    }

    private static Object subBanks(Call c) {
        JsonArray a = new JsonArray();
        String bank = c.str("bankCode");
        long city = BackendState.number(c.str("cityCode"));
        for (JsonElement e : c.st.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("bankCode").getAsString().equalsIgnoreCase(bank) && b.get("cityCode").getAsLong() == city) {
                a.add(obj("subBankCode", b.get("subBankCode"), "subBankName", b.get("subBankName"),
                        "subBankShortName", b.get("subBankShortName")));
            }
        }
        return obj("subBankInfoList", a);
    }

    private static void keepCard(Call c, Profile p) throws Fail {
        String card = c.str("cardNo").replace(" ", "");
        if (c.st.find("banks", "bankCode", c.str("bankCode")) == null || !card.matches("\\d{15,19}")
                || c.str("subBankName").isEmpty() || BackendState.number(c.str("cityCode")) == 0) {
            throw new Fail(5001, "银行卡信息不完整");
        }
        p.bankCode = c.str("bankCode").toUpperCase();
        p.cityCode = c.str("cityCode");
        p.subBankName = c.str("subBankName");
        p.cardNo = card;
    }

    /** 收款银行卡（开户行、城市、支行、卡号），进入合同邮箱(80) */
    private static Object bankCard(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 75, 93);
        keepCard(c, p);
        if (p.cardChecksLeft < 0) {
            p.cardChecksLeft = c.st.num("maxCardChecks");
        }
        p.flow = 80;
        return loanNumbers(c.st, p);
    }

    private static Object contractEmail(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        requireFlow(p, 80, 93);
        String email = p.contractEmail != null ? p.contractEmail
                : p.mailbox != null ? p.mailbox.get("account").getAsString() : "";
        return obj("flag", 0, "email", email);
    }

    /**
     * 确认合同邮箱（或 93 时重填的银行卡）并下单：银行卡须是持卡人本人在该行的卡，否则 flag 6 并减少剩余验证次数，
     * 次数用完下单失败(92)；邮箱已被其他用户使用为 flag 3；成功 flag 0，下单(90)，放款后进入还款(99)。
     */
    private static Object emailConfirm(Call c) throws Fail {
        User u = c.needUser();
        Profile p = c.st.settle(u.profile);
        requireFlow(p, 80, 93);
        if (c.json.has("cardNo")) {
            keepCard(c, p);
        } else {
            String email = c.str("email");
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return obj("flag", 2, "flowStatus", p.flow, "restAuthNum", p.cardChecksLeft, "msg", "请输入正确的邮箱", "email", email);
            }
            for (User o : c.st.usersByPhone.values()) {
                if (o != u && email.equalsIgnoreCase(o.profile.contractEmail)) {
                    return obj("flag", 3, "flowStatus", p.flow, "restAuthNum", p.cardChecksLeft, "msg", "该邮箱已被使用", "email", email);
                }
            }
            p.contractEmail = email;
        }
        JsonObject card = c.st.find("bankCards", "cardNo", p.cardNo);
        boolean ok = card != null && card.get("bankCode").getAsString().equals(p.bankCode)
                && card.get("holder").getAsString().equals(u.userName);
        if (!ok) {
            p.cardChecksLeft = Math.max(0, p.cardChecksLeft - 1);
            p.flow = p.cardChecksLeft == 0 ? 92 : 93;
            return obj("flag", 6, "flowStatus", p.flow, "restAuthNum", p.cardChecksLeft,
                    "msg", "银行卡信息验证未通过，请核对后重新提交", "email", p.contractEmail);
        }
        p.flow = 90;
        p.orderTime = System.currentTimeMillis();
        c.st.message(u, "提现申请成功", "您的提现申请已提交，放款后将通知您。");
        return obj("flag", 0, "flowStatus", p.flow, "restAuthNum", p.cardChecksLeft, "msg", "提现申请成功",
                "email", p.contractEmail);
    }

    /** 申请进度：currentProcess 1 审核、2 放款、3 还款；processStatus 0 进行中、1 成功、2 失败或结束 */
    private static Object applyStatus(Call c) throws Fail {
        Profile p = c.st.settle(mine(c));
        int process;
        int status;
        String desc;
        if (p.loan != null) {
            process = 3;
            status = p.loan.closed ? 2 : 0;
            desc = p.loan.closed ? "借款已结清" : "还款中";
        } else if (p.flow == 90 || p.flow == 92) {
            process = 2;
            status = p.flow == 90 ? 0 : 2;
            desc = p.flow == 90 ? "放款中" : "下单失败";
        } else if (p.flow >= 70) {
            process = 1;
            status = p.flow == 70 ? 0 : p.flow == 72 || p.flow == 76 ? 2 : 1;
            desc = status == 0 ? "审核中" : status == 1 ? "审核通过，请完成提现" : p.flow == 72 ? "审核未通过" : "提现确认已超时";
        } else {
            return obj("hasStatus", 0, "currentProcess", 0, "processStatus", 0, "desc", "暂无借款申请");
        }
        JsonObject o = loanNumbers(c.st, p);
        o.remove("flowStatus");
        o.addProperty("applyId", p.loan != null ? p.loan.applyId : p.asuId);
        o.addProperty("riskLevel", p.grade);
        o.addProperty("riskLevelDesc", p.levelDesc);
        o.addProperty("virMonthExpenses", BackendState.s(c.st.rate(p.grade, p.applyTerm), "virMonthExpenses"));
        o.addProperty("hasStatus", 1);
        o.addProperty("currentProcess", process);
        o.addProperty("processStatus", status);
        o.addProperty("desc", desc);
        o.addProperty("platformName", "嘉禾金融");
        o.addProperty("platformCode", "JHJR");
        return o;
    }
}
