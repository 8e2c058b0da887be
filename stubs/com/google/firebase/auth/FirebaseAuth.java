// Stand-in for Firebase Auth's FirebaseAuth (not served here): one instance holding the app, the
// auth client that keeps the accounts, the tenant id and the signed-in user's email.
package com.google.firebase.auth;

import j4.e_2;
import m2.fb;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    public final e_2 a = new e_2();
    public final fb e = new fb();
    public final String i = null;

    /** Set by n4.e0_2 when a sign-in or a new account succeeds. */
    public String currentUserEmail;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
