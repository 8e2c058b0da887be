/*
 * Runnable wrapper that lets a sound be handed to a thread or to a view's post; run picks its
 * action from mode.
 */
package sound;

import com.valmedor.persianalphabet.utils.SoundPlayer;

/**
 * Plays a sound, off the UI thread or posted to a view. mode 3 - play the named sound through the
 * player.
 */
public final class PlaySoundTask implements Runnable {

    public final int mode;
    public final SoundPlayer player;
    public final String name;

    public PlaySoundTask(final int mode, final SoundPlayer player, final String name) {
        this.mode = mode;
        this.player = player;
        this.name = name;
    }

    @Override
    public void run() {
        // A mode other than 3 matches no case, so run then does nothing.
        switch (mode) {
            case 3:
                player.playSound(name);
                break;
        }
    }
}
