package app.ui;

import com.valmedor.persianalphabet.AlphabetTestingActivity;

import model.AlphabetLetter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Background task for AlphabetTestingActivity
 *
 * mode 0 - pick shuffled harakat items, otherwise start the test
 *
 */
public final class AlphabetStartTask implements Runnable {

    public final int mode;
    public final AlphabetTestingActivity activity;

    public AlphabetStartTask(final AlphabetTestingActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 fills testItems from harakat only. Any other mode records the start time, loads
        // items and lays out their cards before showing the first item.
        switch (mode) {
            case 0:
                ArrayList<AlphabetLetter> list = activity.database.getHarakat();
                // pickRandomItems receives a list that is already shuffled.
                Collections.shuffle(list);
                activity.testItems = AlphabetTestingActivity.pickRandomItems(activity.getItemCount(), list);
                break;
            default:
                activity.startTime = System.currentTimeMillis();
                activity.loadItems();
                activity.populateItems(true);
                activity.nextItem();
        }
    }
}
