// Stand-in for Firebase Auth's ActionCodeSettings and its Builder (not served here): requestType is
// the request type the caller sets.
package com.google.firebase.auth;

public final class ActionCodeSettings {

    public int requestType;

    public ActionCodeSettings(Builder builder) {
    }

    public static final class Builder {
    }
}
