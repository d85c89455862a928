/*
 * Callback receiving a session id when a session starts and a notice on expiry.
 */
package com.solvovia.anyloan.callback;

public interface SessionListener {
    void onSessionStarted(String sessionId);

    void onSessionExpired();
}
