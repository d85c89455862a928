/*
 * Row showing an icon, a tip label, a value and an optional notice icon, all taken from XML
 * attributes and applied once inflation finishes. setTip and setValue update both the stored text
 * and the labels. setOnNoticeClickListener routes taps on the notice icon to an
 * OnNoticeClickListener through NoticeClickListener.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AppResources;
import com.solvovia.anyloan.R;

public class WithDrawConfirmItemView extends LinearLayout {

    private Context context;
    private CharSequence tip;
    private CharSequence value;
    private int iconRes;
    private int showNotice;

    private TextView tipView;
    private TextView valueView;
    private ImageView noticeIcon;

    /**
     * Precondition for setTip, setValue and setOnNoticeClickListener: the row came from XML,
     * because the child views are created only in onFinishInflate.
     */
    public WithDrawConfirmItemView(Context context) {
        super(context);
        this.context = context;
    }

    public WithDrawConfirmItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Values are read by index in the styleable's order: 0 is the tip, 1 the value, 2 the icon
        // (default tixian_queren_jine_icon), 3 the notice flag (default 0).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.WithDrawConfirmItemView);

        tip = typedArray.getString(0);
        value = typedArray.getString(1);
        iconRes = typedArray.getResourceId(2, R.drawable.tixian_queren_jine_icon);
        showNotice = typedArray.getInt(3, 0);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added with default params. Unlike the other rows, children
        // declared in XML are not removed first.
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.layout_with_draw_confirm_confirm,
                null);

        this.addView(contentView);

        ImageView icon = (ImageView) contentView.findViewById(R.id.iv_tixian_icon);
        tipView = (TextView) contentView.findViewById(R.id.tv_tixian_tip);
        valueView = (TextView) contentView.findViewById(R.id.tv_tixian_value);
        noticeIcon = (ImageView) contentView.findViewById(R.id.iv_tixian_notice);

        // The icon is set as the background, not the image source, so it is scaled to the view's
        // bounds.
        icon.setBackgroundResource(iconRes);
        tipView.setText(tip);
        valueView.setText(value);
        // Any non-zero flag shows the notice icon. The default 0 hides it with GONE, so it takes
        // no space.
        if (showNotice == 0) {
            noticeIcon.setVisibility(View.GONE);
        }else{
            noticeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTip(CharSequence tip){
        this.tip = tip;

        tipView.setText(tip);
    }

    public void setValue(CharSequence value){
        this.value = value;

        valueView.setText(value);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener l){
        // Each call installs a new wrapper and replaces the previous listener on the icon.
        noticeIcon.setOnClickListener(new NoticeClickListener(this, l));
    }

    public interface OnNoticeClickListener {
        void onNoticeClick();
    }
}
