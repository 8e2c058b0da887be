/*
 * Each call builds a new Gson and maps the JSON onto the model classes by field name, so renaming
 * a field stops older saved text from filling it. Malformed text makes Gson throw.
 */
package com.valmedor.persianalphabet.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.AccountRecord;
import model.SavedState;
import model.ScoreRecord;

import java.util.List;

/**
 * Reads back the JSON that JsonSerializer and the game's onPause write.
 */
public final class JsonStr {

    /** Null for an empty text. */
    public static SavedState parseSavedState(String text) {
        return new Gson().fromJson(text, SavedState.class);
    }

    public static List<AccountRecord> parseAccountRecords(String text) {
        // The TypeToken keeps the element type; without it Gson would build a list of maps instead
        // of AccountRecord objects.
        return new Gson().fromJson(text, new TypeToken<List<AccountRecord>>() {}.getType());
    }

    public static List<ScoreRecord> parseScoreRecords(String text) {
        return new Gson().fromJson(text, new TypeToken<List<ScoreRecord>>() {}.getType());
    }
}
