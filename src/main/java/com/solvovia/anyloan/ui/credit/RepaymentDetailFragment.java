/*
 * Renders the entries of the shared AppConfig.debtList for one year as a grid of RepayMentItemView
 * cells, four per row. The year comes from the arguments set by newInstance and is checked in
 * onCreate before onCreateView builds the rows.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.widget.RepayMentItemView;

import java.util.ArrayList;

public class RepaymentDetailFragment  extends Fragment {

	LinearLayout tableLayout;
	private Context context;
	
	/** 分列显示，默认4列显示 */
	private final int columns = 4;
	
	/** 按年份筛选债务 */
	private static final String ARG_YEAR = "ARGUMENTS_YEAR";
	private String year;
	public static RepaymentDetailFragment newInstance(final String year) {
		final RepaymentDetailFragment fragment = new RepaymentDetailFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_YEAR, year);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		year = getArguments().getString(ARG_YEAR);
		// An empty or missing year throws here, so fillTable can call year.equals without a null
		// check.
		if(TextUtils.isEmpty(year)) {
			throw new IllegalArgumentException("请使用getInstance()方法创建实例...");
		}
		context = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.repayment_detail_fragment, container, false);
		bindViews(view);
		fillTable(view);
		return view;
	}

	/**
	 * 绑定View
	 */
	private void bindViews(final View view) {
		tableLayout = (LinearLayout) view.findViewById(R.id.table_layout);
	}

	/**
	 * 填充table
	 */
	private void fillTable(final View view) {
		final ArrayList<Debt> temp = new ArrayList<Debt>();
		final ArrayList<Debt> debts = AppConfig.debtList;
		//遍历出与年份相同的数据
		for(int i = 0; i < debts.size(); i++) {
			final String tempYear = debts.get(i).getYear();
			// Calling equals on year means a debt whose year is null is skipped, not an error.
			if(year.equals(tempYear)) {
				temp.add(debts.get(i));
			}
		}
		// Removes any children the layout defines before rows are added; with no matching debts
		// the table stays empty.
		tableLayout.removeAllViews();
		final int size = temp.size();
		if(size > 0) {
			// Ceiling division: 10 debts give 10 / 4 = 2 plus 1 for the remainder, so 3 rows.
			final int rows = size / columns + (size % columns == 0 ? 0 : 1);
			for(int i = 0; i < rows; i++) {
				final LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setWeightSum(columns);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				tableLayout.addView(linearLayout);
				// Row i holds indexes from i*4 up to, but not including, the smaller of (i+1)*4
				// and size; for 10 debts the last row holds indexes 8 and 9.
				int maxCount = (i + 1) * columns > size ? size : (i + 1) * columns;
				for(int j = i * columns; j < maxCount; j++) {
					// Zero width with weight 1 out of weightSum 4 gives each cell a quarter of the
					// row, so a short last row keeps the same cell width.
					final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					linearLayout.addView(new RepayMentItemView(context, temp.get(j)), layoutParams);
				}
			}
		}
	}
}
