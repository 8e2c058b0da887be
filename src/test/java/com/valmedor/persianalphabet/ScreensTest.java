/*
 * Robolectric tests of the screens outside the game: the home screen's language and its locked
 * paid sections, the footer menu, the alphabet, harakat, uppercase and other-apps lists with their
 * sounds and links, and the timing of the click throttle. Each test starts from TestSupport.fresh,
 * and clicks are checked through the next started intent or through TestSupport.played.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.persianalphabet.utils.ClickThrottle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import dialogs.PaymentDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    @Test
    public void homeFollowsLanguageAndLocksPaidSections() {
        // The Russian locale is stored before the start, so the first button shows its Russian
        // label.
        TestSupport.setAccount("locale", "ru", "TEXT");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Алфавит", ((TextView) home.findViewById(R.id.main_but_alphabet)).getText().toString());
        // On an unpaid account a locked section is drawn at alpha 0.8.
        assertEquals(0.8f, home.findViewById(R.id.main_but_testing).getAlpha(), 0f);

        // Tapping a locked section shows PaymentDialog under the tag modalNeedPaymentMain and
        // starts no activity.
        home.findViewById(R.id.main_but_uppercase_letters).performClick();
        TestSupport.later(0);
        assertTrue(home.getFragmentManager().findFragmentByTag("modalNeedPaymentMain") instanceof PaymentDialog);
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The free alphabet section starts AlphabetActivity.
        home.findViewById(R.id.main_but_alphabet).performClick();
        assertEquals(AlphabetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footerMenuOpensItsThreeScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_footer_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // The default language is English, so the first item is titled Settings.
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // Items in order: 0 starts Settings, 1 views this app's own store entry, and 2 starts
        // OtherAppsActivity.
        listener.onMenuItemClick(menu.getItem(0));
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        listener.onMenuItemClick(menu.getItem(1));
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().endsWith("id=com.valmedor.persianalphabet"));
        listener.onMenuItemClick(menu.getItem(2));
        assertEquals(OtherAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alphabetRowsShowTheirLetterAndPlayIt() throws Exception {
        AlphabetActivity screen = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
        ViewGroup rows = screen.findViewById(R.id.alphabetContainer);
        // The container holds 33 rows.
        assertEquals(33, rows.getChildCount());
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        // Row 1 is the second letter; the fourth child of each row is a cell whose first child is
        // the letter's TextView.
        assertEquals("ب", ((TextView) ((ViewGroup) second.getChildAt(3)).getChildAt(0)).getText().toString());

        LinearLayout cell = (LinearLayout) second.getChildAt(3);
        cell.performClick();
        // The same id on both sides means played must report b_be for this tap.
        assertEquals(R.raw.b_be, TestSupport.played(R.raw.b_be));

        // clickTesting starts the game with wordType alphabet.
        screen.clickTesting(null);
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals("alphabet", game.getStringExtra("wordType"));
    }

    @Test
    public void harakatListsEveryRowAndPlaysIt() throws Exception {
        HarakatActivity screen = Robolectric.buildActivity(HarakatActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.harakat_center_cont);
        // The first child of the list is one row group: a leading view plus one child for each
        // entry of harakat_arabic.
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        int harakat = screen.getResources().getStringArray(R.array.harakat_arabic).length;
        assertEquals(1 + harakat, rows.getChildCount());

        // Child 2 is the second entry after the leading view.
        rows.getChildAt(2).performClick();
        assertEquals(R.raw.b_hv_kasra, TestSupport.played(R.raw.b_hv_kasra));
    }

    @Test
    public void uppercasePlaysTheTappedSign() throws Exception {
        UppercaseActivity screen = Robolectric.buildActivity(UppercaseActivity.class).setup().get();
        screen.findViewById(R.id.u_120).performClick();
        assertEquals(R.raw.b_damma, TestSupport.played(R.raw.b_damma));

        // Back starts MainActivity explicitly.
        screen.clickBack(null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAppsLeavesThisAppOutAndOpensLinks() {
        OtherAppsActivity screen = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((RecyclerView) screen.findViewById(R.id.other_app_recycler)).getChildAt(0);
        // Three rows are shown, and none of them links to this app's own package.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            row.performClick();
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertFalse(open.getData().toString().endsWith("com.valmedor.persianalphabet"));
        }
    }

    @Test
    public void throttleBlocksOnlyWithinItsTime() {
        // Moves the clock 1000 ms first, so that no earlier click time can throttle the first
        // check.
        TestSupport.later(1000);
        // The first call passes and records the time, and a call right after it is throttled; 200
        // ms later it is still inside 300, and at 501 ms it passes again.
        assertFalse(ClickThrottle.isThrottled(300));
        assertTrue(ClickThrottle.isThrottled(300));
        TestSupport.later(200);
        assertTrue(ClickThrottle.isThrottled(300));
        TestSupport.later(301);
        assertFalse(ClickThrottle.isThrottled(300));
    }
}
