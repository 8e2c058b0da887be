/*
 * Reads the display size once, when built, so a later rotation shows only in a new instance.
 */
package com.valmedor.persianalphabet.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in px, and the size of a game card.
 */
public final class ScreenInfo {
    public final int width;
    public final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
    }

    /**
     * The side of a card in px: four cards fit a row at scale 1.0 or on a wide screen, three
     * otherwise, as AlphabetTestingActivity.getItemCount counts them; 20 px are left for the gaps.
     */
    public final int scale(float fontScale) {
        // At font scale 1.3, a 720 px wide screen gets 3 columns and 720 / 3 - 20 = 220 px, while
        // a 1080 px screen gets 4 columns and 250 px.
        int columns = fontScale <= 1.0f || width >= 1080 ? 4 : 3;
        return width / columns - 20;
    }
}
