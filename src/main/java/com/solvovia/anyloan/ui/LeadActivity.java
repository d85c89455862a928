/*
 * Shows a three-page swipeable intro built from inflated layouts, with a row of dot indicators
 * under the pager that marks the current page. initListener depends on initViews having already
 * looked up viewPager and indicatorLayout. It then inflates the pages, wires the button on the
 * last page, draws the dots, and installs the transformer, adapter and page-change listener. The
 * adapter and the listener share the pageViews list and the indicator container. The back key is
 * consumed, so this screen is not closed by it.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.widget.PageTransformer;

import java.util.ArrayList;

public class LeadActivity extends BasicActivity {

    private ViewPager viewPager; // viewPager视图容器
    /**
     * Holds the three page roots in display order; the adapter counts pages and picks each one
     * from this list, so it is filled before the adapter is set.
     */
    private ArrayList<View> pageViews; // 滚动的view放到数组中
    /**
     * Its children are removed and rebuilt, one dot per page, whenever the selected page changes.
     */
    private LinearLayout indicatorLayout; // 点的布局对象
    private View guideView;
    private View attendButton;
    Context context = LeadActivity.this;

    @Override
    protected void initViews() {
        // 实例化控件
        viewPager = (ViewPager) findViewById(R.id.lead_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.lead_indicator);
    }

    @Override
    protected void initListener() {
        // 初始化视图控件
        FrameLayout p_lead1 = (FrameLayout) getLayoutInflater().inflate(R.layout.lead_vp_body1, null);
        FrameLayout p_lead2 = (FrameLayout) getLayoutInflater().inflate(R.layout.lead_vp_body2, null);
        FrameLayout p_lead3 = (FrameLayout) getLayoutInflater().inflate(R.layout.lead_vp_body3, null);
        // Only the third page has the button that leaves the intro; LeadEnterClickListener handles
        // its click with this activity.
        attendButton = p_lead3.findViewById(R.id.btn_attend);
        attendButton.setOnClickListener(new LeadEnterClickListener(this));

        // 创建ArrayList对象
        pageViews = new ArrayList<View>();
        // 向pageViews中添加页面
        pageViews.add(p_lead1);
        pageViews.add(p_lead2);
        pageViews.add(p_lead3);

        // 获取点的个数，实例化点视图
        indicatorLayout.removeAllViews();
        // The dot count is the literal 3, matching the three pages added above rather than
        // pageViews.size(); the loop in onPageSelected uses the same literal, so adding a page
        // means changing both.
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams indicatorparm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so neighbouring dots sit 4 + 4 = 8 px apart.
            indicatorparm.setMargins(4, 0, 4, 0);
            // 实例化点对象
            ImageView imageview = new ImageView(this);
            // 判断点的位置，得到相应点的图片
            if (i == viewPager.getCurrentItem()) {
                imageview.setBackgroundResource(R.drawable.welcome_indicator_selected);
            } else {
                imageview.setBackgroundResource(R.drawable.welcome_indicator_normal);
            }
            indicatorLayout.addView(imageview, indicatorparm);

        }

        // The true argument reverses child drawing order as ViewPager requires for transformers
        // that overlap pages; PageTransformer decides the animation itself.
        viewPager.setPageTransformer(true, new PageTransformer());

        // 实例化适配器
        PagerAdapter viewPagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.leadactivity;
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected String getPageName() {
        return "引导页";
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // 获取点的个数，实例化点视图
            indicatorLayout.removeAllViews();
            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams indicatorparm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                indicatorparm.setMargins(4, 0, 4, 0);
                // 实例化点对象
                ImageView imageview = new ImageView(LeadActivity.this);
                // 判断点的位置，得到相应点的图片
                if (i == arg0) {
                    imageview.setBackgroundResource(R.drawable.welcome_indicator_selected);
                } else {
                    imageview.setBackgroundResource(R.drawable.welcome_indicator_normal);
                }
                indicatorLayout.addView(imageview, indicatorparm);
            }
        }

    }

    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match them.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default is POSITION_UNCHANGED (-1), and in Java -1 % 3 stays -1, so
            // pages are always reported as unchanged.
            int index = super.getItemPosition(object);
            int size = pageViews.size();
            return index % size;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        /**
         * The modulo maps any position onto the three pages, for example 4 % 3 = 1 gives the
         * second page; the same view is added to the pager and returned as its key.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1 % pageViews.size()));
            return pageViews.get(arg1 % pageViews.size());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so this screen stays open; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

}
