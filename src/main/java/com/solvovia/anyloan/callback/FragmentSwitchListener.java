/*
 * Single callback that receives two fragments, the pair involved in a switch.
 */
package com.solvovia.anyloan.callback;

import android.support.v4.app.Fragment;

public interface FragmentSwitchListener {
    void onFragmentSwitch(Fragment fragment, Fragment fragment1);
}
