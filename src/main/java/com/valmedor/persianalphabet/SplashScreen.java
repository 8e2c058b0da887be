/*
 * Opens the app's repository, immediately starts MainActivity and finishes itself without setting
 * a layout; the repository stays open until onDestroy closes it.
 */
package com.valmedor.persianalphabet;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.AlphabetRepository;

public class SplashScreen extends AppCompatActivity {

    public AlphabetRepository database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = new AlphabetRepository(getBaseContext());
        database.reopenDatabase();

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();

    }
}
