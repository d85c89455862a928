/*
 * Shows the list of banks a user can pick from on the payment flow. onCreate reads the list from
 * the launching intent's "bankList" extra. If that list has entries it is shown at once; otherwise
 * showRefreshContainer starts a BankListLoadTask on a new thread. A loading flag and a network
 * check gate that start, and a loading indicator is shown while it runs. BankMessageHandler
 * dismisses the indicator on every message. On success it shows the list; on failure it toasts the
 * text stored under REQ_MSG. Pressing back returns the current list to the caller with RESULT_OK.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.PayBank;
import com.solvovia.anyloan.ui.adapter.PayBankAdapter;

import java.util.ArrayList;

/**
 * Description: 支付页面选择银行卡
 * 
 */
public class BankListActivity extends BasicActivity
{
    /**
     * Package access, like loading and loadingLock, so classes in the same package can reach it
     * directly.
     */
    ArrayList<PayBank> banks;
    private ListView bankListView;
    private TextView tipView;
    /**
     * Set before the load thread starts, so a second call to showRefreshContainer returns early
     * instead of starting another thread.
     */
    boolean loading = false;
    /**
     * A zero-length array used only as the monitor for writing loading.
     */
    final byte[] loadingLock = new byte[0];
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An unchecked cast of the Serializable extra. If the extra is absent this is null, and
        // the else branch starts a load.
        banks = (ArrayList<PayBank>)getIntent().getSerializableExtra("bankList");
        if (banks != null && banks.size() > 0)
        {
            hideRefreshContainer();
        }
        else
        {
            showRefreshContainer();
        }
    }
    
    @Override
    protected void initViews()
    {
        bankListView = (ListView)findViewById(R.id.lv_bank);
        tipView = (TextView)findViewById(R.id.tv_bank_tip);
    }
    
    @Override
    protected void initData()
    {
        setTitleText("开户行选择");
        setLeftVisible(true);
        setLeftClickListener(new BankListBackClickListener(this));
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_banklist;
    }
    
    @Override
    protected String getPageName()
    {
        return "支付/开户行说明";
    }
    
    /**
     * Every hideRefresh coming from BasicActivity also tries a new load, subject to the same
     * loading and network checks.
     */
    @Override
    protected void hideRefresh()
    {
        super.hideRefresh();
        showRefreshContainer();
    }
    
    @Override
    protected void initListener()
    {
        
    }
    
    private void showRefreshContainer()
    {
        // If a load is already running, or the network check fails, this returns before any
        // indicator is shown.
        if (loading)
        {
            return;
        }
        if (!checkNetwork())
        {
            return;
        }
        synchronized (loadingLock)
        {
            loading = true;
        }
        showLoading(true);
        // The task runs on its own thread; the WHAT_LOAD_* outcomes are handled by
        // BankMessageHandler.
        new Thread(loadRunnable).start();
    }
    
    /**
     * These are the only what codes the handler acts on. Any other code just dismisses the loading
     * indicator.
     */
    private final int WHAT_LOAD_SUCCESS = 3;
    private final int WHAT_LOAD_FAILED = 4;
    
    private Runnable loadRunnable = new BankListLoadTask(this);
    
    private class BankMessageHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Dismissed before the switch, so the indicator goes away for success, failure and
            // unknown codes alike.
            dismissLoading();
            switch (msg.what)
            {
                case WHAT_LOAD_SUCCESS:
                    hideRefreshContainer();
                    break;
                
                case WHAT_LOAD_FAILED:
                    // The failure text comes from the message's Bundle under the key REQ_MSG.
                    String s = msg.getData().getString("REQ_MSG");
                    showToast(s);
                    break;
                
                default:
                    break;
            }
        }
    }
    
    private void hideRefreshContainer()
    {
        // With no banks, the tip and the list keep whatever state the layout gave them.
        if (banks == null || banks.isEmpty())
        {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        // Each call builds a new adapter around the current banks list and replaces the old one.
        bankListView.setAdapter(new PayBankAdapter(this, banks, bankListView));
        bankListView.setOnItemClickListener(itemClickListener);
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new BankItemClickListener(this);
    
    @Override
    public void onBackPressed()
    {
        // Sends banks back in the result under the same "bankList" key that onCreate reads, then
        // finishes without calling super.onBackPressed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankList", banks);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    protected void initHandler()
    {
        // Fills the inherited handler field with the handler for this screen's load results.
        handler = new BankMessageHandler();
    }
}
