// Stand-in for Firebase Auth's request base class (not served here): the app and the callback a
// request is bound to change nothing here.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;

import java.util.Map;

public abstract class AuthRequest {

    public final void setFirebaseApp(FirebaseApp app) {
    }

    public final void setCallback(SignInResultCallback callback) {
    }

    /** Works on the accounts (email to password); returns the account's email or throws why not. */
    abstract String run(Map<String, String> accounts) throws Exception;
}
