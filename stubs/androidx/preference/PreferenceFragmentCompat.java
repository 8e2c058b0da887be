// Stand-in for AndroidX Preference's PreferenceFragmentCompat (not served here): a framework fragment
// that makes the preference manager and shows the manager's screen as a list of rows.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class PreferenceFragmentCompat extends Fragment {

    /** The preference manager, made in onCreate. */
    public PreferenceManager mPreferenceManager;
    /** A screen is set and is shown whenever the view exists. */
    public boolean mHavePrefs;
    /** The view exists. */
    public boolean mInitDone;
    /** Message 1 shows the manager's screen in the view. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 1) {
            return false;
        }
        showScreen();
        return true;
    });
    public LinearLayout list;

    public PreferenceFragmentCompat() {
    }

    /** Puts the preferences into mPreferenceManager's screen. */
    public abstract void onCreatePreferences();

    /** The context the preferences are made in. */
    public final Context requireContext() {
        // Gives null when the fragment is not attached, unlike AndroidX's requireContext, which
        // throws IllegalStateException.
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity());
        onCreatePreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitDone = true;
        if (mHavePrefs) {
            showScreen();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeMessages(1);
        mInitDone = false;
        list = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPreferenceManager != null && mPreferenceManager.mPreferenceScreen != null) {
            mPreferenceManager.mPreferenceScreen.onDetached();
        }
        super.onDestroy();
    }

    public final void showScreen() {
        PreferenceScreen screen = mPreferenceManager == null ? null : mPreferenceManager.mPreferenceScreen;
        if (list == null || screen == null) {
            return;
        }
        list.removeAllViews();
        for (ListPreference preference : screen.children) {
            list.addView(preference.createView(list.getContext()));
        }
    }
}
