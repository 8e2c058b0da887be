// Stand-in for AndroidX Preference's PreferenceFragment (not served here): a framework fragment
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

public abstract class b_2 extends Fragment {

    /** The preference manager, made in onCreate. */
    public e_2 h0;
    /** A screen is set and is shown whenever the view exists. */
    public boolean j0;
    /** The view exists. */
    public boolean k0;
    /** Message 1 shows the manager's screen in the view. */
    public final Handler m0 = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 1) {
            return false;
        }
        showScreen();
        return true;
    });
    public LinearLayout list;

    public b_2() {
    }

    /** Puts the preferences into h0's screen. */
    public abstract void U();

    /** The context the preferences are made in. */
    public final Context P() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h0 = new e_2(getActivity());
        U();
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
        k0 = true;
        if (j0) {
            showScreen();
        }
    }

    @Override
    public void onDestroyView() {
        m0.removeMessages(1);
        k0 = false;
        list = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (h0 != null && h0.g != null) {
            h0.g.p();
        }
        super.onDestroy();
    }

    public final void showScreen() {
        PreferenceScreen screen = h0 == null ? null : h0.g;
        if (list == null || screen == null) {
            return;
        }
        list.removeAllViews();
        for (ListPreference preference : screen.children) {
            list.addView(preference.createView(list.getContext()));
        }
    }
}
