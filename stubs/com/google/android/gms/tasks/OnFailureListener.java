// Stand-in for Play services' OnFailureListener (not served here), which Firebase Auth's tasks call.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
