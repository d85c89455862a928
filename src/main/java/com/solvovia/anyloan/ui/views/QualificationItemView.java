/*
 * Row with a title and a right-side icon. Its title, icon style and enabled state come from XML
 * attributes and are applied once inflation finishes. setIconType shows a check for STYLE_CHECKED
 * and an arrow otherwise, and setEnabled passes the state to the row and both children.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AppResources;
import com.solvovia.anyloan.R;

public class QualificationItemView extends LinearLayout {

    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_SECOND = 2;
    public static final int STYLE_CHECKED = 3;

    private Context context;
    private String title;
    private int iconType;
    private boolean enabled = true;

    private TextView titleView;
    private ImageView arrowView;

    /**
     * Precondition for setEnabled, setIconType and setTitleRes: the row came from XML, because
     * only onFinishInflate creates the child views.
     */
    public QualificationItemView(Context context) {
        super(context);
        this.context = context;
    }

    public QualificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Values are read by index in the styleable's order: 0 is the title, 1 the icon style
        // (default STYLE_DEFAULT), 2 the enabled flag (default true).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.QualificationItemView);

        title = typedArray.getString(0);
        iconType = typedArray.getInt(1, STYLE_DEFAULT);
        enabled = typedArray.getBoolean(2, true);

        // recycle must follow every read, since the TypedArray goes back to a shared pool.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initView();
    }

    private void initView(){
        // Clears children declared inside the XML tag, so only the inflated layout remains.
        this.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.qualification_item, null);
        this.addView(contentView);

        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        arrowView = (ImageView) contentView.findViewById(R.id.img_right);

        titleView.setText(title);
        setIconType(iconType);
        // setEnabled comes last because it needs both child views found above.
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        this.enabled = enabled;
        // Clickability follows the enabled state, so a disabled row takes no clicks.
        setClickable(enabled);

        arrowView.setEnabled(enabled);
        titleView.setEnabled(enabled);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setIconType(int style) {
        // STYLE_DEFAULT, STYLE_SECOND and any unknown value all fall through to the arrow icon.
        switch (style) {
            case STYLE_CHECKED:
                arrowView.setImageResource(R.drawable.qualification_ok);
                break;
            default:
                arrowView.setImageResource(R.drawable.qualification_arrow);
                break;
        }
    }
}
