// Stand-in for Firebase Auth's FirebaseAuth (not served here): one instance holding the app, the
// auth client that keeps the accounts and the tenant id.
package com.google.firebase.auth;

import j4.e_2;
import m2.fb;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    public final e_2 a = new e_2();
    public final fb e = new fb();
    public final String i = null;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
