/*
 * After 350 ms, removes the current card from play. It resets the layout background, spins the
 * card's view to full transparency, moves the item at activity.currentIndex from testItems to
 * answeredItems, and then asks the activity for the next item. Because all of this runs on finish,
 * currentIndex must still point at the card that started the timer.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.valmedor.persianalphabet.AlphabetTestingActivity;
import com.valmedor.persianalphabet.R;

import model.AlphabetLetter;
import androidx.core.content.ContextCompat;

public final class CardHideTimer extends CountDownTimer {
    public final AlphabetTestingActivity activity;
    public final LinearLayout layout;
    public final View view;

    public CardHideTimer(final AlphabetTestingActivity activity,
                  final LinearLayout layout, final View view) {
        super(350, 350);

        this.activity = activity;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        layout.setBackground(
            ContextCompat.Api21Impl.getDrawable(
                activity.getBaseContext(),
                R.drawable.ic_bg_but_hd
        ));
        // rotationY(360) together with alpha(0) spins the card one full turn while it fades out
        // over the same 350 ms.
        activity.findViewById(view.getId()).animate()
                .rotationY(360).setDuration(350).alpha(0).start();
        // The letter is read before the remove because removing by an int index shifts the later
        // items left.
        final AlphabetLetter letter = activity.testItems.get(activity.currentIndex);
        activity.answeredItems.add(letter);
        activity.testItems.remove(activity.currentIndex);
        activity.nextItem();
    }
}
