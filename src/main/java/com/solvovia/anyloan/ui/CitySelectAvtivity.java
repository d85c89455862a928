/*
 * City picker screen. initData loads city groups from CityCache into a pinned-section list, and a
 * text watcher is attached to the search box. filterCities rebuilds the adapter from the full list
 * or a filtered copy. Tapping a non-header row returns the chosen code and a full address to the
 * caller with RESULT_OK. Each list entry is a SparseArray whose first value stands for the group:
 * codes divisible by 10000 are treated as provinces, and other codes divisible by 100 as cities.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.CityCache;
import com.solvovia.anyloan.entity.City;
import com.solvovia.anyloan.ui.adapter.CityListAdapter;
import com.solvovia.anyloan.ui.views.CityItemView;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.widget.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 城市选择
 */
public class CitySelectAvtivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

  
    // 输入框
    private EditText searchEditText;
    // 城市列表
    private PinnedSectionListView cityListView;
    /**
     * Replaced on each filterCities call; onItemClick reads from the current adapter, so positions
     * always refer to the list as shown.
     */
    CityListAdapter cityAdapter;

    // 全部城市
    private ArrayList<SparseArray<City>> cityList;

    @Override
    protected void initViews() {
        cityListView = (PinnedSectionListView) findViewById(R.id.bankList);
        searchEditText = (EditText) findViewById(R.id.et_search);
        
    }


    @Override
    protected void initListener() {
       searchEditText.addTextChangedListener(new CitySearchWatcher(this));
       cityListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Both the first intent and later ones from onNewIntent go through handleIntent, which
        // currently does nothing.
        handleIntent(getIntent());
        
        setTitleText("城市选择");
        // 载入城市数据
        if (CityCache.loadCities(getApplicationContext())) {
            cityList = CityCache.getCityGroups();
            cityAdapter = new CityListAdapter(getApplicationContext(), cityList,null);
            cityListView.setAdapter(cityAdapter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_select_activity;
    }

    @Override
    protected String getPageName() {
        return "提现/银行卡信息/城市选择";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

 

    @Override
    public void finish() {
        super.finish();
        // BasicActivity.finish has already played the standard exit animation; the alternate one
        // is played after it.
        ActivityUtil.playAlternateExitAnimation(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityItemView cityItemView = (CityItemView) view;
        // getItem uses the current adapter, so after a search the position maps into the filtered
        // list.
        City item = (City) cityAdapter.getItem(position);
        // 表头不可选中
        if(cityItemView.getType() == 0){
            AnalyticsUtil.recordEvent(getApplicationContext(), "城市选择-选择城市");
          // The address is the name returned for the code, joined directly to the item's own name
          // with no separator.
          String address = CityCache.getCityName(getApplicationContext(), item.getCity_code());
          Intent intent = new Intent();
          
          // The caller reads the result from the extras city_code and address.
          intent.putExtra("city_code", item.getCity_code());
          intent.putExtra("address", address+item.getCity_name());
          setResult(RESULT_OK,intent);
          finish();
         
        }
        
      
      }

    @Override
    protected void initHandler() {
      
        
    }
    
    
    /**
     * 搜索城市
     * 
     * @param contentRequestType
     */
    void filterCities(String contentRequestType) {

        // An empty or null query restores the full list, still through a new adapter that is given
        // the query.
        if (TextUtils.isEmpty(contentRequestType)) {
            cityAdapter = new CityListAdapter(getApplicationContext(), cityList, contentRequestType);
        }
        else {
            // 第一遍，寻找属于该条件的市
            ArrayList<SparseArray<City>> filterList = new ArrayList<SparseArray<City>>();
            for (int i = 0; i < cityList.size(); i++) {
                // Each group is assumed to hold at least one City; valueAt(0) is the only entry
                // examined.
                City province = cityList.get(i).valueAt(0);
                // The first pass keeps every province whatever the query, plus any other group
                // whose first name contains the query.
                if (province.getCity_code() % 10000 == 0 || province.getCity_name().contains(contentRequestType)) {
                    filterList.add(cityList.get(i));
                }
            }

            // 第二遍，维护一个关系，只要是市就显示
            ArrayList<SparseArray<City>> temp = new ArrayList<SparseArray<City>>();
            // Keeps a province only when a non-province follows it. Keeps a non-province when its
            // own code is divisible by 100. The last entry is checked separately on the
            // final pass. With fewer than two entries the loop never runs and the result is empty.
            for (int i = 0; i < filterList.size() - 1; i++) {
                // Example: codes 110000, 120000, 130000, 130100 after the first pass. At i=0 and
                // i=1 a province is followed by a province and is dropped. At i=2 province 130000
                // is followed by 130100 and is kept, and the last-entry check keeps 130100 because
                // 130100 % 100 == 0, giving 130000, 130100.
                City current = filterList.get(i).valueAt(0);
                City next = filterList.get(i + 1).valueAt(0);
                // 上一个是省 下一个是市
                if (((current.getCity_code() % 10000 == 0) && next.getCity_code() % 10000 != 0)
                        // 当前是市
                        || ((current.getCity_code() % 10000 != 0) && current.getCity_code() % 100 == 0)) {
                    temp.add(filterList.get(i));
                }
                if (i == filterList.size() - 2) {
                    if ((next.getCity_code() % 10000 != 0) && next.getCity_code() % 100 == 0) {
                        temp.add(filterList.get(i + 1));
                    }
                }
            }
            // The filtered adapter also receives the query string.
            cityAdapter = new CityListAdapter(getApplicationContext(), temp, contentRequestType);
        }
        // A fresh adapter is set on every call, which also resets the list's scroll position.
        cityListView.setAdapter(cityAdapter);

    }
}
