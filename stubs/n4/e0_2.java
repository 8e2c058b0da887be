// Stand-in for Firebase Auth's sign-in result callback (not served here): a signed-in user is kept
// nowhere here, so it does nothing.
package n4;

import com.google.firebase.auth.FirebaseAuth;

public final class e0_2 {

    public e0_2(FirebaseAuth auth) {
    }
}
