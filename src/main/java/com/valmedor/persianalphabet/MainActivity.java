/*
 * Runs the start screen. onCreate applies the theme and opens the repository. When a purchase
 * token is stored but not marked acknowledged, it asks BillingManager to check the subscription.
 * Each onResume requests an in-app review flow through a shared ReviewComponent, then imports any
 * legacy backup files of account values and scores into the repository and deletes them. It then
 * applies the saved locale, sets the button labels and dims the paid buttons. clickBut routes taps
 * to the letter, harakat, uppercase and testing screens, and shows PaymentDialog instead of the
 * last two until isPaid is true.
 */
package com.valmedor.persianalphabet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.billing.BillingManager;

import com.valmedor.persianalphabet.utils.JsonStr;
import com.valmedor.persianalphabet.utils.LanguageHelper;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.PaymentDialog;

import app.ui.ClickActionListener;

import model.AccountRecord;
import model.ScoreRecord;

import app.storage.AlphabetRepository;

import theme.ThemeHelper;

import com.google.android.play.core.review.ReviewComponent;
import com.google.android.play.core.review.ReviewComponentHolder;
import com.google.android.play.core.review.ReviewModule;
import com.google.android.play.core.tasks.OnCompleteListenerRecord;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

public class MainActivity extends AppCompatActivity {

    public AlphabetRepository settings;
    public ThemeHelper themeHelper;
    public PaymentDialog paymentDialog;
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        themeHelper = new ThemeHelper(this);
        themeHelper.apply();

        setContentView(R.layout.activity_main);

        settings = new AlphabetRepository(this);
        // The field keeps this connection open for onResume, clickBut and updateButtonsAlpha;
        // onDestroy closes it.
        settings.reopenDatabase();

        // A separate local instance is opened only for the token check and closed right after, so
        // the field's connection is left untouched.
        AlphabetRepository settings = new AlphabetRepository(this);
        settings.reopenDatabase();
        String token = settings.getAccountValue("token", null);
        // Only the exact stored text "yes" counts as acknowledged; a missing value falls back to
        // "no".
        boolean acknowledged = Boolean.valueOf(settings.getAccountValue("acknowledgePurchase", "no").equals("yes"));
        settings.close();

        // The check runs only when a token is stored and the purchase is not acknowledged, so an
        // acknowledged purchase is not checked again on each launch. Any exception from
        // BillingManager is printed and the screen still opens.
        if (!Objects.equals(token, null) && !acknowledged) {
            try {
                BillingManager billingManager = new BillingManager(this);
                String package_name = "persian_alphabet";
                // check subscription status
                billingManager.checkSubscription(token, package_name);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public final void onResume(){

        super.onResume();

        // serviceHolder receives both the review manager and the result of the request below.
        com.valmedor.persianalphabet.utils.ServiceHolder serviceHolder = new com.valmedor.persianalphabet.utils.ServiceHolder(this);

        // Один общий экземпляр сервиса на приложение
        ReviewComponent serviceInstance;
        // The check and the creation share one lock, so concurrent callers leave only one instance
        // in ReviewComponentHolder.component and later resumes reuse it.
        synchronized (ReviewComponentHolder.class) {
            if (ReviewComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                // The application context is preferred, with the activity as the fallback when it
                // is null.
                ReviewModule serviceContext = new ReviewModule(0, applicationContext == null ? this : applicationContext);
                ReviewComponentHolder.component = new ReviewComponent(serviceContext);
            }
            serviceInstance = ReviewComponentHolder.component;
        }

        // Запрос к сервису, результат передаётся в serviceHolder
        Task task = (serviceHolder.manager = serviceInstance.reviewManagerProvider.get()).requestReviewFlow();
        Executor executor = TaskExecutors.MAIN_THREAD;
        // The result is delivered to serviceHolder.onResult through the main-thread executor.
        task.listeners.add(new OnCompleteListenerRecord(executor, result -> serviceHolder.onResult(result)));
        task.notifyListeners();

        // Only the first line of the legacy account file is read, and it must hold records in the
        // format JsonStr.parseAccountRecords accepts. An empty file makes get(0) throw. That
        // exception, like any parse error, is caught and printed, and the import is skipped.
        File oldFileAccount = new File(this.getFilesDir().getAbsolutePath(), "oldBackup/tableAccount.csv");
        if (oldFileAccount.exists()) {
            try {
                ArrayList<String> fileInfo = readLines(oldFileAccount);
                if (fileInfo.get(0).length() != 0) {
                    List<AccountRecord> accountRecords = JsonStr.parseAccountRecords(fileInfo.get(0));
                    for (AccountRecord record : accountRecords) {
                        // The storage type is chosen per record. A text value takes priority and
                        // is saved as TEXT with its double quotes stripped. Otherwise fontScale is
                        // saved as FLOAT and every other name as INTEGER. For example, a fontScale
                        // record with floatValue 1.2 and no text is stored as "1.2" with type
                        // FLOAT.
                        if (record.textValue != null) {
                            String value = record.textValue;
                            value = value.replace("\"", "");
                            settings.setAccountValue(record.name, value, "TEXT");
                        }
                        else if (record.name.equals("fontScale")) {
                            settings.setAccountValue(record.name, record.floatValue+"", "FLOAT");
                        }
                        else {
                            settings.setAccountValue(record.name, record.intValue+"", "INTEGER");
                        }
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The score file is handled the same way: each record's score, counts, timestamp and name
        // are passed to saveScore.
        File oldFileScore = new File(this.getFilesDir().getAbsolutePath(), "oldBackup/tableSore.csv");
        if (oldFileScore.exists()) {
            try {
                ArrayList<String> fileInfo = readLines(oldFileScore);
                if (fileInfo.get(0).length() != 0) {
                    List<ScoreRecord> scoreRecords = JsonStr.parseScoreRecords(fileInfo.get(0));
                    for (ScoreRecord record : scoreRecords) {
                        settings.saveScore(record.score, record.correctCount, record.wrongCount, record.timestamp, record.name);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Both files are deleted whether or not their import succeeded, so a later resume finds
        // nothing to import. The files go first because File.delete removes a directory only when
        // it is empty.
        File sampleFile = new File(this.getFilesDir(), "oldBackup/");
        File oldFileAc = new File(sampleFile.getAbsolutePath(), "tableAccount.csv");
        File oldFileSc = new File(sampleFile.getAbsolutePath(), "tableSore.csv");
        if (oldFileAc.exists()) {
            oldFileAc.delete();
        }
        if (oldFileSc.exists()) {
            oldFileSc.delete();
        }
        if (sampleFile.exists()) {
            sampleFile.delete();
        }

        // change localization
        applySavedLocale();

        // bottom footer manu
        ImageView side_menu = findViewById(R.id.main_footer_menu);
        side_menu.setOnClickListener(new ClickActionListener(0, this, side_menu));

        // change localization
        applySavedLocale();

        TextView but_alphabet = findViewById(R.id.main_but_alphabet);
        TextView but_harakat = findViewById(R.id.main_but_harakat);
        TextView but_uppercase_letters = findViewById(R.id.main_but_uppercase_letters);
        TextView but_testing = findViewById(R.id.main_but_testing);
        TextView title = findViewById(R.id.main_footer_title);

        // set values
        but_alphabet.setText(getResources().getString(R.string.main_alphabet));
        but_harakat.setText(getResources().getString(R.string.main_harakat));
        but_uppercase_letters.setText(getResources().getString(R.string.main_uppercase_letters));
        title.setText(getResources().getString(R.string.app_name));
        but_testing.setText(getResources().getString(R.string.main_testing));

        updateButtonsAlpha();
    }

    @SuppressLint("NonConstantResourceId")
    public void clickBut(View v) {

        switch (v.getId()) {

            // Go to activity letters
            case R.id.main_but_alphabet:
                Intent lettersActivity = new Intent(this, AlphabetActivity.class);
                startActivity(lettersActivity);
                break;
            // Go to activity harakat
            case R.id.main_but_harakat:
                Intent harakatActivity = new Intent(this, HarakatActivity.class);
                startActivity(harakatActivity);
                break;
            // Go to uppercase letters
            case R.id.main_but_uppercase_letters:
                // isPaid is checked on every tap, so a purchase made elsewhere takes effect
                // without recreating this screen. Both unpaid branches show the same dialog tag.
                if (!settings.isPaid()) {
                    paymentDialog = new PaymentDialog();
                    FragmentManager fm = getSupportFragmentManager();
                    paymentDialog.show(fm, "modalNeedPaymentMain");
                }
                else {
                    Intent uppercaseActivity = new Intent(this, UppercaseActivity.class);
                    startActivity(uppercaseActivity);
                }
                break;
            // Go to testing
            case R.id.main_but_testing:
                if (!settings.isPaid()) {
                    paymentDialog = new PaymentDialog();
                    FragmentManager fm = getSupportFragmentManager();
                    paymentDialog.show(fm, "modalNeedPaymentMain");
                }
                else {
                    Intent myIntent = new Intent(MainActivity.this, AlphabetTestingActivity.class);
                    // "testing" as wordType selects the general test, where HarakatActivity sends
                    // "harakat".
                    myIntent.putExtra("wordType", "testing");
                    startActivity(myIntent);
                }
                break;
        }
    }

    private ArrayList lettersTitleList = new ArrayList();

    /**
     * The paid sections are drawn at 0.8 alpha until isPaid is true and at 1.0 after. Calls from
     * onResume and onPause keep them in step with the purchase state.
     */
    public final void updateButtonsAlpha() {
        TextView but_uppercase_letters = findViewById(R.id.main_but_uppercase_letters);
        TextView but_testing = findViewById(R.id.main_but_testing);

        float alpha_solid = 1f;
        float alpha_transparent = 0.8f;

        if (!settings.isPaid()) {
            but_uppercase_letters.setAlpha(alpha_transparent);
            but_testing.setAlpha(alpha_transparent);
        }
        else {
            but_uppercase_letters.setAlpha(alpha_solid);
            but_testing.setAlpha(alpha_solid);
        }
    }

    /**
     * Every line is collected into a list. An IOException is printed and the lines read up to that
     * point are returned, so a file that cannot be opened yields an empty list. The finally block
     * closes the reader whether or not reading failed.
     */
    public static ArrayList readLines(File file) {
        ArrayList<String> lines = new ArrayList<String>();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return lines;
    }

    // Размер шрифта главного экрана
    @Override
    public final void attachBaseContext(Context newBase) {
        // Unlike the other screens, the main screen ignores both the system and the stored font
        // scale and always uses 1.0.
        super.attachBaseContext(newBase);

        // Инициализация переменной конфигурации средствами контекста
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // Захардкоженный размер шрифта
        float scaleTextMain = 1.0f;
        /* Изменение размера шрифта в приложении */
        // Настройка размера шрифта, обновленный на 1.0
        overrideConfiguration.fontScale = scaleTextMain;
        // Применение переданных настроек шрифта
        applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * A Locale is built from the language code LanguageHelper returns and written into the
     * configuration of the Resources object this activity holds, via updateConfiguration.
     */
    public final void applySavedLocale() {
        LanguageHelper languageHelper = new LanguageHelper(this); // Вызов класса с базовой инициализацией
        String lang = languageHelper.getLanguage(); // Получить язык
        Locale loc = new Locale(lang); // Передать ему язык пользователя
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(loc);
        res.updateConfiguration(conf, dm);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the field's connection needs closing here, because the local instance from onCreate
        // was already closed.
        settings.close();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The button alpha is refreshed again when the screen is paused.
        updateButtonsAlpha();
    }

}
