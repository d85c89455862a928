/*
 * Callback asked to open a fragment given a title and URL, optionally with two extra string keys.
 */
package com.solvovia.anyloan.callback;

import android.support.v4.app.Fragment;

public interface FragmentOpenListener {
    void onFragmentOpenWithArgs(String title, String url, String onlineServiceNotifyKey, String serviceKey, Fragment fragment);

    void onFragmentOpen(String title, String url, Fragment fragment);
}
