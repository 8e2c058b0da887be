/*
 * Hosts the settings screen. It fixes the font scale before resources load and places a preference
 * fragment in its container. It also copies the current language and the stored font scale into
 * the default shared-preferences file. A repository opened in onCreate stays open until onDestroy,
 * and it backs the payment button, the feedback mail body and the signed-in email line. onResume
 * wires the footer links and registers the preference listener, and onPause unregisters it, so
 * preference changes are handled only while the screen is in front.
 */
package com.valmedor.persianalphabet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.billing.BillingManager;

import handlers.ReloadClickListener;

import theme.ThemeHelper;

import app.storage.AlphabetRepository;

import app.ui.ClickActionListener;
import app.ui.OpenUriListener;
import app.ui.SettingsPreferenceListener;

import java.util.ArrayList;
import java.util.Objects;

public class Settings extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Screen width and height, read only by clickSendEmail to describe the device in the feedback
     * mail.
     */
    public com.valmedor.persianalphabet.utils.ScreenInfo screenInfo;
    /**
     * Opened in attachBaseContext only to read the font scale and closed there. It is then
     * replaced in onCreate by a new open instance that stays open until onDestroy.
     */
    public AlphabetRepository preferenceStore;
    /**
     * The file named after the package plus _preferences, which is the default shared-preferences
     * file that the preference fragment reads and writes.
     */
    public SharedPreferences preferences;
    public com.valmedor.persianalphabet.utils.LanguageHelper localeHelper;
    public TextView paymentButton;
    public ThemeHelper themeHelper;

    /**
     * The listener is built once here, so the instance registered in onResume is the same one
     * passed to unregister in onPause; unregistering a different instance would leave the first
     * one attached.
     */
    public Settings() {
        new ArrayList<>();
        preferenceChangeListener = new SettingsPreferenceListener(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        Configuration override = new Configuration(base.getResources().getConfiguration());
        // A system font scale above 1.5 is clamped to 1.5; otherwise the scale saved in the
        // repository replaces the system one. For example, 2.0 becomes 1.5, while 1.2 becomes
        // whatever getFontScale returns.
        if (override.fontScale > 1.5f) {
            override.fontScale = 1.5f;
        } else {
            // getBaseContext is usable here because super.attachBaseContext has just set it. This
            // branch is the only place the repository is created before onCreate; in the clamped
            // branch it stays null until then.
            preferenceStore = new AlphabetRepository(getBaseContext());
            preferenceStore.reopenDatabase();
            override.fontScale = preferenceStore.getFontScale();
            preferenceStore.getFontScale();
            preferenceStore.close();
        }
        // Applying the override before onCreate makes every resource lookup in this activity use
        // the chosen scale.
        applyOverrideConfiguration(override);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInfo = new com.valmedor.persianalphabet.utils.ScreenInfo(this);
        themeHelper = new ThemeHelper(this);
        // ThemeHelper.apply runs before setContentView, so whatever it sets is already in place
        // when the layout inflates.
        themeHelper.apply();
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();
        setTheme(R.style.PreferencesTheme);

        // On recreation the fragment manager restores the fragment already in the container, so it
        // is added only on a fresh start; adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.doAddOp(R.id.settings_conteiner, new SettingsFragment(), null, 2);
            transaction.commitInternal(false);
        }

        // This instance stays open for the activity's whole life and is closed in onDestroy.
        preferenceStore = new AlphabetRepository(this);
        preferenceStore.reopenDatabase();
        paymentButton = findViewById(R.id.but_payment);
        // Must follow the lookup above, because refreshPaymentButton writes to paymentButton.
        refreshPaymentButton();

        localeHelper = new com.valmedor.persianalphabet.utils.LanguageHelper(this);
        preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        String localeTxt = localeHelper.getLanguage();
        // Both values are stored as strings in the same file the fragment uses, so the keys locale
        // and fontScale hold the current values when the screen opens.
        SharedPreferences.Editor e = preferences.edit();
        e.putString("locale", localeTxt);
        e.apply();
        // The language is also written to the repository, where clickSendEmail reads it back for
        // the mail body.
        preferenceStore.setAccountValue("locale", localeTxt, "TEXT");
        String fontScaleTxt = String.valueOf(preferenceStore.getFontScale());
        SharedPreferences.Editor e2 = preferences.edit();
        e2.putString("fontScale", fontScaleTxt);
        e2.apply();
        TextView version = findViewById(R.id.setting_version);
        // Appends a fixed version suffix to the label text from the layout; clickSendEmail repeats
        // the same literal, so both must change together.
        version.setText(version.getText().toString() + " 1.0.21.pr");
    }

    public void clickTesting(View v) {

    }

    /**
     * Picks the purchase path by the current language. For ru (compared ignoring case) it opens
     * the Payment activity; for any other language it builds a BillingManager over paymentButton
     * and queries purchases. A new LanguageHelper is made on each click, so a language change
     * since onCreate is seen.
     */
    public void clickButPayment(View v) {
        com.valmedor.persianalphabet.utils.LanguageHelper continueHelper = new com.valmedor.persianalphabet.utils.LanguageHelper(this);
        String localeAccount = continueHelper.getLanguage();
        if (localeAccount.equalsIgnoreCase("ru")) {
            startActivity(new Intent(this, Payment.class));
        } else {
            BillingManager mBillingManager = new BillingManager(paymentButton, this, this);
            mBillingManager.queryPurchases();
        }
    }


    @Override
    public final void onResume() {
        // Listeners are set on every resume rather than once in onCreate; setting a click listener
        // again simply replaces the previous one.
        TextView titleRightButton = findViewById(R.id.footer_rigth_but);
        titleRightButton.setText(getResources().getString(R.string.setting));

        TextView sendEmail = findViewById(R.id.setting_send_email);
        sendEmail.setOnClickListener(new ReloadClickListener(2, this));

        ImageView googlePlay = findViewById(R.id.setting_google_play);
        Uri linkGooglePlay = Uri.parse("https://play.google.com/store/apps/details?id=com.valmedor.persianalphabet");
        googlePlay.setOnClickListener(new ClickActionListener(1, this, linkGooglePlay));

        ImageView telegram = findViewById(R.id.setting_telegram);
        Uri linkTelegram = Uri.parse("https://t.me/example_channel");
        telegram.setOnClickListener(new ClickActionListener(1, this, linkTelegram));

        TextView policy = findViewById(R.id.setting_policy);
        Uri linkPolile = Uri.parse("https://docs.google.com/document/d/e/EXAMPLE-SETTINGS-POLICY/pub");
        policy.setOnClickListener(new OpenUriListener(this, linkPolile));

        TextView emailText = findViewById(R.id.user_email);
        // With no stored account name, the null default hides the email line. A stored name is
        // shown and the line made visible again, since an earlier resume may have hidden it.
        String emailTextTxt = preferenceStore.getAccountValue("authUserName", null);
        if (emailTextTxt == null) {
            emailText.setVisibility(View.GONE);
        } else {
            emailText.setVisibility(View.VISIBLE);
            emailText.setText(emailTextTxt);
        }

        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);//подключить слушатель
        super.onResume();
    }

    public SettingsPreferenceListener preferenceChangeListener;

    /**
     * Opens MainActivity without finishing this activity.
     */
    public void clickBack(View v) {
        Intent backpage = new Intent(getBaseContext(), MainActivity.class);
        startActivity(backpage);
    }

    /**
     * Builds a mailto URI whose subject and body are URI-encoded separately, so spaces, newlines
     * and ampersands in the text cannot break the query. The body lists the app name, the version,
     * the language stored in the repository (0 if none was saved) and the screen width and height.
     * These are followed by blank lines and a prompt for the user's description.
     */
    public void clickSendEmail(View v) {
        String fullText = "";
        String mailSubj = getResources().getString(R.string.mail_subject_error);
        String mailHost = "mailto:feedback@mail.example?cc=&subject=";
        fullText = fullText
                + getResources().getString(R.string.mail_app_name) + " "
                + getResources().getString(R.string.app_name) + "\n";
        fullText = fullText
                + getResources().getString(R.string.mail_app_version) + " "
                + "1.0.21.pr" + "\n";
        fullText = fullText
                + getResources().getString(R.string.mail_app_lang) + " "
                + preferenceStore.getAccountValue("locale", "0") + "\n";
        fullText = fullText
                + (screenInfo.height > screenInfo.width ? "" : "")
                + "ScreenWidth: " + screenInfo.width + "\n"
                + "screenHidth: " + screenInfo.height;
        fullText = fullText
                + "\n\n\n";
        fullText = fullText
                + getResources().getString(R.string.mail_app_desc)
                + "\n\n";
        String uriText = mailHost + Uri.encode(mailSubj) + "&body=" + Uri.encode(fullText);
        Uri uri = Uri.parse(uriText);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        // If no app handles ACTION_SENDTO for mailto, the ActivityNotFoundException is caught and
        // a toast is shown instead of the activity crashing.
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.mail_text_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);//отключить слушатель преференсов
        // Refreshing here as well makes the button match the repository's paid flag at the moment
        // the screen leaves the foreground.
        refreshPaymentButton();
        super.onPause();
    }


    @Override
    public final void onDestroy() {

        super.onDestroy();
        // The repository is closed after super.onDestroy; nothing in this activity uses it
        // afterwards.
        preferenceStore.close();
    }

    /**
     * Hides the button once the repository reports a paid state; otherwise it shows the button
     * with the buy label. Calling it again after a payment therefore removes the button.
     */
    public final void refreshPaymentButton() {
        if (preferenceStore.isPaid()) {
            paymentButton.setVisibility(View.GONE);
        } else {
            paymentButton.setVisibility(View.VISIBLE);
            paymentButton.setText(getResources().getString(R.string.buy_app));
        }
    }

    /**
     * Preference fragment whose onCreatePreferences builds the screen from the XML resource by
     * working directly on the preference manager's fields.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        // inflates R.xml.fragment_settings into the fragment's preference screen
        @Override
        public final void onCreatePreferences() {
            PreferenceManager preferenceManager = this.mPreferenceManager;
            // The manager exists only after the fragment's onCreate, so an earlier call has
            // nothing to inflate into and fails fast.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            PreferenceScreen preferenceScreen = this.mPreferenceManager.mPreferenceScreen;
            // mNoCommit holds back commits while inflation writes default values, which are then
            // applied once through the shared editor below. It is cleared afterwards so that later
            // edits commit normally.
            preferenceManager.mNoCommit = true;
            PreferenceInflater xmlPreferenceInflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.fragment_settings);
            PreferenceGroup inflated;
            try {
                inflated = xmlPreferenceInflater.inflate(xml, preferenceScreen);
            } finally {
                xml.close();
            }
            // The inflated group is cast to PreferenceScreen, so the root of the XML must be a
            // screen.
            PreferenceScreen newScreen = (PreferenceScreen) inflated;
            newScreen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.mNoCommit = false;
            PreferenceScreen oldScreen = preferenceManager.mPreferenceScreen;
            boolean changed = false;
            // Only a different screen replaces the current one, and the old screen is detached
            // first.
            if (newScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.onDetached();
                }
                preferenceManager.mPreferenceScreen = newScreen;
                changed = true;
            }
            if (changed) {
                mHavePrefs = true;
                // Message 1 is posted only once initialization is done and none is already queued,
                // so repeated calls do not stack duplicate messages.
                if (mInitDone && !mHandler.hasMessages(1)) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }


    }


}
