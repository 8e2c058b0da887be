/*
 * Password-reset screen: checks the entered email against Android's email pattern and, when it
 * matches, asks Firebase Auth to send a reset mail. Both outcomes are handled by a
 * TaskResultListener on the main thread. The button is wired in onCreate, the repository is open
 * until onDestroy, and the font scale is pinned to 1.0. Back opens a new SignIn screen and
 * finishes this one.
 */
package com.valmedor.persianalphabet.customLogin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.AuthClient;
import com.google.firebase.auth.internal.AuthRequest;
import com.google.firebase.auth.internal.SendPasswordResetRequest;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.LoginCheck;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import handlers.ItemClickListener;

import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.TaskResultListener;

import app.storage.AlphabetRepository;

public class ResetPassword extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public AlphabetRepository database;

    public TextInputEditText emailField;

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
        setContentView(R.layout.firebase_forgot_account);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        database = new AlphabetRepository(this);
        database.reopenDatabase();
        emailField = findViewById(R.id.email);

        TextView newAccountButton = findViewById(R.id.firebase_reset_password);
        // Despite the variable name, this is the reset button, wired to an ItemClickListener that
        // holds this activity.
        newAccountButton.setOnClickListener(new ItemClickListener(5, this));

    }
    public boolean clickReady = true;

    public void clickBack(View v) {
        startActivity(
                new Intent(this, SignIn.class)
        );
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
    }


    public void clickForgotAccount(View view) {
        // The first click always passes; after that clickReady is false, and
        // ClickThrottle.isThrottled(450) alone decides whether a click is dropped.
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        String email = null;
        // Emptiness is tested before trimming, so input made only of spaces passes this check. It
        // then trims to an empty string and is rejected below without a toast.
        if (emailField.getText() != null && !emailField.getText().toString().isEmpty()) {
            email = emailField.getText().toString().trim();
        } else {
            LoginCheck.showToast(this, "Логин и пароль не должны быть пустыми", false);
        }
        boolean error = false;
        // Null, empty or malformed input sets error and nothing is sent; a malformed address such
        // as text without an @ gets no message at all.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = true;
        }
        if (!error) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            // send the password reset mail through Firebase Auth
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(email);
            // The settings start from an empty builder, and only their request type is set before
            // they are passed along with the email and tenant id.
            ActionCodeSettings codeSettings = new ActionCodeSettings(new ActionCodeSettings.Builder());
            codeSettings.requestType = 1;
            AuthClient authClient = firebaseAuth.authClient;
            FirebaseApp app = firebaseAuth.app;
            String tenantId = firebaseAuth.tenantId;
            codeSettings.requestType = 1;
            AuthRequest request = new SendPasswordResetRequest(email, codeSettings, tenantId);
            request.setFirebaseApp(app);
            // Unlike the sign-in and signup requests, this one has no result callback set, so its
            // outcome reaches only the task listeners below.
            Task task = authClient.execute(request);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(mainExecutor, new TaskResultListener(9, this));
            task.addOnFailureListener(mainExecutor, new TaskResultListener(9, this));
        }
    }

}
