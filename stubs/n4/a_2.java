// Stand-in for Firebase Auth's ActionCodeSettings and its Builder (not served here): u is the
// request type the caller sets.
package n4;

public final class a_2 {

    public int u;

    public a_2(a_3 builder) {
    }

    public static final class a_3 {
    }
}
