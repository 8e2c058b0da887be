// Stand-in for Play In-App Review's component (not served here): it provides the review manager.
package com.google.android.play.core.review;

public final class ReviewComponent {
    public final Provider reviewManagerProvider;

    public ReviewComponent(ReviewModule module) {
        reviewManagerProvider = new Provider(new ReviewManager());
    }

    public static final class Provider {
        public final ReviewManager manager;

        Provider(ReviewManager manager) {
            this.manager = manager;
        }

        public ReviewManager get() {
            return manager;
        }
    }
}
