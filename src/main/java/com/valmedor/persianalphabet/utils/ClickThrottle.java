/*
 * Keeps one static timestamp for the whole process, so an accepted click on any screen throttles
 * clicks on every other one.
 */
package com.valmedor.persianalphabet.utils;

import android.os.SystemClock;

/**
 * One rule for every screen: a click within ms of the last accepted click is blocked.
 */
public final class ClickThrottle {
    public static long lastClick;

    public static synchronized boolean isThrottled(long ms) {
        long now = SystemClock.uptimeMillis();
        // Zero means no click has been accepted yet. With ms 500, clicks at 1000 and 1300 give
        // false and then true, because blocked clicks leave lastClick alone, and a click at 1600
        // is accepted again.
        if (lastClick != 0 && now - lastClick < ms) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
