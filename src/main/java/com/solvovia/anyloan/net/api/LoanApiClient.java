/*
 * Wraps the server's loan-flow endpoints as ApiService methods, one endpoint per method. Each
 * method builds a Request holding a NetParams payload under the key AjaxParams, a URL path and the
 * class the reply is parsed into. It then runs the request through the service returned by
 * AnyLoanApplication.getApiService and branches on the returned status: 200 goes to the listener's
 * onResponse, and any other status goes to onResponseError with the status and message. Many calls
 * also write the server's flow status, and sometimes the credit level, into PrefsStore, often on
 * error 2007 as well, so later screens can read the current step locally. Methods that return a
 * value instead of taking a listener give the parsed data on 200 and null otherwise.
 */
package com.solvovia.anyloan.net.api;

import android.content.Context;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.AppConstants;
import com.solvovia.anyloan.entity.BankListInfo;
import com.solvovia.anyloan.entity.EmailLimit;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.LoginResult;
import com.solvovia.anyloan.entity.RateConfirm;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.entity.RegisterResult;
import com.solvovia.anyloan.entity.SupportCity;
import com.solvovia.anyloan.entity.json.AppConstantsResp;
import com.solvovia.anyloan.entity.json.ApplyAuditStatusResp;
import com.solvovia.anyloan.entity.json.BankCardLimitInfoResp;
import com.solvovia.anyloan.entity.json.BankListResp;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.DebtDataResp;
import com.solvovia.anyloan.entity.json.EmailAccountSelectResp;
import com.solvovia.anyloan.entity.json.EmailDataResp;
import com.solvovia.anyloan.entity.json.EmailDoLoginResp;
import com.solvovia.anyloan.entity.json.EmailLimitResp;
import com.solvovia.anyloan.entity.json.EmailLoginStatusResp;
import com.solvovia.anyloan.entity.json.EmailValidCodeResp;
import com.solvovia.anyloan.entity.json.FastLoanApplyStatusResp;
import com.solvovia.anyloan.entity.json.FastLoanBaseResp;
import com.solvovia.anyloan.entity.json.FindPhonePassWordResp;
import com.solvovia.anyloan.entity.json.GetBankInfoResp;
import com.solvovia.anyloan.entity.json.HistoryRepaymentInfoResp;
import com.solvovia.anyloan.entity.json.HomePageMoneyResp;
import com.solvovia.anyloan.entity.json.IDCardVerifyResp;
import com.solvovia.anyloan.entity.json.LoginInfoResp;
import com.solvovia.anyloan.entity.json.LoginResultResp;
import com.solvovia.anyloan.entity.json.MessageResp;
import com.solvovia.anyloan.entity.json.MsgCenterResp;
import com.solvovia.anyloan.entity.json.MsgListResp;
import com.solvovia.anyloan.entity.json.MyLimitResp;
import com.solvovia.anyloan.entity.json.PayBankListResp;
import com.solvovia.anyloan.entity.json.PayConfirmResultResp;
import com.solvovia.anyloan.entity.json.PayResultQueryResp;
import com.solvovia.anyloan.entity.json.PayResultResp;
import com.solvovia.anyloan.entity.json.PhoneCheckCodeResp;
import com.solvovia.anyloan.entity.json.PhoneDoLoginResp;
import com.solvovia.anyloan.entity.json.PhoneTaskStatusResp;
import com.solvovia.anyloan.entity.json.QuickRepaymentInfoResp;
import com.solvovia.anyloan.entity.json.RateConfirmResp;
import com.solvovia.anyloan.entity.json.RateDetailResp;
import com.solvovia.anyloan.entity.json.RateResp;
import com.solvovia.anyloan.entity.json.RegisterResultResp;
import com.solvovia.anyloan.entity.json.RegisterValidateCodeResp;
import com.solvovia.anyloan.entity.json.SubBankInfoResp;
import com.solvovia.anyloan.entity.json.SubmitEmailResp;
import com.solvovia.anyloan.entity.json.SupportCityResp;
import com.solvovia.anyloan.entity.json.TaobaoCheckCodeResp;
import com.solvovia.anyloan.entity.json.TaobaoDoLoginResp;
import com.solvovia.anyloan.entity.json.TaobaoTaskStatusResp;
import com.solvovia.anyloan.entity.json.TransactionStatusResp;
import com.solvovia.anyloan.entity.json.UserFlowStatusResp;
import com.solvovia.anyloan.entity.json.UserSupportCityResp;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetParams;
import com.solvovia.anyloan.net.Request;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.util.AppLog;

import java.util.ArrayList;

/**
 * Has no fields of its own. All state it touches lives in PrefsStore, in AppConfig's static
 * fields, or in the service that AnyLoanApplication.getApiService returns. Every method follows
 * the same build, execute, branch sequence, so a change to that pattern has to be repeated in each
 * method.
 */
public class LoanApiClient implements ApiService {

    /**
     * Sends the mailbox address and password, packed by NetParams.emailLogin, to the email login
     * endpoint and parses the reply as EmailDoLoginResp. No local state is written; the listener
     * gets the raw response object and reads whatever it needs from it.
     */
    @Override
    public void emailLogin(Context context, String address, String pwd, ResponseListener listener) throws BusinessException {
        // A new Request is built on every call, so parameters and the response class from one call
        // cannot carry over into the next.
        Request request = new Request();
        // The whole payload is one value under the key AjaxParams. Every method in this class uses
        // that same key, and only the URL path and the response class differ between them.
        request.addParameter("AjaxParams", NetParams.emailLogin(address, pwd));
        request.setUrl("/email/emailDoLoginRequest");
        // setR_calzz names the class the reply is parsed into. The BaseResp cast below, and any
        // downcast a listener makes, rely on execute returning an instance of this class.
        request.setR_calzz(EmailDoLoginResp.class);
        // The request goes through the application-wide service rather than through this object.
        // Because execute returns a value before the switch runs, the listener is called on the
        // calling thread, inside this method.
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        // Only exactly 200 counts as success. A status such as 201 or 204 falls to the default
        // branch and is reported as an error.
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("邮箱登录----结果：" + resp.getStatus());
                // The listener is optional. When it is null the request still runs and any side
                // effects still happen, but nobody is told the outcome.
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            // The default branch hands the status code and the server message to onResponseError
            // unchanged, so the caller decides how to show a status such as 2007.
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries the email login state for an address and password, using NetParams.emailKeyParams
     * rather than the emailLogin builder. It parses into EmailLoginStatusResp, has the same status
     * handling as emailLogin, and stores nothing locally.
     */
    @Override
    public void getEmailLoginStatus(Context context, String address, String pwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.emailKeyParams(address, pwd));
        request.setUrl("/email/emailLoginStatusRequest");
        request.setR_calzz(EmailLoginStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("邮箱登录状态查询----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Sends a verification code together with the address and password, packed by
     * NetParams.verifyEmailCode. A 200 reply is passed on as EmailValidCodeResp with no local side
     * effects.
     */
    @Override
    public void submitEmailValidCode(Context context, String address, String pwd, String code, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.verifyEmailCode(address, pwd, code));
        request.setUrl("/email/emailSubmitValidCodeRequest");
        request.setR_calzz(EmailValidCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Posts to the emailsubmitPwdRequest path but parses the reply into EmailValidCodeResp, the
     * same class submitEmailValidCode uses. Listeners that downcast the response should therefore
     * expect that type here too.
     */
    @Override
    public void submitEmailPassword(Context context, String address, String pwd, String code, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.setEmailPassword(address, pwd, code));
        request.setUrl("/email/emailsubmitPwdRequest");
        request.setR_calzz(EmailValidCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the email accounts linked to the given token. Success only forwards the response. On
     * error status 2007, the flow status carried in the error body is saved before the listener
     * hears of the failure.
     */
    @Override
    public void getEmailAccounts(Context context, String token, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.asuIdParams(token));
        request.setUrl("/email/emailAccountsRequest");
        request.setR_calzz(EmailAccountSelectResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                // 2007 is the one error status whose body is read here. Its flow status is stored
                // so local state follows the server even though the call failed. This requires
                // getData to be non-null on a 2007 reply; other error statuses never touch the
                // data.
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((EmailAccountSelectResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Takes company and relative names and phone numbers, packs them with
     * NetParams.cardBranchParams, and posts them to /apply/emailConfirm, the same path
     * submitEmailConfirm uses with a different payload. Both success and error 2007 store the
     * returned flow status.
     */
    @Override
    public void confirmEmail(Context context, String companyName, String companyPhone, String relativeName, String relativePhone, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.cardBranchParams(companyName, companyPhone, relativeName, relativePhone));
        request.setUrl("/apply/emailConfirm");
        request.setR_calzz(SubmitEmailResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("确认提交邮箱接口----结果：" + resp.getStatus());
                // Saving the flow status before calling the listener means the listener already
                // sees the new value in PrefsStore. For example, it can read the stored step at
                // once and move to the next screen without another request.
                PrefsStore.saveFlowStatus(context, ((SubmitEmailResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                // Same 2007 handling as in getEmailAccounts: the flow status in the error body is
                // saved, then the error is reported.
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((SubmitEmailResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Requests the credit limit forecast for an account, using NetParams.accountParams. On success
     * it splits the result between two stores: flow status, level and level description go to
     * PrefsStore, and limit value, period and apply term go to static fields on AppConfig.
     */
    @Override
    public void getLimitForecast(Context context, String address, String pwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.accountParams(address, pwd));
        request.setUrl("/email/limitForcast");
        request.setR_calzz(EmailLimitResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                // The data object is fetched once and reused for every store below, so all of them
                // come from the same reply. It must be non-null on a 200 reply.
                EmailLimit data = ((EmailLimitResp) resp).getData();
                PrefsStore.saveFlowStatus(context, data.getFlowStatus());
                // Logs the flow status under a tag built from this class's name, which makes the
                // entry easy to find among the generic result logs.
                AppLog.logInfo(LoanApiClient.class.getName() + "@emailLimitRequest@flowStatus", String.valueOf(data.getFlowStatus()));
                System.out.println("@emailLimitRequest@额度等级:" + data.getLevel() + "," + data.getLevelDesc());
                // AppConfig's fields are static, so these values are shared by the whole process.
                // They hold the last successful forecast until a later call overwrites them, and a
                // failed call leaves them as they were.
                AppConfig.limitValue = data.getLimitValue();
                AppConfig.limitPeriod = data.getLimitPeriod();
                // AppConfig.limitTerm is filled from getApplyTerm. A field renamed on either side
                // has to be matched here.
                AppConfig.limitTerm = data.getApplyTerm();
                // getMyLimit writes the same level and level description, so whichever of the two
                // calls finishes last decides what PrefsStore holds.
                PrefsStore.saveCreditLevel(context, data.getLevel());
                PrefsStore.saveCreditCardType(context, data.getLevelDesc());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                // The error status is printed before branching, so any non-200 reply from this
                // endpoint shows up on standard output.
                System.out.println("状态：" + resp.getStatus());
                // As in the other flow calls, error 2007 still carries a flow status, and that
                // value is stored before the error is reported.
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((EmailLimitResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Submits the loan amount and period as strings, packed by NetParams.applyLoan. On success it
     * stores the flow status from FastLoanBaseResp. Unlike applyLoan and confirmLoanApply, an
     * error 2007 here stores nothing.
     */
    @Override
    public void submitLoanApplyInfo(Context context, String amount, String period, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.applyLoan(amount, period));
        request.setUrl("/apply/subApplyInfoRequest");
        request.setR_calzz(FastLoanBaseResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("提交用户借款申请信息接口----结果：" + resp.getStatus());
                // The cast to FastLoanBaseResp matches the class set above. getData must be
                // non-null on a 200 reply, or this line throws before the listener is told.
                PrefsStore.saveFlowStatus(context, ((FastLoanBaseResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Asks for the user's current flow status using a token and a device id, packed by
     * NetParams.accountCheck. On success it stores the flow status and the date period; no error
     * status writes anything.
     */
    @Override
    public void getFlowStatus2(Context context, String token, String deviceId, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.accountCheck(token, deviceId));
        request.setUrl("/user/flowStatusRequest");
        request.setR_calzz(UserFlowStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                // These two writes are this endpoint's only side effect. A listener that reads
                // PrefsStore after onResponse sees both new values.
                PrefsStore.saveFlowStatus(context, ((UserFlowStatusResp) resp).getData().getFlowStatus());
                PrefsStore.saveDatePeriod(context, ((UserFlowStatusResp) resp).getData().getDatePeriod());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Requests an SMS code for a phone number via NetParams.phoneParams. The reply is parsed as
     * RegisterValidateCodeResp and no local state is written.
     */
    @Override
    public void sendSmsCode(Context context, String phone, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.phoneParams(phone));
        request.setUrl("/user/sendSMSCode");
        request.setR_calzz(RegisterValidateCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取手机验证码----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Registers with phone, SMS code and password. On 200 it reads the RegisterResult and calls
     * clearCredentials only when the data exists and its regStatus is 1. For example, regStatus 0
     * leaves PrefsStore as it was, while regStatus 1 clears it before the listener is told.
     */
    @Override
    public void signUp(Context context, String phone, String smsCode, String pwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.registerByPhone(phone, smsCode, pwd));
        request.setUrl("/user/userSignUp");
        request.setR_calzz(RegisterResultResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("注册----结果：" + resp.getStatus());
                RegisterResult data = ((RegisterResultResp) resp).getData();
                // The null check lets a 200 reply with no data body through to the listener
                // instead of throwing on getRegStatus.
                if (data != null && data.getRegStatus() == 1) {
                    PrefsStore.clearCredentials(context);
                }
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Signs in with phone and password via NetParams.loginByPhone. Like signUp, it clears stored
     * credentials only when a 200 reply has data whose loginStatus is 1; any other loginStatus, or
     * null data, leaves PrefsStore alone.
     */
    @Override
    public void signIn(Context context, String phone, String pwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.loginByPhone(phone, pwd));
        request.setUrl("/user/userSignIn");
        request.setR_calzz(LoginResultResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                LoginResult data = ((LoginResultResp) resp).getData();
                // clearCredentials runs before the log line and the listener, so the listener
                // already sees the cleared state.
                if (data != null && data.getLoginStatus() == 1) {
                    PrefsStore.clearCredentials(context);
                }
                AppLog.log("登录----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries the loan application status, with a payload built from the context by
     * NetParams.authParams. Nothing is stored locally; the response goes to the listener as
     * FastLoanApplyStatusResp.
     */
    @Override
    public void getFastLoanApplyStatus(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authParams(context));
        request.setUrl("/apply/applyStatusRequest");
        request.setR_calzz(FastLoanApplyStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        // The status is logged before the switch, so every reply from this endpoint is logged,
        // whether it succeeded or not.
        AppLog.logInfo("fastLoanApplyStatus", "resp.getStatus()= " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches transaction records from /record/getDealRecords, with a payload from
     * NetParams.contextAuthParams, and parses them into TransactionStatusResp. It logs every
     * status and writes no local state.
     */
    @Override
    public void getTransactionStatus(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.contextAuthParams(context));
        request.setUrl("/record/getDealRecords");
        request.setR_calzz(TransactionStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("TransactionStatusResp", "resp.getStatus()= " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the repayment list with a context-based payload and parses it into DebtDataResp.
     * Like the two calls above, it logs every status before branching.
     */
    @Override
    public void getRepayList(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.contextParams(context));
        request.setUrl("/repayMent/getRepayListRequest");
        request.setR_calzz(DebtDataResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("RepaymentPlanRequst", "resp.getStatus()=  " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }



    /**
     * Calls the same /user/mineLimitRequest path as getMyLimit, but with NetParams.deviceParams
     * and HomePageMoneyResp as the parse target, and it stores nothing. A change to that
     * endpoint's reply format affects both methods.
     */
    @Override
    public void getHomePageMoney(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.deviceParams(context));
        request.setUrl("/user/mineLimitRequest");
        request.setR_calzz(HomePageMoneyResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("homepageMoneyRequst", "resp.getStatus()=  " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }

    }

    /**
     * Fetches the user's limit from /user/mineLimitRequest. On success it stores flow status,
     * level and level description in PrefsStore, the same three values getLimitForecast stores,
     * but leaves AppConfig's limit fields untouched.
     */
    @Override
    public void getMyLimit(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.deviceIdParams(context));
        request.setUrl("/user/mineLimitRequest");
        request.setR_calzz(MyLimitResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("MYLimitRequst", "resp.getStatus()=  " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                // Each line downcasts resp and calls getData again. All of these calls rely on a
                // MyLimitResp instance with non-null data on a 200 reply.
                PrefsStore.saveFlowStatus(context, ((MyLimitResp) resp).getData().getFlowStatus());
                PrefsStore.saveCreditLevel(context, ((MyLimitResp) resp).getData().getLevel());
                PrefsStore.saveCreditCardType(context, ((MyLimitResp) resp).getData().getLevelDesc());
                // The limit value is only printed here; neither PrefsStore nor AppConfig receives
                // it from this call.
                System.out.println("额度："+((MyLimitResp) resp).getData().getLimitValue());
                System.out.println("MYLimitRequst:我的额度LEVEL" + ((MyLimitResp) resp).getData().getLevel() + "," + ((MyLimitResp) resp).getData().getLevelDesc());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }

    }

    /**
     * Fetches the announcement with a null AjaxParams value, as getUserSupportCity, getBankInfo
     * and getPayBankList also do. How Request handles a null parameter decides what the server
     * receives for these calls.
     */
    @Override
    public void getAnnouncement(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", null);
        request.setUrl("/init/getAnnouncement");
        request.setR_calzz(MessageResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("MessageRequst", "resp.getStatus()=  " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Checks city support through /user/getSupportiveCity and reports through the listener.
     * getSupportCity is a separate call: it uses /init/getSupportCityList and returns its data
     * directly.
     */
    @Override
    public void getUserSupportCity(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", null);
        request.setUrl("/user/getSupportiveCity");
        request.setR_calzz(UserSupportCityResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        AppLog.logInfo("isSupportCity", "resp.getStatus()=  " + resp.getStatus());
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Submits an ID card number via NetParams.idCardParams. It stores the flow status both on
     * success and on error 2007, so a rejected card can still move the stored step.
     */
    @Override
    public void verifyIdCard(Context context, String idCard, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.idCardParams(idCard));
        request.setUrl("/user/subIdCardInfoRequest");
        request.setR_calzz(IDCardVerifyResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("身份证验证接口----结果：" + resp.getStatus());
                // This runs before the listener, so a listener that reads the stored flow status
                // already gets the value from this reply.
                PrefsStore.saveFlowStatus(context, ((IDCardVerifyResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((IDCardVerifyResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Updates an ID card number through the modify path with NetParams.idCardCheck, not the
     * idCardParams builder that verifyIdCard uses. It stores no flow status, even on success.
     */
    @Override
    public void modifyIdCard(Context context, String idCard, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.idCardCheck(idCard));
        request.setUrl("/user/modifyIdCardInfoRequest");
        request.setR_calzz(IDCardVerifyResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("更新身份证接口----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Submits a login name and password via NetParams.loginParams to the taoBao login endpoint.
     * The flow status is stored on success and on error 2007, as in the other flow-changing calls.
     */
    @Override
    public void taobaoLogin(Context context, String name, String pwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.loginParams(name, pwd));
        request.setUrl("/taobao/taoBaoDoLoginRequest");
        request.setR_calzz(TaobaoDoLoginResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("提交淘宝登录信息----结果：" + resp.getStatus());
                PrefsStore.saveFlowStatus(context, ((TaobaoDoLoginResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((TaobaoDoLoginResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Sends a token and a check code to the taoBao check-code endpoint. The reply is parsed as
     * TaobaoCheckCodeResp and nothing is stored locally.
     */
    @Override
    public void submitTaobaoCheckCode(Context context, String token, String code, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.checkCodeParams(token, code));
        request.setUrl("/taobao/taoBaoCheckCodeRequest");
        request.setR_calzz(TaobaoCheckCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("淘宝提交验证码----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries the taoBao task status with NetParams.authOnlyParams, which takes no arguments, so
     * any identity it carries comes from inside NetParams. The flow status is stored on 200 and on
     * 2007.
     */
    @Override
    public void getTaobaoTaskStatus(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/taobao/taoBaoTaskStatusRequest");
        request.setR_calzz(TaobaoTaskStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("淘宝状态查询----结果：" + resp.getStatus());
                PrefsStore.saveFlowStatus(context, ((TaobaoTaskStatusResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((TaobaoTaskStatusResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Submits a phone number and service password to the phone login endpoint, packed with
     * NetParams.registerParams. The flow status is stored on 200 and on 2007.
     */
    @Override
    public void phoneLogin(Context context, String phone, String servicePwd, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.registerParams(phone, servicePwd));
        request.setUrl("/phone/phoneDoLoginRequest");
        request.setR_calzz(PhoneDoLoginResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("提交手机登录信息----结果：" + resp.getStatus());
                PrefsStore.saveFlowStatus(context, ((PhoneDoLoginResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((PhoneDoLoginResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Sends a check code together with the sid value, packed by NetParams.verifySidCode. The reply
     * is parsed as PhoneCheckCodeResp and no local state is written.
     */
    @Override
    public void submitPhoneCheckCode(Context context, String sid, String code, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.verifySidCode(sid, code));
        request.setUrl("/phone/phoneCheckCodeRequest");
        request.setR_calzz(PhoneCheckCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("手机提交验证码----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Asks for a new phone check code for the given sid. It parses into PhoneCheckCodeResp, the
     * same class submitPhoneCheckCode uses, so both replies share one shape.
     */
    @Override
    public void refreshPhoneCheckCode(Context context, String sid, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.sidQuery(sid));
        request.setUrl("/phone/phoneRefreshCheckCodeRequest");
        request.setR_calzz(PhoneCheckCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("手机刷新验证码----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries the phone task status with authOnlyParams. The stored flow status follows the reply
     * on 200 and on error 2007.
     */
    @Override
    public void getPhoneTaskStatus(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/phone/phoneTaskStatusRequest");
        request.setR_calzz(PhoneTaskStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                PrefsStore.saveFlowStatus(context, ((PhoneTaskStatusResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((PhoneTaskStatusResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Asks for a new taoBao check code for the given sid using NetParams.sidParams, not the
     * sidQuery builder that the phone refresh uses. It parses into TaobaoCheckCodeResp, like
     * submitTaobaoCheckCode.
     */
    @Override
    public void refreshTaobaoCheckCode(Context context, String sid, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.sidParams(sid));
        request.setUrl("/taobao/taoBaoRefreshCheckCodeRequest");
        request.setR_calzz(TaobaoCheckCodeResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches bank information with a null payload into GetBankInfoResp through the listener.
     * getBankList is a separate call: it hits /init/getBankList and returns BankListInfo directly.
     */
    @Override
    public void getBankInfo(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", null);
        request.setUrl("/bank/bankInfoRequest");
        request.setR_calzz(GetBankInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取银行列表----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Starts a loan application with authOnlyParams. The flow status in FastLoanBaseResp is stored
     * on 200 and on error 2007.
     */
    @Override
    public void applyLoan(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/apply/applyRequest");
        request.setR_calzz(FastLoanBaseResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                PrefsStore.saveFlowStatus(context, ((FastLoanBaseResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((FastLoanBaseResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries the audit status of the application. It stores the flow status from
     * ApplyAuditStatusResp on 200 and on 2007.
     */
    @Override
    public void getAuditStatus(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/apply/getAuditStatusRequest");
        request.setR_calzz(ApplyAuditStatusResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                PrefsStore.saveFlowStatus(context, ((ApplyAuditStatusResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((ApplyAuditStatusResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches sub-bank information for a province and city via NetParams.bankCityParams. The reply
     * is parsed as SubBankInfoResp and nothing is stored locally.
     */
    @Override
    public void getSubBankInfo(Context context, String province, String city, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.bankCityParams(province, city));
        request.setUrl("/bank/subBankInfoRequest");
        request.setR_calzz(SubBankInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取支行接口----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Confirms a loan with amount, period, token, device id and device type, packed by
     * NetParams.bankBranchParams. The flow status is stored on 200 and on 2007;
     * submitLoanApplyInfo, which posts to a different path, stores nothing on 2007.
     */
    @Override
    public void confirmLoanApply(Context context, String amount, String period, String token, String deviceId, String deviceType, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.bankBranchParams(amount, period, token, deviceId, deviceType));
        request.setUrl("/apply/applyConfirm");
        request.setR_calzz(FastLoanBaseResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("用户确认借贷接口----结果：" + resp.getStatus());
                PrefsStore.saveFlowStatus(context, ((FastLoanBaseResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((FastLoanBaseResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches email data for a token via NetParams.accountQuery from /apply/getEmail. The reply is
     * parsed as EmailDataResp and no local state is written.
     */
    @Override
    public void getEmailData(Context context, String token, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.accountQuery(token));
        request.setUrl("/apply/getEmail");
        request.setR_calzz(EmailDataResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取邮箱数据接口----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Posts an email company and address to /apply/emailConfirm via NetParams.accountEmailParams.
     * It uses the same path, response class and flow-status handling as confirmEmail, with a
     * different payload.
     */
    @Override
    public void submitEmailConfirm(Context context, String emailCompany, String emailAddress, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.accountEmailParams(emailCompany, emailAddress));
        request.setUrl("/apply/emailConfirm");
        request.setR_calzz(SubmitEmailResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("确认提交邮箱接口----结果：" + resp.getStatus());
                PrefsStore.saveFlowStatus(context, ((SubmitEmailResp) resp).getData().getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (resp.getStatus() == 2007) {
                    PrefsStore.saveFlowStatus(context, ((SubmitEmailResp) resp).getData().getFlowStatus());
                }
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Requests a phone password reset for the number via NetParams.phoneNumberParams. The reply is
     * parsed as FindPhonePassWordResp and nothing is stored.
     */
    @Override
    public void requestPhoneForgotPassword(Context context, String phone, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.phoneNumberParams(phone));
        request.setUrl("/phone/phoneForgetPasswordRequest");
        request.setR_calzz(FindPhonePassWordResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("邮箱验证码----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the client constants and returns them instead of using a listener. The result is
     * null for any non-200 status, so callers must check for null. Exceptions from execute are not
     * caught and reach the caller through the throws clause.
     */
    @Override
    public AppConstants getAppConstants(Context context) throws BusinessException {
        // data starts as null, and only the 200 branch assigns it. For example, a reply with
        // status 500 returns null with no log entry.
        AppConstants data = null;
        Request request = new Request();
        // An empty ArrayList is sent as the payload here, where the listener-based calls without
        // parameters pass null instead.
        request.addParameter("AjaxParams", new ArrayList<>());
        request.setUrl("/init/initVersionRequest");
        request.setR_calzz(AppConstantsResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("客户端常量版本获取----结果：" + resp.getStatus());
                data = ((AppConstantsResp) resp).getData();
                break;
            // The error branch does nothing, so the status and message of a failed reply are
            // dropped; the caller only sees null.
            default:// 错误
                break;
        }
        return data;
    }

    /**
     * Returns the bank list on 200 and null otherwise, with the same empty-list payload and silent
     * error handling as getAppConstants.
     */
    @Override
    public BankListInfo getBankList(Context context) throws BusinessException {
        BankListInfo data = null;
        Request request = new Request();
        request.addParameter("AjaxParams", new ArrayList<>());
        request.setUrl("/init/getBankList");
        request.setR_calzz(BankListResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取银行列表----结果：" + resp.getStatus());
                data = ((BankListResp) resp).getData();
                break;
            default:// 错误
                break;
        }
        return data;
    }

    /**
     * Returns the supported city list from /init/getSupportCityList on 200 and null otherwise. It
     * takes no listener, so the caller waits for the result.
     */
    @Override
    public SupportCity getSupportCity(Context context) throws BusinessException {
        SupportCity data = null;
        Request request = new Request();
        request.addParameter("AjaxParams", new ArrayList<>());
        request.setUrl("/init/getSupportCityList");
        request.setR_calzz(SupportCityResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取支持城市列表----结果：" + resp.getStatus());
                data = ((SupportCityResp) resp).getData();
                break;
            default:// 错误
                break;
        }
        return data;
    }

    /**
     * Returns the borrow rate list on 200 and null otherwise. As with the other returning calls, a
     * failure cannot be told apart from a reply without data except by the null result.
     */
    @Override
    public RateInfo getRateInfo(Context context) throws BusinessException {
        RateInfo data = null;
        Request request = new Request();
        request.addParameter("AjaxParams", new ArrayList<>());
        request.setUrl("/init/getBorrowRateList");
        request.setR_calzz(RateResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取利率列表----结果：" + resp.getStatus());
                data = ((RateResp) resp).getData();
                break;
            default:// 错误
                break;
        }
        return data;
    }

    /**
     * Returns the logged-in user's information on 200 and null otherwise. Its payload comes from
     * NetParams.emptyParams rather than from a new empty list.
     */
    @Override
    public LoginInfo getLoginInfo(Context context) throws BusinessException {
        LoginInfo data = null;
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.emptyParams());
        request.setUrl("/user/getUserInfoRequest");
        request.setR_calzz(LoginInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取登录用户信息----结果：" + resp.getStatus());
                data = ((LoginInfoResp) resp).getData();
                break;
            default:// 错误
                break;
        }
        return data;
    }

    /**
     * Fetches the newest messages, sending three strings for loan, system and announcement through
     * NetParams.timeReportParams. The reply is parsed as MsgCenterResp and no local state is
     * written.
     */
    @Override
    public void getNewestMessage(Context context, String loan, String system, String announcement, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.timeReportParams(loan, system, announcement));
        request.setUrl("/messageCenter/getNewestMessage");
        request.setR_calzz(MsgCenterResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("消息中心返回----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }

    }

    /**
     * Fetches a message list for an int id and a type string via NetParams.typeIdsParams. The
     * reply is parsed as MsgListResp.
     */
    @Override
    public void getMessages(Context context, int id, String type, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.typeIdsParams(id, type));
        request.setUrl("/messageCenter/getMessages");
        request.setR_calzz(MsgListResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("消息列表返回----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Removes messages whose ids are passed as a single string via NetParams.idsParams. The reply
     * is parsed as plain BaseResp, so the listener only gets a status and a message.
     */
    @Override
    public void removeMessage(Context context, String msgIds, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.idsParams(msgIds));
        request.setUrl("/messageCenter/removeMessage");
        request.setR_calzz(BaseResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("删除消息----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Sends feedback text via NetParams.feedbackParams. The reply is parsed as plain BaseResp, so
     * only the status and message matter to the listener.
     */
    @Override
    public void submitFeedback(Context context, String content, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.feedbackParams(content));
        request.setUrl("/coustomerSuggestion/receiveCoustomerSuggestion");
        request.setR_calzz(BaseResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("用户意见反馈----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the current repayment period with NetParams.basicParams and parses it into
     * QuickRepaymentInfoResp. Nothing is stored locally.
     */
    @Override
    public void getPresentRepayment(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.basicParams());
        request.setUrl("/repayMent/getPresentRequest");
        request.setR_calzz(QuickRepaymentInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取当前期还款列表（快速还款）----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the banks available for payment with a null payload. The reply is parsed as
     * PayBankListResp and goes to the listener.
     */
    @Override
    public void getPayBankList(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", null);
        request.setUrl("/bank/getPayBankList");
        request.setR_calzz(PayBankListResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取支付时的银行列表----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches payment bank history with NetParams.tokenParams, which takes no arguments, so the
     * token comes from inside NetParams. The reply is parsed as HistoryRepaymentInfoResp.
     */
    @Override
    public void getPayBankHistory(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.tokenParams());
        request.setUrl("/bank/getPayBankHistoryList");
        request.setR_calzz(HistoryRepaymentInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("查询还款历史----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches limit information for a bank code and card number via NetParams.bankCardParams. The
     * reply is parsed as BankCardLimitInfoResp.
     */
    @Override
    public void getBankCardLimitInfo(Context context, String bankCode, String bankCard, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.bankCardParams(bankCode, bankCard));
        request.setUrl("/bank/getQciRequest");
        request.setR_calzz(BankCardLimitInfoResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("获取银行卡限额相关信息----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Requests a payment with repayment type, a new-card flag, card and holder details, phone and
     * token, all packed by NetParams.payParams. submitPay and queryPayResult both need a repayId
     * that this class does not keep, so the caller must already hold one before making those
     * calls.
     */
    @Override
    public void requestPay(Context context, int repaymentType, boolean newCard, String repayt, String bankCardNo, String accountName, String idCard, String tel, String token, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.payParams(repaymentType, newCard, repayt, bankCardNo, accountName, idCard, tel, token));
        request.setUrl("/repayMent/toPayRequest");
        request.setR_calzz(PayResultResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("去支付中心请求支付----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Submits the SMS code for a payment along with repayId, bizIdNo and token via
     * NetParams.bankVerifyParams. The reply is parsed as PayConfirmResultResp.
     */
    @Override
    public void submitPay(Context context, String repayId, String bizIdNo, String smsCode, String token, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.bankVerifyParams(repayId, bizIdNo, smsCode, token));
        request.setUrl("/repayMent/submitPayRequest");
        request.setR_calzz(PayConfirmResultResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log(" 提交确认支付校验码请求支付----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Queries a payment result by repayId via NetParams.orderParams. The reply is parsed as
     * PayResultQueryResp, and no local state is written, so repeated calls have no side effects in
     * this class.
     */
    @Override
    public void queryPayResult(Context context, String repayId, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.orderParams(repayId));
        request.setUrl("/repayMent/getRepayResultInfo");
        request.setR_calzz(PayResultQueryResp.class);
        BaseResp resp = ((BaseResp) AnyLoanApplication.getApiService().execute(context, request));
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log(" 查询支付----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Fetches the rate details of the application with authOnlyParams and parses them into
     * RateDetailResp. Nothing is stored locally.
     */
    @Override
    public void getRateDetail(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/apply/applyRateDetail");
        request.setR_calzz(RateDetailResp.class);
        BaseResp resp = (BaseResp) AnyLoanApplication.getApiService().execute(context, request);
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("费率详情----结果：" + resp.getStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Confirms the application rate. On success it stores the flow status from RateConfirm. Unlike
     * most flow-changing calls here, it has no 2007 branch, so an error leaves the stored status
     * as it was.
     */
    @Override
    public void confirmRate(Context context, ResponseListener listener) throws BusinessException {
        Request request = new Request();
        request.addParameter("AjaxParams", NetParams.authOnlyParams());
        request.setUrl("/apply/confirmApplyRateRequest");
        request.setR_calzz(RateConfirmResp.class);
        BaseResp resp = (BaseResp) AnyLoanApplication.getApiService().execute(context, request);
        switch (resp.getStatus()) {
            case 200:// 成功
                AppLog.log("费率确认----结果：" + resp.getStatus());
                RateConfirm data = ((RateConfirmResp) resp).getData();
                // The flow status is saved, then logged, then reported to the listener. getData
                // must be non-null on a 200 reply, or this line throws before the listener is
                // called.
                PrefsStore.saveFlowStatus(context, data.getFlowStatus());
                AppLog.log("费率确认----流程状态：" + data.getFlowStatus());
                if (listener != null) {
                    listener.onResponse(resp);
                }
                break;
            default:// 错误
                if (listener != null) {
                    listener.onResponseError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

}
