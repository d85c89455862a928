/*
 * Rebuilds the email suggestion list each time the text changes. The adapter's list is cleared
 * first. Once the input contains "@", the watcher adds the part before "@" joined with every entry
 * in frag.emailDomains that contains the typed text from "@" onward. It then refreshes the adapter
 * and opens the dropdown.
 */
package com.solvovia.anyloan.ui.credit;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvovia.anyloan.ui.adapter.SuggestionAdapter;

//实现自动补全接口
class EmailTextWatcher implements TextWatcher {
    final SuggestionAdapter adapter;
    final EmailFragment frag;

    EmailTextWatcher(EmailFragment frag, SuggestionAdapter adapter) {
        this.frag = frag;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        //获取输入值
        String input = s.toString();
        //清空匹配值
        adapter.suggestions.clear();
        //关注用户输入的是否含有@，因为自动补全要在@出现之后才开始
        if (input.contains("@")) {
            //循环已有邮箱域名，筛选
            for (int i = 0; i < frag.emailDomains.length; i++) {
                //从@开始进行匹配
                if (frag.emailDomains[i].contains(input.substring(input
                        .indexOf("@")))) {
                    //符合即加入自动补充的列表
                    adapter.suggestions.add(input
                            .substring(0, input.indexOf("@"))
                            + frag.emailDomains[i]);
                }
            }
            //刷新提示
            adapter.notifyDataSetChanged();
            //显示提示
            frag.emailInput.showDropDown();
        } else {
            // Without an "@", the cleared list is still published so that any earlier suggestions
            // disappear.
            adapter.notifyDataSetChanged();
        }

    }
}
