/*
 * Shows the company page as styled text: seven honour entries and two website lines. Each entry is
 * an HTML snippet held in a field. initViews finds the views and attaches one shared
 * AboutCompanyLinkClickListener to the two website lines. initListener, despite its name, fills
 * every view with text parsed by Html.fromHtml. Because of this, initViews has to run before
 * initListener, or the text views are still null.
 */
package com.solvovia.anyloan.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.R;

public class AboutCompanyActivity extends BasicActivity
{
    private TextView honorTextView1;
    private TextView honorTextView2;
    private TextView honorTextView3;
    private TextView honorTextView4;
    private TextView honorTextView5;
    private TextView honorTextView6;
    private TextView honorTextView7;
    
    /**
     * Package access, like the two URL strings, unlike the private honour views.
     */
    TextView companyWebAddress;
    TextView appWebAddress;
    
    /**
     * Each entry opens with its date wrapped in a black font tag, so only that prefix is
     * recoloured once the markup is parsed.
     */
    private final String honorDesc1 = "<font color='#000000'>2015年1月</font> - 第八届中国电子金融年会上，示例集团样例平台获得“互联网金融创新奖”；";
    private final String honorDesc2 = "<font color='#000000'>2015年1月</font> - 和讯财经主办的“第12届中国财经风云榜”在北京举行，示例集团样例平台荣获和讯财经“最受欢迎互联网金融平台奖”；";
    private final String honorDesc3 = "<font color='#000000'>2015年1月</font> - 由中国互联网检测研究机构权威机构DCCI主办的“iWorld互动营销世界会议”上，示例集团样例平台荣获本次会议“数据金融产品Top100”奖；";
    private final String honorDesc4 = "<font color='#000000'>2015年1月</font> - 由《京华时报》主办的“金融嬗变金融论坛暨金口碑金融机构评选” ，示例集团样例平台获评金口碑“互联网金融创新奖”；";
    private final String honorDesc5 = "<font color='#000000'>2015年1月</font> - 《信息时报》主办的“金狮奖”颁奖典礼，示例集团样例平台荣获“年度最受消费者信赖网贷平台奖”；";
    private final String honorDesc6 = "<font color='#000000'>2014年11月</font> - 由《经济观察报》主办的“互联网金融峰会暨金橙奖颁奖典礼”上，样例平台获评“年度优秀综合互联网金融服务平台奖”；";
    private final String honorDesc7 = "<font color='#000000'>2014年6月</font> - 样例平台获评“2014年度十大金融极客产品”。";
    
    /**
     * companyLinkHtml builds its text from this string, so the address shown on screen always
     * matches this value.
     */
    final String companyUrl = "http://www.group.example/";
    
    final String appUrl = "http://www.platform.example/";
    
    /**
     * The link look comes entirely from these underline and font tags. The view itself is a plain
     * TextView whose click is handled by clickListener.
     */
    private final String companyLinkHtml = "示例集团官网：<u><font color='#F06249'>" + companyUrl + "</font></u>";
    private final String appLinkHtml = "样例平台官网：<u><font color='#F06249'>" + appUrl + "</font></u>";
    
    /**
     * A single instance serves both web-address views.
     */
    private View.OnClickListener clickListener = new AboutCompanyLinkClickListener(this);
    
    @Override
    protected void initViews()
    {
        honorTextView1 = (TextView)findViewById(R.id.tv_honor1);
        honorTextView2 = (TextView)findViewById(R.id.tv_honor2);
        honorTextView3 = (TextView)findViewById(R.id.tv_honor3);
        honorTextView4 = (TextView)findViewById(R.id.tv_honor4);
        honorTextView5 = (TextView)findViewById(R.id.tv_honor5);
        honorTextView6 = (TextView)findViewById(R.id.tv_honor6);
        honorTextView7 = (TextView)findViewById(R.id.tv_honor7);
        companyWebAddress = (TextView)findViewById(R.id.tv_company_webaddress);
        appWebAddress = (TextView)findViewById(R.id.tv_app_webaddress);
        
        // Click listeners are attached here, right after the views are looked up, not in
        // initListener.
        companyWebAddress.setOnClickListener(clickListener);
        appWebAddress.setOnClickListener(clickListener);
    }
    
    @Override
    protected void initData()
    {
        setTitleText("关于我们");
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_about_company;
    }
    
    @Override
    protected String getPageName()
    {
        return "更多/关于我们";
    }
    
    @Override
    protected void initListener()
    {
        // Html.fromHtml turns the tags into styled spans. If the raw string were set instead, the
        // tags would show as literal text.
        honorTextView1.setText(Html.fromHtml(honorDesc1));
        honorTextView2.setText(Html.fromHtml(honorDesc2));
        honorTextView3.setText(Html.fromHtml(honorDesc3));
        honorTextView4.setText(Html.fromHtml(honorDesc4));
        honorTextView5.setText(Html.fromHtml(honorDesc5));
        honorTextView6.setText(Html.fromHtml(honorDesc6));
        honorTextView7.setText(Html.fromHtml(honorDesc7));
        
        // Set last, after the honour entries, using the same parsing as they do.
        companyWebAddress.setText(Html.fromHtml(companyLinkHtml));
        appWebAddress.setText(Html.fromHtml(appLinkHtml));
    }
    
    @Override
    protected void initHandler()
    {
        
    }
    
}
