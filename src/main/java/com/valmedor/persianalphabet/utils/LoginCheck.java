/*
 * Holds only static helpers. isValid runs its checks in a fixed order and stops at the first
 * failure, so the user sees one Russian message at a time.
 */
package com.valmedor.persianalphabet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

/**
 * Messages and the check of a login and password before they go to Firebase Auth.
 */
public final class LoginCheck {

    public static void showToast(final Context context, final String message, final boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Says what is wrong and answers false when a value is empty, the login is no email address or
     * the password is shorter than the 6 characters Firebase Auth accepts.
     */
    public static boolean isValid(final Context context, final String login, final String password) {
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            showToast(context, "Логин и пароль не должны быть пустыми", false);
            return false;
        }
        // matches() needs the whole login to fit the pattern, not just some part of it.
        if (!Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            showToast(context, "Введите правильный адрес почты", false);
            return false;
        }
        // length counts UTF-16 units, so abcde fails and abcdef passes.
        if (password.length() < 6) {
            showToast(context, "Пароль должен быть не короче 6 символов", false);
            return false;
        }
        return true;
    }
}
