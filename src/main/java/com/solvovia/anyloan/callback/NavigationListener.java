/*
 * Callback for navigating to a string target or going back.
 */
package com.solvovia.anyloan.callback;

public interface NavigationListener {
    void onNavigate(String target);

    void onBack();
}
