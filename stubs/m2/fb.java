// Stand-in for Firebase Auth's auth client (not served here): keeps the accounts in memory and runs
// requests against them at once.
package m2;

import java.util.HashMap;
import java.util.Map;

import v2.w;

public final class fb {

    // Private and never cleared: tests use fresh emails rather than a reset.
    private final Map<String, String> accounts = new HashMap<>();

    public final synchronized w a(db request) {
        String email;
        try {
            email = request.run(accounts);
        } catch (Exception e) {
            return new w(null, e);
        }
        return new w(email, null);
    }
}
