// Stand-in for Firebase Auth's FirebaseAuth (not served here): one instance holding the app, the
// auth client that keeps the accounts and the tenant id.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.AuthClient;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    public final FirebaseApp app = new FirebaseApp();
    public final AuthClient authClient = new AuthClient();
    public final String tenantId = null;

    public static synchronized FirebaseAuth getInstance() {
        // Made on demand, where Firebase throws if no default FirebaseApp exists.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
