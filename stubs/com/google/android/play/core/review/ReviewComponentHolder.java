// Stand-in for Play In-App Review's component holder (not served here): the one shared instance.
package com.google.android.play.core.review;

public final class ReviewComponentHolder {
    public static ReviewComponent component;
}
