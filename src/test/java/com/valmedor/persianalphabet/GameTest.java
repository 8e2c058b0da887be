/*
 * Robolectric tests that play AlphabetTestingActivity through its public fields and card views:
 * dealing the cards, playing a level through to the end dialog, the star and card-count bounds,
 * the payment streak, and keeping state across a pause. Each test starts from TestSupport.fresh.
 * After every action, TestSupport.later is called with the delay that action's follow-up needs,
 * and TestSupport.played tells which raw sound was played.
 */
package com.valmedor.persianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.storage.AlphabetRepository;
import dialogs.EndLevelDialog;
import dialogs.PaymentDialog;
import model.AlphabetLetter;
import model.ResultRecord;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    private static ActivityController<AlphabetTestingActivity> start(String wordType) {
        // wordType in the intent selects the set of items the game deals.
        Intent intent = new Intent().putExtra("wordType", wordType);
        return Robolectric.buildActivity(AlphabetTestingActivity.class, intent).setup();
    }

    private static View card(AlphabetTestingActivity game, AlphabetLetter item) {
        return game.findViewById(item.viewId);
    }

    private static int sound(AlphabetTestingActivity game, AlphabetLetter item) {
        // A card's sound is the raw resource named after its tag in lower case; getIdentifier
        // gives 0 when no such resource exists.
        return game.getResources().getIdentifier(item.tag.toLowerCase(), "raw", game.getPackageName());
    }

    @Test
    public void levelPlaysToTheEndDialogAndStoresTheScore() throws Exception {
        ActivityController<AlphabetTestingActivity> controller = start("alphabet");
        AlphabetTestingActivity game = controller.get();
        TestSupport.later(100);
        // Level 1 at the default font scale deals 9 cards, as starsAndCardCountsFollowTheirBounds
        // shows.
        assertEquals(9, game.testItems.size());
        AlphabetLetter first = game.testItems.get(game.currentIndex);
        // Starting plays the sound of the card at currentIndex.
        assertEquals(sound(game, first), TestSupport.played(sound(game, first)));

        game.clickReplayPlay(null);
        // Replay shows a toast whose text ends with the current card's name.
        assertTrue(((TextView) game.findViewById(R.id.toast)).getText().toString().endsWith(first.name));

        // Taps a card other than the current one (index 1 when the current one is 0, else 0) to
        // record exactly one wrong answer.
        card(game, game.testItems.get(game.currentIndex == 0 ? 1 : 0)).performClick();
        TestSupport.later(400);
        // A wrong tap removes no card.
        assertEquals(9, game.testItems.size());
        // Nine correct taps clear all 9 cards, so the stored score is 9 correct and 1 wrong.
        for (int i = 0; i < 9; i++) {
            card(game, game.testItems.get(game.currentIndex)).performClick();
            TestSupport.later(400);
        }

        // The board stays as it ended behind the dialog until the player picks the next step.
        assertTrue(game.levelFinished);
        assertEquals(0, game.testItems.size());
        // A pause and resume behind the dialog shows it again in place of the open one.
        EndLevelDialog ended = game.resultDialog;
        controller.pause().resume();
        // Waits up to 2 s (100 rounds of 20 ms) for resume to put a new dialog instance in
        // resultDialog.
        for (int i = 0; i < 100 && game.resultDialog == ended; i++) {
            Thread.sleep(20);
        }
        TestSupport.later(0);
        // Exactly one fragment is left, so the new dialog replaced the old one and did not stack
        // on it.
        assertEquals(1, game.getFragmentManager().getFragments().size());
        View dialog = game.resultDialog.getView();
        // One wrong answer falls inside the three-star bound.
        assertEquals("★★★", ((TextView) dialog.findViewById(R.id.end_level_stars)).getText().toString());
        AlphabetRepository repository = TestSupport.repository();
        // Score of type alphabet at level 1.
        ResultRecord score = repository.getScore("alphabet", 1);
        repository.close();
        assertEquals(9, score.correctAnswers);
        assertEquals(1, score.wrongAnswers);

        // The back key leaves the dialog open: the finished board has no card left to replay.
        game.resultDialog.getDialog().onBackPressed();
        TestSupport.later(0);
        assertTrue(game.resultDialog.getDialog().isShowing());
        // Next moves to level 2, which deals 12 cards at the default scale.
        dialog.findViewById(R.id.end_level_next).performClick();
        TestSupport.later(2000);
        assertEquals(2, game.level);
        assertEquals(12, game.testItems.size());
    }

    @Test
    public void everyStartDealsCardsAndPlaysOne() throws Exception {
        for (String wordType : new String[]{"harakat", "uppercase", "testing"}) {
            AlphabetTestingActivity game = start(wordType).get();
            TestSupport.later(100);
            assertTrue(wordType, game.testItems.size() > 0);
            assertEquals(wordType, game.testItems.size() + 1, game.testContainer.getChildCount());
            AlphabetLetter item = game.testItems.get(game.currentIndex);
            assertEquals(wordType, sound(game, item), TestSupport.played(sound(game, item)));
        }
    }

    @Test
    public void starsAndCardCountsFollowTheirBounds() {
        AlphabetTestingActivity game = start("alphabet").get();
        // Pairs sit on each bound: 0 to 3 wrong give 3 stars, 4 to 6 give 2, 7 to 9 give 1, and 10
        // gives 0.
        int[] wrong = {0, 3, 4, 6, 7, 9, 10};
        int[] stars = {3, 3, 2, 2, 1, 1, 0};
        for (int i = 0; i < wrong.length; i++) {
            game.wrongCount = wrong[i];
            assertEquals("wrong " + wrong[i], stars[i], game.getStarRating());
        }
        // The default font scale 1.2 on Robolectric's 320 px wide screen gives three columns.
        int[] cards = {9, 12, 15, 18, 18};
        for (int level = 1; level <= 5; level++) {
            game.level = level;
            assertEquals("level " + level, cards[level - 1], game.getItemCount());
        }
        // At scale 1.0 the same levels give 12 and 24 cards, a third more than at 1.2.
        game.fontScale = 1.0f;
        game.level = 1;
        assertEquals(12, game.getItemCount());
        game.level = 5;
        assertEquals(24, game.getItemCount());
    }

    @Test
    public void unpaidStreakOpensPaymentAndPaidPlaysOn() {
        AlphabetTestingActivity game = start("harakat").get();
        // A correct harakat tap raises the streak from 0 to 1.
        card(game, game.testItems.get(game.currentIndex)).performClick();
        assertEquals(1, game.streak);

        // From 9, one more correct tap reaches 10, which for an unpaid player opens the payment
        // dialog.
        game.streak = 9;
        TestSupport.later(400);
        card(game, game.testItems.get(game.currentIndex)).performClick();
        TestSupport.later(0);
        assertTrue(game.getFragmentManager().findFragmentByTag("modalNeedPayment") instanceof PaymentDialog);
        // The tap still counts as correct even though it opened the dialog.
        assertEquals(1, game.correctCount);

        AlphabetTestingActivity paid = start("harakat").get();
        // hasPaid lets the same tap at streak 9 pass without the dialog.
        paid.hasPaid = true;
        paid.streak = 9;
        card(paid, paid.testItems.get(paid.currentIndex)).performClick();
        assertEquals(1, paid.correctCount);
        TestSupport.later(0);
        assertNull(paid.getFragmentManager().findFragmentByTag("modalNeedPayment"));

        AlphabetTestingActivity alphabet = start("alphabet").get();
        card(alphabet, alphabet.testItems.get(alphabet.currentIndex)).performClick();
        // The alphabet type keeps no streak: a correct tap leaves it at 0.
        assertEquals(0, alphabet.streak);
    }

    @Test
    public void pauseStoresTheStateAndResumeRestoresIt() throws Exception {
        ActivityController<AlphabetTestingActivity> controller = start("alphabet");
        AlphabetTestingActivity game = controller.get();
        // Sets values, pauses to save them, then overwrites them, so only resume can bring them
        // back.
        game.level = 3;
        game.correctCount = 5;
        game.wrongCount = 2;
        game.streak = 4;
        controller.pause();
        game.level = 1;
        game.correctCount = 0;
        game.wrongCount = 0;
        game.streak = 0;

        controller.resume();
        // Resume restores the values asynchronously, so this waits up to 2 s for level to return
        // to 3.
        for (int i = 0; i < 100 && game.level != 3; i++) {
            Thread.sleep(20);
        }
        assertEquals(3, game.level);
        assertEquals(5, game.correctCount);
        assertEquals(2, game.wrongCount);
        assertEquals(4, game.streak);
    }
}
