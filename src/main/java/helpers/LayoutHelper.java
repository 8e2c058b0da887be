/*
 * Sets text sizes in place, in pixels, from the font scale and the display density.
 */
package helpers;

import android.content.Context;

import model.OtherAppsBlock;

import java.util.List;

public final class LayoutHelper {

    /** Sizes each block's text for the font scale, from the app's row text size of 16sp. */
    public static void prepareItems(float fontScale, Context context, List<OtherAppsBlock> blocks) {
        for (OtherAppsBlock block : blocks) {
            // At font scale 1.5 and density 2.0 a block gets 16 * 1.5 * 2.0 = 48 px.
            block.textSize = 16 * fontScale * context.getResources().getDisplayMetrics().density;
        }
    }
}
