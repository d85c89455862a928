/*
 * Sets up the about-the-app screen through BasicActivity's hooks, which supply its layout, title
 * and page name. It also finds the about-us button and passes the button's clicks to an
 * AboutAnyloanClickListener built around this activity.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.solvovia.anyloan.R;

public class AboutAnyloanActivity extends BasicActivity
{
    private Button aboutUsButton;
    private ListView listView;
    
    /**
     * Built while the activity is constructed, so it exists before initListener attaches it.
     */
    private View.OnClickListener clickListener = new AboutAnyloanClickListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initViews()
    {
        aboutUsButton = (Button)findViewById(R.id.btn_aboutus);
    }
    
    @Override
    protected void initData()
    {
        setTitleText("关于钱相随");
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_about_anyloan;
    }
    
    @Override
    protected String getPageName()
    {
        return "更多/关于钱相随";
    }
    
    @Override
    protected void initListener()
    {
        // aboutUsButton is assigned only in initViews, so initViews must run before this.
        aboutUsButton.setOnClickListener(clickListener);
    }
    
    @Override
    protected void initHandler()
    {
    }
    
}
