// Stand-in for Play services' Preconditions (not served here): checkNotEmpty refuses a null or
// empty text.
package com.google.android.gms.common.internal;

public final class Preconditions {

    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }
}
