/*
 * Shared helpers for the Robolectric tests. Each account read or write opens a new
 * AlphabetRepository, reopens its database and closes it again, so no connection outlives the
 * call. fresh resets the static state that one test would otherwise leave to the next; played and
 * later then let a test wait for a clip and move the main looper's clock.
 */
package com.valmedor.persianalphabet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmedor.persianalphabet.utils.ClickThrottle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.storage.AlphabetRepository;

/** What several tests share: the database, the clock, and the sound the app plays. */
final class TestSupport {

    static AlphabetRepository repository() {
        AlphabetRepository repository = new AlphabetRepository(RuntimeEnvironment.getApplication());
        // The caller owns the returned repository and must close it, as setAccount and account do.
        repository.reopenDatabase();
        return repository;
    }

    static void setAccount(String name, String value, String type) {
        AlphabetRepository repository = repository();
        // The type names the kind of column the value is kept in, as TEXT in SignInTest.signOut.
        repository.setAccountValue(name, value, type);
        repository.close();
    }

    static String account(String name) {
        AlphabetRepository repository = repository();
        String value = repository.getAccountValue(name, null);
        repository.close();
        return value;
    }

    /**
     * volatile because the create listener may set it on the thread that makes the player while
     * played reads it on the test thread.
     */
    private static volatile ShadowMediaPlayer lastPlayer;

    /**
     * A fresh start for each test: the click throttle forgets the last test's click (Robolectric
     * sets the clock back for every test), and the media player accepts the app's clips and keeps
     * the last one made.
     */
    static void fresh() {
        ClickThrottle.lastClick = 0;
        lastPlayer = null;
        // Every data source is reported as a 100 ms clip with no preparation delay, so prepare and
        // play succeed for any resource.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = shadow);
    }

    /** The raw resource played last, waiting a while for a sound played from another thread. */
    static int played(int expected) throws InterruptedException {
        // Polls up to 100 times at 20 ms each, about two seconds, and returns as soon as the
        // expected clip is the last player made.
        for (int i = 0; i < 100; i++) {
            ShadowMediaPlayer player = lastPlayer;
            if (player != null && player.getSourceResId() == expected) {
                return expected;
            }
            Thread.sleep(20);
        }
        // On timeout it gives the last clip's resource, or 0 if no player was made, so the
        // caller's assert shows what actually played.
        return lastPlayer == null ? 0 : lastPlayer.getSourceResId();
    }

    /** Moves past the click throttle and runs what is due on the main thread. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
