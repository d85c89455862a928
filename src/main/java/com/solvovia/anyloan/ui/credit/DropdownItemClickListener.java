/*
 * When a suggestion is picked from the dropdown, makes the fragment's email input focusable again,
 * requests focus and shows the cursor so the user can keep typing.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.widget.AdapterView;

//事件监听
class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final EmailFragment frag;

    DropdownItemClickListener(EmailFragment frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 重新获得焦点
        frag.emailInput.setFocusable(true);
        frag.emailInput.setFocusableInTouchMode(true);
        frag.emailInput.requestFocus();
        frag.emailInput.setCursorVisible(true);
    }
}
