package com.valmedor.persianalphabet.utils;

import android.app.Activity;

import i4.k_2;

/**
 * Holds the review manager of MainActivity.onResume and launches the review flow once the request
 * for it completes.
 */
public final class ServiceHolder {
    public final Activity activity;
    public z3.b_2 manager;

    public ServiceHolder(Activity activity) {
        this.activity = activity;
    }

    public final void onResult(k_2 result) {
        if (result.result != null) {
            manager.a(activity, result.result);
        }
    }
}
