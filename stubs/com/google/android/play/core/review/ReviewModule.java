// Stand-in for Play In-App Review's module (not served here): the stand-in review manager needs no
// context, so it keeps nothing.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewModule {
    public ReviewModule(int mode, Context context) {
    }
}
