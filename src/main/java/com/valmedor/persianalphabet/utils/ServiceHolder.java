/*
 * The manager field is set from outside after construction, and it must be set before a non-null
 * result reaches onResult.
 */
package com.valmedor.persianalphabet.utils;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

/**
 * Holds the review manager of MainActivity.onResume and launches the review flow once the request
 * for it completes.
 */
public final class ServiceHolder {
    public final Activity activity;
    public ReviewManager manager;

    public ServiceHolder(Activity activity) {
        this.activity = activity;
    }

    public final void onResult(Task result) {
        // A null result means no review info came back, so no review is shown.
        if (result.result != null) {
            manager.launchReviewFlow(activity, result.result);
        }
    }
}
