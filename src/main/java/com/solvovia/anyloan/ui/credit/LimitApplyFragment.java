/*
 * Lets the user pick a withdrawal amount and term within a granted limit, shows each grade's
 * monthly and total repayment, and submits the application. newInstance stores the limit and term
 * list as arguments, and onCreateView reads the cached RateInfo grade lists and binds views.
 * onActivityCreated then builds both spinners, computes the first rates through refreshRates, and
 * only then attaches RateAdapter, whose row count comes from interestRates. The spinner listeners
 * rerun refreshRates and redraw the list. A submit tap validates, checks login and starts
 * SubmitRunnable on a worker thread, and ApplyHandler receives the result on the UI thread.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.data.ListenerNotifier;
import com.solvovia.anyloan.entity.FastLoanBase;
import com.solvovia.anyloan.entity.Rate;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.DensityUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.InterestRateCalculator;
import com.solvovia.anyloan.util.InterestRateData;
import com.solvovia.anyloan.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现申请页面
 *
 */
public class LimitApplyFragment extends BaseRepaymentFragment implements OnClickListener {
    /**
     * Message codes for ApplyHandler. LimitApplySubmitCallback sends A on success and B on failure, with
     * the server text under "REQ_MSG".
     */
    protected static final int MIN_DISPLAY_FLAG_A = 3;
    protected static final int MIN_DISPLAY_FLAG_B = 4;
    private TextView amountMostText;
    private TextView longestDateText;
    private SpinnerButton amountSpinner;
    private SpinnerButton termSpinner;
    private ListView resultList;
    private TextView monthlyText;
    private TextView totalText;
    private Button submitButton;
    /**
     * Amount and term as shown in the spinners after conversion; refreshRates sets them,
     * SubmitRunnable sends them, and ApplyHandler copies them to AppConfig on success.
     */
    String selectedAmount;
    String selectedTerm;
    private String userId;
    /**
     * Raw limit from the arguments; initSpinners cuts it to its integer part, which
     * buildInterestData uses while no amount is chosen.
     */
    private String limitValue;
    /**
     * Semicolon-separated term labels from the arguments.
     */
    private String limitTerm;
    RateAdapter adapter;
    /**
     * Rate lists per grade from the cached RateInfo, each indexed by term position; all four must
     * have an entry at termIndex.
     */
    private List<Rate> rateListAA;
    private List<Rate> rateListA;
    private List<Rate> rateListB;
    private List<Rate> rateListC;
    private RateInfo rateInfo;
    /**
     * Position of the chosen term, shared by all four grade lists; initSpinners starts it at the
     * last term and TermSelectListener updates it.
     */
    int termIndex;
    FragmentSwitchListener hostActivity = null;
    /**
     * Computed results in AA, A, B, C order, replaced by a new list on each refreshRates call and
     * read by RateAdapter.
     */
    private List<InterestRateData> interestRates;
    FastLoanBase loanData;
    private final String placeholderA = "";
    private final String placeholderB = "";
    private String cachedValue = null;
    /**
     * Allows only one submit at a time. Set on the UI thread in submitApply, and cleared under
     * requestLock by SubmitRunnable and LimitApplySubmitCallback.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    /**
     * onActivityCreated reads the two values back, so a fragment created without this factory has
     * no arguments and getArguments() returns null there.
     */
    public static LimitApplyFragment newInstance(String limitvalue, String limitterm) {
        LimitApplyFragment fragment = new LimitApplyFragment();
        Bundle b = new Bundle();
        b.putString("limitValue", limitvalue);
        b.putString("limitTerm", limitterm);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Changes the given array in place, prefixing each entry with placeholderA, and returns that
     * same array; null or empty input is returned as is.
     */
    private String[] toStringArray(String[] source) {
        if (source != null && source.length > 0) {
            for (int i = 0; i < source.length; i++) {

                source[i] = placeholderA + source[i];
            }
        }
        return source;
    }

    /**
     * Formats each amount in place with FormatUtils.formatNumber at zero decimals; initSpinners
     * passes the array it has just built.
     */
    private String[] formatAmounts(String[] arr) {
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {

                arr[i] = placeholderA + FormatUtils.formatNumber(arr[i], 0);
            }
        }
        return arr;
    }

    private String normalizeText(String text) {
        return !TextUtils.isEmpty(text) ? text.replace(placeholderA, placeholderB)
                : text;
    }

    /**
     * Cuts the text right after the first month character when more text follows it: '12月期'
     * becomes '12月', while '12月' and text without the character are returned unchanged.
     */
    private String truncateAtMonth(String source) {
        if (!TextUtils.isEmpty(source) && source.contains("月")) {
            int monthIdx = source.indexOf("月");
            if (source.length() > monthIdx + 1) {
                return source.substring(0, monthIdx + 1);
            }
        }
        return source;
    }

    /**
     * Turns the displayed amount back into an integer string through FormatUtils.toIntegerString;
     * empty or null text is returned unchanged.
     */
    private String formatAmountText(String value) {
        return !TextUtils.isEmpty(value) ? FormatUtils.toIntegerString(value
                .replace(placeholderA, placeholderB)) : value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.commit_limit_apply, container, false);

        // The cached rate info must be present, since its grade lists are read at once and a null
        // entry throws NullPointerException here.
        rateInfo = (RateInfo) DataCache.getInstance().get("rateinfo");
        rateListAA = rateInfo.getAA();
        rateListA = rateInfo.getA();
        rateListB = rateInfo.getB();
        rateListC = rateInfo.getC();
        bindViews(root);
        setSubmitListener();
        return root;
    }

    private void bindViews(View parent) {
        amountMostText = (TextView) parent.findViewById(R.id.tv_amount_most);
        longestDateText = (TextView) parent.findViewById(R.id.tv_date_longest);
        amountSpinner = (SpinnerButton) parent.findViewById(R.id.tv_loanamount);
        termSpinner = (SpinnerButton) parent.findViewById(R.id.tv_howlong);
        monthlyText = (TextView) parent.findViewById(R.id.tv_amount_permonth);
        totalText = (TextView) parent.findViewById(R.id.tv_amount_total);
        submitButton = (Button) parent.findViewById(R.id.tv_submit);
        resultList = (ListView) parent.findViewById(R.id.lv_caculate_result);
    }

    private void setSubmitListener() {
        submitButton.setOnClickListener(this);
    }

    /**
     * Must run after bindViews and after limitValue and limitTerm are read; it ends with
     * refreshRates, so interestRates is filled before the adapter is created.
     */
    private void initSpinners() {
        if (!TextUtils.isEmpty(limitValue)) {
            // Appending '.0' ensures a dot exists; otherwise indexOf would return -1 and
            // substring(0, -1) would throw.
            if (!limitValue.contains(".")) {
                limitValue += ".0";
            }
            int dotIndex = limitValue.indexOf(".");
            limitValue = limitValue.substring(0, dotIndex);
            // Makes one spinner entry per whole 10000: '35000.50' is cut to '35000', count is 3,
            // and the entries are 10000, 20000 and 30000; a limit under 10000 gives no entries and
            // a selected index of -1.
            int count = (int) (Double.valueOf(limitValue) / 10000d);
            String[] strings = new String[count];
            for (int i = 0; i < count; i++) {
                strings[i] = String.valueOf(10000 * (i + 1));
            }
            amountMostText.setText(FormatUtils.formatNumber(limitValue, 0)
                    + "元");
            amountSpinner.setTitle("请选择借款金额");
            amountSpinner.setItems(formatAmounts(strings));
            // The largest amount, which is the last entry, is preselected.
            amountSpinner.setSelectedIndex(strings.length-1);
            amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this));
        }
        if (!TextUtils.isEmpty(limitTerm)) {
            // For 'x;y;z' the spinner gets three entries, z is shown as the longest term and
            // preselected, and termIndex becomes 2, matching the grade lists' positions.
            String[] strings = toStringArray(limitTerm.trim().split(";"));
            longestDateText.setText(strings[strings.length - 1]);
            termSpinner.setTitle("请选择借款期限");
            termSpinner.setItems(strings);
            termSpinner.setSelectedIndex(strings.length-1);
            termIndex = strings.length - 1;
            termSpinner.setOnItemSelectedListener(new TermSelectListener(this));
        }
        // Runs even when either string is empty, using whatever the spinners show and termIndex's
        // current value.
        refreshRates();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = PrefsStore.getEmailAccount(getActivity());
        hostActivity = (FragmentSwitchListener) getActivity();

        // Read here rather than in onCreateView, after bindViews has created the views that
        // initSpinners fills.
        limitTerm = getArguments().getString("limitTerm");
        limitValue = getArguments().getString("limitValue");
        initSpinners();
        // Created after initSpinners because getCount reads interestRates, which refreshRates has
        // just filled.
        adapter = new RateAdapter();
        resultList.setAdapter(adapter);
    }

    private void submitApply() {
        // Ignores taps while a request is running, without feedback; ApplyHandler dismisses the
        // loading indicator shown next.
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(true);
                new Thread(new SubmitRunnable(this)).start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network,
                        ToastUtils.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                AnalyticsUtil.recordEvent(appContext, "提现-立即提现");
                // Checks in order that an amount is chosen, a term is chosen and the user is
                // logged in; a user who is not logged in is sent to LoginActivity, and nothing is
                // submitted until another tap.
                if (TextUtils.isEmpty(selectedAmount)) {
                    ToastUtils.showToast(appContext, "请选择借款金额",
                            ToastUtils.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(selectedTerm)) {
                    ToastUtils.showToast(appContext, "请选择借款期限",
                            ToastUtils.LENGTH_SHORT);
                } else if (!AnyLoanApplication.getInstance().isLoggedIn()) {
                    // Flags CreditEvaluationActivity for a refresh before opening the login
                    // screen.
                    CreditEvaluationActivity.setNeedRefresh(true);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    submitApply();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initHandler() {
        uiHandler = new ApplyHandler();
    }

    @Override
    protected String getPageTitle() {
        return "提现/金额期限";
    }

    private class ApplyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped, because
            // getActivity() is then null.
            if (getActivity() != null) {
                super.handleMessage(msg);
                dismissLoading();
                Bundle data = msg.getData();
                String errorMessage = null;
                if (data != null) {
                    errorMessage = data.getString("REQ_MSG");
                }
                // Without REQ_MSG, the failure toast falls back to the generic system_error_retry
                // text.
                if (errorMessage == null) {
                    errorMessage = getActivity().getResources().getString(
                            R.string.system_error_retry);
                }
                switch (msg.what) {
                    case MIN_DISPLAY_FLAG_A:
                        // 申请成功，记录金额与期限并切换页面
                        ListenerNotifier.notifyListeners();
                        // After listeners are notified, the chosen term and amount are stored in
                        // AppConfig's static fields before the page switch.
                        AppConfig.applyTerm = selectedTerm;
                        AppConfig.applyAmount = selectedAmount;
                        hostActivity.onFragmentSwitch(LimitApplyFragment.this, FragmentFactory.createFragment(appContext, false));
                        break;
                    case MIN_DISPLAY_FLAG_B:
                        // 申请失败，显示错误信息
                        ToastUtils.showToast(appContext, errorMessage,
                                Toast.LENGTH_SHORT);
                        break;
                }
            }
        }

    }

    /**
     * Takes the chosen amount and term from the spinners, then rebuilds the four result rows, in
     * AA, A, B, C order, from each grade list's entry at termIndex. Each list must have more than
     * termIndex entries, or get throws IndexOutOfBoundsException.
     */
    final void refreshRates() {
        selectedAmount = formatAmountText(amountSpinner.getText().toString());
        selectedTerm = truncateAtMonth(normalizeText(termSpinner.getText().toString()));
        String term = termIndex + "";

        Rate aRate = rateListAA.get(Integer.parseInt(term));
        Rate bRate = rateListA.get(Integer.parseInt(term));
        Rate cRate = rateListB.get(Integer.parseInt(term));
        Rate dRate = rateListC.get(Integer.parseInt(term));
        // A new list replaces the old one; callers must then call adapter.notifyDataSetChanged for
        // the rows to show the new values, as both spinner listeners do.
        interestRates = new ArrayList<InterestRateData>();
        interestRates.add(buildInterestData(aRate));
        interestRates.add(buildInterestData(bRate));
        interestRates.add(buildInterestData(cRate));
        interestRates.add(buildInterestData(dRate));
    }

    /**
     * The amount is the chosen amount, or limitValue with commas removed while none is chosen.
     */
    private InterestRateData buildInterestData(Rate rateItem) {
        String amountStr = TextUtils.isEmpty(selectedAmount) ? limitValue.replace(",", "") : selectedAmount;
        return InterestRateCalculator.calculate(amountStr, rateItem.getBorrowTerm(), rateItem.getBorrowRate(),
                rateItem.getMonthFee(), rateItem.getOnceFee());
    }


    /**
     * Draws one non-clickable row per grade. The position indexes the background, color and label
     * arrays, each with four entries, and refreshRates builds exactly four results to match them.
     */
    class RateAdapter extends BaseAdapter {
        private int[] backgroundRes = {R.drawable.round_line_bg, R.drawable.round_line_bg_a, R.drawable.round_line_bg_b, R.drawable.round_line_bg_c};
        private int[] colorRes = {R.color.aa, R.color.a, R.color.b, R.color.c};
        private String[] labels = {"AA", "A", "B", "C"};
        /**
         * Sizes converted once from dp to pixels, used for the money spans in every row.
         */
        int iconSizePx = DensityUtil.dip2px(appContext, 24f);
        int textSizePx = DensityUtil.dip2px(appContext, 20f);

        private RateAdapter() {}

        @Override
        public int getCount() {
            return interestRates.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = LayoutInflater.from(AnyLoanApplication.getInstance()).inflate(
                    R.layout.layout_with_draw_item_select, null);
            TextView ivI = (TextView) rowView.findViewById(R.id.img_icon);
            TextView perMoney = (TextView) rowView.findViewById(R.id.tv_per_month);
            TextView allMoney = (TextView) rowView.findViewById(R.id.tv_all);
            ivI.setBackgroundResource(backgroundRes[position]);
            ivI.setTextColor(AnyLoanApplication
                    .getInstance().getResources().getColor(colorRes[position]));
            ivI.setText(labels[position]);
            // The monthly and total payments of the grade at this position, turned into text and
            // styled by FormatUtils.buildMoneySpanLight.
            perMoney.setText(FormatUtils.buildMoneySpanLight(AnyLoanApplication
                    .getInstance(), String.valueOf(interestRates.get(position).getMonthlyPayment()), iconSizePx, textSizePx));
            allMoney.setText(FormatUtils.buildMoneySpanLight(AnyLoanApplication
                    .getInstance(), String.valueOf(interestRates.get(position).getTotalPayment()), iconSizePx, textSizePx));
            return rowView;
        }


        /**
         * Returning false for every position makes the rows unselectable.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

}
