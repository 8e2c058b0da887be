/*
 * Fills the testing activity's item list, or restores its saved state, depending on the mode given
 * at construction. Mode 0 draws getItemCount items from buildChoices(false). Mode 1 mixes
 * buildChoices(true) with a random slice of harakat of at most the same size, shuffles the mix,
 * and then drops any item that matches an earlier pick once fatha is removed. Any other mode calls
 * restoreState and then blanks the value of the "alphabet" row in the state table. run writes the
 * activity's fields directly, with no locking.
 */
package app.ui;

import android.content.ContentValues;

import com.valmedor.persianalphabet.AlphabetTestingActivity;

import model.AlphabetLetter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Background task for AlphabetTestingActivity.
 *
 * mode 0 - pick letters, 1 - mix letters with harakat,
 * otherwise restore the saved state and clear it
 *
 */
public final class AlphabetTestTask implements Runnable {

    public final int mode;
    public final AlphabetTestingActivity activity;

    public AlphabetTestTask(final AlphabetTestingActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ArrayList<AlphabetLetter> choices = activity.buildChoices(false);
                activity.testItems = AlphabetTestingActivity.pickRandomItems(
                        activity.getItemCount(),
                        choices
                );
                break;
            case 1:
                ArrayList<AlphabetLetter> listItems = activity.buildChoices(true);
                ArrayList<AlphabetLetter> harakat = activity.database.getHarakat();
                ArrayList<AlphabetLetter> mixList = new ArrayList<>();
                // Mix items
                mixList.addAll(listItems);
                // The harakat share is capped at the letter count, so at most as many harakat as
                // letters join the mix. For example, 10 letters and 30 harakat give 10 harakat and
                // a mix of 20; if there are only 4 harakat, all 4 are taken.
                int harakatCount = listItems.size();
                Collections.shuffle(harakat);
                ArrayList<AlphabetLetter> rand = new ArrayList<>();
                for (AlphabetLetter letter: harakat){
                    if (rand.size() >= harakatCount) {
                        break;
                    }
                    rand.add(letter);
                }
                mixList.addAll(rand);
                // Shuffling after joining the two lists interleaves letters and harakat, instead
                // of leaving all the letters first.
                Collections.shuffle(mixList);
                // Skip an item whose text without fatha matches an item already picked
                final int itemCount = activity.getItemCount();
                ArrayList<AlphabetLetter> newList = new ArrayList<>();
                boolean found;
                // Only the first itemCount entries of mixList are examined, so each skipped
                // duplicate makes the result shorter than itemCount rather than being replaced.
                // itemCount must not exceed mixList's size, or get(i) throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < itemCount; i++) {
                    found = false;
                    for (AlphabetLetter letter: newList) {
                        // Both are stripped of fatha, so a fatha form and its plain form are
                        // never both kept, whichever comes first.
                        if (mixList.get(i).letter.replace("\u064e", "")
                                .equals(letter.letter.replace("\u064e", ""))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        newList.add(mixList.get(i));
                    }
                }
                activity.testItems = newList;
                break;
            default:
                activity.restoreState();
                // Once the state has been restored, the "alphabet" row's value is overwritten with
                // an empty string so the same saved state is not kept for later.
                String[] args = {"alphabet"};
                ContentValues values = new ContentValues();
                values.put("value", "");
                activity.database.database.update("state", values, "name = ?", args);
        }
    }
}
