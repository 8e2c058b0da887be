// Stand-in for Play services' OnSuccessListener (not served here), which Firebase Auth's tasks call.
package com.google.android.gms.tasks;

/**
 * Not generic here, unlike Play services' OnSuccessListener<TResult>.
 */
public interface OnSuccessListener {

    void onSuccess(Object result);
}
