// Stand-in for AndroidX AppCompat's ActionBar (not served here): wraps the framework action bar.
package androidx.appcompat.app;

public final class ActionBar {

    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public final void hide() {
        actionBar.hide();
    }
}
