/*
 * Runs a letter quiz in levels: cards built from testItems are laid out in a right-to-left Flow,
 * the current item's sound plays, and each tap is scored against that item's tag. animateItems
 * starts or restarts a level: it resets counters, fills testItems through loadItems, builds hidden
 * cards through populateItems and spins them in. clickNextLevel and clickReload wait for that
 * animation before nextItem plays a sound. An empty testItems ends the level through
 * showEndDialog, which stores a best score and sets levelFinished so the next tap or nextItem call
 * moves up a level. onPause writes progress as JSON to the state table, restoreState reads it
 * back, and a streak of correct answers gates unpaid play behind PaymentDialog.
 */
package com.valmedor.persianalphabet;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmedor.persianalphabet.utils.ClickThrottle;
import com.valmedor.persianalphabet.utils.ScreenInfo;
import com.valmedor.persianalphabet.utils.SoundPlayer;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.EndLevelDialog;
import dialogs.PaymentDialog;

import handlers.ItemClickListener;
import handlers.ReloadClickListener;

import model.AlphabetLetter;
import model.ResultRecord;
import model.SavedState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sound.PlaySoundTask;

import app.storage.AlphabetRepository;

import com.google.gson.Gson;

import theme.ThemeHelper;

import app.ui.AlphabetStartTask;
import app.ui.AlphabetTestTask;
import app.ui.CardHideTimer;
import app.ui.CardRestoreTimer;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class AlphabetTestingActivity extends AppCompatActivity {

    public ThemeHelper themeHelper;
    public AlphabetRepository database;
    /**
     * Lets the first tap in this activity skip the throttle; clickButYourResult clears it on every
     * tap that gets past the throttle.
     */
    public boolean firstAnswer = true;
    /**
     * correctCount and wrongCount belong to one level, since animateItems zeroes them. streak
     * spans levels and is saved in onPause. level starts at 1, and clickNextLevel stops advancing
     * at 10.
     */
    public int correctCount = 0,
            wrongCount = 0,
            currentIndex = 0,
            streak = 0,
            level = 1;
    /**
     * paused is set in onPause and chooses the resume path in onResume. paymentShown makes
     * nextItem stop until the repository reports payment. showEndDialog sets levelFinished, and
     * animateItems clears it.
     */
    public boolean hasPaid = false,
            levelFinished = false,
            paused = false,
            paymentShown = false;
    public long startTime = 0L,
            elapsedTime = 0L;
    /**
     * Cards of the current level; populateItems fills in each item's viewId, which other methods
     * use to find its card. answeredItems is reset for each level and checked before a tap is
     * scored.
     */
    public List<AlphabetLetter> testItems = new ArrayList<>();
    public ArrayList<AlphabetLetter> answeredItems = new ArrayList<>();
    /**
     * onCreate overwrites this with the wordType intent extra. The value chooses the loadItems
     * branch, whether streak counts and where clickBack goes.
     */
    public String wordType = "uppercase";
    public float fontScale;
    public static final int DEFAULT_INDEX = 0;
    public ScreenInfo screenInfo;
    public EndLevelDialog resultDialog;
    public PaymentDialog paymentDialog;
    public ConstraintLayout testContainer;
    public SoundPlayer soundPlayer;
    /**
     * For each letter of the full alphabet, builds a new AlphabetLetter with the same name and tag
     * but one randomly chosen written form; is_include adds the plain letter to the pool of forms.
     */
    public final ArrayList buildChoices(boolean is_include) {
        ArrayList list = new ArrayList();
        ArrayList<String> randomlyVariants = new ArrayList<>();
        ArrayList<AlphabetLetter> allLetters = database.getAlphabet();

        for (int i = 0; i < allLetters.size(); i++) {
            AlphabetLetter letter = allLetters.get(i);

            if (is_include) {
                randomlyVariants.add(letter.letter);
            }

            randomlyVariants.add(letter.initialForm);
            randomlyVariants.add(letter.middleForm);
            randomlyVariants.add(letter.finalForm);

            // Example: with is_include false the pool holds the initial, middle and final forms,
            // and after the shuffle index 1 is any one of them. The pool always has 3 or 4
            // entries, so index 1 exists.
            Collections.shuffle(randomlyVariants);

            AlphabetLetter new_letter = new AlphabetLetter(randomlyVariants.get(1), letter.name, letter.tag);
            list.add(new_letter);
            randomlyVariants.clear();
        }

        return list;
    }

    /**
     * alphabet and other unlisted values take the default branch, which draws getItemCount random
     * letters from the repository. uppercase, harakat and testing hand the work to
     * AlphabetTestTask or AlphabetStartTask through runOnUiThread, which runs them at once when
     * called on the UI thread.
     */
    public final void loadItems() {
        switch (wordType){
            default:
                ArrayList<AlphabetLetter> allLetters = database.getAlphabet();
                int count = getItemCount();
                testItems = pickRandomItems(count, allLetters);
                break;
            case "uppercase":
                runOnUiThread(new AlphabetTestTask(this, 0));
                break;
            case "harakat":
                runOnUiThread(new AlphabetStartTask(this, 0));
                break;
            case "testing":
                runOnUiThread(new AlphabetTestTask(this, 1));
                break;
        }

        // Runs after any branch, so the card order changes on every load.
        Collections.shuffle(testItems);
    }

    // Number of cards per level, by font scale, orientation, screen size and level
    public final int getItemCount() {
        int data;

        // Scale of exactly 1.0. Examples: landscape at level 5 with a height of 1280 or less gives
        // 21. Portrait at level 2 gives scaleByLevel(4) = 16. Portrait at level 6 gives 28 when
        // the width is 1080 or more, otherwise 24.
        if (fontScale == 1.0f) {
            Configuration configuration = getResources().getConfiguration();
            int orientation = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;

            if (orientation == 2 && level >= 4) {
                if (this.screenInfo.height <= 1280) {
                    data = 21;
                } else if (this.screenInfo.width >= 1080) {
                    data = 27;
                } else {
                    data = 24;
                }
            } else {
                if (scaleByLevel(4) != -1) {
                    data = scaleByLevel(4);
                } else {
                    if (this.screenInfo.width >= 1080) {
                        data = 28;
                    } else {
                        data = 24;
                    }
                }
            }
        } else {
            // Any other scale. Examples: 1.5 on a screen 1080 wide at level 4 gives 21. At 1.2, a
            // narrow portrait screen gives 3 * 5 = 15 at level 3 and 6 * 3 = 18 at level 7; a wide
            // portrait screen at level 7 gives 7 * 4 = 28. A wide landscape screen at level 4 or
            // more gives 24.
            int orientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;

            if (fontScale == 1.5f && this.screenInfo.width >= 1080 && level >= 4) {
                data = 21;
            } else if (orientation != 2 || level < 4 || this.screenInfo.width < 1080) {
                int scal = 3;
                if (this.screenInfo.width >= 1080) scal = 4;

                if (scaleByLevel(scal) != -1) {
                    data = scaleByLevel(scal);
                } else {
                    if (this.screenInfo.width < 1080) data = 6 * scal;
                    else data = 7 * scal;
                }
            } else {
                data = 24;
            }
        }

        return data;
    }

    /**
     * The tapped card's tag is checked against answeredItems first, and a card already listed
     * there is ignored. Later taps are dropped when ClickThrottle.isThrottled(350) reports true.
     */
    public void clickButYourResult(View view) {
        if (!firstAnswer && ClickThrottle.isThrottled(350)) {
            return;
        }

        firstAnswer = false;
        LinearLayout linearLayout = findViewById(view.getId());
        String correct_answer_tag = linearLayout.getTag().toString();

        for (AlphabetLetter answeredItem: answeredItems) {
            if (answeredItem.tag.equals(correct_answer_tag)) {
                return;
            }
        }

        // Checked before scoring: once streak reaches 9 without payment, every tap opens
        // PaymentDialog and is not counted. Example: with streak 8, a correct tap makes it 9, and
        // the next tap shows the dialog.
        if (streak >= 9 && !hasPaid) {
            paymentDialog = new PaymentDialog();
            paymentShown = true;
            paymentDialog.show(getSupportFragmentManager(), "modalNeedPayment");
            return;
        }

        // A tap after the end dialog starts the next level. animateItems rebuilds testItems, and
        // the tap is then scored against the item at currentIndex in the new list.
        if (this.levelFinished) {
            level++;
            animateItems();
        }

        AlphabetLetter currentItem = testItems.get(currentIndex);
        String correctTag = currentItem.tag;

        // Compares the tapped card's tag with the current item's tag, the same value nextItem
        // passes to PlaySoundTask.
        if (view.getTag().toString().equals(correctTag)) {
            correctCount++;
            linearLayout.setBackground(ContextCompat.Api21Impl.getDrawable(this, R.drawable.ic_bg_but_correct_hd));
            new CardHideTimer(this, linearLayout, view).start();

            if (!hasPaid && streak < 9) {
                // In alphabet mode streak never grows, so that mode never reaches the payment
                // check above.
                if (!wordType.equals("alphabet")) streak++;
            } else if (!hasPaid) {
                paymentDialog = new PaymentDialog();
                paymentShown = true;
                paymentDialog.show(getSupportFragmentManager(), "modalNeedPayment");
            }
        } else {
            wrongCount++;
            // On a wrong tap, the correct card is found through the viewId that populateItems
            // recorded. Both cards are recoloured and then handed to CardRestoreTimer.
            LinearLayout correctView = findViewById(currentItem.viewId);
            LinearLayout clickedView = findViewById(view.getId());
            clickedView.setBackground(ContextCompat.Api21Impl.getDrawable(this, R.drawable.ic_bg_but_wrong_hd));
            correctView.setBackground(ContextCompat.Api21Impl.getDrawable(this, R.drawable.ic_bg_but_correct_hd));
            new CardRestoreTimer(this, clickedView, correctView).start();
        }
    }

    /**
     * At level 10 or above this opens MainActivity instead of advancing. Otherwise the level rises
     * and animateItems rebuilds the cards. A CountDownTimer whose interval equals its length then
     * fires onFinish once, after the animation time, and nextItem plays the first sound.
     */
    public void clickNextLevel(View view) {
        if (resultDialog != null) {
            resultDialog.dismissInternal(false, false);
        }

        if (level >= 10) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            level++;
            // Example: 16 animated cards give 350 + 16 * 75 = 1550 ms.
            long delayTime = animateItems();
            CountDownTimer countDownTimer = new CountDownTimer(delayTime, delayTime) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    AlphabetTestingActivity.this.nextItem();
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * Shuffles the passed list itself, so the caller's list is reordered, then copies its first
     * count entries. count must not exceed the list size, or get throws IndexOutOfBoundsException;
     * a count of 0 gives an empty list.
     */
    public static ArrayList pickRandomItems(int count, ArrayList list) {
        ArrayList result = new ArrayList();
        Collections.shuffle(list);

        for (int i = 0; i < count; i++) {
            result.add(list.get(i));
        }

        return result;
    }

    /**
     * Replays the current level: the same sequence as clickNextLevel, but without changing level.
     */
    public void clickReload(View view) {
        if (resultDialog != null) {
            resultDialog.dismissInternal(false, false);
        }

        long delayTime = animateItems();
        CountDownTimer countDownTimer = new CountDownTimer(delayTime, delayTime) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                AlphabetTestingActivity.this.nextItem();
            }
        };

        countDownTimer.start();
    }

    /**
     * The rating depends only on wrong answers: 0 to 3 gives 3 stars, 4 to 6 gives 2, 7 to 9 gives
     * 1, and 10 or more gives 0. Example: 5 wrong answers give 2.
     */
    public final int getStarRating() {
        float total = this.wrongCount;
        int rating;

        if (total <= 3.0F) {
            rating = 3;
        } else if (total > 3.0F && total <= 6.0F) {
            rating = 2;
        } else if (total > 6.0F && total <= 9.0F) {
            rating = 1;
        } else {
            rating = 0;
        }

        return rating;
    }

    /**
     * The current item's tag doubles as the sound name. showToast writes the item's name into the
     * layout's toast TextView, not a system Toast.
     */
    public void clickReplayPlay(View view) {
        AlphabetLetter currentItem = testItems.get(currentIndex);
        String account_sound_type = currentItem.tag;
        new Thread(new PlaySoundTask(3, soundPlayer, account_sound_type)).start();
        this.showToast(currentItem);
    }

    /**
     * Depending on state, this ends the level, stops while payment is pending, plays the current
     * sound, or advances and rebuilds when the level is finished.
     */
    public final void nextItem() {
        boolean is_testItems_empty = testItems.size() == 0;
        if (is_testItems_empty) {
            // Measures from startTime, which animateItems sets and restoreState may load.
            this.elapsedTime = System.currentTimeMillis() - startTime;
            this.showEndDialog();
            return;
        } else {
            if (this.paymentShown && !this.database.isPaid()) {
                return;
            }

            if (!this.levelFinished) {
                if (this.currentIndex == 0) {
                    // Index 0 marks the start of a pass, so the order is reshuffled; an index past
                    // the end wraps to 0 and reshuffles as well.
                    Collections.shuffle(this.testItems);
                }

                if (this.currentIndex >= this.testItems.size()) {
                    this.currentIndex = 0;
                    Collections.shuffle(this.testItems);
                }

                AlphabetLetter currentItem = this.testItems.get(this.currentIndex);
                // View.post queues the sound on the UI thread through the last card's view, and it
                // runs once that view is attached, so the freshly built cards exist first.
                LinearLayout lastItemLayout = findViewById(testItems.get(testItems.size() - 1).viewId);
                lastItemLayout.post(new PlaySoundTask(3, soundPlayer, currentItem.tag));
                return;
            }

            if (this.resultDialog != null) {
                this.resultDialog.dismissInternal(false, false);
            }

            // The level is finished: the result dialog is closed, and animateItems below builds
            // the next level.
            ++level;
        }

        animateItems();
    }

    /**
     * Fills the toast TextView with the custom_toast string, a space and the item's name, then
     * makes it visible; nothing here hides it again.
     */
    public final void showToast(AlphabetLetter currentItem) {
        String userNameId;
        String toastMessage;
        TextView toastView;

        userNameId = getResources().getString(R.string.custom_toast) + " ";
        toastMessage = userNameId + currentItem.name;
        toastView = this.findViewById(R.id.toast);
        toastView.setText(toastMessage);
        toastView.setVisibility(View.VISIBLE);
    }

    public final void showEndDialog() {
        String modalTitle;
        ResultRecord resultRecord;
        ResultRecord bestRecord;
        boolean isNewRecord;
        String packageName;
        EndLevelDialog modalDialog;
        Bundle bundle;

        if (this.getStarRating() == 1) {
            modalTitle = this.getResources().getString(R.string.modal_title_start_1);
        } else if (this.getStarRating() == 2) {
            modalTitle = this.getResources().getString(R.string.modal_title_start_2);
        } else if (this.getStarRating() == 3) {
            modalTitle = this.getResources().getString(R.string.modal_title_start_3);
        } else {
            modalTitle = this.getResources().getString(R.string.modal_title_start_0);
        }

        resultRecord = new ResultRecord(this.level, this.correctCount, this.wrongCount, this.elapsedTime);
        bestRecord = this.database.getScore("alphabet", this.level);
        isNewRecord = false;

        // New-record rule: no stored score, fewer wrong answers, or equal wrong answers in less
        // time. Example: the best is 2 wrong in 40000 ms and this run is 2 wrong in 35000 ms, so
        // the run is saved.
        if (bestRecord == null || bestRecord.wrongAnswers > resultRecord.wrongAnswers || bestRecord.wrongAnswers == resultRecord.wrongAnswers && bestRecord.time > resultRecord.time) {
            isNewRecord = true;
        }

        if (isNewRecord) {
            // The score is stored under alphabet whatever wordType is.
            this.database.saveScore(this.level, this.correctCount, this.wrongCount, this.elapsedTime, "alphabet");
        }

        int starRatings = this.getStarRating();
        packageName = this.getPackageName();
        float lastFontScale = this.fontScale;
        modalDialog = new EndLevelDialog();
        bundle = new Bundle();
        bundle.putString("title", modalTitle);
        bundle.putParcelable("textBody", resultRecord);
        // The key totalAnswers carries the star rating.
        bundle.putInt("totalAnswers", starRatings);
        bundle.putBoolean("newRecord", isNewRecord);
        bundle.putString("packageName", packageName);
        bundle.putFloat("lastFontScale", lastFontScale);
        modalDialog.setArguments(bundle);
        // A resume after the level ended shows the dialog again; it replaces the one still open.
        if (this.resultDialog != null) {
            this.resultDialog.dismissInternal(false, false);
        }
        this.resultDialog = modalDialog;
        // With levelFinished set, the next tap in clickButYourResult or the next nextItem call
        // moves to the next level.
        this.levelFinished = true;
        this.resultDialog.show(this.getSupportFragmentManager(), "showModalEndLevel");
    }

    /**
     * Resets per-level state, reloads the items and rebuilds the cards at alpha 0, then spins each
     * card into view. Each card's rotation lasts 75 ms longer than the previous one. The returned
     * total, 350 ms plus 75 ms per animated card, is the timer length that clickNextLevel and
     * clickReload wait for.
     */
    public final long animateItems() {
        int itemCount;
        int index;
        long delay;
        LinearLayout layout;

        this.levelFinished = false;
        this.paymentShown = false;
        this.answeredItems = new ArrayList<>();
        this.correctCount = 0;
        this.wrongCount = 0;
        this.startTime = System.currentTimeMillis();

        this.loadItems();
        this.populateItems(false);

        itemCount = getItemCount();
        index = DEFAULT_INDEX;
        delay = 350L;

        for (AlphabetLetter item : this.testItems) {
            // Outside alphabet mode, at most getItemCount cards are animated, the same cap
            // populateItems uses.
            if (!this.wordType.equals("alphabet")) {
                if (index == itemCount) {
                    break;
                }
                index++;
            }

            layout = this.findViewById(item.viewId);
            layout.animate().rotationY(360.0F).setDuration(delay).alpha(1.0F).start();
            delay += 75L;
        }

        return delay;
    }

    /**
     * Saves level, counts, start time and streak as JSON into the state row named alphabet; update
     * changes no rows if that row is absent. Setting paused makes onResume take the
     * background-thread path.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SavedState state = new SavedState(
                level,
                correctCount,
                wrongCount,
                startTime,
                "alphabet",
                levelFinished,
                streak
                );
        String value = String.format("%s", new Gson().toJson(state));
        String[] whereArgs = {"alphabet"};
        ContentValues values = new ContentValues();
        values.put("value", value);
        database.database.update("state", values, "name == ?", whereArgs);

        paused = true;
        soundPlayer.release();
    }

    @Override
    public final void onStop() {
        super.onStop();
        soundPlayer.release();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.close();
        soundPlayer.release();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.themeHelper = new ThemeHelper(this);
        this.themeHelper.apply();

        this.setContentView(R.layout.activity_alphabet_testing);

        Objects.requireNonNull(this.getSupportActionBar()).hide();

        this.database = new AlphabetRepository(this);
        this.database.reopenDatabase();
        this.soundPlayer = new SoundPlayer(this);
        // Replaces the value attachBaseContext stored, including a clamped 1.5; populateItems
        // reads the scale again.
        this.fontScale = this.database.getFontScale();
        this.screenInfo = new ScreenInfo(this);

        this.database.getAccountValue("typeVoice", "b");
        // wordType comes from the launching intent, and AlphabetActivity sends alphabet.
        wordType = getIntent().getStringExtra("wordType");
        TextView rightBut = this.findViewById(R.id.footer_rigth_but);

        rightBut.setText(getResources().getString(R.string.alphabet_reload_play));
        rightBut.setOnClickListener(new ReloadClickListener(1, this));

        testContainer = findViewById(R.id.alphabet_test_center_cont);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Payment status is reread on every resume, so a payment made while away takes effect. The
        // first resume runs AlphabetStartTask on the UI thread; resumes after onPause run
        // AlphabetTestTask with 2 on a new thread.
        hasPaid = database.isPaid();

        if (!paused) {
            this.runOnUiThread(new AlphabetStartTask(this, 1));
        } else {
            AlphabetTestTask task = new AlphabetTestTask(this, 2);
            Thread thread = new Thread(task);
            thread.start();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // The system calls this after onStart and before onResume when it recreates the activity;
        // the values come from the repository, not from the Bundle.
        super.onRestoreInstanceState(savedInstanceState);
        restoreState();
    }

    /**
     * Copies level, counts, start time and streak from the stored settings, and a null result
     * leaves the fields unchanged. Any exception is printed and swallowed, so a failed read keeps
     * the current values.
     */
    public final void restoreState() {
        SavedState state;

        try {
            state = database.getSettings();

            if (state == null) return;

            level = state.level;
            correctCount = state.correctCount;
            wrongCount = state.wrongCount;
            startTime = state.startTime;
            streak = state.streak;

            if (levelFinished) {
                this.showEndDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the card grid from the first getItemCount entries of testItems; if there are fewer
     * items, the loop stops early. When includeIds is false the cards start at alpha 0, and
     * animateItems reveals them.
     */
    public final void populateItems(boolean includeIds) {
        ArrayList<Integer> ids;
        int indexCounter;
        indexCounter = 1; // this index to find index in view resource ids;

        this.fontScale = this.database.getFontScale();

        int itemCount = getItemCount();
        List<AlphabetLetter> items = this.testItems;
        ViewGroup containerLayout = this.testContainer;
        containerLayout.removeAllViews();

        ids = new ArrayList<>();

        for (int i = 0; i < itemCount; i++) {
            AlphabetLetter item;
            try {
                item = items.get(i);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                break;
            }

            // Card ids come from resource ids named alp_item_1, alp_item_2 and so on.
            // getIdentifier returns 0 for a name with no matching resource, so such an id must
            // exist for each card built.
            String fullViewId = "alp_item_" + indexCounter++;
            final String answerTag;

            LinearLayout itemLayout = new LinearLayout(this);
            int dynLayoutSize = this.screenInfo.scale(this.fontScale);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    dynLayoutSize,
                    dynLayoutSize
            );
            layoutParams.gravity = Gravity.CENTER;
            itemLayout.setLayoutParams(layoutParams);
            itemLayout.setGravity(Gravity.CENTER);
            answerTag = item.tag;
            itemLayout.setTag(answerTag);
            itemLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            itemLayout.setOrientation(LinearLayout.VERTICAL);

            itemLayout.setMinimumWidth(100);

            itemLayout.setOnClickListener(new ItemClickListener(3, this));

            itemLayout.setId(getResources().getIdentifier(fullViewId, "id", getPackageName()));

            itemLayout.setBackground(ContextCompat.Api21Impl.getDrawable(this, R.drawable.ic_bg_but_hd));
            itemLayout.setVisibility(View.VISIBLE);

            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);

            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(ResourcesCompat.getFont(this, R.font.markaz));
            tv.setText(item.letter);

            // Vertical padding by scale: 1.0 or less gives 13, up to 1.2 gives 15, and anything
            // higher gives 20. Example: 1.15 gives 15.
            tv.setPadding(
                    0,
                    this.fontScale <= 1.0f ? 13 : (this.fontScale <= 1.2f ? 15 : 20),
                    0,
                    this.fontScale <= 1.0f ? 13 : (this.fontScale <= 1.2f ? 15 : 20)
            );

            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.alphabet_letter_one));
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            int colorResource = ContextCompat.Api23Impl.getColor(this, R.color.text_black);

            tv.setTextColor(colorResource);
            tv.setVisibility(View.VISIBLE);

            itemLayout.addView(tv);

            // Stores the card's id on the item so clickButYourResult, nextItem and animateItems
            // can find this card.
            item.viewId = itemLayout.getId();

            containerLayout.addView(itemLayout);

            ids.add(itemLayout.getId());

            if (!includeIds) {
                itemLayout.setAlpha(0.0F);
            }
        }

        int[] array;
        Flow flow;

        array = new int[ids.size()];

        for(int index = 0; index < array.length; ++index) {
            array[index] = ids.get(index);
        }

        containerLayout = this.testContainer;
        // indexCounter now holds the container's id for the Flow constraints.
        indexCounter = containerLayout.getId();
        flow = new Flow(this);

        // The Flow is pinned to the container's start, end and top, lays cards out right to left,
        // and wraps them into chained rows with 10 px gaps. It positions only the cards whose ids
        // are in array.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams();
        params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        params.startToStart = indexCounter;
        params.endToEnd = indexCounter;
        params.topToTop = indexCounter;
        params.horizontalBias = 1.0F;

        flow.setLayoutParams(params);
        flow.setOrientation(Flow.HORIZONTAL);
        flow.setReferencedIds(array);
        flow.setHorizontalGap(10);
        flow.setVerticalAlign(Flow.VERTICAL_ALIGN_BASELINE);
        flow.setVerticalGap(10);
        flow.setWrapMode(Flow.WRAP_CHAIN);

        containerLayout.addView(flow);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());

        // Example: a system scale of 2.0 is clamped to 1.5, while 1.3 is replaced by the stored
        // value.
        if (config.fontScale > 1.5F) {
            config.fontScale = 1.5F;
        } else {
            this.database = new AlphabetRepository(this.getBaseContext());
            this.database.reopenDatabase();
            config.fontScale = this.database.getFontScale();
            this.database.getFontScale();
            this.database.close();
        }

        this.fontScale = config.fontScale;
        this.applyOverrideConfiguration(config);
    }

    /**
     * Gives card counts for levels 1 to 4 as i times 3, 4, 5 or 6. Any other level returns -1,
     * which tells getItemCount to use its fallback. Example: i = 4 at level 3 gives 20.
     */
    public final int scaleByLevel(int i) {
        int res;

        if (this.level == 1) {
            res = i * 3;
        } else if (this.level == 2) {
            res = i * 4;
        } else if (this.level == 3) {
            res = i * 5;
        } else if (this.level == 4) {
            res = i * 6;
        } else {
            res = -1;
        }

        return res;
    }

    /**
     * Returns to the screen that matches wordType; any other value, such as testing, goes to
     * MainActivity. This activity is not finished.
     */
    public void clickBack(View view) {
        Intent intent;

        if (wordType.equals("alphabet")) {
            intent = new Intent(this, AlphabetActivity.class);
        } else if (wordType.equals("harakat")) {
            intent = new Intent(this, HarakatActivity.class);
        } else if (wordType.equals("uppercase")) {
            intent = new Intent(this, UppercaseActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        this.startActivity(intent);
    }
}
