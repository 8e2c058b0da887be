/*
 * Each getLanguage call opens the repository, reads one value and closes it, a database round trip
 * every time, so callers read it once and keep the result, as ConstantsHolder does.
 */
package com.valmedor.persianalphabet.utils;

import android.content.Context;

import app.storage.AlphabetRepository;

/**
 * The language the user chose in the settings, kept in the account row locale.
 */
public final class LanguageHelper {
    public final Context context;

    public LanguageHelper(Context context) {
        this.context = context;
    }

    /** The stored locale, en when none is stored. */
    public final String getLanguage() {
        AlphabetRepository repository = new AlphabetRepository(context);
        repository.reopenDatabase();
        String language = repository.getAccountValue("locale", "en");
        repository.close();
        return language;
    }
}
