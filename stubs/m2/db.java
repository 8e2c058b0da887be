// Stand-in for Firebase Auth's request base class (not served here): the app and the callback a
// request is bound to change nothing here.
package m2;

import j4.e_2;

import java.util.Map;

import n4.e0_2;

public abstract class db {

    public final void e(e_2 app) {
    }

    public final void d(e0_2 callback) {
    }

    /** Works on the accounts (email to password); returns the account's email or throws why not. */
    abstract String run(Map<String, String> accounts) throws Exception;
}
