/*
 * Resets a layout's background to the ic_bg_but_hd drawable 550 ms after the caller starts this
 * timer. onTick does nothing, so only the finish has any visible effect. The activity is kept only
 * to supply the context that loads the drawable.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import com.valmedor.persianalphabet.AlphabetActivity;
import com.valmedor.persianalphabet.R;

import androidx.core.content.ContextCompat;

public final class ButtonResetTimer extends CountDownTimer{

    public final AlphabetActivity activity;
    public final LinearLayout layout;

    public ButtonResetTimer(AlphabetActivity activity, LinearLayout layout) {
        super(550, 550);

        this.activity = activity;
        this.layout = layout;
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

    }
}
