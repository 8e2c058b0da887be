// Stand-in for Firebase Auth's sign-in request (not served here): checks an email and password.
package com.google.firebase.auth.internal;

import java.util.Map;

public final class SignInRequest extends AuthRequest {

    public final String email;
    public final String password;

    public SignInRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    final String run(Map<String, String> accounts) throws Exception {
        // Plain Exceptions here, unlike Firebase Auth's FirebaseAuthInvalidUserException and
        // FirebaseAuthInvalidCredentialsException.
        if (!accounts.containsKey(email)) {
            throw new Exception("Пользователь с такой почтой не найден");
        }
        if (!accounts.get(email).equals(password)) {
            throw new Exception("Неверный пароль");
        }
        return email;
    }
}
