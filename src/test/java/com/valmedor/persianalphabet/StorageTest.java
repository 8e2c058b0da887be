/*
 * Checks AlphabetRepository against SQLite files under Robolectric. A version-19 file written by
 * hand must come through an app start upgraded, with its settings and scores kept. Account values
 * must fall back to the caller's default and lose surrounding quotes. saveScore must keep one row
 * per type and level, and an emptied state row must read as no settings. Each test opens its own
 * repository through TestSupport and closes it at the end.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage.AlphabetRepository;
import model.ResultRecord;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void upgradeKeepsSettingsAndScores() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("databases.db");
        file.getParentFile().mkdirs();
        // Written before any activity runs, so the app meets this file as an existing old
        // database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE account(name TEXT, valueInt INTEGER, valueStr TEXT, valueFloat REAL)");
        old.execSQL("CREATE TABLE score(type TEXT, level INTEGER, lastTime INTEGER, lastCountScoreTrue INTEGER, lastCountScoreFalse INTEGER)");
        // Each value goes in the column for its type: fontScale in valueFloat, locale and payment
        // in valueStr.
        old.execSQL("INSERT INTO account VALUES (?, NULL, NULL, ?), (?, NULL, ?, NULL), (?, NULL, ?, NULL)",
                new Object[]{"fontScale", 1.5, "locale", "ru", "payment", "yes"});
        old.execSQL("INSERT INTO score VALUES (?, ?, ?, ?, ?)", new Object[]{"alphabet", 3, 42000, 14, 2});
        // Marks the file as version 19, one below the version that must be found after the app
        // starts.
        old.setVersion(19);
        old.close();

        // The app is started as StartTest does, splash then home, before the repository is read.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        AlphabetRepository repository = TestSupport.repository();
        assertEquals(20, repository.database.getVersion());
        // The old file held no alphabet table, yet 33 letters must be readable after the upgrade.
        assertEquals(33, repository.getAlphabet().size());
        // A delta of 0 means the stored 1.5 must come back exactly.
        assertEquals(1.5f, repository.getFontScale(), 0f);
        assertEquals("ru", repository.getAccountValue("locale", null));
        assertTrue(repository.isPaid());
        ResultRecord score = repository.getScore("alphabet", 3);
        assertEquals(14, score.correctAnswers);
        assertEquals(2, score.wrongAnswers);
        assertEquals(42000L, score.time);
        repository.close();
        // No oldBackup file may remain in the files folder once the upgrade is done.
        assertFalse(new File(context.getFilesDir(), "oldBackup").exists());
    }

    @Test
    public void accountValuesFallBackAndLoseQuotes() {
        AlphabetRepository repository = TestSupport.repository();
        // typeVoice already holds b, so the fallback x is not used.
        assertEquals("b", repository.getAccountValue("typeVoice", "x"));
        // token gives back whatever fallback the caller passes, null here and a string next, just
        // as a name with no row does.
        assertNull(repository.getAccountValue("token", null));
        assertEquals("fallback", repository.getAccountValue("token", "fallback"));
        assertEquals("fallback", repository.getAccountValue("noSuchRow", "fallback"));
        assertFalse(repository.isPaid());

        ContentValues quoted = new ContentValues();
        // The stored text is yes wrapped in double quotes; reading must drop them, and isPaid must
        // then hold.
        quoted.put("valueStr", "\"yes\"");
        // Written straight to the table, past the repository's setters, to mimic quoted values
        // already on disk.
        repository.database.update("account", quoted, "name == ?", new String[]{"payment"});
        assertEquals("yes", repository.getAccountValue("payment", null));
        assertTrue(repository.isPaid());
        repository.close();
    }

    @Test
    public void saveScoreInsertsThenUpdates() {
        AlphabetRepository repository = TestSupport.repository();
        // Nothing stored yet for this type and level gives null, not an empty record.
        assertNull(repository.getScore("alphabet", 2));
        repository.saveScore(2, 7, 3, 5000L, "alphabet");
        // Same type and level as the line above, so it must overwrite that row rather than add
        // one.
        repository.saveScore(2, 9, 1, 4000L, "alphabet");
        // A different type at the same level belongs in a separate row.
        repository.saveScore(2, 1, 8, 9000L, "harakat");

        ResultRecord score = repository.getScore("alphabet", 2);
        assertEquals(9, score.correctAnswers);
        assertEquals(1, score.wrongAnswers);
        assertEquals(4000L, score.time);
        // Exactly two rows, alphabet level 2 and harakat level 2, show that the second alphabet
        // save updated in place.
        assertEquals(2, DatabaseUtils.queryNumEntries(repository.database, "score"));
        repository.close();
    }

    @Test
    public void emptiedStateReadsAsNull() {
        AlphabetRepository repository = TestSupport.repository();
        ContentValues state = new ContentValues();
        // An empty string in the alphabet state row must read as no settings at all.
        state.put("value", "");
        repository.database.update("state", state, "name == ?", new String[]{"alphabet"});
        assertNull(repository.getSettings());
        repository.close();
    }
}
