/*
 * List row that shows one account name in a TextView inflated from the account_item layout. Built
 * in code, it inflates at once; built from XML, it clears any declared children and inflates in
 * onFinishInflate.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;

public class AccountSelectItemView extends LinearLayout {

	private Context context;
	private String account;

	private TextView accountNameView;

	public AccountSelectItemView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	public AccountSelectItemView(Context context, String account, boolean checked){
		super(context);
		this.context = context;
		this.account = account;
		initView();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Children declared inside the XML tag are removed, so the row holds only the inflated
		// layout.
		this.removeAllViews();

		initView();
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.account_item, null);

		// The layout was inflated with no parent, so its root params are ignored and these
		// MATCH_PARENT width and WRAP_CONTENT height params apply.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.addView(view, params);

		accountNameView = (TextView) view.findViewById(R.id.account_name);

		bindAccount();
	}

	private void bindAccount(){
		// When built from XML, account is null, so the row shows no text.
		accountNameView.setText(account);
	}

	public String getAccount() {
		return account;
	}
}
