/*
 * Single callback reporting progress as a type, a text value and an integer percentage.
 */
package com.solvovia.anyloan.callback;

public interface ProgressListener {
    void onProgressUpdate(String type, String progress, int percentage);
}
