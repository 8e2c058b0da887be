// Stand-in for Play services' task executor type (not served here): where listeners are run.
package v2;

import java.util.concurrent.Executor;

public interface v_2 extends Executor {
}
