/*
 * Keeps at most one MediaPlayer: each play frees the previous player first, and callers free the
 * last one with release. Both methods lock the instance, so two threads cannot create players at
 * once.
 */
package com.valmedor.persianalphabet.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Locale;

/**
 * Plays the app's sounds from res/raw. A name is looked up in lower case, as resource names are,
 * so "b_Alef" plays raw/b_alef.
 */
public final class SoundPlayer {
    public final Context context;
    public MediaPlayer player;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /** Stops what is playing and plays the named sound; an unknown name plays nothing. */
    public final synchronized void playSound(String name) {
        int id = context.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "raw", context.getPackageName());
        // Checked before release, so an unknown name leaves the current sound playing.
        if (id == 0) {
            return;
        }
        release();
        // MediaPlayer.create returns null when it cannot prepare the resource; player then stays
        // null and nothing plays.
        player = MediaPlayer.create(context, id);
        if (player != null) {
            player.start();
        }
    }

    /** May be called again after the player is freed. */
    public final synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
