/*
 * Lists other apps read from the repository's otherApps table. attachBaseContext sets the font
 * scale, capped at 1.5 or taken from storage, and keeps it in the fontScale field. onCreate opens
 * the repository and passes that scale to LayoutHelper.prepareItems. Each onResume queries the
 * table, drops the row whose link matches this app's own store page, and fills the RecyclerView
 * with a new ConstantsHolder adapter. The back handler returns to MainActivity, and onDestroy
 * closes the repository.
 */
package com.valmedor.persianalphabet;

import adapter.ConstantsHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import helpers.LayoutHelper;

import model.ListItem;
import model.OtherApp;
import model.OtherAppsBlock;

import app.storage.AlphabetRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OtherAppsActivity extends AppCompatActivity {
    public RecyclerView appsList;

    private List<ListItem> otherApps = new ArrayList<>();

    public AlphabetRepository settings;
    /**
     * This is set in attachBaseContext, which runs before onCreate, so prepareItems receives the
     * final configured scale.
     */
    public float fontScale;

    // Create
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_apps);

        Objects.requireNonNull(getSupportActionBar()).hide();

        settings = new AlphabetRepository(this);
        settings.reopenDatabase();

        appsList = findViewById(R.id.other_app_recycler);

        TextView backText = findViewById(R.id.footer_rigth_but);
        backText.setText(getResources().getString(R.string.footer_other_app));

        ArrayList<OtherAppsBlock> otherAppsNoOrder = new ArrayList<>();
        otherAppsNoOrder.add(new OtherAppsBlock(this));
        LayoutHelper.prepareItems(fontScale, this, otherAppsNoOrder);
    }

    @Override public final void onStop() {
        super.onStop();
    }

    // Отобразить приложения на рабочей области
    @Override public final void onResume() {
        super.onResume();

        // Получить все приложения
        AlphabetRepository repository = settings;
        ArrayList<OtherApp> apps = new ArrayList<>();
        // The column names are built as "translate" plus the upper-cased language code, giving
        // translateRU and translateEN.
        String translateRu = "translate" + "ru".toUpperCase();
        String translateEn = "translate" + "en".toUpperCase();
        String[] columns = {translateRu, translateEn, "nameImage", "link"};
        // Every row is read with no filter and no ORDER BY, so the list order is whatever the
        // query returns. getColumnIndexOrThrow throws if any of the four columns is missing.
        Cursor cursor = repository.database.query("otherApps", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String nameRu = cursor.getString(cursor.getColumnIndexOrThrow(translateRu));
            String nameEn = cursor.getString(cursor.getColumnIndexOrThrow(translateEn));
            String nameImage = cursor.getString(cursor.getColumnIndexOrThrow("nameImage"));
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            apps.add(new OtherApp(nameRu, nameEn, nameImage, link));
        }
        cursor.close();

        ArrayList<ListItem> otherAppsWithoutCurrent = new ArrayList<>();

        // Only an exact string match with this app's own store page is removed. Each row's link
        // must be non-null, since equals is called on it.
        String currentAppLink = "https://play.google.com/store/apps/details?id=com.valmedor.persianalphabet";

        for (OtherApp app : apps) {
            String appLink = app.link;

            if (!appLink.equals(currentAppLink))
                otherAppsWithoutCurrent.add(new ListItem(1, app));
        }
        
        appsList.setHasFixedSize(true);
        // The view cache is sized to the item count, so each row view stays cached once created
        // instead of being rebound while scrolling.
        appsList.setItemViewCacheSize(otherAppsWithoutCurrent.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appsList.setLayoutManager(linearLayoutManager);

        // Установить адаптер для нашего списка
        ConstantsHolder adapter = new ConstantsHolder(OtherAppsActivity.this, otherAppsWithoutCurrent);
        appsList.setAdapter(adapter);
    }

    // Back button
    public void clickBack(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void clickTesting(View v) {

    }

    // Размер шрифта с учётом настроек
    @Override
    public final void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
        // Инициализация переменной конфигурации средствами контекста
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        float scaleTextMain = 1.0f;

        // Изменение размера шрифта в приложении 
        if (overrideConfiguration.fontScale > 1.5f) {
            // Ограничение размера шрифта до 1.5
            overrideConfiguration.fontScale = 1.5f;
        }
        else {
            // Добавить данные и открыть соединение 
            settings = new AlphabetRepository(getBaseContext());
            settings.reopenDatabase();
            scaleTextMain = settings.getFontScale();
            overrideConfiguration.fontScale = scaleTextMain;
            settings.getFontScale();
            settings.close();
        }

        // The value is recorded after either branch, so it always matches the scale actually
        // applied.
        this.fontScale = overrideConfiguration.fontScale;

        // Применение переданных настроек шрифта
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This closes the repository opened in onCreate.
        settings.close();
    }
}
