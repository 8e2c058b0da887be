/*
 * Reads and writes the app's SQLite database. It covers the name/value rows of account, one row
 * per type and level in score, a saved JSON state in state, and the letter tables alphabet and
 * harakat. The database field stays null until reopenDatabase runs, so reopenDatabase must be
 * called before any query method. When the helper has flagged an upgrade, reopenDatabase first
 * deletes the file and has the helper copy it again, then opens it writable. close releases the
 * helper's connection.
 */
package app.storage;

import strings.ResourceNameBuilder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valmedor.persianalphabet.utils.JsonStr;
import com.valmedor.persianalphabet.utils.LanguageHelper;

import model.AlphabetLetter;
import model.ResultRecord;
import model.SavedState;

import java.io.File;
import java.util.ArrayList;

import text.TextBuilder;

import config.StoragePaths;

public final class AlphabetRepository {
    public Context context;
    /**
     * Assigned only in reopenDatabase; every query below uses it directly.
     */
    public SQLiteDatabase database;
    public DatabaseHelper helper;

    public AlphabetRepository(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    public final void close() {
        this.helper.close();
    }

    public final float getFontScale() {
        // This default is returned when no fontScale row exists.
        float result = 1.2f;
        String[] projection = {"name", "valueFloat"};
        Cursor cursor = this.database.query("account", projection, "name == ?", new String[]{"fontScale"}, null, null, null);
        // The row-count check guards the read, not moveToFirst's return value; with zero rows the
        // 1.2 default stays.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            result = cursor.getFloat(cursor.getColumnIndexOrThrow("valueFloat"));
        }
        cursor.close();
        return result;
    }

    /** The end of the purchase in ms, from the account row endTimePurchase; 0 when none. */
    public final long getEndTimePurchase() {
        String[] projection = {"name", "valueInt"};
        Cursor cursor = this.database.query("account", projection, "name == ?", new String[]{"endTimePurchase"}, null, null, null);
        long result = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow("valueInt")) : 0L;
        cursor.close();
        return result;
    }

    public final Boolean isPaid() {
        // A missing payment row reads as no, so the result is true only for a stored value of yes
        // once quotes are stripped.
        return Boolean.valueOf(getAccountValue("payment", "no").equals("yes"));
    }

    public final String getAccountValue(String name, String def) {
        String res = def;
        String[] projection = {"name", "valueStr"};
        Cursor cursor = this.database.query("account", projection, "name == ?", new String[]{name}, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            res = cursor.getString(cursor.getColumnIndexOrThrow("valueStr"));
        }
        cursor.close();
        // A row whose valueStr is null falls back to def; if def is also null, null is returned
        // before the quote stripping below.
        if (res == null) {
            if (def == null) {
                return null;
            }
            res = def;
        }
        // Every double quote is removed, so a stored "yes" wrapped in quotes reads as yes.
        return res.replace("\"", "");
    }

    /**
     * Updates only an existing row with this name; if none matches, nothing is written. type picks
     * the column: INTEGER goes to valueInt, FLOAT to valueFloat, and anything else to valueStr
     * with its quotes stripped.
     */
    public final void setAccountValue(String name, String value, String type) {
        ContentValues values = new ContentValues();
        String column;
        if (type.equals("INTEGER")) {
            column = "valueInt";
        } else if (type.equals("FLOAT")) {
            column = "valueFloat";
        } else {
            if (value != null) {
                value = value.replace("\"", "");
            }
            column = "valueStr";
        }
        values.put(column, value);
        this.database.update("account", values, "name == ?", new String[]{name});
    }

    public final void saveScore(int level, int lastCountScoreTrue, int lastCountScoreFalse, long lastTime, String type) {
        // getScore returning null means no row exists for this type and level, so one is inserted.
        // Otherwise that row is overwritten, and each type/level pair keeps a single row with the
        // latest result.
        if (getScore(type, level) == null) {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("level", Integer.valueOf(level));
            values.put("lastTime", Long.valueOf(lastTime));
            values.put("lastCountScoreTrue", Integer.valueOf(lastCountScoreTrue));
            values.put("lastCountScoreFalse", Integer.valueOf(lastCountScoreFalse));
            this.database.insert("score", null, values);
            return;
        }
        String[] whereArgs = {type, String.valueOf(level)};
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("level", String.valueOf(level));
        values.put("lastTime", String.valueOf(lastTime));
        values.put("lastCountScoreTrue", String.valueOf(lastCountScoreTrue));
        values.put("lastCountScoreFalse", String.valueOf(lastCountScoreFalse));
        this.database.update("score", values, "type == ? AND level == ?", whereArgs);
    }

    public final ResultRecord getScore(String type, int level) {
        ResultRecord resultRecord = null;
        String[] projection = {"type", "level", "lastTime", "lastCountScoreTrue", "lastCountScoreFalse"};
        String levelText = ResourceNameBuilder.concatNumber("", level);
        Cursor cursor = this.database.query("score", projection, "level == ? AND type == ?", new String[]{levelText, type}, null, null, null);
        // When several rows match, the last one read wins; with none, null is returned, which is
        // what saveScore relies on to choose insert.
        while (cursor.moveToNext()) {
            int lastCountScoreTrue = cursor.getInt(cursor.getColumnIndexOrThrow("lastCountScoreTrue"));
            int lastCountScoreFalse = cursor.getInt(cursor.getColumnIndexOrThrow("lastCountScoreFalse"));
            resultRecord = new ResultRecord(cursor.getInt(cursor.getColumnIndexOrThrow("level")), lastCountScoreTrue, lastCountScoreFalse, cursor.getLong(cursor.getColumnIndexOrThrow("lastTime")));
        }
        cursor.close();
        return resultRecord;
    }

    public final SavedState getSettings() {
        SavedState result;
        try {
            String[] projection = {"value"};
            String[] selectionArgs = {"alphabet"};
            // This stays empty when no alphabet row exists; otherwise it holds the value of the
            // last matching row.
            String state = "";
            Cursor cursor = this.database.query("state", projection, "name == ?", selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                state = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
            cursor.close();
            // The parsed state is copied field by field into a new SavedState. Any exception from
            // the query or from parsing is printed and turns the result into null.
            SavedState saved = JsonStr.parseSavedState(state);
            result = new SavedState(saved.level, saved.correctCount, saved.wrongCount, saved.startTime, saved.type, saved.finished, saved.streak);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = null;
        }
        return result;
    }

    public final ArrayList getAlphabet() {
        ArrayList result = new ArrayList<>();
        String lang = new LanguageHelper(this.context).getLanguage().toUpperCase();
        // Only RU has its own column; every other language falls back to EN, so the column read is
        // translateRU or translateEN.
        if (!lang.equals("ru".toUpperCase())) {
            lang = "en".toUpperCase();
        }
        String[] projection = {"arabic", "arabicEnd", "arabicMiddle", "arabicStart", ResourceNameBuilder.concat("translate", lang), "pathVoice"};
        Cursor cursor = this.database.query("alphabet", projection, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // The translation column is looked up as "translate" + lang, the same name that was
            // put in the projection.
            result.add(new AlphabetLetter(cursor.getString(cursor.getColumnIndexOrThrow("arabic")), cursor.getString(cursor.getColumnIndexOrThrow("arabicEnd")), cursor.getString(cursor.getColumnIndexOrThrow("arabicMiddle")), cursor.getString(cursor.getColumnIndexOrThrow("arabicStart")), cursor.getString(cursor.getColumnIndexOrThrow("translate" + lang)), cursor.getString(cursor.getColumnIndexOrThrow("pathVoice"))));
        }
        cursor.close();
        return result;
    }

    public final ArrayList getHarakat() {
        ArrayList result = new ArrayList<>();
        String lang = new LanguageHelper(this.context).getLanguage().toUpperCase();
        if (!lang.equals("ru".toUpperCase())) {
            lang = "en".toUpperCase();
        }
        String translateColumn = ResourceNameBuilder.concat("translate", lang);
        String[] projection = {"arabic", translateColumn, "pathVoice"};
        Cursor cursor = this.database.query("harakat", projection, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Harakat rows use the three-argument AlphabetLetter constructor, which takes no
            // start, middle or end forms.
            result.add(new AlphabetLetter(cursor.getString(cursor.getColumnIndexOrThrow("arabic")), cursor.getString(cursor.getColumnIndexOrThrow(translateColumn)), cursor.getString(cursor.getColumnIndexOrThrow("pathVoice"))));
        }
        cursor.close();
        return result;
    }

    public final void reopenDatabase() {
        // After onUpgrade has backed up the old rows, the old file is deleted and ensureDatabase
        // restores the bundled copy from the assets.
        if (this.helper.upgraded) {
            File file = new File(TextBuilder.build(new StringBuilder(), StoragePaths.databasesDir, "databases.db"));
            if (file.exists()) {
                file.delete();
            }
            this.helper.ensureDatabase();
        }
        // Cleared so that later calls reopen the existing file instead of copying it again.
        this.helper.upgraded = false;
        try {
            // A SQLException propagates to the caller unchanged.
            this.database = this.helper.getWritableDatabase();
        } catch (SQLException e) {
            throw e;
        }
    }
}
