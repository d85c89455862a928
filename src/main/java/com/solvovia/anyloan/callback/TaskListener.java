/*
 * Callback covering a task's whole run: begin, integer progress, a result with id and name, error,
 * failure, cancellation and end.
 */
package com.solvovia.anyloan.callback;

public interface TaskListener {
    void onTaskBegin();

    void onTaskEnd();

    void onTaskProgress(int progress);

    void onTaskResult(int taskId, String taskName, String result);

    void onTaskError(int errorCode, String errorMsg);

    void onTaskFailed(int errorCode, String errorMsg);

    void onTaskCancelled(int taskId, String taskName);
}
