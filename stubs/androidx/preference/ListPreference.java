// Stand-in for AndroidX Preference's ListPreference (not served here): a row with its title and
// the entry of its current value; a tap opens a single-choice dialog of the entries.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListPreference {

    public final String key;
    public final CharSequence title;
    public final CharSequence[] entries;
    public final CharSequence[] entryValues;
    public final String defaultValue;
    public PreferenceManager manager;
    public TextView summaryView;

    public ListPreference(String key, CharSequence title, CharSequence[] entries,
            CharSequence[] entryValues, String defaultValue) {
        this.key = key;
        this.title = title;
        this.entries = entries;
        this.entryValues = entryValues;
        this.defaultValue = defaultValue;
    }

    public final void attach(PreferenceManager preferenceManager) {
        manager = preferenceManager;
        // As in AndroidX, the default is written only when nothing is stored yet.
        if (!manager.contains(key)) {
            manager.putString(key, defaultValue);
        }
    }

    public final void detach() {
        manager = null;
        summaryView = null;
    }

    public final String getValue() {
        return manager.getString(key, defaultValue);
    }

    /**
     * A null value or null entryValues throws here, while AndroidX returns -1; AndroidX also
     * searches from the last entry.
     */
    public final int findIndexOfValue(String value) {
        for (int i = 0; i < entryValues.length; i++) {
            if (value.contentEquals(entryValues[i])) {
                return i;
            }
        }
        return -1;
    }

    public final CharSequence getEntry() {
        int index = findIndexOfValue(getValue());
        return index < 0 ? null : entries[index];
    }

    public final View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        summaryView = new TextView(context);
        summaryView.setText(getEntry());
        row.addView(titleView);
        row.addView(summaryView);
        row.setOnClickListener(view -> showDialog(view.getContext()));
        return row;
    }

    public final void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, findIndexOfValue(getValue()), (dialog, which) -> {
                    dialog.dismiss();
                    setValue(entryValues[which].toString());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void setValue(String value) {
        manager.putString(key, value);
        // summaryView is null until createView runs and again after detach, so setValue throws
        // then; AndroidX needs no view to set a value.
        summaryView.setText(getEntry());
    }
}
