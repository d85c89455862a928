/*
 * Passes every edit of the city search field to the activity's city filter as trimmed text. Only
 * the after-change hook acts; the other two hooks are empty.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
    
    final CitySelectAvtivity activity;
    
    CitySearchWatcher(CitySelectAvtivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Input of only spaces reaches filterCities as an empty string.
        activity.filterCities(s.toString().trim());
    }
}
