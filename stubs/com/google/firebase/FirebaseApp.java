// Stand-in for Firebase's FirebaseApp (not served here): the app a request is bound to; it holds
// nothing.
package com.google.firebase;

public final class FirebaseApp {
}
