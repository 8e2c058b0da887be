// Stand-in for Firebase Auth's send-reset-mail request (not served here): succeeds for a known
// email; no mail leaves the device.
package m2;

import java.util.Map;

import n4.a_2;

public final class ma extends db {

    public final String email;

    public ma(String email, a_2 settings, String tenantId) {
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
