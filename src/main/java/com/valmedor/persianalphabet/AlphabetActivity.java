/*
 * Shows a reference table of 33 letters: onCreate reads five parallel string arrays and, for each
 * index, adds a row of six text cells to the alphabetContainer layout. Each row holds the row's
 * sound name, its transcription and four letter forms. Taps on a row's cells reach
 * clickButYourResult, which plays that row's sound on a worker thread and highlights the cell.
 * attachBaseContext fixes the font scale before onCreate runs, and onCreate reads that scale to
 * choose paddings. The repository and sound player created in onCreate are closed and released in
 * onDestroy, and the player is also released in onStop.
 */
package com.valmedor.persianalphabet;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.SoundPlayer;

import androidx.appcompat.app.AppCompatActivity;

import sound.PlaySoundTask;

import app.storage.AlphabetRepository;

import theme.ThemeHelper;

import app.ui.ButtonResetTimer;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Objects;

public class AlphabetActivity extends AppCompatActivity {

    /**
     * Effective font scale chosen in attachBaseContext; onCreate compares it exactly with 1.0 to
     * pick larger paddings and the hd image id.
     */
    public float fontScale;
    public ThemeHelper themeHelper;
    public SoundPlayer soundPlayer;
    /**
     * attachBaseContext uses this field for a short open, read and close; onCreate then replaces
     * it with the repository that onDestroy closes.
     */
    public AlphabetRepository database;

    /**
     * Builds the text of one table cell. The string goes through Html.fromHtml, so array entries
     * may hold markup or entities. isLetter picks the markaz font and the letter-size dimension;
     * otherwise the cell gets opensans and the transcription size.
     */
    public final TextView createLetterView(String letter, boolean isLetter) {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setText(Html.fromHtml(letter));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setTextColor(ContextCompat.Api23Impl.getColor(this, R.color.text_black));
        tv.setVisibility(View.VISIBLE);

        Typeface typeface = isLetter ? ResourcesCompat.getFont(this, R.font.markaz) : ResourcesCompat.getFont(this, R.font.opensans_regular);
        int textSize = isLetter ? this.getResources().getDimensionPixelSize(R.dimen.alphabet_letter_hd) : this.getResources().getDimensionPixelSize(R.dimen.alphabet_transcription_hd);

        // The dimension is already in pixels, and the PX unit stops setTextSize from applying the
        // scaled density a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTypeface(typeface);

        return tv;
    }

    /**
     * Handles a tap on a sound cell, whose tag is the sound name built in onCreate. A tap is
     * dropped when ClickThrottle.isThrottled(300) reports true. The sound plays on a new thread,
     * so PlaySoundTask does not hold the UI thread.
     */
    public void clickButYourResult(View view) {
        if (ClickThrottle.isThrottled(300)) {
            return;
        }

        String account_sound_type = view.getTag().toString();
        new Thread(new PlaySoundTask(3, soundPlayer, account_sound_type)).start();
        // The lookup uses the id generated in onCreate, so it returns the tapped cell; that cell
        // is painted with the correct-answer background and then handed to ButtonResetTimer.
        LinearLayout linearLayout = findViewById(view.getId());
        linearLayout.setBackground(ContextCompat.Api21Impl.getDrawable(this, R.drawable.ic_bg_but_correct_hd));
        new ButtonResetTimer(this, linearLayout).start();
    }

    @Override
    public final void onStop(){
        super.onStop();
        // Releases the sound player when the screen stops; onDestroy calls release as well.
        soundPlayer.release();
    }

    /**
     * Starts a new MainActivity without calling finish, so this screen stays on the back stack.
     */
    public void clickBack(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // Переход в тестирование
    public void clickTesting(View view) {
        Intent intent = new Intent(this, AlphabetTestingActivity.class);
        // AlphabetTestingActivity reads this extra in onCreate. With the value alphabet, its
        // loadItems takes the default branch, and a correct answer does not increase its streak.
        intent.putExtra("wordType", "alphabet");
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the repository opened in onCreate.
        database.close();
        soundPlayer.release();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // ThemeHelper.apply runs before setContentView, so whatever it sets is in place when the
        // layout is inflated.
        themeHelper = new ThemeHelper(this);
        themeHelper.apply();

        this.setContentView(R.layout.activity_alphabet);

        Objects.requireNonNull(this.getSupportActionBar()).hide();

        // A fresh repository is opened here, because the one used in attachBaseContext was already
        // closed.
        database = new AlphabetRepository(this);
        database.reopenDatabase();
        soundPlayer = new SoundPlayer(this);

        // Voice-type prefix for every sound name in the table, with b passed as the default.
        String account_sound_type = database.getAccountValue("typeVoice", "b");

        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once
        // rather than queueing it.
        runOnUiThread(() -> {
            int alphabetScreenFirstLetterId = R.drawable.alphabet_screen_first_letter_img;
            int cellPadding = 15;
            int likePadding = 30;

            // The comparison is exact: only a scale of exactly 1.0 gets paddings 35 and 40 and the
            // hd image id. Any other value, such as 1.2 or a clamped 1.5, keeps 15 and 30.
            if (fontScale == 1.0f) {
                likePadding = 40;
                cellPadding = 35;
                alphabetScreenFirstLetterId = R.drawable.alphabet_screen_first_letter_img_hd;
            }

            String[] letter_transcriptions = this.getResources().getStringArray(R.array.letter_transcriptions);

            String[] first_letters = this.getResources().getStringArray(R.array.first_letters);
            String[] isolated_letters = this.getResources().getStringArray(R.array.isolated_letters);
            String[] middle_letters = this.getResources().getStringArray(R.array.middle_letters);
            String[] final_letters = this.getResources().getStringArray(R.array.final_letters);

            LinearLayout container = findViewById(R.id.alphabetContainer);

            // Covers rows 0 to 32. Each of the five arrays must hold at least 33 entries, or
            // indexing throws ArrayIndexOutOfBoundsException.
            for (int _i = 0, _l = 33; _i < _l; _i++) {
                // The row's sound is the voice type and its transcription, "b_Alef" for row 0.
                String fileName = account_sound_type + "_" + letter_transcriptions[_i];

                // Order matters: cell index decides font, tag and tap handling below. Element _i
                // of each array fills row _i.
                ArrayList<String> tags = new ArrayList<>();
                tags.add(fileName);
                tags.add(letter_transcriptions[_i]);
                tags.add(first_letters[_i]);
                tags.add(isolated_letters[_i]);
                tags.add(middle_letters[_i]);
                tags.add(final_letters[_i]);

                // The row is a LinearLayout with the default horizontal orientation, so its cells
                // sit side by side while the container stacks the rows.
                LinearLayout inLayout = new LinearLayout(this);
                inLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                inLayout.setGravity((Gravity.CENTER));
                inLayout.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

                ArrayList<LinearLayout> arrayList = new ArrayList<>();

                for (int _j = 0, _k = tags.size(); _j < _k; _j++) {
                    boolean isImage = _j % 6 == 0 && _j != 0;
                    // Cells 0 and 5, the sound name and the final form, get the markaz font and
                    // letter size; cells 1 to 4 get the transcription font and size.
                    boolean isLetter = _j % 5 == 0;

                    LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    LinearLayout outLayout = new LinearLayout(this);
                    outLayout.setPadding(likePadding, likePadding, likePadding, likePadding );
                    outParams.gravity = Gravity.CENTER;
                    outLayout.setLayoutParams(outParams);

                    if (isImage) {
                        ImageView iv = new ImageView(this);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        imageParams.gravity = Gravity.CENTER;
                        iv.setLayoutParams(imageParams);
                        iv.setPadding(5,5,0,5);
                        iv.setImageResource(alphabetScreenFirstLetterId);
                        iv.setVisibility(View.VISIBLE);

                        outLayout.addView(iv);

                        arrayList.add(outLayout);
                    } else {
                        String letter = tags.get(_j);

                        if (_j % 2 == 0) letter = tags.get(_j);
                        else letter = tags.get(_j);

                        TextView tv = createLetterView(letter, isLetter);
                        outLayout.addView(tv);

                        // Even cells get an empty tag and ignore taps. Odd cells (1, 3 or 5) get the
                        // row's sound name, which clickButYourResult plays.
                        outLayout.setTag(_j % 2 == 0 ? "" : fileName);
                        // clickButYourResult finds the tapped cell by its id.
                        outLayout.setId(View.generateViewId());
                        outLayout.setOnClickListener(v -> {
                            if (!"".equals(v.getTag())) {
                                clickButYourResult(v);
                            }
                        });

                        arrayList.add(outLayout);
                    }
                }

                // Cells are attached only after the whole row is built, in cell order.
                for (int _j = 0, _k = arrayList.size(); _j < _k; _j++) {
                    inLayout.addView(arrayList.get(_j));
                }

                container.addView(inLayout);
            }
        });
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());

        // Example: a system scale of 2.0 is clamped to 1.5, while a system scale of 1.3 is
        // replaced by the value the repository stores.
        if (config.fontScale > 1.5f) {
            config.fontScale = 1.5f;
        } else {
            // getBaseContext is available here because super.attachBaseContext has just set it.
            this.database = new AlphabetRepository(getBaseContext());
            this.database.reopenDatabase();
            config.fontScale = this.database.getFontScale();
            this.database.getFontScale();
            this.database.close();
        }
        this.fontScale = config.fontScale;

        // This runs before onCreate, so the override applies to the resources this activity loads
        // later, and the fontScale field matches it.
        applyOverrideConfiguration(config);
    }
}
