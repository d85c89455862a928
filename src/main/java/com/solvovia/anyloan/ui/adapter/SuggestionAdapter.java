/*
 * Adapter for suggestion strings shown as plain TextViews, filled by writing to the public
 * suggestions list. Its filter keeps every entry whatever text is typed, and only tells observers
 * whether the list has entries.
 */
package com.solvovia.anyloan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Public and replaceable from outside; getCount and getItem treat null as empty.
     */
    public List<String> suggestions;
    private SuggestionFilter filter;

    public SuggestionAdapter(Context context) {
        this.context = context;
        suggestions = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions == null ? null : suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a new TextView gets color, size of 20 scaled pixels and padding of 5 pixels; a
        // recycled one keeps these and just gets new text.
        if (convertView == null) {
            textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(20);
            textView.setPadding(0, 5, 0, 5);
            textView.setGravity(Gravity.LEFT);
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(suggestions.get(position));

        return textView;
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first call and reused afterwards.
        if (filter == null) {
            filter = new SuggestionFilter();
        }

        return filter;
    }

    private class SuggestionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Runs on a worker thread and ignores the constraint. It returns the whole list, which
            // is created empty here if null.
            if (suggestions == null) {
                suggestions = new ArrayList<String>();
            }
            results.values = suggestions;
            results.count = suggestions.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: a nonempty result redraws the rows, and an empty one
            // invalidates the data set.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
