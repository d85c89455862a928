/*
 * Single callback that receives the chosen item as a string value.
 */
package com.solvovia.anyloan.callback;

public interface SelectionListener {
    void onItemSelected(String value);
}
