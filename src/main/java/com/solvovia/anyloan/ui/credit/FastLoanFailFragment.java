/*
 * Result page for a failed application: it inflates the fastloanfail layout, reports the title
 * 申请结果 to the host activity and wires its single button to a FastLoanFailClickListener.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.SelectionListener;

public class FastLoanFailFragment extends BaseRepaymentFragment {
	private Button confirmButton;
	View.OnClickListener clickListener = new FastLoanFailClickListener(this);
	private SelectionListener activity3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fastloanfail, container, false);
		// The host must implement SelectionListener; otherwise this cast throws ClassCastException
		// when the view is created.
		activity3 = (SelectionListener) getActivity();
		activity3.onItemSelected("申请结果");
		confirmButton = (Button) view.findViewById(R.id.fastloanfail_btn);
		confirmButton.setOnClickListener(clickListener);
		return view;
	}

	/**
	 * Left empty because this page posts no results to a handler.
	 */
	@Override
	protected void initHandler() {

	}

	@Override
	protected String getPageTitle() {
		
		return "申请结果";
	}

}
