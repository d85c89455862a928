/*
 * Adapter for a sectioned city list whose rows are SparseArrays, each row's City being the array's
 * first value. Rows are CityItemView instances, and each City's view type comes from
 * CityItemView.resolveType.
 */
package com.solvovia.anyloan.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvovia.anyloan.entity.City;
import com.solvovia.anyloan.ui.views.CityItemView;
import com.solvovia.anyloan.widget.PinnedSectionListView;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter implements PinnedSectionListView.b {

    private final int viewTypeCount = 2;
    private Context context;
    /**
     * Rows are read only through valueAt(0), so only the entry with the smallest key is ever
     * shown.
     */
    private ArrayList<SparseArray<City>> cities;
    private String label;

    private CityViewHolder holder;

    public CityListAdapter(Context ctx, ArrayList<SparseArray<City>> cityList,
            String label) {
        this.context = ctx;
        this.cities = cityList;
        this.label = label;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged; the caller must do so.
     */
    public void setCities(ArrayList<SparseArray<City>> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position).valueAt(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The label is fixed when a row view is first built. A recycled view, which ListView passes
     * only for the same view type, is rebound with setCity.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City item = (City) getItem(position);
        if (convertView == null) {
            CityItemView cityView = new CityItemView(context, item, label);
            convertView = cityView;
            holder = new CityViewHolder();
            holder.cityView = cityView;
            cityView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
            holder.cityView.setCity(item);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * ListView needs this value between 0 and getViewTypeCount() minus 1, so resolveType must
     * return 0 or 1.
     */
    @Override
    public int getItemViewType(int position) {
        City item = (City) getItem(position);

        return CityItemView.resolveType(item);
    }

    // 类型为1的条目固定显示
    @Override
    public boolean a(int viewType) {
        return viewType == 1;
    }

    static class CityViewHolder {
        CityItemView cityView;
    }
}
