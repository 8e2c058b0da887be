// Stand-in for AndroidX Core's ContextCompat (not served here): the framework calls it wraps.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {

    public static final class Api21Impl {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }

    public static final class Api23Impl {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }
}
