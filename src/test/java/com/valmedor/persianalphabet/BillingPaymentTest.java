/*
 * Robolectric tests of the two unlock paths: a billing purchase that the local BackendServer must
 * verify, and the browser payment whose status the same server reports. Each test starts the
 * server and points the backend.url property at it; afterwards it stops the server and clears the
 * given purchases, so no state carries into the next test. Network answers arrive on the main
 * looper from Volley's threads, so the checks poll with waitFor instead of asserting right away,
 * and stored values are read back from the account table.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.storage.AlphabetRepository;

import backend.BackendServer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import dialogs.PaymentDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Billing and backend stand-ins answer unpaid; each test makes its own purchase or payment. */
@RunWith(RobolectricTestRunner.class)
public class BillingPaymentTest {

    private static final String FUTURE = "32503680000000";
    private final BackendServer server = new BackendServer();

    @Before
    public void startBackend() throws Exception {
        TestSupport.fresh();
        server.start();
        // The app's backend requests reach this server through the backend.url property.
        System.setProperty("backend.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.url");
        // Purchases given to BillingClient are static state, so they are cleared here.
        BillingClient.clearPurchases();
    }

    private static String intValue(String name) {
        AlphabetRepository store = TestSupport.repository();
        // valueInt is read as a string so it can be compared with text the tests build, such as
        // String.valueOf of a long sum.
        Cursor cursor = store.database.rawQuery("SELECT valueInt FROM account WHERE name = ?", new String[]{name});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        store.close();
        return value;
    }

    /** Volley answers on the main looper from its own threads. */
    private static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Polls until ms milliseconds have passed, sleeping 20 ms between rounds; each round first
        // drains the main looper so queued Volley callbacks run before the condition is read.
        // Example: ms 5000 allows about 250 rounds.
        for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        // False means the condition never held in time; the tests that expect nothing to happen
        // assert exactly this.
        return false;
    }

    private static PaymentDialog openPaymentDialog() {
        // The testing button of the home screen opens the payment dialog on an account that has
        // not paid.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_but_testing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.paymentDialog.getDialog().isShowing());
        return main.paymentDialog;
    }

    private static void buy(PaymentDialog dialog) {
        dialog.getView().findViewById(R.id.payment_dialog_buy).performClick();
        // Idling runs the work the click posted, so storage can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paymentDialogBuysOnlyWithAVerifiedPurchase() throws Exception {
        PaymentDialog dialog = openPaymentDialog();
        // With no purchase given, buy leaves payment at no and the dialog still added.
        buy(dialog);
        assertEquals("no", TestSupport.account("payment"));
        assertTrue(dialog.isAdded());

        // A purchase alone does not unlock anything; the server must also list its token as
        // verified.
        BillingClient.givePurchase(new Purchase("GPA.1", "token-1", 1_000L, "persian_alphabet"));
        server.markVerified("token-1");
        buy(dialog);
        assertTrue(waitFor(() -> !dialog.isAdded(), 5000));
        assertEquals("yes", TestSupport.account("payment"));
        assertEquals("yes", TestSupport.account("acknowledgePurchase"));
        // The stored end time is the purchase time plus the server's YEAR_MS, here 1000 + YEAR_MS.
        assertEquals(String.valueOf(1_000L + BackendServer.YEAR_MS), intValue("endTimePurchase"));
    }

    @Test
    public void unknownTokenUnlocksNothing() throws Exception {
        PaymentDialog dialog = openPaymentDialog();
        BillingClient.givePurchase(new Purchase("GPA.2", "token-2", 1_000L, "persian_alphabet"));
        buy(dialog);
        // The token is stored even though the server refuses it.
        assertEquals("token-2", TestSupport.account("token"));
        // The dialog is expected to stay added for the whole second, because the server never
        // accepts this token.
        assertFalse(waitFor(() -> !dialog.isAdded(), 1000));
        assertEquals("no", TestSupport.account("payment"));
        assertEquals("no", TestSupport.account("acknowledgePurchase"));
    }

    @Test
    public void startRechecksAnUnacknowledgedPurchase() throws Exception {
        // The store claims paid, with a token that is not acknowledged and an end time of FUTURE,
        // so startup has to ask the server again.
        TestSupport.setAccount("token", "token-3", "TEXT");
        TestSupport.setAccount("payment", "yes", "TEXT");
        TestSupport.setAccount("endTimePurchase", FUTURE, "INTEGER");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The server does not know token-3 yet, so this check turns payment back to no.
        assertTrue(waitFor(() -> "no".equals(TestSupport.account("payment")), 5000));

        server.markVerified("token-3");
        // After verification, a second start acknowledges the purchase.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> "yes".equals(TestSupport.account("acknowledgePurchase")), 5000));
    }

    @Test
    public void robokassaOpensThePaymentPageThenUnlocksOncePaid() throws Exception {
        // A signed-in email is required; without one the button only shows a dialog, as
        // robokassaSignedOutSendsNothing checks.
        TestSupport.setAccount("authUserName", "user@example.com", "TEXT");
        ActivityController<Payment> controller = Robolectric.buildActivity(Payment.class).setup();
        ShadowActivity screen = shadowOf(controller.get());
        // The silent check on resume gets the payment its id and opens nothing.
        assertTrue(waitFor(() -> !"-1".equals(intValue("paymentId")), 5000));
        // The id is kept so that the later asserts prove the click reuses it instead of replacing
        // it.
        String paymentId = intValue("paymentId");
        assertNull(screen.peekNextStartedActivity());

        // The user's click asks again, and the unpaid answer now opens the payment page.
        controller.get().findViewById(R.id.payment_robokassa).performClick();
        assertTrue(waitFor(() -> screen.peekNextStartedActivity() != null, 5000));
        Intent page = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address is the server's pay path with the stored id.
        assertEquals(server.baseUrl() + "pay?id=" + paymentId, page.getDataString());
        assertEquals(paymentId, intValue("paymentId"));

        server.markPaid("user@example.com");
        // Pausing and resuming repeats the silent check, which now sees paid and starts
        // MainActivity.
        controller.pause().resume();
        assertTrue(waitFor(() -> screen.peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals("yes", TestSupport.account("payment"));
    }

    @Test
    public void robokassaSignedOutSendsNothing() throws Exception {
        // No authUserName is stored on this fresh account.
        Payment payment = Robolectric.buildActivity(Payment.class).setup().get();
        payment.findViewById(R.id.payment_robokassa).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // paymentId staying at -1 for a full second shows that no answer came back from the
        // server.
        assertFalse(waitFor(() -> !"-1".equals(intValue("paymentId")), 1000));
        assertNull(shadowOf(payment).peekNextStartedActivity());
    }
}
