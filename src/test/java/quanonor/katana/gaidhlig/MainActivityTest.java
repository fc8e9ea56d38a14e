/*
 * Drives MainActivity inside Robolectric the way a player would, then checks both the screen and
 * the string values the activity saves to its preferences. Helpers seed those preferences, and
 * start() then builds the activity, which reads them while it is created, so seeding must come
 * first. click, answer and idle press views and advance the paused main looper, because the
 * activity's delayed steps run only when that clock moves. play() gets past the opening dialog
 * onto the game screen. Preferences persist within one test, so a second start() in the same test
 * sees the first instance's progress.
 */
package quanonor.katana.gaidhlig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Each job of MainActivity as a player goes through it: views are clicked, dialogs answered and
 * the main looper run past the activity's delays.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Market URI that the update button and the rating bar are expected to open; the rating test
     * also checks an http page for when nothing handles this URI.
     */
    private static final String STORE_PAGE = "market://details?id=quanonor.katana.gaidhlig";

    /** Animation frames take their real time, so the activity's delays run only when the test waits. */
    @Before
    public void framesTakeTheirTime() {
        ShadowChoreographer.setPaused(true);
    }

    /** The activity's own preferences (Activity.getPreferences names the file after the class). */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    private static String saved(String key) {
        // Returns null for a key never written, which lets tests prove with assertNull that an
        // action saved nothing.
        return prefs().getString(key, null);
    }

    /** Stores key/value pairs as a player's earlier sessions would have left them. */
    private static void save(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        // Reads the arguments in key/value pairs, so an odd count throws on the last key; every
        // value is stored as a string, the same way the tests read values back.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit writes synchronously, so the values are present before start() builds the
        // activity that reads them.
        editor.commit();
    }

    /** A player who has played before and already had today's reward, with the values given. */
    private static void returning(String... keysAndValues) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the first month gives "year:0:day", the same
        // year:month:day form as the "2000:0:1" used in dailyRewardOncePerDay. Storing today's
        // value makes the activity treat the reward as already given.
        String today = now.get(Calendar.YEAR) + ":" + now.get(Calendar.MONTH) + ":" + now.get(Calendar.DAY_OF_MONTH);
        // firstStartValue "false" skips the welcome dialog. The caller's pairs are saved
        // afterwards, so they can override these two keys.
        save("firstStartValue", "false", "getDateValue", today);
        save(keysAndValues);
    }

    private static MainActivity start() {
        // setup() runs the activity through create, start and resume, so the screen is built and
        // the preferences have been read when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Moves the paused main-looper clock forward by the given time and runs whatever falls
        // due; without it, posted delays never run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A press, and one frame for what it posts (a dialog's buttons wait for its first frame). */
    private static void click(View view) {
        view.performClick();
        idle(20);
    }

    private static void answer(int button) {
        // Casts the most recently shown dialog, so it must be called right after an AlertDialog
        // opens. button is one of the DialogInterface.BUTTON_* constants.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private static String title(Dialog dialog) {
        // Uses androidx's alertTitle id, so this works only for androidx AlertDialogs.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses play, closes the dialog it opened and waits for the game screen and its phrase. */
    private static MainActivity play(MainActivity activity) {
        click(activity.findViewById(R.id.playButton));
        // Null when no dialog has been shown yet. The dialog can be the welcome or the daily
        // reward, and either is closed without pressing its button.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null) {
            shown.dismiss();
        }
        // 500 ms covers the delayed switch to the game screen;
        // firstPlayWelcomesAndSavesTheJoinDate shows the keyboard and a phrase appear only after
        // this wait.
        idle(500);
        return activity;
    }

    private static Dialog openStore(MainActivity activity) {
        click(activity.findViewById(R.id.storeButton));
        return ShadowDialog.getLatestDialog();
    }

    /** Types text on the on-screen keys: Shift before an upper-case letter, Space for a space. */
    private static void type(MainActivity activity, String text) {
        // Characters that are neither letters nor spaces are skipped, so an answer "Why?" is typed
        // as "Why".
        for (char c : text.toCharArray()) {
            if (c == ' ') {
                click(key(activity, "Space"));
            } else if (Character.isLetter(c)) {
                // Shift applies to one key only, as keysTypeDeleteAndShiftForOneKey shows, so it
                // is pressed again before each upper-case letter.
                if (Character.isUpperCase(c)) {
                    click(activity.findViewById(R.id.shift));
                }
                click(key(activity, String.valueOf(c)));
            }
        }
    }

    private static Button key(MainActivity activity, String label) {
        // The Space key has no "button…" id, so it is found by its label among the children of the
        // row that holds the check button.
        if (label.equals("Space")) {
            ViewGroup row = (ViewGroup) activity.findViewById(R.id.check_button).getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (((Button) row.getChildAt(i)).getText().toString().equals("Space")) {
                    return (Button) row.getChildAt(i);
                }
            }
        }
        // Lower-cases the label to build the resource id name: "E" and "e" both look up buttone.
        int id = activity.getResources().getIdentifier("button" + label.toLowerCase(), "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    private static Intent nextStarted() {
        // Each call takes the oldest started intent not yet taken, so two launches need two calls,
        // made in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTitleScreenInTheSavedTheme() {
        // Saved before start() because the theme is applied while the activity is created.
        save("playerThemeValue", "Red");
        MainActivity activity = start();

        assertEquals("G\u00e0idhlig\nMania", text(activity, R.id.title_textView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.key_holder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavBar).getVisibility());
        // Every view checked must show the Red theme's colour, the same colour
        // buyingAThemeSavesItAndRestartsInIt expects for Red.
        int red = Color.parseColor("#E91E1E");
        for (int id : new int[]{R.id.hintButton2, R.id.check_button, R.id.skipButton, R.id.gems_textview}) {
            assertEquals(red, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void firstPlayWelcomesAndSavesTheJoinDate() {
        // No preferences are saved, so this is a first start.
        MainActivity activity = start();
        click(activity.findViewById(R.id.playButton));

        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("false", saved("firstStartValue"));
        // The join date is saved as "dd-MM-yyyy" in the default locale, behind the "Date Joined: "
        // prefix that the stats dialog shows.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        assertEquals("Date Joined: " + today, saved("dateJoinedValue"));
        assertEquals("0", text(activity, R.id.gems_textview));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.finish));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The game screen appears only after the welcome dialog closes and the delay has passed.
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.key_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playButton).getVisibility());
        assertFalse(text(activity, R.id.translateText).isEmpty());
    }

    @Test
    public void dailyRewardOncePerDay() {
        // A stored date far in the past makes today a new reward day: 120 + 50 = 170 gems, and
        // daysUsedValue goes from absent to 1.
        save("firstStartValue", "false", "getDateValue", "2000:0:1", "playerGemsValue", "120");
        MainActivity activity = start();
        click(activity.findViewById(R.id.playButton));

        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyRewardDialogClass);
        assertEquals("170", text(activity, R.id.gems_textview));
        assertEquals("170", saved("playerGemsValue"));
        assertEquals("1", saved("daysUsedValue"));

        Dialog reward = ShadowDialog.getLatestDialog();
        reward.dismiss();
        click(activity.findViewById(R.id.playButton));
        // The latest dialog is still the same object, so the second press opened no new reward
        // dialog and added no further 50 gems.
        assertEquals(reward, ShadowDialog.getLatestDialog());
        assertEquals("170", text(activity, R.id.gems_textview));
        assertEquals("1", saved("daysUsedValue"));
    }

    @Test
    public void keysTypeDeleteAndShiftForOneKey() {
        // Types q, then Shift and e for E, then r and Space, giving "qEr ". keysPressedValue ends
        // at 4, so Shift and Delete are not counted as key presses.
        MainActivity activity = play(start());
        type(activity, "q");
        click(activity.findViewById(R.id.shift));
        assertEquals("E", key(activity, "e").getText().toString());
        click(key(activity, "e"));
        type(activity, "r ");
        assertEquals("qEr ", text(activity, R.id.player_text));
        // After one letter has been typed, the shifted key shows lower case again.
        assertEquals("e", key(activity, "e").getText().toString());

        click(activity.findViewById(R.id.deleteButton));
        assertEquals("qEr", text(activity, R.id.player_text));
        // A long press clears the whole text, and a further delete on empty text leaves it empty.
        activity.findViewById(R.id.deleteButton).performLongClick();
        assertEquals("", text(activity, R.id.player_text));
        click(activity.findViewById(R.id.deleteButton));
        assertEquals("", text(activity, R.id.player_text));
        assertEquals("4", saved("keysPressedValue"));
    }

    @Test
    public void rightAnswerEarnsAGemPerCharacterAndDrawsAnotherPhrase() {
        MainActivity activity = play(start());
        String phrase = text(activity, R.id.translateText);
        // correctAnswer is read straight from the activity; the text is typed with only its first
        // letter in upper case.
        String answer = activity.correctAnswer;
        type(activity, answer.substring(0, 1).toUpperCase() + answer.substring(1).toLowerCase());
        click(activity.findViewById(R.id.check_button));

        // The reward is the length of the shown phrase, not of the answer: a new player with 0
        // gems who solves a 5-character phrase has 5.
        String gems = String.valueOf(phrase.length());
        assertEquals(gems, text(activity, R.id.gems_textview));
        assertEquals(gems, saved("playerGemsValue"));
        assertEquals("1", saved("correctWordCountValue"));
        // The typed text is cleared at once, and the next phrase appears only after the delay.
        assertEquals("", text(activity, R.id.player_text));
        idle(500);
        assertNotEquals(phrase, text(activity, R.id.translateText));
    }

    @Test
    public void wrongAnswerCostsAGemButNeverBelowZeroAndEmptyChangesNothing() {
        save("playerGemsValue", "1");
        MainActivity activity = play(start());
        // Checking empty text costs nothing and writes no incorrect count, so the key stays null.
        click(activity.findViewById(R.id.check_button));
        assertEquals("1", text(activity, R.id.gems_textview));
        assertNull(saved("incorrectWordCountValue"));

        type(activity, "zzz");
        click(activity.findViewById(R.id.check_button));
        // A wrong answer takes 1 gem (1 → 0), counts as incorrect and leaves the typed text in
        // place.
        assertEquals("0", text(activity, R.id.gems_textview));
        assertEquals("0", saved("playerGemsValue"));
        assertEquals("1", saved("incorrectWordCountValue"));
        assertEquals("zzz", text(activity, R.id.player_text));

        // At 0 gems another wrong answer still counts but the gem total stays 0, not -1.
        click(activity.findViewById(R.id.check_button));
        assertEquals("0", text(activity, R.id.gems_textview));
        assertEquals("0", saved("playerGemsValue"));
        assertEquals("2", saved("incorrectWordCountValue"));

        // A question's answer is no pattern: "Wh" does not answer "Why?".
        activity.correctAnswer = "Why?";
        ((TextView) activity.findViewById(R.id.player_text)).setText("");
        // "Wh" is only a prefix of "Why?" and is marked wrong, so the third incorrect answer is
        // counted.
        type(activity, "Wh");
        click(activity.findViewById(R.id.check_button));
        assertEquals("3", saved("incorrectWordCountValue"));
    }

    /** Every phrase of the list can be answered with the keys the keyboard has. */
    @Test
    public void everyPhraseCanBeAnsweredOnTheKeyboard() {
        MainActivity activity = play(start());
        Set<String> answered = new HashSet<>();
        // 155 is the number of distinct phrases expected. The 20000-draw cap ends the loop when a
        // phrase never turns up, and the final assert then fails.
        for (int draw = 0; draw < 20000 && answered.size() < 155; draw++) {
            String phrase = text(activity, R.id.translateText);
            if (answered.add(phrase)) {
                // type() drops punctuation, so this also requires that an answer typed without its
                // question mark is accepted.
                type(activity, activity.correctAnswer);
                click(activity.findViewById(R.id.check_button));
                // Each new phrase must raise the correct count to the number answered so far; the
                // phrase is the failure message, so it names the phrase that failed.
                assertEquals(phrase, String.valueOf(answered.size()), saved("correctWordCountValue"));
                idle(500);
            } else {
                // A phrase already answered is skipped by drawing another directly, without
                // typing.
                activity.getLevelWord();
            }
        }
        assertEquals(155, answered.size());
    }

    /** A phrase just solved is not drawn again straight away, a question among them. */
    @Test
    public void aSolvedPhraseIsNotDrawnAgainStraightAway() {
        MainActivity activity = play(start());
        // lastWord is set directly instead of solving the phrase, and a phrase with a question
        // mark is chosen as the case.
        activity.lastWord = "Carson?";
        for (int draw = 0; draw < 2000; draw++) {
            activity.getLevelWord();
            // Every one of the 2000 draws is checked, so a single repeat fails the test.
            assertNotEquals("Carson?", text(activity, R.id.translateText));
        }
    }

    @Test
    public void hintShowsTheAnswerOrOffersTheStore() {
        MainActivity activity = play(start());
        click(activity.findViewById(R.id.hintButton2));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hintText).getVisibility());
        assertEquals(activity.correctAnswer, text(activity, R.id.hintText));
        // After one use hintsValue is 0 and hintsUsedValue is 1, so the next press finds no hints
        // left.
        assertEquals("0", saved("hintsValue"));
        assertEquals("1", saved("hintsUsedValue"));
        // The shown answer hides itself again within 750 ms.
        idle(750);
        assertEquals(View.GONE, activity.findViewById(R.id.hintText).getVisibility());

        click(activity.findViewById(R.id.hintButton2));
        assertEquals("You have no hints", title(ShadowDialog.getLatestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting the no-hints dialog opens the store, recognised by its first gem pack, and the
        // hint count stays 0.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gems_pack1) != null);
        assertEquals("0", saved("hintsValue"));
    }

    @Test
    public void skipCostsTenGemsOrOffersToSharePhrase() {
        save("playerGemsValue", "25");
        MainActivity activity = play(start());
        click(activity.findViewById(R.id.skipButton));
        answer(DialogInterface.BUTTON_POSITIVE);
        // 25 - 10 = 15 gems. The phrase is replaced and the cost is shown as "-10".
        assertEquals("15", text(activity, R.id.gems_textview));
        assertEquals("15", saved("playerGemsValue"));
        assertEquals("1", saved("skipsUsedValue"));
        assertFalse(text(activity, R.id.translateText).isEmpty());
        assertEquals("-10", text(activity, R.id.showRewardGems));

        click(activity.findViewById(R.id.skipButton));
        answer(DialogInterface.BUTTON_POSITIVE);
        // 15 - 10 = 5, which is below the 10-gem cost of a third skip.
        assertEquals("5", saved("playerGemsValue"));
        String phrase = text(activity, R.id.translateText);
        click(activity.findViewById(R.id.skipButton));
        // With too few gems, two positive answers in a row lead to the share chooser; the gems,
        // the skip count and the phrase stay unchanged.
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5", saved("playerGemsValue"));
        assertEquals("2", saved("skipsUsedValue"));
        assertEquals(phrase, text(activity, R.id.translateText));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with ": " followed by the current phrase.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + phrase));
    }

    @Test
    public void hintPacksCostTenGemsAHint() {
        // 1785 = 10 + 250 + 500 + 1000 + 25, so all four packs can be bought and 25 gems remain.
        returning("playerGemsValue", "1785", "hintsValue", "0");
        MainActivity activity = play(start());
        Dialog store = openStore(activity);
        // Each row is a pack's view id, its gem cost and the hints it gives: ten gems per hint.
        int[][] packs = {{R.id.gems_pack1, 10, 1}, {R.id.gems_pack2, 250, 25}, {R.id.gems_pack3, 500, 50}, {R.id.gems_pack4, 1000, 100}};
        int gems = 1785;
        int hints = 0;
        for (int[] pack : packs) {
            click(store.findViewById(pack[0]));
            answer(DialogInterface.BUTTON_POSITIVE);
            gems -= pack[1];
            hints += pack[2];
            assertEquals(String.valueOf(gems), text(activity, R.id.gems_textview));
            assertEquals(String.valueOf(gems), saved("playerGemsValue"));
            assertEquals(String.valueOf(hints), saved("hintsValue"));
        }

        // After the four packs there are 25 gems and 1 + 25 + 50 + 100 = 176 hints; the 250-gem
        // pack then fails with a toast and changes neither value.
        click(store.findViewById(R.id.gems_pack2));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not enough gems", ShadowToast.getTextOfLatestToast());
        assertEquals("25", saved("playerGemsValue"));
        assertEquals("176", saved("hintsValue"));
    }

    @Test
    public void buyingAThemeSavesItAndRestartsInIt() {
        // Each row is the store view, its price, the saved theme name, its purchase flag key and
        // the colour the restarted screen must use.
        Object[][] themes = {
                {R.id.dark_pink_theme, 1000, "Pink", "hasPurchasedDarkPinkThemeValue", "#e91e63"},
                {R.id.dark_red_theme, 2000, "Red", "hasPurchasedDarkRedThemeValue", "#E91E1E"},
                {R.id.dark_green_theme, 3000, "Green", "hasPurchasedDarkGreenThemeValue", "#32E91E"},
                {R.id.dark_gold_theme, 5000, "Gold", "hasPurchasedDarkGoldThemeValue", "#DDA500"},
                {R.id.material_theme, 10000, "Material", "hasPurchasedMaterialThemeValue", "#F173AF"}};
        for (Object[] theme : themes) {
            // Every theme gets its price plus 200 gems, so exactly 200 must remain after buying
            // it. Preferences carry over between loop iterations, but each iteration buys a
            // different theme.
            returning("playerGemsValue", String.valueOf((int) theme[1] + 200));
            MainActivity activity = play(start());
            click(openStore(activity).findViewById((int) theme[0]));
            answer(DialogInterface.BUTTON_POSITIVE);

            assertEquals(theme[2], saved("playerThemeValue"));
            assertEquals("true", saved((String) theme[3]));
            assertEquals("200", saved("playerGemsValue"));
            // Applying a theme finishes the activity and starts MainActivity again; the restart
            // intent is built into a fresh instance to check the colour.
            assertTrue(activity.isFinishing());
            Intent restart = nextStarted();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals(Color.parseColor((String) theme[4]), ((Button) restarted.findViewById(R.id.hintButton2)).getCurrentTextColor());
        }
    }

    @Test
    public void ownedThemesAndNightBlueAreFreeAndTooFewGemsBuyNothing() {
        // 999 gems is one short of the cheapest theme, and Green is already owned.
        returning("playerGemsValue", "999", "hasPurchasedDarkGreenThemeValue", "true");
        MainActivity activity = play(start());
        Dialog store = openStore(activity);

        click(store.findViewById(R.id.dark_pink_theme));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not enough gems", ShadowToast.getTextOfLatestToast());
        assertNull(saved("playerThemeValue"));
        assertNull(saved("hasPurchasedDarkPinkThemeValue"));
        // A failed purchase saves nothing and does not restart.
        assertFalse(activity.isFinishing());

        click(store.findViewById(R.id.dark_green_theme));
        answer(DialogInterface.BUTTON_POSITIVE);
        // An owned theme is applied again without charging gems, and the activity still restarts.
        assertEquals("Green", saved("playerThemeValue"));
        assertEquals("999", saved("playerGemsValue"));
        assertTrue(activity.isFinishing());

        activity = play(start());
        click(openStore(activity).findViewById(R.id.night_blue_theme));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Night blue is saved under the name "Default" and costs nothing.
        assertEquals("Default", saved("playerThemeValue"));
        assertEquals("999", saved("playerGemsValue"));
    }

    @Test
    public void alphabetOpensAndCloses() {
        MainActivity activity = play(start());
        click(activity.findViewById(R.id.alphabetButton));
        Dialog alphabet = ShadowDialog.getLatestDialog();
        assertTrue(alphabet.isShowing());
        ViewGroup content = (ViewGroup) alphabet.findViewById(R.id.finish).getParent();
        // The second child of the close button's parent holds the alphabet, which starts "A B C".
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().startsWith("A B C"));
        click(alphabet.findViewById(R.id.finish));
        assertFalse(alphabet.isShowing());
    }

    @Test
    public void statsShowTheCountsAndUpdateOpensTheStorePage() {
        // Distinct counts 3 to 8 make it clear that each stats view shows its own preference.
        returning("skipsUsedValue", "3", "hintsUsedValue", "4", "incorrectWordCountValue", "5", "correctWordCountValue", "6",
                "keysPressedValue", "7", "daysUsedValue", "8", "dateJoinedValue", "Date Joined: 01-02-2026");
        MainActivity activity = play(start());
        click(activity.findViewById(R.id.statsButton));
        Dialog stats = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.skipsUsedCountTextView, R.id.hintsUsedCountTextView, R.id.incorrectWordsCountTextView,
                R.id.correctWordsCountTextView, R.id.keyPressedCountTextView, R.id.daysCountTextView};
        // Each stat is shown as two label lines and then the count, separated by newlines.
        String[] shown = {"Skips\nUsed\n3", "Hints\nUsed\n4", "Incorrect\nAnswers\n5", "Correct\nAnswers\n6", "Keys\nPressed\n7", "Days\nUsed\n8"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) stats.findViewById(ids[i])).getText().toString());
        }
        assertEquals("Date Joined: 01-02-2026", ((TextView) stats.findViewById(R.id.dateJoinedTextView)).getText().toString());
        assertEquals("Version 1.1.400", ((TextView) stats.findViewById(R.id.versionTextView)).getText().toString());

        click(stats.findViewById(R.id.update_button));
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(STORE_PAGE, update.getDataString());
    }

    @Test
    public void ratingOpensTheStorePageOrTheWebPageWithoutAStore() {
        MainActivity activity = start();
        ((RatingBar) activity.findViewById(R.id.ratingBarWidget)).setRating(4f);
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        String webPage = "http://play.google.com/store/apps/details?id=quanonor.katana.gaidhlig";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // URI now fails and the activity falls back to the http page registered for the browser.
        // Both a rating of 4 and one of 2 open a page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RatingBar) activity.findViewById(R.id.ratingBarWidget)).setRating(2f);
        assertEquals(webPage, nextStarted().getDataString());
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The negative answer keeps the activity running.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Quit", title(ShadowDialog.getLatestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressSurvivesANewStart() {
        MainActivity first = play(start());
        // A new player types two letters and checks them, a wrong answer that leaves gems at 0.
        type(first, "ab");
        click(first.findViewById(R.id.check_button));
        first.finish();

        // A new instance reads the same preferences, so it skips the welcome and grants the day's
        // reward: 0 + 50 = 50 gems.
        MainActivity next = start();
        click(next.findViewById(R.id.playButton));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyRewardDialogClass);
        assertEquals("50", text(next, R.id.gems_textview));
        ShadowDialog.getLatestDialog().dismiss();
        idle(500);
        click(next.findViewById(R.id.statsButton));
        Dialog stats = ShadowDialog.getLatestDialog();
        // The stats come from the first instance's saved counts, including its one incorrect
        // answer and its join date.
        assertEquals("Keys\nPressed\n3", ((TextView) stats.findViewById(R.id.keyPressedCountTextView)).getText().toString());
        assertEquals("Incorrect\nAnswers\n1", ((TextView) stats.findViewById(R.id.incorrectWordsCountTextView)).getText().toString());
        assertTrue(((TextView) stats.findViewById(R.id.dateJoinedTextView)).getText().toString().startsWith("Date Joined: "));
    }
}
