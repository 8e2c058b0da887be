/*
 * SQLiteOpenHelper for databases.db at version 20. The database's contents come from a file
 * bundled in the app assets, not from onCreate. The constructor records the databases directory in
 * StoragePaths.databasesDir, copies the asset file there if it is absent, and opens it once. When
 * SQLite finds an older version on disk, onUpgrade snapshots the account and score tables into the
 * accounts and scores fields and writes them as serialized text under oldBackup. It then sets
 * upgraded so that AlphabetRepository.reopenDatabase replaces the file with a fresh asset copy.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.AccountRecord;
import model.ColumnInfo;
import model.ScoreRecord;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import text.TextBuilder;

import json.JsonSerializer;

import config.StoragePaths;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Filled only by onUpgrade and null until then.
     */
    public ArrayList<AccountRecord> accounts;
    public final Context context;
    /**
     * Set by onUpgrade; AlphabetRepository.reopenDatabase reads it and resets it to false.
     */
    public boolean upgraded = false;
    public ArrayList<ScoreRecord> scores = new ArrayList<>();

    public DatabaseHelper(Context context) {
        super(context, "databases.db", null, 20);
        // This must run before ensureDatabase, which builds the file path from it; the trailing
        // slash lets the file name be appended directly.
        StoragePaths.databasesDir = TextBuilder.build(new StringBuilder(), context.getApplicationInfo().dataDir, "/databases/");
        this.context = context;
        ensureDatabase();
        // Opening the database is where SQLiteOpenHelper compares the stored version with 20 and
        // may call onUpgrade.
        getReadableDatabase();
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    public final void copyFromAssets() throws IOException {
        InputStream myInput = this.context.getAssets().open("databases.db");
        OutputStream myOutput = new FileOutputStream(TextBuilder.build(new StringBuilder(), StoragePaths.databasesDir, "databases.db"));
        // The copy moves 1 KB chunks and stops at the first read that returns no bytes, which is
        // -1 at end of stream; the streams are then flushed and closed.
        byte[] buffer = new byte[1024];
        while (true) {
            int length = myInput.read(buffer);
            if (length > 0) {
                myOutput.write(buffer, 0, length);
            } else {
                myOutput.flush();
                myOutput.close();
                myInput.close();
                return;
            }
        }
    }

    /* Reads the old account and score tables and writes them as JSON backups. */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            this.upgraded = true;
            String[] columnNames;
            // This full-row query is used only to learn the column names of the old account table.
            try (Cursor cursor = database.query("account", null, null, null, null, null, null)) {
                columnNames = cursor.getColumnNames();
            }
            ArrayList<String> columns = new ArrayList<>(Arrays.asList(columnNames));
            // _id is dropped so the check below sees only data columns.
            columns.remove("_id");
            String[] names = columns.toArray(new String[0]);
            ArrayList<AccountRecord> records;
            // In the name/value layout, each row becomes one record carrying all four values.
            if (Arrays.asList(names).contains("name") && Arrays.asList(names).contains("valueInt")
                    && Arrays.asList(names).contains("valueStr") && Arrays.asList(names).contains("valueFloat")) {
                String[] projection = {"name", "valueInt", "valueStr", "valueFloat"};
                records = new ArrayList<>();
                Cursor valuesCursor = database.query("account", projection, null, null, null, null, null);
                while (valuesCursor.moveToNext()) {
                    String name = valuesCursor.getString(valuesCursor.getColumnIndexOrThrow("name"));
                    String valueStr = valuesCursor.getString(valuesCursor.getColumnIndexOrThrow("valueStr"));
                    int valueInt = valuesCursor.getInt(valuesCursor.getColumnIndexOrThrow("valueInt"));
                    float valueFloat = valuesCursor.getFloat(valuesCursor.getColumnIndexOrThrow("valueFloat"));
                    records.add(new AccountRecord(name, valueStr, valueInt, valueFloat));
                }
                valuesCursor.close();
            } else {
                Cursor infoCursor = database.rawQuery(String.format("PRAGMA table_info(%s)", "account"), null);
                ArrayList<ColumnInfo> columnInfos = new ArrayList<>();
                while (infoCursor.moveToNext()) {
                    String name = infoCursor.getString(infoCursor.getColumnIndexOrThrow("name"));
                    if (name.equals("_id")) {
                        continue;
                    }
                    String type = infoCursor.getString(infoCursor.getColumnIndexOrThrow("type"));
                    ColumnInfo info;
                    // The fontScale default is read as a float, INTEGER columns as an int, and
                    // every other type as a string.
                    if (name.equals("fontScale")) {
                        float defaultFloat = infoCursor.getFloat(infoCursor.getColumnIndexOrThrow("dflt_value"));
                        info = new ColumnInfo(name, defaultFloat);
                    } else if (type.equals("INTEGER")) {
                        int defaultInt = infoCursor.getInt(infoCursor.getColumnIndexOrThrow("dflt_value"));
                        info = new ColumnInfo(name, defaultInt);
                    } else {
                        String defaultString = infoCursor.getString(infoCursor.getColumnIndexOrThrow("dflt_value"));
                        info = new ColumnInfo(name, defaultString);
                    }
                    columnInfos.add(info);
                }
                infoCursor.close();
                records = new ArrayList<>();
                for (ColumnInfo info : columnInfos) {
                    records.add(new AccountRecord(info.name, info.stringValue, info.intValue, info.floatValue));
                }
            }
            this.accounts = records;
            ArrayList<ScoreRecord> scoreList = new ArrayList<>();
            Cursor scoreCursor = database.query("score",
                    new String[]{"type", "lastTime", "level", "lastCountScoreTrue", "lastCountScoreFalse"}, null, null,
                    null, null, null);
            while (scoreCursor.moveToNext()) {
                String type = scoreCursor.getString(scoreCursor.getColumnIndexOrThrow("type"));
                int level = scoreCursor.getInt(scoreCursor.getColumnIndexOrThrow("level"));
                long lastTime = scoreCursor.getLong(scoreCursor.getColumnIndexOrThrow("lastTime"));
                int lastCountScoreTrue = scoreCursor.getInt(scoreCursor.getColumnIndexOrThrow("lastCountScoreTrue"));
                int lastCountScoreFalse = scoreCursor.getInt(scoreCursor.getColumnIndexOrThrow("lastCountScoreFalse"));
                scoreList.add(new ScoreRecord(level, lastCountScoreTrue, lastCountScoreFalse, lastTime, type));
            }
            scoreCursor.close();
            this.scores = scoreList;
            // Backups live in oldBackup under the app files directory. Existing files are deleted
            // first because writeBackupFile appends rather than overwrites.
            File dir = new File(this.context.getFilesDir(), "oldBackup/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            String[] backupFiles = {"tableAccount.csv", "tableSore.csv"};
            for (int i = 0; i < 2; i++) {
                String filename = backupFiles[i];
                File file = new File(dir.getAbsolutePath(), filename);
                if (file.exists()) {
                    file.delete();
                }
            }
            try {
                ArrayList<AccountRecord> accounts = this.accounts;
                // Each backup is attempted separately, so a failure on the accounts file still
                // lets the scores file be written; errors are only printed.
                writeBackupFile("tableAccount.csv", String.format("%s", new JsonSerializer().serialize(accounts)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ArrayList<ScoreRecord> scores = this.scores;
                writeBackupFile("tableSore.csv", String.format("%s", new JsonSerializer().serialize(scores)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends str and a line break to filename inside oldBackup, creating the directory and the
     * file when they are missing. An IOException is printed, not thrown, and repeated calls
     * accumulate lines in the file.
     */
    public final void writeBackupFile(String filename, String str) {
        File dir = new File(this.context.getFilesDir(), "oldBackup/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir.getAbsolutePath(), filename);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                writer.append(str);
                writer.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* Copies the bundled database from the assets when it is not on disk yet. */
    public final void ensureDatabase() {
        if (!new File(TextBuilder.build(new StringBuilder(), StoragePaths.databasesDir, "databases.db")).exists()) {
            // Opening and closing first lets SQLiteOpenHelper create the databases directory and
            // file, which copyFromAssets then overwrites.
            getReadableDatabase();
            close();
            try {
                copyFromAssets();
            } catch (IOException e) {
                // A failed copy is fatal: it is raised as an Error, which catch (Exception) blocks
                // do not catch.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Left empty because the schema and rows come from the asset copy made in ensureDatabase.
     */
    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }
}
