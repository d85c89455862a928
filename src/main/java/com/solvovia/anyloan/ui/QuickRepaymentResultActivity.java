/*
 * Shows the outcome of a quick loan repayment. loadIntentData reads the order number, amounts,
 * repay type and status from an Intent and rebuilds the content list: a row for the part paid from
 * the balance, a row for the part paid by bank card, and a final status row. onCreate renders the
 * launching Intent and, while the status is processing, starts RepaymentCheckService to keep
 * checking. A later Intent delivered to this instance goes through onNewIntent and re-renders in
 * place. The static flags isResultPending and isActivityVisible expose the page's state to other
 * classes.
 */
package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.RepaymentCheckService;

import java.text.DecimalFormat;

public class QuickRepaymentResultActivity extends BasicActivity{

	/** 还款状态 **/
	public static final int STATUS_FAILED = 0;
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_PROCESSING = 2;
	
	private String orderNo;								//订单号
	private float repayAmount;							//还款总金额
	private float remainAmount;							//余额还款部分
	private int repayType;								//还款方式
	private int businessStatus;
	private LinearLayout contentLayout;
	private Button confirmButton;
	
	/**
	 * Cleared in onCreate, then set again whenever a success or failure is rendered, and on every
	 * onNewIntent.
	 */
	public static boolean isResultPending=true;  //标志结果
	/**
	 * True between onStart and onStop; onNewIntent also sets it.
	 */
	public static boolean isActivityVisible=false; //标志是否当前显示
	
	private final String balanceRepayLabel = "余额还款";
	private final String bankCardRepayLabel = "银行卡支付";
	private final String repaySuccessLabel = "还款成功";
	private final String repayFailLabel	= "还款失败";
	private final String repayProcessingLabel = "还款处理";
	private final String balanceDeductFormat = "已成功从您的账户余额扣除%s元";
	private final String bankCardDeductFormat = "已成功从您的银行卡扣除%s元";
	private final String processingMessage = "钱相随正在处理您的还款，此过程大概需要1-2分钟";
	private final String repaySuccessFormat = "您已成功还款%s元";
	private final String repayFailFormat = "还款过程出点小问题，%s元已转到您的钱相随账户余额里";


	@Override
	protected int getLayoutId() {

		return R.layout.activity_quickrepayment_result;
	}

	@Override
	protected String getPageName() {
		return "快速还款结果页面";
	}

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Cleared before rendering, so after onCreate it stays false only while the status is
        // still processing.
        isResultPending  = false;
        loadIntentData(getIntent());
        
        // 发起轮询
    	if (businessStatus == STATUS_PROCESSING) {
    		// The check begins with a poll count of 0, and the same order data is handed to the
    		// service.
    		Intent intent = RepaymentCheckService.createIntent(getApplicationContext(), orderNo, repayAmount, remainAmount, 0, repayType);
    		startService(intent);
    	}
    }  
    /**
     * Puts the same extras as createIntent but launches directly from an Activity; the checkCount
     * extra is never read by this class.
     */
    public static void start(Activity from, String orderNo, float repayAmt, float remainAmt, int checkCount, int repayType, int status) {
    	Intent intent = new Intent(from, QuickRepaymentResultActivity.class);
    	intent.putExtra("orderNo", orderNo);
    	intent.putExtra("repayAmt", repayAmt);			//订单还款金额
    	intent.putExtra("remain", remainAmt);			//余额还款部分
    	intent.putExtra("checkCount", checkCount);		// 已轮询次数
    	intent.putExtra("repayType", repayType);
    	intent.putExtra("businessStatus", status);
    	from.startActivity(intent);
    }
    
    public static Intent createIntent(Context context, String orderNo, float repayAmt, float remainAmt, int checkCount, int repayType, int status) {
    	Intent intent = new Intent(context, QuickRepaymentResultActivity.class);
    	intent.putExtra("orderNo", orderNo);
    	intent.putExtra("repayAmt", repayAmt);			//订单还款金额
    	intent.putExtra("remain", remainAmt);			//余额还款部分
    	intent.putExtra("checkCount", checkCount);		// 已轮询次数
    	intent.putExtra("repayType", repayType);
    	intent.putExtra("businessStatus", status);
    	// NEW_TASK is required to start an activity from a Context that is not an Activity, such
    	// as a service.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	return intent;
    }

	@Override
	protected void onStart() {
		super.onStart();
		isActivityVisible = true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		isActivityVisible = false;
	}
	@Override
	protected void initHandler() {
		
	}


	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		
	}

	@Override
	protected void initListener() {
		setTitleText("还款结果");
		setLeftVisible(true);
		setLeftClickListener(new ResultBackClickListener(this));
		
	}

	@Override
	public void onBackPressed() {
		// Outside the notification path, CLEAR_TOP returns to MainActivity and drops the
		// activities stacked above it; when opened from a notification the page only finishes.
		if(!getIntent().getBooleanExtra("enterFromNotification", false)){
			Intent intent = new Intent();
    		intent.setClass(QuickRepaymentResultActivity.this,
    				MainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
		}
		finish();
	}

	@Override
	protected void initData() {
		// 按钮隐藏和点击事件
    	confirmButton.setVisibility(View.GONE);
    	confirmButton.setOnClickListener(new ResultDoneClickListener(this));
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		isActivityVisible = true;
    	isResultPending = true;
    	loadIntentData(intent);
	}
	
	/**
	 * contentLayout must already be assigned by initViews. Missing extras fall back to 0 amounts,
	 * so those rows are skipped, and to STATUS_PROCESSING for the status.
	 */
	private void loadIntentData(Intent intent) {
		orderNo = intent.getStringExtra("orderNo");
    	repayAmount = intent.getFloatExtra("repayAmt", 0);
    	remainAmount = intent.getFloatExtra("remain", 0);
    	repayType = intent.getIntExtra("repayType", 0);
    	businessStatus = intent.getIntExtra("businessStatus", STATUS_PROCESSING);
    	
    	// Re-rendering from onNewIntent would otherwise stack a second set of rows.
    	contentLayout.removeAllViews();
    	LayoutInflater inflater = getLayoutInflater();
    	// 余额部分
    	if (remainAmount > 0) {
    		View deductView = inflater.inflate(R.layout.item_quickpayment_result, null);
    		ImageView imageView = (ImageView) deductView.findViewById(R.id.iv_img);
    		TextView titleText = (TextView) deductView.findViewById(R.id.tv_title);
    		TextView descText = (TextView) deductView.findViewById(R.id.tv_detail);
    		titleText.setText(balanceRepayLabel);
    		// Formatting the raw float with %s gives e.g. "30.5", while the bank row uses "0.00".
    		// With a total of 100 and a balance of 30.5, the rows read 30.5 and 69.50.
    		descText.setText(String.format(balanceDeductFormat, remainAmount));
    		imageView.setImageResource(R.drawable.pay_result_ok);
    		contentLayout.addView(deductView);
    	}

    	// 银行卡部分
    	if (repayAmount - remainAmount > 0) {
    		View bankDeductView = inflater.inflate(R.layout.item_quickpayment_result, null);
    		ImageView imageView = (ImageView) bankDeductView.findViewById(R.id.iv_img);
    		TextView titleText = (TextView) bankDeductView.findViewById(R.id.tv_title);
    		TextView descText = (TextView) bankDeductView.findViewById(R.id.tv_detail);
    		titleText.setText(bankCardRepayLabel);
    		descText.setText(String.format(bankCardDeductFormat, new DecimalFormat("0.00").format(repayAmount - remainAmount)));
    		imageView.setImageResource(R.drawable.pay_result_ok);
    		contentLayout.addView(bankDeductView);
    	}
    	// 还款结果部分
		View resultView = inflater.inflate(R.layout.item_quickpayment_result, null);
		ImageView imageView = (ImageView) resultView.findViewById(R.id.iv_img);
		TextView titleText = (TextView) resultView.findViewById(R.id.tv_title);
		TextView descText = (TextView) resultView.findViewById(R.id.tv_detail);
		View linearLine = resultView.findViewById(R.id.line);
		// The last row drops its divider line.
		linearLine.setVisibility(View.GONE);
		contentLayout.addView(resultView);
		if (STATUS_SUCCESS == businessStatus) {
    		imageView.setImageResource(R.drawable.pay_result_ok);
    		titleText.setText(repaySuccessLabel);
    		descText.setText(String.format(repaySuccessFormat, repayAmount));
    		confirmButton.setVisibility(View.VISIBLE);
    		isResultPending = true;
		} else if (businessStatus == STATUS_FAILED) {
			titleText.setText(repayFailLabel);
			descText.setText(String.format(repayFailFormat, repayAmount));
			imageView.setImageResource(R.drawable.pay_result_error);
			confirmButton.setVisibility(View.VISIBLE);
			isResultPending = true;
    	} else {
    		titleText.setText(repayProcessingLabel);
			descText.setText(processingMessage);
			imageView.setImageResource(R.drawable.pay_result_wait);
    	}
	}
	
	/**
	 * Adds two rows: a freshly inflated, unfilled one first, then one whose icon spins. The
	 * LinearInterpolator keeps the rotation at a constant speed.
	 */
	private void showRefreshContainer(){
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.item_quickpayment_result, null);
		View lineView = view.findViewById(R.id.line);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView descText = (TextView) view.findViewById(R.id.tv_detail);
		lineView.setVisibility(View.GONE);
		
		/**  中心视图 */
		View v = inflater.inflate(R.layout.item_quickpayment_result, null);
		imageView.setImageResource(R.drawable.pay_result_error);
		// 刷新动画
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);  
        rotation.setInterpolator(new LinearInterpolator());  
        imageView.startAnimation(rotation);
		
		contentLayout.addView(v);
		contentLayout.addView(view);
	}
}
