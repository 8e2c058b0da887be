// Stand-in for Firebase Auth's request base class (not served here): a request bound to an app,
// with an optional callback told of a signed-in user.
package m2;

import j4.e_2;

import java.util.Map;

import n4.e0_2;

public abstract class db {

    public e_2 app;
    public e0_2 callback;

    public final void e(e_2 app) {
        this.app = app;
    }

    public final void d(e0_2 callback) {
        this.callback = callback;
    }

    /** Works on the accounts (email to password); returns the account's email or throws why not. */
    abstract String run(Map<String, String> accounts) throws Exception;
}
