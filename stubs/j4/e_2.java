// Stand-in for Firebase's FirebaseApp (not served here): the app a request is bound to; it holds
// nothing.
package j4;

public final class e_2 {
}
