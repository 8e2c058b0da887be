/*
 * Holds one block's context and a mutable text size for its rows; textSize stays 0 until a caller
 * assigns it.
 */
package model;

import android.content.Context;

/**
 * A block of the other-apps screen, with the text size its rows use.
 */
public final class OtherAppsBlock {
    public final Context context;
    public float textSize;

    public OtherAppsBlock(Context context) {
        this.context = context;
    }
}
