/*
 * Row for a sub-bank in a list. It shows the bank's short name and, when a keyword is given,
 * paints the keyword's first occurrence red. Built in code, it inflates at once; built from XML,
 * it clears its declared children first. Each row gets the fixed bank_item_height, and setBankInfo
 * rebinds the name later.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.SubBankInfo;

public class BankItemView extends LinearLayout {

    private Context context;
    private SubBankInfo bankInfo;
    private String keyword;

    private TextView nameView;

    public BankItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public BankItemView(Context context, SubBankInfo bankInfo, String keyword){
        super(context);
        this.context = context;
        this.bankInfo = bankInfo;
        this.keyword = keyword;

        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.removeAllViews();

        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bank_item, null);

        // Height comes from the bank_item_height dimension, so every row has the same pixel height
        // whatever the layout declares.
        this.addView(view, LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.bank_item_height));

        nameView = (TextView) view.findViewById(R.id.tv_name);

        // When built from XML, bankInfo is null, so nothing is bound until setBankInfo is called.
        if (bankInfo != null) {
            bindName();
        }
    }

    private void bindName(){
        if(TextUtils.isEmpty(keyword)) {
            nameView.setText(bankInfo.getSubBankShortName());
        }else{
            // Precondition: the keyword occurs in the name, and indexOf finds only the first
            // match. Example: name "ABC Bank" with keyword "Bank" gives begin 4 and end 8.
            int begin = bankInfo.getSubBankShortName().indexOf(keyword);
            int end = (begin + keyword.length());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(bankInfo.getSubBankShortName());
            // Opaque red (ARGB 0xFFFF0000) marks the match. EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside the span.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
            stringBuilder.setSpan(colorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(stringBuilder);
        }
    }

    public void setBankInfo(SubBankInfo bankInfo) {
        // Requires a non-null bankInfo, because bindName reads its name unconditionally.
        this.bankInfo = bankInfo;
        bindName();
    }

    public SubBankInfo getBankInfo() {
        return bankInfo;
    }
}
