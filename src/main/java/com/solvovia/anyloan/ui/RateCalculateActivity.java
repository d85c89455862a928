/*
 * Estimates loan repayments from an entered amount, a term chosen in a SpinnerButton and a credit
 * grade chosen in a RadioGroup. The rate table (RateInfo, with one Rate list per grade AA, A, B
 * and C) comes from DataCache. With a network, loadRatesTask runs on a background thread and
 * answers through ResultHandler. Offline, the cached table is used only if all four lists are
 * non-empty; otherwise the page closes. hideRefreshContainer builds the term choices from the AA
 * list, and calculateRepayment matches the chosen term in the selected grade's list before calling
 * InterestRateCalculator. The listener and task objects are built with this activity, which is why
 * several fields and methods are package-visible.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.Rate;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.ui.views.ConfirmDialog;
import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.update.AppConfig;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.InterestRateCalculator;
import com.solvovia.anyloan.util.InterestRateData;

import java.util.ArrayList;
import java.util.List;

public class RateCalculateActivity extends BasicActivity{

	private EditText amountInput;
	SpinnerButton termSpinner;
	
	private LinearLayout resultLayout;
	
	private TextView monthlyPaymentView;
	private TextView totalPaymentView;
	private TextView tipView;
	private TextView helpView;
	private final String defaultRateText = "0.00%";
	
	private RadioGroup creditGradeGroup;
	
	/**
	 * Index into termValues, defaulting to the first term.
	 */
	int selectedTermIndex = 0;
	/**
	 * 0 selects AA, 1 A, 2 B; any other value falls through to C in selectRateList.
	 */
	int creditGradeIndex = 0;
	
    /** handler接收实体类消息的常量 **/
	private final String messageKey = "msg";
	/**
	 * MSG_ERROR carries its toast text in the message data under messageKey.
	 */
	private final int MSG_SHOW_RESULT = 1;
	private final int MSG_ERROR = 2;
	
	class ResultHandler extends Handler{  
		private ResultHandler() {
		}

        @Override  
        public void handleMessage(Message msg) {  
        	// Every message ends the loading state that showRefreshContainer began.
        	dismissLoading();
        	Bundle bundle;
            switch (msg.what) {
                case MSG_SHOW_RESULT:
                    hideRefreshContainer();                              
                    break;  
                case MSG_ERROR:                	    	
                	bundle = msg.getData();
                    showToast(bundle.getString(messageKey));
                    // An error closes the page after showing the toast.
                    finish(); 
                    break;     
            }  
        }  
    } 
    ResultHandler resultHandler;
    
	final AppConfig appConfig = AppConfig.getInstance();  

	@Override
	protected int getLayoutId() {

		return R.layout.activity_rate_calculate;
	}

	@Override
	protected String getPageName() {
		return "费率计算";
	}

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Runs after super.onCreate, which must already have set up the views and resultHandler
        // used on this path.
        showRefreshContainer();
    }  
    
	@Override
	protected void initHandler() {
		resultHandler = new ResultHandler();
	}

	@Override
	protected void initViews() {
		amountInput = (EditText) findViewById(R.id.et_loanamount);
		termSpinner = (SpinnerButton) findViewById(R.id.sb_howlong);
		
		resultLayout = (LinearLayout) findViewById(R.id.llyt_result_calculate);
		
		monthlyPaymentView = ((TextView) findViewById(R.id.tv_amount_permonth));
		totalPaymentView = ((TextView) findViewById(R.id.tv_amount_total));
		tipView = ((TextView) findViewById(R.id.tv_tip));
		helpView = (TextView) findViewById(R.id.tv_help);
		creditGradeGroup = (RadioGroup) findViewById(R.id.rg_credit_grade);
		
		// 初始化默认参数
		final int normalSize = (int)(monthlyPaymentView.getTextSize());
		// getTextSize returns pixels, so the secondary size is 8 px below the view's size.
		final int smallSize = ((int) (monthlyPaymentView.getTextSize())) - 8;
		monthlyPaymentView.setText(FormatUtils
				.buildMoneySpan(this, "0.00", normalSize, smallSize));
		totalPaymentView.setText(FormatUtils
				.buildMoneySpan(this, "0.00", (int) totalPaymentView.getTextSize(),
						(int) totalPaymentView.getTextSize() - 8));
		
		// 帮助按钮
		helpView.setOnClickListener(helpClickListener);
		creditGradeGroup.setOnCheckedChangeListener(creditGradeListener);
	}

	@Override
	protected void initListener() {
		
		
	}

	@Override
	protected void initData() {
		setTitleText("费率计算");
		// 给输入框添加监听事件
		amountInput.addTextChangedListener(amountWatcher);
	}
	 private void showRefreshContainer(){
		// Read before the network check so the offline branch can fall back on cached data.
		rateInfo = (RateInfo) DataCache.getInstance().get("rateinfo");
		
		// 如果没有网络且 rateInfo数据不完整则提示没有网络并关闭页面
		if(checkNetwork()){
			// 有网络
			showLoading(false);
			// The loading dialog stays up until ResultHandler receives a message.
			new Thread(loadRatesTask).start();
		}else{
			/** 有可能在未开启网络空情况下 而进入刷新页面 */
			if(rateInfo==null || 
					(rateInfo!=null && (	rateInfo.getAA()==null || rateInfo.getAA().isEmpty() )
											||
									( rateInfo.getA()==null || rateInfo.getA().isEmpty() )
									||
									( rateInfo.getB()==null || rateInfo.getB().isEmpty() )
									||
									( rateInfo.getC()==null || rateInfo.getC().isEmpty() )
						)){
				// Reached when nothing is cached or any of the four grade lists is null or empty.
				showToast(getString(R.string.no_network));
				finish();
				
			}else{
				// Complete cached data is rendered without contacting the network.
				hideRefreshContainer();
			}
		}
	}
	
	private void hideRefreshContainer(){
		// 隐藏刷新容器，显示正常模块 
		boolean isLegal = rateInfo!=null &&
				(	rateInfo.getA()!=null 
				 &&	rateInfo.getAA()!=null 
				 && rateInfo.getB()!=null
				 && rateInfo.getC()!=null
				);
		// Only null lists are rejected here; an empty AA list leaves the spinner unset without
		// closing the page.
		if(isLegal){
			
			List<Rate> rateList = rateInfo.getAA();
			int sizeList = rateList.size();
			if(sizeList>0){
				// 构造产品期限
				List<String> list = new ArrayList<String>();
				
				for(int i=0;i<sizeList;i++){
					// Removes duplicate terms but keeps the order they first appear. AA terms
					// "3","6","3","12" become values 3, 6, 12 with labels "3个月", "6个月", "12个月".
					if(!list.contains(rateList.get(i).getBorrowTerm())){
						list.add(rateList.get(i).getBorrowTerm());
					}
				}
				// AA评级期限集合list
				int sizeGroup = list.size();
				helpView.setEnabled(true);
				this.termValues = new String[sizeGroup];		//创建产品期限
				this.termLabels = new String[sizeGroup];
				// 期限和期限值的集合
				for(int i=0;i<sizeGroup;i++){
					this.termValues[i] = list.get(i);
					this.termLabels[i] = String.format("%s个月", list.get(i));
				}
				// 显示期限,默认标题2
				termSpinner
				.setTitle("请选择借款期限");
				termSpinner.setItems(termLabels);			// 显示值
				// Starts on the first term, matching the default of selectedTermIndex.
				termSpinner.setSelectedIndex(0);
				termSpinner
						.setOnItemSelectedListener(termSelectListener);
			}
		}else{
			// rateInfo数据集不合法，关闭页面
			finish();
		}
		
	}
	private Runnable loadRatesTask = new RateCalculateLoadTask(this);
	RateInfo rateInfo;
	
	private String[] termValues = new String[0];
	String[] termLabels = new String[0];

	// 产品期限spinner item项的监听
	private SpinnerButton.OnItemSelectedListener termSelectListener = new RateSpinnerListener(this);

	/**
	 * Returns the rate list for creditGradeIndex; terms are looked up in it by string, because the
	 * term choices come only from AA.
	 */
	private List<Rate> selectRateList(){
		if(creditGradeIndex==0){
			return rateInfo.getAA();
		}else if(1==creditGradeIndex){
			return rateInfo.getA();
		}else if(2==creditGradeIndex){
			return rateInfo.getB();
		}else{
			return rateInfo.getC();
		}
	}

	private TextWatcher amountWatcher = new RateTextWatcher(this);

	/** 计算还款 */
	private void calculateRepayment() {
		String loanAmount = amountInput.getText().toString().trim();
		try {
			// Only whole numbers parse. "9999" shows "--". Empty text, "abc" or "15000.5" throw
			// and show 0.00 instead.
			if (Integer.valueOf(loanAmount) < 10000) {
				monthlyPaymentView.setText("--");
				totalPaymentView.setText("--");
				return;
			}
		} catch (NumberFormatException e) {
			int textSize = (int) monthlyPaymentView.getTextSize();
			showAmounts("0.00", "0.00", textSize);
			
			return;
		}
		Rate rate = null;
		// Guards against an index past the term array, which is empty until data has been
		// rendered.
		if (selectedTermIndex < termValues.length) {
			String selectedTerm = termValues[selectedTermIndex];
			for (Rate candidate : selectRateList()) {
				// Takes the first rate with the same term string. If the chosen grade has no such
				// term, rate stays null and the previous result remains on screen.
				if (TextUtils.equals(selectedTerm, candidate.getBorrowTerm())) {
					rate = candidate;
					break;
				}
			}
		}
		if (rate == null) {
			return;
		}
		String borrowTerm = rate.getBorrowTerm();
		String borrowRate = rate.getBorrowRate();
		String monthFee = rate.getMonthFee();
		String onceFee = rate.getOnceFee();
		InterestRateData mInterestRate = InterestRateCalculator.calculate(
				loanAmount, borrowTerm, borrowRate, monthFee, onceFee);
		// A null result from the calculator leaves both views unchanged.
		if (mInterestRate != null) {
			String monthly = mInterestRate.getMonthlyPayment().toString();
			String total = mInterestRate.getTotalPayment().toString();
			int textSize = (int) monthlyPaymentView.getTextSize();
			showAmounts(monthly, total, textSize);
		}
	}

	/**
	 * Both amounts use the size passed in, which callers take from the monthly view.
	 */
	private void showAmounts(String monthly, String total, int size) {
		final int normalSize = size;
		final int smallSize = normalSize - 8;
		monthlyPaymentView.setText(FormatUtils
				.buildMoneySpan(this, monthly, normalSize, smallSize));
		totalPaymentView.setText(FormatUtils
				.buildMoneySpan(this, total, normalSize, smallSize));
		
	}

	/** 显示收益率的提示信息 */
	@Deprecated
	private void showRateTip(String rate) {
		String rateDisplay = "";
		// An empty rate is shown as the default "0.00%".
		if ("".equals(rate)) {
			rateDisplay = defaultRateText;
		} else {
			rateDisplay = rate;
		}
		String htmlText = "<font color='black'>" + rateDisplay + "</font>";
		tipView.setText("");
		tipView.append("除此之外无任何借款费用\n平均每月成本仅相当于总本金的");
		tipView.append(Html.fromHtml(htmlText));
	}

	final void recalculate() {
		// 重新计算还款
		calculateRepayment();

	}

	private View.OnClickListener helpClickListener = new RateHelpClickListener(this); 
	/**
	 * Fills the dialog with the first entry of each grade list. The confirm button gets a listener
	 * that is given the dialog.
	 */
	final void showDetailDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.add_dialog);
		dialog.show();
		TextView tvAA = (TextView) dialog.findViewById(R.id.tv_AA);
		TextView tvA = (TextView) dialog.findViewById(R.id.tv_A);
		TextView tvB = (TextView) dialog.findViewById(R.id.tv_B);
		TextView tvC = (TextView) dialog.findViewById(R.id.tv_C);
		
		
		
		
		Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new DialogDismissClickListener(this, dialog));
		// An empty grade list shows nothing, and only the first entry's value is shown.
		tvAA.setText(buildAmountSpan(firstVirMonthExpenses(rateInfo.getAA())));
		tvA.setText(buildAmountSpan(firstVirMonthExpenses(rateInfo.getA())));
		tvB.setText(buildAmountSpan(firstVirMonthExpenses(rateInfo.getB())));
		tvC.setText(buildAmountSpan(firstVirMonthExpenses(rateInfo.getC())));
		
		
	}
	
	private String firstVirMonthExpenses(List<Rate> list) {
		// Returns an empty string for an empty list, which buildAmountSpan turns into an empty
		// span.
		return list.isEmpty() ? "" : list.get(0).getVirMonthExpenses();
	}

	/**
	 * 构建数字后有单位的SpannableString
	 */
	private final SpannableString buildAmountSpan(String amount) {
		SpannableString ss;
		if (TextUtils.isEmpty(amount)) {
			ss = new SpannableString("");
		} else {
			// The last character is styled as a unit: for a 5-character value, indices 0 to 3 get
			// 16sp and font_color_2, and index 4 gets 12sp and font_color_7. With one character,
			// the first spans cover an empty range.
			int length = amount.length();
			// applyDimension converts sp to pixels using the display metrics, so the sizes follow
			// the screen density and font scale.
			int amountSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 16, getResources()
							.getDisplayMetrics());
			int unitSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 12, getResources()
							.getDisplayMetrics());
			ss = new SpannableString(amount);
			ss.setSpan(new AbsoluteSizeSpan(amountSize), 0, length - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(unitSize), length - 1, length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.font_color_2)), 0, length - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.font_color_7)), length - 1, length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
	
	private RadioGroup.OnCheckedChangeListener creditGradeListener = new RateRadioGroupListener(this);
	
	@SuppressWarnings("unused")
	@Deprecated
	private void showResultAnimated() {
		resultLayout.setVisibility(View.VISIBLE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Slides the result block up from the bottom of the screen to its place over one second.
		// With a screen height of 1920 and a top of 600, it starts 1320 px lower.
		final TranslateAnimation ta = new TranslateAnimation(0, 0, dm.heightPixels
				- resultLayout.getTop(), 0);
		ta.setDuration(1000);
		resultLayout.setAnimation(ta);
		ta.start();
	}
}
