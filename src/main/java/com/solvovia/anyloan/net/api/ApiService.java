package com.solvovia.anyloan.net.api;

import android.content.Context;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.AppConstants;
import com.solvovia.anyloan.entity.BankListInfo;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.entity.SupportCity;
import com.solvovia.anyloan.exception.BusinessException;

/**
 * API接口
 */
public interface ApiService {
	/**
	 * @return 获取系统参数
	 * @throws BusinessException
	 */
	public abstract AppConstants getAppConstants(final Context context) throws BusinessException;

	/**
	 * 申贷提交
	 * 
	 * @param payType				还款类型		非必填
	 * @param useCredit				是否使用额度 	必填		
	 * @param creditNo				授信编号		非必填	
	 * @param bankNo            	还款卡卡号     	非必填		
	 * @param smsValidCode      	短信验证码    	必填		
	 * @param cardOrgCode       	银行编号       	必填		
	 * @param channelCode			支付渠道编号 	必填		
	 * @throws BusinessException
	 */
	void requestPay(Context context, int payType,boolean useCredit,String creditNo,String bankNo,String smsValidCode,String cardOrgCode,String channelCode,String orderNo,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 发送短信验证码
	 * 
	 * @param optType			操作类型
	 * @throws BusinessException
	 */
	void sendSmsCode(Context context, String optType, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 快速申贷信息确认
	 * 
	 * @param name					真实姓名 	非必填		
	 * @param idNumber				身份证号 	必填		
	 * @param bankNo				借记卡卡号 	必填		
	 * @param phone					手机号 	必填		
	 * @param creditNo				授信申请编号 	必填		
	 * @throws BusinessException
	 */
	void confirmLoanApply(Context context, String name, String idNumber, String bankNo, String phone, String creditNo, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 快速申贷卡限额信息
	 * 
	 * @param bankName			借记卡信息 	必填		
	 * @param bankNo			借记卡号  		非必填		
	 * @throws BusinessException
	 */
	void getBankCardLimitInfo(Context mContext,String bankName,String bankNo, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 申贷费用信息
	 * 
	 * @throws BusinessException
	 */
	void getPresentRepayment(Context context, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取银行列表信息
	 * 
	 * @throws BusinessException
	 */
	void getPayBankList(Context context, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取申贷通道历史接口
	 * 
	 * @throws BusinessException
	 */
	void getPayBankHistory(Context context, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 查询支付结果
	 * 
	 * @throws BusinessException
	 */
	void queryPayResult(Context context,String orderNo, ResponseListener responseListener) throws BusinessException;

	/**
	 * 获取消息
	 * 
	 * @throws BusinessException
	 */
	public abstract void getMessages(Context mContext,int t,String d,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 注册
	 * 
	 * @throws BusinessException
	 */
	void signUp(Context context, String loginName, String password, String smsCode, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 登陆接口
	 * 
	 * @throws BusinessException
	 */
	void signIn(Context context, String loginName, String password, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取提额预测信息
	 * 
	 * @throws BusinessException
	 */
	void getLimitForecast(Context context,String source, String session,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取闪贷进度
	 * 
	 * @throws BusinessException
	 */
	void getFlowStatus2(Context context, String email, String emailpwd, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 申请快速借款
	 * 
	 * @throws BusinessException
	 */
	void applyLoan(Context context, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取邮箱任务状态
	 * 
	 * @throws BusinessException
	 */
	void getEmailLoginStatus(Context context, String email, String emailPwd, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交邮箱账户钱包
	 * 
	 * @throws BusinessException
	 */
	void emailLogin(Context context, String loginName, String loginPwd, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 确认提交邮箱账户信息
	 * 
	 * @throws BusinessException
	 */
	void confirmEmail(Context context, String queryCode, String timeKey, String email, String password, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 加载邮箱账户
	 * 
	 * @throws BusinessException
	 */
	void getEmailAccounts(Context context, String email, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取邮箱解析状态
	 * 
	 * @throws BusinessException
	 */
	void getEmailData(Context context, String email, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交邮箱账户密码
	 * 
	 * @throws BusinessException
	 */
	void submitEmailPassword(Context context, String email, String password, String authCode, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交邮箱账户验证码
	 * 
	 * @throws BusinessException
	 */
	void submitEmailValidCode(Context context, String email, String emailPwd, String validCode, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 确认提交邮箱账户信息
	 * 
	 * @throws BusinessException
	 */
	void submitPay(Context context, String queryCode, String timeKey, String email, String authCode, ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取用户额度详情接口
	 * 
	 * @throws BusinessException
	 */
	public abstract void getMyLimit(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取首页额度数据
	 * 
	 * @throws BusinessException
	 */
	public abstract void getHomePageMoney(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取授信进度
	 * 
	 * @throws BusinessException
	 */
	public abstract void getAuditStatus(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 还款列表
	 * 
	 * @throws BusinessException
	 */
	public abstract void getRepayList(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取支持的城市列表
	 * 
	 * @return SupportCity
	 * @throws BusinessException
	 */
	public abstract SupportCity getSupportCity(final Context context) throws BusinessException;
	
	/**
	 * Asks whether the user's city is supported and reports the result through
	 * responseListener.
	 */
	public abstract void getUserSupportCity(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 淘宝手动登录
	 * 
	 * @throws BusinessException
	 */
	public abstract void taobaoLogin(Context mContext,String account,String password,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 刷新淘宝验证码
	 * 
	 * @throws BusinessException
	 */
	public abstract void refreshTaobaoCheckCode(Context mContext,String params,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交淘宝验证码
	 * 
	 * @throws BusinessException
	 */
	public abstract void submitTaobaoCheckCode(Context mContext,String tbtask,String param,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取淘宝任务状态信息
	 * 
	 * @throws BusinessException
	 */
	public abstract void getTaobaoTaskStatus(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 刷新运营商验证码
	 * 
	 * @throws BusinessException
	 */
	public abstract void refreshPhoneCheckCode(Context mContext,String params,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交运营商验证码
	 * 
	 * @throws BusinessException
	 */
	public abstract void submitPhoneCheckCode(Context mContext,String tbtask,String param,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 运营商手机号登录
	 * 
	 * @throws BusinessException
	 */
	void phoneLogin(Context mContext,String account,String password,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 忘记密码接口
	 * 
	 * @throws BusinessException
	 */
	void requestPhoneForgotPassword(Context mContext,String account,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取运营商任务状态信息
	 * 
	 * @throws BusinessException
	 */
	public abstract void getPhoneTaskStatus(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取快速申请借款信息
	 * 
	 * @throws BusinessException
	 */
	public abstract void getFastLoanApplyStatus(Context mContext,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交反馈接口
	 * 
	 * @throws BusinessException
	 */
	public abstract void submitFeedback(final Context context,String feedback,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取消息中心消息状态
	 * 
	 * @throws BusinessException
	 */
	public abstract void getNewestMessage(final Context context,String mobile, String lastTime, final String unReadId,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 删除消息接口
	 * 
	 * @throws BusinessException
	 */
	public abstract void removeMessage(final Context context,String messageId,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取通知中心消息状态
	 * 
	 * @throws BusinessException
	 */
	public abstract void getAnnouncement(final Context context,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取银行列表
	 * 
	 * @return BankListInfo
	 * @throws BusinessException
	 */
	public abstract BankListInfo getBankList(final Context context) throws BusinessException;
	
	/**
	 * 获取支持的银行卡列表
	 * 
	 * @throws BusinessException
	 */
	public abstract void getBankInfo(final Context context,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取支行列表
	 * 
	 * @throws BusinessException
	 */
	public abstract void getSubBankInfo(final Context context,String params,final String nextPageInfo,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 用户信息
	 * 
	 * @return LoginInfo
	 * @throws BusinessException
	 */
	public abstract LoginInfo getLoginInfo(final Context context) throws BusinessException;
	
	/**
	 * 修改身份证
	 * 
	 * @throws BusinessException
	 */
	public abstract void modifyIdCard(final Context context,String idcard,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交申请信息
	 * 
	 * @throws BusinessException
	 */
	public abstract void submitLoanApplyInfo(final Context context,String params,String idcard,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取费率信息
	 * 
	 * @return RateInfo
	 * @throws BusinessException
	 */
	public abstract RateInfo getRateInfo(final Context context) throws BusinessException;
	
	/**
	 * 费率详情
	 * 
	 * @throws BusinessException
	 */
	public abstract void getRateDetail(final Context context,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 确认费率既确认提现申请
	 * 
	 * @throws BusinessException
	 */
	public abstract void confirmRate(final Context context,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 获取交易状态
	 * 
	 * @throws BusinessException
	 */
	public abstract void getTransactionStatus(final Context context,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 校验身份证
	 * 
	 * @throws BusinessException
	 */
	public abstract void verifyIdCard(final Context context,String params,ResponseListener responseListener) throws BusinessException;
	
	/**
	 * 提交带两个参数的请求
	 * 
	 * @throws BusinessException
	 */
	public abstract void submitEmailConfirm(final Context context,String action,String params,ResponseListener responseListener) throws BusinessException;
	
}
