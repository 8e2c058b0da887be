/*
 * Shows the uppercase-letter screen at a fixed font scale of 1.0, plays a sound for a tapped
 * letter or mark, and opens the test screen or the main screen. onCreate applies the theme, opens
 * the repository and the sound player, then looks up the five letter views. clickHarakat plays the
 * sound named by the tapped view's tag on a background thread. The sound player is released in
 * onStop and again in onDestroy.
 */
package com.valmedor.persianalphabet;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.SoundPlayer;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeHelper;

import app.storage.AlphabetRepository;

import java.util.Objects;

public class UppercaseActivity extends AppCompatActivity {

    public AlphabetRepository database;
    public SoundPlayer soundPlayer;
    public TextView firstLetterView;
    public TextView secondLetterView;
    public TextView thirdLetterView;
    public TextView fourthLetterView;
    public TextView fifthLetterView;
    public ThemeHelper themeHelper;

    public boolean clickReady = true;

    public LinearLayout harakatContainer;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration override = new Configuration(base.getResources().getConfiguration());
        // Fixed at 1.0 whatever the system setting, so the letter layout does not grow with the
        // user's font size.
        override.fontScale = 1.f;
        applyOverrideConfiguration(override);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        themeHelper.apply();
        setContentView(R.layout.activity_uppercase_letters);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();


        database = new AlphabetRepository(this);
        database.reopenDatabase();

        soundPlayer = new SoundPlayer(this);

        database.getAccountValue("typeVoice", "b");

        // Because onCreate runs on the UI thread, runOnUiThread executes the block immediately, so
        // the views are found before onCreate returns.
        runOnUiThread(initActivity);
    }
    private final Runnable initActivity = new Runnable() {
        @Override
        public void run() {
            harakatContainer = findViewById(R.id.harakat);
            firstLetterView = findViewById(R.id.u_100);
            secondLetterView = findViewById(R.id.u_110);
            thirdLetterView = findViewById(R.id.u_120);
            fourthLetterView = findViewById(R.id.u_130);
            fifthLetterView = findViewById(R.id.u_140);

            firstLetterView.setEnabled(true);
            secondLetterView.setEnabled(true);
            thirdLetterView.setEnabled(true);
            fourthLetterView.setEnabled(true);
            fifthLetterView.setEnabled(true);
        }
    };
    public void clickBack(View v) {
        startActivity(
                new Intent(this, MainActivity.class)
        );
    }

    public void clickTesting(View v) {
        Intent testingpage = new Intent(this, AlphabetTestingActivity.class);
        testingpage.putExtra("wordType", "uppercase");
        startActivity(testingpage);
    }


    public void clickHarakat(View v) {
        // The first tap always passes because clickReady starts true, and ClickThrottle is not
        // even called then. Every later tap depends only on ClickThrottle.isThrottled(200).
        if (clickReady || !ClickThrottle.isThrottled(200)) {
            clickReady = false;
            SoundPlayer player = soundPlayer;
            // The tag is read on the UI thread and captured together with the player, so the
            // background thread never touches the view.
            String tag = v.getTag().toString();
            // play the sound off the UI thread
            new Thread(() -> player.playSound(tag)).start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        soundPlayer.release();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
        soundPlayer.release();

    }
}
