/*
 * Single callback that delivers a text result as a string.
 */
package com.solvovia.anyloan.callback;

public interface TextCallback {
    void onTextResult(String text);
}
