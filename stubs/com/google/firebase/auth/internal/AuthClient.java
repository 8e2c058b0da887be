// Stand-in for Firebase Auth's auth client (not served here): keeps the accounts in memory and runs
// requests against them at once.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class AuthClient {

    // Private and never cleared: tests use fresh emails rather than a reset.
    private final Map<String, String> accounts = new HashMap<>();

    public final synchronized Task execute(AuthRequest request) {
        String email;
        try {
            email = request.run(accounts);
        } catch (Exception e) {
            return new Task(null, e);
        }
        return new Task(email, null);
    }
}
