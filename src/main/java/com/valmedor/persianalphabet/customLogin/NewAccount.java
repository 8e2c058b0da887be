/*
 * Signup screen: reads an email and password, validates them through LoginCheck and asks Firebase
 * Auth to create the account. Both success and failure are routed to a TaskResultListener on the
 * main thread. The font scale is pinned to 1.0, the repository is open from onCreate to onDestroy,
 * and one clickReady flag gates both the policy and the signup clicks. Back starts a new SignIn
 * screen and finishes this one.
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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.AuthClient;
import com.google.firebase.auth.internal.AuthRequest;
import com.google.firebase.auth.internal.CreateUserRequest;
import com.google.firebase.auth.internal.SignInResultCallback;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.LoginCheck;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import handlers.ItemClickListener;
import handlers.ReloadClickListener;

import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.TaskResultListener;

import app.storage.AlphabetRepository;

public class NewAccount extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public AlphabetRepository database;

    public FirebaseAuth firebaseAuth;
    public TextView newAccountButton;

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
        setContentView(R.layout.firebase_login_new_account);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        database = new AlphabetRepository(this);
        database.reopenDatabase();
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);

        TextView sourceCode = findViewById(R.id.firebase_police);
        // The policy text and the signup button are wired to an ItemClickListener and a
        // ReloadClickListener that both hold this activity.
        sourceCode.setOnClickListener(new ItemClickListener(4, this));
        newAccountButton = findViewById(R.id.firebase_new_account);
        newAccountButton.setOnClickListener(new ReloadClickListener(3, this));

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
    }

    public boolean clickReady = true;
    public void clickBack(View v) {
        startActivity(
                new Intent(this, SignIn.class)
        );
        finish();
    }

    public void clickPolice(View v) {
        // Returns early only when a click has already happened and ClickThrottle.isThrottled(450)
        // is true. The first click on either guarded method always goes through and sets
        // clickReady false for both.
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

    public void clickNewAccount(View view)  {
        if (!clickReady && ClickThrottle.isThrottled(450)) {
            return;
        }
        clickReady = false;
        String login = null;
        String password = null;
        // If either field's text is null, a toast is shown, but login and password stay null and
        // are still handed to LoginCheck.isValid, which decides whether to stop.
        if (emailField.getText() != null && passwordField.getText() != null) {
            // Both values are trimmed, so leading or trailing spaces never reach Firebase; a
            // password made only of spaces becomes empty.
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
        // create the account through Firebase Auth
        Preconditions.checkNotEmpty(login);
        Preconditions.checkNotEmpty(password);
        AuthClient authClient = firebaseAuth.authClient;
        FirebaseApp app = firebaseAuth.app;
        String tenantId = firebaseAuth.tenantId;
        SignInResultCallback resultCallback = new SignInResultCallback(firebaseAuth);
        AuthRequest request = new CreateUserRequest(0, login, password, tenantId);
        request.setFirebaseApp(app);
        request.setCallback(resultCallback);
        // execute returns a Task at once and the result arrives later. Both listeners run on the
        // main thread, so they may touch views.
        Task task = authClient.execute(request);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // Both outcomes go to a TaskResultListener built with the same arguments.
        task.addOnSuccessListener(mainExecutor, new TaskResultListener(8, this));
        task.addOnFailureListener(mainExecutor, new TaskResultListener(8, this));
    }
}
