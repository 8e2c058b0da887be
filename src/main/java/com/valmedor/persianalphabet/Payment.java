/*
 * Runs the purchase screen, which offers Google Play billing and a RobokassaManager payment and
 * shows the signed-in email with a sign-in or sign-out button. onCreate wires the payment buttons
 * with listeners built with 1, and the footer and auth button with listeners built with 0.
 * onResume refreshes the email and silently calls checkAccountAndPay. That method needs a stored
 * authUserName: without one it shows a warning unless the call is silent, and with one it reads
 * the saved paymentId and queues a PaymentRequest through Volley.
 */
package com.valmedor.persianalphabet;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.billing.BillingManager;

import com.valmedor.persianalphabet.customLogin.SignIn;
import com.valmedor.persianalphabet.utils.ClickThrottle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import app.ui.DialogDismissListener;
import app.ui.PaymentClickListener;
import app.ui.PaymentOptionListener;

import payment.PaymentRequest;
import payment.PaymentResponseListener;
import payment.RobokassaManager;

import app.storage.AlphabetRepository;

import java.util.Objects;

public class Payment extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public AlphabetRepository settings;
    /**
     * Starts true so the first tap on any handler always passes; after that
     * ClickThrottle.isThrottled(450) decides.
     */
    public boolean clickLocked = true;
    public TextView emailView;
    public TextView authButton;
    public static final int DEFAULT_ID = 0;
    public RobokassaManager paymentManager;

    public final void checkAccountAndPay(boolean showProdukt, boolean silentStart) {
        // Получить данные аккаунта
        AlphabetRepository settings = new AlphabetRepository(this);
        settings.reopenDatabase();
        String username = settings.getAccountValue("authUserName", null);
        settings.close();
        // A null name and an empty name both count as signed out. silentStart suppresses the
        // warning, so the call from onResume does nothing visible when no user is stored.
        if (username == null || username.equals("")) {
            if (!silentStart) {
                showAuthWarning();
            }
        }
        // Запуск процесса, есть email
        else {
            // Получить сохранённый paymentId
            RobokassaManager manager = paymentManager;
            // The manager gets a fresh repository just for the paymentId lookup, and it is closed
            // straight after the query.
            manager.repository = new AlphabetRepository(manager.context);
            manager.repository.reopenDatabase();
            AlphabetRepository repository = manager.repository;
            String[] columns = {"name", "valueInt"};
            String[] selectionArgs = {"paymentId"};
            Cursor cursor = repository.database.query("account", columns, "name == ?", selectionArgs, null, null, null);
            cursor.moveToFirst();
            // With no paymentId row the count is 0 and -1 is sent. The count check keeps getInt
            // from reading an empty cursor, since moveToFirst's result is not checked.
            int paymentId = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndexOrThrow("valueInt")) : -1;
            cursor.close();
            manager.repository.close();

            // Сделать покупку
            PaymentRequest request = new PaymentRequest(manager, new PaymentResponseListener(manager, showProdukt, username), error -> error.printStackTrace(), username, paymentId);
            // A new Volley request queue is created on every call.
            Volley.newRequestQueue(manager.context).add(request);
        }
    }

    public final void showAuthWarning() {
        final AlertDialog.Builder paymentDialog =
                new AlertDialog.Builder(Payment.this, R.style.BackupAppTheme);
        // Fields on the builder's P params are set directly. The dialog is cancelable and has one
        // positive button handled by DialogDismissListener.
        AlertController.AlertParams paymentParams = paymentDialog.P;
        paymentParams.mCancelable = true;
        paymentParams.mTitle = "Внимание!";
        paymentParams.mMessage = "Сначала необходимо ввести свою почту. К ней будет привязанна оплата. Для этого нажмите на кнопку '" + "Авторизоваться" + "'";
        DialogDismissListener paymentListener = new DialogDismissListener();
        paymentParams.mPositiveButtonText = "ОК";
        paymentParams.mPositiveButtonListener = paymentListener;
        paymentDialog.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Objects.requireNonNull(getSupportActionBar()).hide();

        // Set payment manager
        paymentManager = new RobokassaManager(this, this);

        // Add DB
        settings = new AlphabetRepository(getBaseContext());
        settings.reopenDatabase();

        // Кнопка google-play
        TextView googlePlayBut = (TextView) findViewById(R.id.payment_google_play);

        // Кнопка robokassa
        TextView robokassaBut = (TextView) findViewById(R.id.payment_robokassa);

        googlePlayBut.setOnClickListener(new PaymentOptionListener(this, 1));

        robokassaBut.setOnClickListener(new PaymentClickListener(this, 1));

        // Получить email пользователя
        emailView = (TextView) findViewById(R.id.payment_email);
        authButton = (TextView) findViewById(R.id.payment_firebase_but);
        String authUserName = settings.getAccountValue("authUserName", null);
        // The tag set here, "signIn" or "exit", is what clickFirebaseBut reads to choose between
        // sign-in and sign-out, so the text and the tag must change together.
        if (authUserName == null) {
            emailView.setVisibility(View.GONE);
            authButton.setText("Авторизоваться");
            authButton.setTag("signIn");
        }
        else {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText(authUserName);
            authButton.setText("Выйти");
            authButton.setTag("exit");
        }

        LinearLayout suportButton = (LinearLayout) findViewById(R.id.dialog_footer_back);
        suportButton.setOnClickListener(new PaymentClickListener(this, 0));

        authButton.setOnClickListener(new PaymentOptionListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the email text is refreshed here; visibility and the button state come from
        // onCreate.
        TextView emailView = (TextView) findViewById(R.id.payment_email);
        String authUserName = settings.getAccountValue("authUserName", null);
        emailView.setText(authUserName);
        // This is a silent check with showProdukt true, so a signed-out user sees no warning on
        // resume.
        checkAccountAndPay(true, true);
    }

    @SuppressWarnings("unused")
    public void cliclButPaymentGoogle(View v) {
        // clickLocked is shared by the three tap handlers, so the first tap on any one of them
        // clears it for all of them.
        if (clickLocked || !ClickThrottle.isThrottled(450)) {
            clickLocked = false;
            // Looking up the view by its own id gives the tapped TextView, which BillingManager
            // receives along with this activity.
            TextView textView = (TextView) findViewById(v.getId());
            BillingManager bilingManeger = new BillingManager(textView, this, this, this);
            // Запрос
            bilingManeger.queryPurchases();
        }
    }

    public void cliclButPaymentRobokassa(View v) {
        if (clickLocked || !ClickThrottle.isThrottled(450)) {
            clickLocked = false;
            // Get info from account
            String authUserName = settings.getAccountValue("authUserName", null);
            // Only null is checked here. An empty name passes on to checkAccountAndPay, which then
            // shows the warning because silentStart is false.
            if (authUserName == null) {
                showAuthWarning();
            }
            else {
                checkAccountAndPay(false, false);
            }
        }
    }

    // Back button
    public void clickBack(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void clickFirebaseBut(View v) {
        if (clickLocked || !ClickThrottle.isThrottled(450)) {
            clickLocked = false;
            Object tagButton = v.getTag();
            // Sign-out stores a null authUserName as TEXT, clears and hides the email, and sets
            // the button back to sign-in so the next tap opens SignIn.
            if (tagButton.equals("exit")) {
                settings.setAccountValue("authUserName", null, "TEXT");
                emailView.setText("");
                emailView.setVisibility(View.GONE);

                authButton.setText("Авторизоваться");
                authButton.setTag("signIn");
            }
            else {
                startActivity(new Intent(this, SignIn.class));
                // This activity is finished after SignIn starts, so it is not left on the back
                // stack.
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This closes the repository opened in onCreate.
        settings.close();
    }
}
