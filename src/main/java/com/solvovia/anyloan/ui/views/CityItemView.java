/*
 * Row for a city list that serves as either a section header or a city entry. resolveType marks
 * codes that are multiples of 10000 as sections, which get a section background and the plain
 * name. Entries get a transparent background and the first keyword match painted red. setCity
 * rebinds the row and updates the type that getType reports.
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
import com.solvovia.anyloan.entity.City;

public class CityItemView extends LinearLayout {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SECTION = 1;

    private Context context;
    private City city;
    private String keyword;
    /**
     * Stays TYPE_ITEM until a city is bound; bindCity then recomputes it on each bind.
     */
    private int type = TYPE_ITEM;

    private TextView nameView;

    public CityItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public CityItemView(Context context, City city, String keyword){
        super(context);
        this.context = context;
        this.city = city;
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

        this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        nameView = (TextView) view.findViewById(R.id.tv_name);

        if (city != null) {
            bindCity();
        }
    }

    private void bindCity(){
        type = resolveType(city);

        if (type == TYPE_SECTION) {
            // A background is set in both branches on each bind, so a row rebound from a section
            // to an entry loses the section color.
            this.setBackgroundColor(context.getResources().getColor(R.color.city_setion_item_bg));
            nameView.setText(city.getCity_name());
        }else {
            this.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            if(TextUtils.isEmpty(keyword)) {
                nameView.setText(city.getCity_name());
            }else{
                // Precondition: the keyword occurs in the name. Example: name "Springfield" with
                // keyword "field" gives begin 6 and end 11.
                int begin = city.getCity_name().indexOf(keyword);
                int end = (begin + keyword.length());

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(city.getCity_name());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
                stringBuilder.setSpan(colorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                nameView.setText(stringBuilder);
            }
        }
    }

    public void setCity(City city) {
        this.city = city;
        bindCity();
    }

    public int getType() {
        return type;
    }

    /**
     * Requires a non-null city. Example: code 110000 % 10000 is 0, so it is a section; 110100
     * leaves 100, so it is an entry. Code 0 also counts as a section.
     */
    public static int resolveType(City city){
        if(city.getCity_code() % 10000 == 0){
            return TYPE_SECTION;
        }else {
            return TYPE_ITEM;
        }
    }
}
