/*
 * Rebuilds the suggestion list for EmailBindFragment's email input after every edit. The adapter's
 * suggestions list is cleared, refilled from the fragment's emailSuffixes once the text holds an
 * @, and the adapter is notified before the dropdown opens.
 */
package com.solvovia.anyloan.ui.credit;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvovia.anyloan.ui.adapter.SuggestionAdapter;

//合同邮箱自动补全，与EmailTextWatcher相同，宿主为EmailBindFragment
class EmailAutoCompleteWatcher implements TextWatcher {
    final EmailBindFragment frag;
    final SuggestionAdapter adapter;

    EmailAutoCompleteWatcher(EmailBindFragment frag, SuggestionAdapter adapter) {
        this.frag = frag;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Cleared on every edit, so text without an @ leaves the dropdown list empty.
        adapter.suggestions.clear();
        //输入@之后才开始按域名补全
        if (input.contains("@")) {
            String prefix = input.substring(0, input.indexOf("@"));
            // Both parts split at the first @. For 'tom@q' the prefix is 'tom' and the domain is
            // '@q'; every suffix containing '@q' is appended straight to 'tom'.
            String domain = input.substring(input.indexOf("@"));
            for (int i = 0; i < frag.emailSuffixes.length; i++) {
                if (frag.emailSuffixes[i].contains(domain)) {
                    adapter.suggestions.add(prefix + frag.emailSuffixes[i]);
                }
            }
            adapter.notifyDataSetChanged();
            frag.emailInput.showDropDown();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
