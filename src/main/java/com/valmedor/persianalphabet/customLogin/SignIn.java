/*
 * Sign-in screen that also links to the other account screens. It signs in with email and password
 * through Firebase Auth and opens the policy page, the signup screen or the reset screen. The
 * buttons are wired in onCreate to the click methods, and each method is guarded by one shared
 * clickReady flag and ClickThrottle. A successful sign-in goes to a TaskResultListener and a
 * failure to an ErrorHandler, both on the main thread. The repository is open from onCreate to
 * onDestroy, and the font scale is pinned to 1.0.
 */
package com.valmedor.persianalphabet.customLogin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.SuccessListenerRecord;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.AuthClient;
import com.google.firebase.auth.internal.AuthRequest;
import com.google.firebase.auth.internal.SignInRequest;
import com.google.firebase.auth.internal.SignInResultCallback;
import com.valmedor.persianalphabet.Payment;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.LoginCheck;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.TaskResultListener;

import app.storage.AlphabetRepository;

import tasks.ErrorHandler;

public class SignIn extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public AlphabetRepository database;

    public FirebaseAuth firebaseAuth;
    public TextView signInButton;
    public TextView policyButton;
    public TextView newAccountButton;
    public TextView forgotPasswordButton;

    public TextInputEditText emailField;
    public TextInputEditText passwordField;


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        Configuration override = new Configuration(base.getResources().getConfiguration());
        override.fontScale = 1.f;
        applyOverrideConfiguration(override);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firebase_login_in);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        database = new AlphabetRepository(this);
        database.reopenDatabase();
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);

        signInButton = findViewById(R.id.firebase_sign_in);
        policyButton = findViewById(R.id.firebase_police);
        newAccountButton = findViewById(R.id.firebase_new_account);
        forgotPasswordButton = findViewById(R.id.firebase_forgot_password);

        // Each anonymous listener only forwards to the matching public method, which keeps the
        // throttle check in the method itself.
        signInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickSignIn(v);
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickPolice(v);
            }
        });
        newAccountButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickNewAccount(v);
            }
        });
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickForgotAccount(v);
            }
        });
    }

    public void clickForgotAccount(View view) {
        // One clickReady flag serves every guarded method here, so after any first click all four
        // actions fall under ClickThrottle.isThrottled(450).
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        startActivity(
                new Intent(this, ResetPassword.class)
        );
        // This screen is finished, and ResetPassword's back action starts a new SignIn instance
        // rather than returning to this one.
        finish();
    }

    public void clickSignIn(View v) {
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        String login = null;
        String password = null;
        // With a null field text the toast appears, but null values still go to
        // LoginCheck.isValid, which decides whether to stop.
        if (emailField.getText() != null && passwordField.getText() != null) {
            login = emailField.getText().toString().trim();
            password = passwordField.getText().toString().trim();
        } else {
            LoginCheck.showToast(this, "Логин и пароль не должны быть пустыми", false);
        }
        if (!LoginCheck.isValid(this, login, password)) {
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        this.firebaseAuth = firebaseAuth;
        // sign in through Firebase Auth
        Preconditions.checkNotEmpty(login);
        Preconditions.checkNotEmpty(password);
        AuthClient authClient = firebaseAuth.authClient;
        FirebaseApp app = firebaseAuth.app;
        String tenantId = firebaseAuth.tenantId;
        SignInResultCallback resultCallback = new SignInResultCallback(firebaseAuth);
        AuthRequest request = new SignInRequest(login, password, tenantId);
        request.setFirebaseApp(app);
        request.setCallback(resultCallback);
        Task task = authClient.execute(request);
        TaskResultListener successListener = new TaskResultListener(10, this);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // Registers the success listener by queueing a record with the main executor and then
        // flushing the queue straight away.
        task.listenerQueue.add(new SuccessListenerRecord(mainExecutor, successListener));
        task.flushListenerQueue();
        // Failures go to an ErrorHandler built with 13 that is given no reference to this
        // activity.
        task.addOnFailureListener(mainExecutor, new ErrorHandler(13));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
    }

    public boolean clickReady = true;

    public void clickBack(View v) {
        // Back leads to the Payment screen rather than the previous one, and it finishes this
        // screen.
        startActivity(
                new Intent(this, Payment.class)
        );
        finish();
    }

    public void clickPolice(View v) {
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.google.com/document/d/e/EXAMPLE-ACCOUNT-POLICY/pub"))
        );
    }

    public void clickNewAccount(View view) {
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        // Unlike the reset action, this does not finish SignIn, so it stays below the signup
        // screen; NewAccount's back action still starts a fresh SignIn.
        startActivity(
                new Intent(this, NewAccount.class)
        );
    }
}
