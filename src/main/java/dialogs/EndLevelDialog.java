/*
 * Built only from its argument bundle, so the arguments must be set before it is shown; it keeps
 * no state of its own.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valmedor.persianalphabet.R;

import model.ResultRecord;

/**
 * The end of a level: the title, 0 to 3 stars, the result and whether it is a new record, as
 * AlphabetTestingActivity.showEndDialog puts them in the arguments. Its buttons call the
 * activity's clickNextLevel, clickReload and clickBack through android:onClick; only they close it.
 */
public class EndLevelDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so back presses and taps outside leave it open.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_end_level, container, false);
        Bundle args = getArguments();
        // Keys are read as the caller writes them: textBody holds the ResultRecord and
        // totalAnswers the star count.
        ResultRecord result = args.getParcelable("textBody");
        // stars must be 0 to 3: with 2 the line shows two filled stars and one empty, and a value
        // outside that range makes substring throw. The result line shows time divided by 1000.
        int stars = args.getInt("totalAnswers");

        ((TextView) view.findViewById(R.id.end_level_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.end_level_stars)).setText("★★★".substring(0, stars) + "☆☆☆".substring(stars));
        ((TextView) view.findViewById(R.id.end_level_result)).setText(getString(R.string.end_level_result,
                result.correctAnswers, result.wrongAnswers, result.time / 1000));
        // A missing newRecord reads as false and hides the record line.
        view.findViewById(R.id.end_level_new_record).setVisibility(args.getBoolean("newRecord") ? View.VISIBLE : View.GONE);
        return view;
    }
}
