// Stand-in for Play services' TaskExecutors (not served here): a runs listeners on the main thread.
package v2;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {

    public static final v_2 a = new v_2() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
