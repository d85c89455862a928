/*
 * Gives focus and a visible cursor back to the fragment's email input after a suggestion is
 * picked.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.widget.AdapterView;

//选中联想邮箱后，输入框重新获得焦点
class EmailItemClickListener implements AdapterView.OnItemClickListener {
    final EmailBindFragment frag;

    EmailItemClickListener(EmailBindFragment frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Focusability is set first, because requestFocus fails on a view that cannot take focus.
        frag.emailInput.setFocusable(true);
        frag.emailInput.setFocusableInTouchMode(true);
        frag.emailInput.requestFocus();
        frag.emailInput.setCursorVisible(true);
    }
}
