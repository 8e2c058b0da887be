/*
 * Follows the launch path: the package manager's launch intent must name SplashScreen, the intent
 * SplashScreen then starts is fed to MainActivity, and the home screen's title and four buttons
 * must show the expected English texts.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as a user opens it: the launcher starts SplashScreen, which opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the app's launcher entry, so a different launcher activity fails the next
        // assert.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the very intent SplashScreen sent, so any extras it carries reach
        // MainActivity as in the real app.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] shown = {
                text(home, R.id.main_footer_title), text(home, R.id.main_but_alphabet), text(home, R.id.main_but_harakat),
                text(home, R.id.main_but_uppercase_letters), text(home, R.id.main_but_testing)};
        // Prints the texts for whoever reads the test output; the assert below does the checking.
        System.out.println(String.join("\n", shown));
        // Joined with | so that one mismatch shows the whole list of texts in the failure message.
        assertEquals("Persian alphabet|Alphabet|Harakat|Uppercase letters|Testing", String.join("|", shown));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
