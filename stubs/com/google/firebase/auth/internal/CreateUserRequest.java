// Stand-in for Firebase Auth's create-account request (not served here): adds an email and password
// account.
package com.google.firebase.auth.internal;

import java.util.Map;

public final class CreateUserRequest extends AuthRequest {

    public final String email;
    public final String password;

    public CreateUserRequest(int type, String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    final String run(Map<String, String> accounts) throws Exception {
        // Both failures are plain Exceptions here, unlike Firebase Auth's
        // FirebaseAuthUserCollisionException and FirebaseAuthWeakPasswordException; no email
        // format check either.
        if (accounts.containsKey(email)) {
            throw new Exception("Этот адрес почты уже занят");
        }
        if (password.length() < 6) {
            throw new Exception("Пароль должен быть не короче 6 символов");
        }
        accounts.put(email, password);
        return email;
    }
}
