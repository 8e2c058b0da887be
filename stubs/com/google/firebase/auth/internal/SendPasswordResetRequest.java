// Stand-in for Firebase Auth's send-reset-mail request (not served here): succeeds for a known
// email; no mail leaves the device.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.ActionCodeSettings;

import java.util.Map;

public final class SendPasswordResetRequest extends AuthRequest {

    public final String email;

    public SendPasswordResetRequest(String email, ActionCodeSettings settings, String tenantId) {
        this.email = email;
    }

    @Override
    final String run(Map<String, String> accounts) throws Exception {
        if (!accounts.containsKey(email)) {
            throw new Exception("Пользователь с такой почтой не найден");
        }
        return email;
    }
}
