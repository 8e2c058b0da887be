// Stand-in for Play In-App Review's ReviewManager (not served here): a review can't be shown here,
// so the request completes with an empty review info and the flow shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class ReviewManager {

    public final Task requestReviewFlow() {
        return new Task(new Object());
    }

    public final Task launchReviewFlow(Activity activity, Object reviewInfo) {
        return new Task(null);
    }
}
