package app.ui;

import com.valmedor.persianalphabet.AlphabetTestingActivity;

import model.AlphabetLetter;

/**
 * Posted by AlphabetTestingActivity.nextItem once the cards are laid out.
 * mode 5 - play the item to find (its tag) through the activity's sound player.
 */
public final class PlayItemRunnable implements Runnable {

    public final int mode;
    public final AlphabetTestingActivity activity;
    public final AlphabetLetter item;

    public PlayItemRunnable(final int mode, final AlphabetTestingActivity activity, final AlphabetLetter item) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                activity.soundPlayer.playSound(item.tag);
                break;
        }
    }
}
