/*
 * Drives the NewAccount, SignIn and ResetPassword screens under Robolectric: it types an email and
 * password into a screen, clicks its button, and then checks the account name stored under
 * authUserName, the latest toast and the next activity started. screen builds and fills a screen,
 * click performs the click and drains the main looper, and stored and signOut read and clear the
 * stored name through TestSupport. Within a test the steps depend on each other: an account is
 * created and signed out before it is used again.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;


import com.valmedor.persianalphabet.customLogin.NewAccount;
import com.valmedor.persianalphabet.customLogin.ResetPassword;
import com.valmedor.persianalphabet.customLogin.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each click is on a fresh screen, whose first click skips ClickThrottle. Accounts outlive a test
 * in the auth stand-in, so every test makes fresh emails.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static <T extends Activity> T screen(Class<T> type, String email, String password) {
        T screen = Robolectric.buildActivity(type).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        // Null leaves the password field untouched; the reset-password checks pass null here.
        if (password != null) {
            ((EditText) screen.findViewById(R.id.password)).setText(password);
        }
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so the toast, the stored account
        // and the started activity exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored() {
        return TestSupport.account("authUserName");
    }

    /** Signs out as Payment does. */
    private static void signOut() {
        TestSupport.setAccount("authUserName", null, "TEXT");
    }

    private static void assertStarted(Activity screen, Class<?> next) {
        // getNextStartedActivity also takes the start off the shadow's queue, so each screen is
        // checked once, for its most recent start.
        assertEquals(next.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String email(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    @Test
    public void createsAccountThenSignsIn() {
        String email = email("new");
        NewAccount newAccount = screen(NewAccount.class, email, "secret1");
        click(newAccount, R.id.firebase_new_account);
        assertEquals(email, stored());
        assertStarted(newAccount, Payment.class);

        // Clearing the stored name means the later assertion proves that SignIn itself stored it.
        signOut();
        SignIn signIn = screen(SignIn.class, email, "secret1");
        click(signIn, R.id.firebase_sign_in);
        assertEquals(email, stored());
        assertStarted(signIn, Payment.class);
    }

    @Test
    public void errorsSayWhy() {
        String email = email("known");
        click(screen(NewAccount.class, email, "secret1"), R.id.firebase_new_account);
        signOut();

        click(screen(SignIn.class, email, "wrong12"), R.id.firebase_sign_in);
        assertEquals("Неверный пароль", ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves the name unset; this check means something only because signOut
        // cleared it just before.
        assertNull(stored());

        // An empty password must give the empty-fields message.
        click(screen(SignIn.class, email, ""), R.id.firebase_sign_in);
        assertEquals("Логин и пароль не должны быть пустыми", ShadowToast.getTextOfLatestToast());

        // A freshly made address that was never registered must give the no-such-user message.
        click(screen(ResetPassword.class, email("unknown"), null), R.id.firebase_reset_password);
        assertEquals("Пользователь с такой почтой не найден", ShadowToast.getTextOfLatestToast());

        ResetPassword reset = screen(ResetPassword.class, email, null);
        click(reset, R.id.firebase_reset_password);
        assertEquals("Письмо для сброса пароля отправлено на почту", ShadowToast.getTextOfLatestToast());
        // Once the reset mail is sent, the screen must move the user on to SignIn.
        assertStarted(reset, SignIn.class);
    }
}
