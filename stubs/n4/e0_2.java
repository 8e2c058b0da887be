// Stand-in for Firebase Auth's sign-in result callback (not served here): keeps the signed-in
// user's email in the FirebaseAuth.
package n4;

import com.google.firebase.auth.FirebaseAuth;

public final class e0_2 {

    public final FirebaseAuth auth;

    public e0_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    public final void signedIn(String email) {
        auth.currentUserEmail = email;
    }
}
