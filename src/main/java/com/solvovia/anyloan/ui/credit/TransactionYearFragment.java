/*
 * One pager page of TransactionDialogFragment. newInstance stores its year string in the arguments
 * under YEAR_KEY, and onCreateView inflates the page layout, keeps its container LinearLayout and
 * reads the year back. The public no-argument constructor lets the framework recreate the
 * fragment, and the year survives that because it travels in the arguments.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvovia.anyloan.R;

public class TransactionYearFragment extends Fragment {

	/** Year值的键名 */
	private static final String YEAR_KEY = "TRANSACTION_YEAR";
	private final int pageLimit = 4;
	private LinearLayout yearContainer;
	/** 该页面对应的年份 */
	private String year;
	private Context context;

	public TransactionYearFragment() {
	}

	public static TransactionYearFragment newInstance(String year) {
		TransactionYearFragment fm = new TransactionYearFragment();
		Bundle bundle = new Bundle();
		bundle.putString(YEAR_KEY, year);
		fm.setArguments(bundle);
		return fm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.transaction_viewpager_fragment,
				container, false);
		yearContainer = (LinearLayout) view
				.findViewById(R.id.tr_viewpager_fragment);
		year = getArguments().getString(YEAR_KEY);

		return view;
	}
}
