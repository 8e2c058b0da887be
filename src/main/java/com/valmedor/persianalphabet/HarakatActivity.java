/*
 * Shows a scrolling list of harakat entries. onCreate applies the theme and opens the
 * AlphabetRepository, then builds a header row followed by one row per entry from five parallel
 * string arrays, and hands the rows with the stored font scale to HarakatAdapter.
 * attachBaseContext runs before onCreate and sets the configuration font scale, capping a system
 * scale above 1.5 and otherwise taking the stored one. The footer handlers open the testing screen
 * in harakat mode or return to MainActivity, and onDestroy closes the repository opened in
 * onCreate.
 */
package com.valmedor.persianalphabet;

import adapter.HarakatAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import model.LetterItem;
import model.ListItem;

import app.storage.AlphabetRepository;

import theme.ThemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HarakatActivity extends AppCompatActivity {

    public AlphabetRepository settings;

    public RecyclerView harakatList;

    public ThemeHelper themeHelper;

    // Create
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout is built with its
        // attributes.
        themeHelper = new ThemeHelper(this);
        themeHelper.apply();

        setContentView(R.layout.activity_harakat);

        Objects.requireNonNull(getSupportActionBar()).hide();

        // This connection stays open for the reads below and is closed in onDestroy.
        settings = new AlphabetRepository(this);
        settings.reopenDatabase();

        String typeVoice = settings.getAccountValue("typeVoice", "b");

        harakatList = findViewById(R.id.harakat_center_cont);

        ArrayList<ListItem> Item = new ArrayList<ListItem>();
        List<LetterItem> ChildItem = null;
        
        Resources res = getResources();

        ChildItem = new ArrayList<LetterItem>();
        String titles = res.getString(R.string.harakat_title);
        // The header uses the single-argument LetterItem built from the title string and is added
        // with view type 0, so it always sits at position 0 ahead of every entry.
        ChildItem.add(new LetterItem(titles));
        Item.add(new ListItem(0, ChildItem.get(0)));

        String[] arabic = res.getStringArray(R.array.harakat_arabic);
        String[] s_desc = res.getStringArray(R.array.harakat_short_desc);
        String[] desc = res.getStringArray(R.array.harakat_desc);
        String[] exp = res.getStringArray(R.array.harakat_exp);
        String[] voiceName = res.getStringArray(R.array.harakat_voice_name);

        // All five arrays are read with the same index, so each must have at least as many items
        // as harakat_arabic, or an ArrayIndexOutOfBoundsException is thrown. For example, 10
        // arabic entries give 11 rows: the header plus 10 rows of type 1.
        for (int i = 0; i < arabic.length; i++) {
            // A fresh one-element list is made on each pass, and only its first element goes into
            // the ListItem.
            ChildItem = new ArrayList<LetterItem>();
            String arabicItem = arabic[i];
            String sDescItem = s_desc[i];
            String descItem = desc[i];
            String expItem = exp[i];
            String voiceNameItem = voiceName[i];

            ChildItem.add(new LetterItem(arabicItem, sDescItem, descItem, expItem, voiceNameItem));
            Item.add(new ListItem(1, ChildItem.get(0)));
        }

        float fontScale = settings.getFontScale();

        HarakatAdapter adapter = new HarakatAdapter(fontScale, this, Item);

        // Установить адаптер для нашего списка
        harakatList.setAdapter(adapter);
    }

    public void clickHarakat(View v) {

    }

    // Testing
    public void clickTesting(View v) {
        Intent intent = new Intent(this, AlphabetTestingActivity.class);
        // The "wordType" extra tells AlphabetTestingActivity which set to test; MainActivity sends
        // "testing" instead.
        intent.putExtra("wordType", "harakat");
        startActivity(intent);
    }

    // Back button
    public void clickBack(View v) {
        // MainActivity is started without finishing this activity, so this activity stays on the
        // back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // Размер шрифта с учётом настроек
    @Override
    public final void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
        // A copy of the incoming configuration is edited, so newBase's own resources keep their
        // values.
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // A system scale of 1.8 becomes 1.5. A system scale of 1.2 is replaced by the stored
        // value, whether that value is higher or lower. The repository is opened and closed inside
        // this branch because attachBaseContext runs before onCreate.
        if (overrideConfiguration.fontScale > 1.5f) {
            overrideConfiguration.fontScale = 1.5f;
        }
        else {
            settings = new AlphabetRepository(getBaseContext());
            settings.reopenDatabase();
            overrideConfiguration.fontScale = settings.getFontScale();
            settings.getFontScale();
            settings.close();
        }
        // The override has to be applied here, before the activity's resources are first used.
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This closes the repository that onCreate assigned to settings.
        settings.close();
    }
}
