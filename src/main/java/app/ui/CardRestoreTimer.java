/*
 * After 350 ms, resets two card layouts to the default background and, unless the activity's level
 * is 1, returns one randomly chosen answered item to the test. The returned card is spun back to
 * full opacity, and its letter is appended to testItems and removed from answeredItems, so it
 * moves between the lists rather than being copied. nextItem is called at the end whether or not
 * anything was restored.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import com.valmedor.persianalphabet.AlphabetTestingActivity;
import com.valmedor.persianalphabet.R;

import model.AlphabetLetter;
import androidx.core.content.ContextCompat;

import java.util.Collections;

public final class CardRestoreTimer extends CountDownTimer {

    public final AlphabetTestingActivity activity;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    public CardRestoreTimer(
        final AlphabetTestingActivity activity,
        final LinearLayout firstLayout,
        final LinearLayout secondLayout) {
        super(350, 350);

        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {

        firstLayout.setBackground(
                ContextCompat.Api21Impl.getDrawable(
                        activity.getBaseContext(),
                        R.drawable.ic_bg_but_hd
                ));

        secondLayout.setBackground(
                ContextCompat.Api21Impl.getDrawable(
                        activity.getBaseContext(),
                        R.drawable.ic_bg_but_hd
                ));

        int leftToAnswer = activity.answeredItems.size();

        // Level 1 restores nothing, and any other level restores at most one item. The min then
        // caps this at the answered count: level 2 with 0 answered gives 0, so the block below is
        // skipped.
        int maxCountToRestore = activity.level == 1 ? 0 : 1;
        maxCountToRestore = Math.min(maxCountToRestore, leftToAnswer);

        if (maxCountToRestore > 0 && activity.answeredItems.size() > 0) {
            // Shuffling first makes the restored item a random pick from the first
            // maxCountToRestore positions.
            Collections.shuffle(activity.answeredItems);

            AlphabetLetter letter;

            for (int index = 0; index < maxCountToRestore; index++) {
                if (index < activity.answeredItems.size()) {
                    letter = activity.answeredItems.get(index);
                    activity.findViewById(letter.viewId).animate()
                            .rotationY(360).setDuration(350).alpha(1).start();
                    activity.testItems.add(letter);
                }
            }
            // subList(0, n).clear() removes, in place, the same leading entries the loop read. n
            // never exceeds the list size because of the min above.
            activity.answeredItems.subList(0, maxCountToRestore).clear();
        }
        activity.nextItem();
    }
}
