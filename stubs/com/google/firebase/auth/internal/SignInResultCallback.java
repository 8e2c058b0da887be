// Stand-in for Firebase Auth's sign-in result callback (not served here): a signed-in user is kept
// nowhere here, so it does nothing.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class SignInResultCallback {

    public SignInResultCallback(FirebaseAuth auth) {
    }
}
