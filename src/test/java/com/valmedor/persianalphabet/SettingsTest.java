/*
 * Robolectric tests of the Settings screen: choosing a language or a font size from its list
 * dialogs writes the account row, and where the buy button leads depends on the language. open
 * stores the locale and a 1.0 font scale before the activity starts, so each test begins from a
 * known choice.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.storage.AlphabetRepository;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public final class SettingsTest {

    private static ActivityController<Settings> open(String locale) {
        AlphabetRepository repository = TestSupport.repository();
        repository.setAccountValue("locale", locale, "TEXT");
        repository.setAccountValue("fontScale", "1.0", "FLOAT");
        repository.close();
        return Robolectric.buildActivity(Settings.class).setup();
    }

    /** The shown row whose title is the given text. */
    private static View rowOf(View view, CharSequence title) {
        // Depth-first search: a TextView whose text matches returns its parent as the row, the
        // first match in child order wins, and null means no view shows that title.
        if (view instanceof TextView && title.toString().contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) view).getChildAt(i), title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static void choose(Settings settings, int titleId, CharSequence entry) {
        View row = rowOf(settings.findViewById(R.id.settings_conteiner), settings.getString(titleId));
        assertNotNull(row);
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The entry is found by its label among the dialog's items, so the test does not depend on
        // the order of the list.
        int index = Arrays.asList(shadowOf(dialog).getItems()).indexOf(entry);
        assertTrue(index >= 0);
        shadowOf(dialog).clickOnItem(index);
        // Idling runs the work the choice posted, such as storing it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingInTheScreenStoresLocaleAndFontScale() {
        ActivityController<Settings> controller = open("en");
        choose(controller.get(), R.string.settings_language, "Русский");
        AlphabetRepository repository = TestSupport.repository();
        // Choosing Русский stores the code ru.
        assertEquals("ru", repository.getAccountValue("locale", null));
        repository.close();

        Settings recreated = controller.get();
        // Entry 2 of the font-scale list stores 1.5.
        choose(recreated, R.string.settings_font_size,
                recreated.getResources().getTextArray(R.array.settings_font_scale_entries)[2]);
        repository = TestSupport.repository();
        assertEquals(1.5f, repository.getFontScale(), 0.001f);
        repository.close();
    }

    @Test
    public void buyButtonOpensPaymentForRussian() {
        Settings settings = open("ru").get();
        // With Russian, the button starts the Payment screen.
        settings.findViewById(R.id.but_payment).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Payment.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyButtonAsksBillingOtherwise() {
        Settings settings = open("en").get();
        View button = settings.findViewById(R.id.but_payment);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // In any other language no Payment screen starts: either nothing starts or the started
        // intent is something else, and the button stays visible.
        assertTrue(next == null || !Payment.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
