/*
 * Runs a Gaelic-to-English word game on one screen. A pulsing title gives way to an on-screen
 * keyboard, a random Gaelic phrase is shown, and the player types its English meaning. onCreate
 * applies the stored theme, restores progress and wires every listener; the Play handler reveals
 * the game views and calls getLevelWord, which sets correctAnswer for the key handler onClick to
 * check against. Gems, hints, counters, theme purchases and dates sit in string fields that mirror
 * this activity's private SharedPreferences, each read by a get method and written by a save
 * method right after the field changes. A store dialog spends gems on hints and themes, and a
 * theme change restarts the activity so the new style is applied before the layout is inflated.
 */
package quanonor.katana.gaidhlig;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "";
    /**
     * English side of the entry last drawn by getLevelWord. The check key compares the typed text
     * against it, and the hint button shows it. It stays empty until the first word is drawn, and
     * it is never persisted, so every launch starts with a fresh pick.
     */
    String correctAnswer = "";
    /**
     * Keyboard case flag, held as the text "true" or "false" rather than a boolean.
     * shiftCharacters flips it. onClick puts it back to "true" after any key that is not the shift
     * key, so a shift applies to a single typed letter. It is not saved, so every launch starts in
     * lower case.
     */
    String isLowerCase = "true";
    /**
     * Gaelic text of the last correctly answered word. getLevelWord draws again while its pick
     * equals this, so a word is not offered twice in a row after a correct answer. A skip does not
     * set it, so a skipped word can come back at once.
     */
    String lastWord = "";
    /**
     * Number of hints, held as decimal text. The default "1" matches the default in
     * getPlayerHints, so a new player starts with one hint. Every counter field in this class is
     * text that is turned into an int with Integer.parseInt at each use and back with
     * String.valueOf, so a stored value that is not a decimal number would throw at that point.
     */
    String hints = "1";
    /**
     * Each KEY_ constant names the SharedPreferences entry for the field declared just above it.
     * If a key string changes, progress saved under the old key is no longer read, and the field
     * falls back to its getter's default.
     */
    private final String KEY_hints_value = "hintsValue";
    /**
     * Total hints spent, shown in the stats dialog. It only grows, by one per confirmed hint, and
     * it is separate from the remaining count in hints.
     */
    String hintsUsed = "0";
    private final String KEY_hintsUsed_value = "hintsUsedValue";
    /**
     * Correct and incorrect answer totals. Each is bumped by one per press of the check key with
     * non-empty text, depending on the comparison result, and both are shown in the stats dialog.
     */
    String correctWordCount = "0";
    private final String KEY_correctWordCount_value = "correctWordCountValue";
    String incorrectWordCount = "0";
    private final String KEY_incorrectWordCount_value = "incorrectWordCountValue";
    /**
     * Total paid skips. It grows only when the skip dialog's Yes branch actually charges gems.
     */
    String skipsUsed = "0";
    private final String KEY_skipsUsed_value = "skipsUsedValue";

    /**
     * Gem balance. The same number is also shown in gems_textview, and several handlers parse that
     * text view rather than this field. So every gem change in this class writes both, except
     * theme purchases, which save the field and restart the activity, letting onCreate copy the
     * saved value back into the view.
     */
    String playerGems = "0";
    private final String KEY_playerGems_value = "playerGemsValue";

    /**
     * Selected theme name. onCreate recognises "Default", "Red", "Gold", "Pink", "Green" and
     * "Material", which are exactly the values the store buttons write.
     */
    String playerTheme = "Default";
    private final String KEY_playerTheme_value = "playerThemeValue";

    /**
     * Theme purchase flags, held as "true" or "false". Once one is "true", the matching store
     * button enables that theme without charging again. No code in this class sets a flag back to
     * "false".
     */
    String hasPurchasedDarkPinkTheme = "false";
    private final String KEY_hasPurchasedDarkPinkTheme_value = "hasPurchasedDarkPinkThemeValue";

    String hasPurchasedDarkRedTheme = "false";
    private final String KEY_hasPurchasedDarkRedTheme_value = "hasPurchasedDarkRedThemeValue";

    String hasPurchasedDarkGreenTheme = "false";
    private final String KEY_hasPurchasedDarkGreenTheme_value = "hasPurchasedDarkGreenThemeValue";

    String hasPurchasedDarkGoldTheme = "false";
    private final String KEY_hasPurchasedDarkGoldTheme_value = "hasPurchasedDarkGoldThemeValue";

    String hasPurchasedMaterialTheme = "false";
    private final String KEY_hasPurchasedMaterialTheme_value = "hasPurchasedMaterialThemeValue";

    /**
     * Count of on-screen key presses. onClick increments it for every key it handles, including
     * space and check, and it is shown in the stats dialog.
     */
    String keysPressed = "0";
    private final String KEY_keysPressed_value = "keysPressedValue";

    /**
     * Stays "true" until the Play button is first pressed. The Play handler then stores "false",
     * records the join date and shows CustomDialogClass in place of the daily reward check.
     */
    String firstStart = "true";
    private final String KEY_firstStart_value = "firstStartValue";

    /**
     * Day of the last daily reward, as the "year:month:day" text built in getGemsDialog. The
     * default "0" can never equal such a text, so the first reward check after install always
     * grants.
     */
    String getDate = "0";
    private final String KEY_getDate_value = "getDateValue";

    /**
     * Either "0" or "Date Joined: " followed by a dd-MM-yyyy date written on the first Play press.
     * The stats dialog shows it unchanged, so it shows "0" until that first press.
     */
    String dateJoined = "0";
    private final String KEY_dateJoined_value = "dateJoinedValue";

    /**
     * Number of days on which getGemsDialog granted the daily reward. It is not the number of
     * launches: repeat starts on the same day leave it unchanged.
     */
    String daysUsed = "0";
    private final String KEY_daysUsed_value = "daysUsedValue";


    /**
     * Builds the whole activity: chooses the theme, goes fullscreen, restores saved state, starts
     * the title animation, hides the game views and attaches every listener. Nothing game-related
     * is shown yet; the Play handler reveals the keyboard and draws the first word.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /*
         * The Theme Control
         * */
        playerTheme = getPlayerTheme();
        // setTheme must run before super.onCreate and setContentView so the layout is inflated
        // with the chosen style. That is why the theme is read straight from preferences here
        // instead of through getSavedStringTextToTextViews, which needs views that do not exist
        // yet. A stored name matching no case makes no setTheme call at all.
        switch (playerTheme) {
            case "Default": {
                setTheme(R.style.AppTheme);
                break;
            }
            case "Red": {
                setTheme(R.style.AppThemeRed);
                break;
            }
            case "Gold": {
                setTheme(R.style.AppThemeGold);
                break;
            }
            case "Pink": {
                setTheme(R.style.AppThemePink);
                break;
            }
            case "Green": {
                setTheme(R.style.AppThemeGreen);
                break;
            }
            case "Material": {
                setTheme(R.style.AppThemeMaterial);
                break;
            }
        }

        // From here the layout exists, so findViewById calls below can succeed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On API 30 and later the status bar is hidden through WindowInsetsController.
        // getInsetsController can return null, hence the check. Older versions use the fullscreen
        // window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // display a fullscreen window on activity
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // These four views take the theme's accent colour below. Their references are captured
        // once and reused by the listeners defined later in onCreate.
        final Button hintButton = findViewById(R.id.hintButton2);
        final Button checkButton = findViewById(R.id.check_button);
        final Button skipButton = findViewById(R.id.skipButton);
        final TextView gemsTextView = findViewById(R.id.gems_textview);

        /*
         * Change Theme Button Color & Gem Text Color
         * */
        switch (playerTheme) {
            // Each case gives all four views the same hex colour. A new theme needs a case here as
            // well as in the setTheme switch above; without one the views keep their layout
            // colours.
            case "Default": {
                hintButton.setTextColor(Color.parseColor("#5AD2F5"));
                checkButton.setTextColor(Color.parseColor("#5AD2F5"));
                skipButton.setTextColor(Color.parseColor("#5AD2F5"));
                gemsTextView.setTextColor(Color.parseColor("#5AD2F5"));
                break;
            }
            case "Red": {
                hintButton.setTextColor(Color.parseColor("#E91E1E"));
                checkButton.setTextColor(Color.parseColor("#E91E1E"));
                skipButton.setTextColor(Color.parseColor("#E91E1E"));
                gemsTextView.setTextColor(Color.parseColor("#E91E1E"));
                break;
            }
            case "Gold": {
                hintButton.setTextColor(Color.parseColor("#DDA500"));
                checkButton.setTextColor(Color.parseColor("#DDA500"));
                skipButton.setTextColor(Color.parseColor("#DDA500"));
                gemsTextView.setTextColor(Color.parseColor("#DDA500"));
                break;
            }
            case "Pink": {
                hintButton.setTextColor(Color.parseColor("#e91e63"));
                checkButton.setTextColor(Color.parseColor("#e91e63"));
                skipButton.setTextColor(Color.parseColor("#e91e63"));
                gemsTextView.setTextColor(Color.parseColor("#e91e63"));
                break;
            }
            case "Green": {
                hintButton.setTextColor(Color.parseColor("#32E91E"));
                checkButton.setTextColor(Color.parseColor("#32E91E"));
                skipButton.setTextColor(Color.parseColor("#32E91E"));
                gemsTextView.setTextColor(Color.parseColor("#32E91E"));
                break;
            }
            case "Material": {
                hintButton.setTextColor(Color.parseColor("#F173AF"));
                checkButton.setTextColor(Color.parseColor("#F173AF"));
                skipButton.setTextColor(Color.parseColor("#F173AF"));
                gemsTextView.setTextColor(Color.parseColor("#F173AF"));
                break;
            }
        }

        // Copies every saved value into its field and writes the balance into gems_textview. It
        // has to follow setContentView because it looks that view up. The second call further down
        // re-reads the same stored values.
        getSavedStringTextToTextViews();

        //start animation when program opens
        fadingAnimation();

        /*
         * Calling Saved Data from the onCreate method
         * */
        getSavedStringTextToTextViews();

        // Keyboard, bottom bar, gem icon and count, and the skip button all start hidden. The Play
        // handler shows them after its fade-out, so the title screen is the only thing visible at
        // launch.
        final LinearLayout key_holder = findViewById(R.id.key_holder);
        key_holder.setVisibility(View.GONE);

        final LinearLayout bottomNavBar = findViewById(R.id.bottomNavBar);
        bottomNavBar.setVisibility(View.GONE);

        final ImageView gemsIcon = findViewById(R.id.gems_icon);
        gemsIcon.setVisibility(View.GONE);
        gemsTextView.setVisibility(View.GONE);

        // Any rating change opens this app's store listing, whatever the value and whether or not
        // the user made it. The rating itself is neither stored nor sent anywhere.
        final RatingBar ratingBar = findViewById(R.id.ratingBarWidget);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                // The market: URI resolves only when a store app is installed. Otherwise
                // startActivity throws ActivityNotFoundException, and the catch opens the web
                // listing for this package name instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=quanonor.katana.gaidhlig")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        /*
         * Skip Button - remove the word and get the next one
         * */
        skipButton.setVisibility(View.GONE);

        // A paid skip draws a new word without counting an answer as correct or incorrect. The
        // confirmation dialog comes first, and its Yes branch checks the balance.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both new values are worked out when Skip is tapped, before the dialog opens,
                // from the balance shown at that moment. For example, with 25 gems the Yes branch
                // writes "15", and skipsUsed 3 becomes "4".
                final String addSkipUsed = String.valueOf(Integer.parseInt(skipsUsed) + 1);
                final TextView gems = findViewById(R.id.gems_textview);
                final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-10);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Skip for 10 gems").setMessage("Do you want to skip for 10 gems?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Charges only when the field is not "0" and the shown balance is above 9,
                        // that is, at least 10 gems. With 9 gems the player is instead offered to
                        // share the current Gaelic text with someone; on that path no gems or
                        // counters change.
                        if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 9) {
                            // getLevelWord replaces the shown word and correctAnswer first. The
                            // typed text in player_text is left as it is, so the player may want
                            // to clear it.
                            getLevelWord();
                            gems.setText(removedGems);
                            // s.replace(s, x) swaps the field's whole text for x, so it amounts to
                            // assigning x. The same pattern is used for every field update in this
                            // class, and it also gives x when s is the empty string.
                            playerGems = playerGems.replace(playerGems, removedGems);
                            savePlayerGemsState(playerGems);
                            skipsUsed = skipsUsed.replace(skipsUsed, addSkipUsed);
                            saveSkipsUsedState(skipsUsed);
                            // The red "-10" label fades in over 250 ms. After 1000 ms the handler
                            // starts fadeOut on it and sets it to GONE.
                            AlphaAnimation fadein = new AlphaAnimation(0.0f, 1.0f);
                            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                            final TextView rewardTextView = findViewById(R.id.showRewardGems);
                            rewardTextView.startAnimation(fadein);
                            rewardTextView.setVisibility(View.VISIBLE);
                            rewardTextView.setText(R.string.minus_10);
                            rewardTextView.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_red_light));
                            fadein.setDuration(250);
                            fadeOut.setDuration(1000);
                            // A freshly built AlphaAnimation has a start offset of 0, so fadeOut
                            // also starts without delay once the handler triggers it.
                            fadeOut.setStartOffset(fadein.getStartOffset());
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    rewardTextView.startAnimation(fadeOut);
                                    rewardTextView.setVisibility(View.GONE);

                                }
                            }, 1000);

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                            builder.setTitle("Skips cost 10 gems!").setMessage("You do not have enough gems, ask a friend for help instead?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Builds a plain-text ACTION_SEND with a fixed subject and the
                                    // shown Gaelic text appended to the message. It goes through
                                    // the system chooser so the user picks the app to send with.
                                    final TextView translateWordTextView = findViewById(R.id.translateText);
                                    String sendString = "I need help translating this text into English: " + translateWordTextView.getText().toString();
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "G\u00e0idhlig Mania");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, sendString);
                                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

        // Opens the full-screen store, where gems buy hints and themes.
        final Button storeButton = findViewById(R.id.storeButton);
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreDialog();
            }
        });

        // The Play button does two things: it runs the first-start or daily reward logic, and it
        // swaps the title screen for the game screen.
        final Button startButton = findViewById(R.id.playButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press sets firstStart to "false", stores the join date and shows
                // CustomDialogClass. Later presses run the daily reward check instead. On the
                // first press getDate stays "0", so the next press grants the reward.
                if (firstStart.equals("true")) {
                    firstStart = firstStart.replace(firstStart, "false");
                    saveFirstStartState(firstStart);
                    // Today's date is formatted as day-month-year using the device locale, then
                    // stored together with its "Date Joined: " label so the stats dialog can show
                    // it unchanged.
                    Date c = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    String startDate = df.format(c);
                    String startDateText = "Date Joined: " + startDate;
                    dateJoined = dateJoined.replace(dateJoined, startDateText);
                    saveDateJoinedState(dateJoined);

                    // A transparent window background lets only the dialog layout's own shape
                    // show, and windowAnimations takes the dialog style resource. The window can
                    // be null, hence the check.
                    CustomDialogClass cdd = new CustomDialogClass(MainActivity.this);
                    if (cdd.getWindow() != null) {
                        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cdd.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
                    }
                    cdd.show();
                } else {
                    getGemsDialog();
                }

                // These views are looked up again inside the click handler. The same fade-out
                // instance is shared by the title, Play button, rating bar and background view, so
                // they all fade out together.
                final View view2 = findViewById(R.id.view);
                final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                final TextView translateWordTextView = findViewById(R.id.translateText);
                final Button skipsButton = findViewById(R.id.skipButton);

                final TextView title_textView = findViewById(R.id.title_textView);
                final RatingBar ratingBar = findViewById(R.id.ratingBarWidget);
                title_textView.startAnimation(fadeOutAnimation);
                startButton.startAnimation(fadeOutAnimation);
                ratingBar.startAnimation(fadeOutAnimation);
                view2.startAnimation(fadeOutAnimation);
                // The durations are set after startAnimation in the same call. They still take
                // effect because an animation only begins on the next drawn frame.
                fadeInAnimation.setDuration(500);
                fadeOutAnimation.setDuration(500);


                // The runnable fires at 500 ms, when the fade-out ends. It hides the title views,
                // shows the game views with the shared 500 ms fade-in, and only then draws the
                // first word.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        startButton.setVisibility(View.GONE);
                        ratingBar.setVisibility(View.GONE);
                        title_textView.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                        key_holder.setVisibility(View.VISIBLE);
                        key_holder.startAnimation(fadeInAnimation);
                        translateWordTextView.startAnimation(fadeInAnimation);
                        skipsButton.setVisibility(View.VISIBLE);
                        skipsButton.startAnimation(fadeInAnimation);
                        bottomNavBar.setVisibility(View.VISIBLE);
                        bottomNavBar.startAnimation(fadeInAnimation);
                        gemsIcon.setVisibility(View.VISIBLE);
                        gemsIcon.startAnimation(fadeInAnimation);
                        gemsTextView.setVisibility(View.VISIBLE);
                        gemsTextView.startAnimation(fadeInAnimation);
                        // correctAnswer gets its first value here. Until this point a check or
                        // hint would use the empty string.
                        getLevelWord();
                    }
                }, 500);
            }
        });

        // The alphabet button only opens a reference dialog, which has nothing but a close button.
        Button alphabetButton = findViewById(R.id.alphabetButton);
        alphabetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlphabetDialog();
            }
        });

        // The stats dialog shows the field values as they stand when it opens.
        Button statsButton = findViewById(R.id.statsButton);
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatsDialog();
            }
        });

        //the hint button reveals the answer for the current word
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // first we look to see how many hints the player has
                final int playerHints = Integer.parseInt(hints);
                // hintText is a separate view that briefly shows the answer; it is hidden again
                // after 750 ms.
                final TextView hintText = findViewById(R.id.hintText);

                // A hint is offered only when at least one is left. With zero hints the dialog
                // offers the store instead, and nothing changes unless the player buys hints
                // there.
                if (playerHints >= 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Hints: " + hints).setMessage("Use a hint to reveal the answer?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The counters move together: hints goes down by one and hintsUsed up
                            // by one, each saved at once. For example, hints "3" and hintsUsed "4"
                            // become "2" and "5".
                            String hintsUsedPlusOne = String.valueOf(Integer.parseInt(hintsUsed) + 1);
                            String removeAHint = String.valueOf(Integer.parseInt(hints) - 1);
                            hints = hints.replace(hints, removeAHint);
                            savePlayerHintsState(hints);
                            hintsUsed = hintsUsed.replace(hintsUsed, hintsUsedPlusOne);
                            saveHintsUsedState(hintsUsed);
                            AlphaAnimation fadein = new AlphaAnimation(0.0f , 1.0f );
                            AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
                            hintText.startAnimation(fadein);
                            hintText.setVisibility(View.VISIBLE);
                            // Shows the English answer for 750 ms, after which the handler hides
                            // hintText. The answer is not typed for the player, who still has to
                            // enter it and press check to earn gems.
                            hintText.setText(correctAnswer);
                            fadein.setDuration(750);
                            fadeOut.setDuration(750);
                            fadeOut.setStartOffset(fadein.getStartOffset());
                            // The toast reads hints after the decrement, so it reports how many
                            // hints are left.
                            Toast.makeText(MainActivity.this, "Hint used, you have " + hints + " left.", Toast.LENGTH_SHORT).show();
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    hintText.startAnimation(fadeOut);
                                    hintText.setVisibility(View.GONE);
                                }
                            }, 750);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    // With no hints, "Go to the store" opens the store dialog before dismissing
                    // this one.
                    builder.setTitle("You have no hints").setMessage("Visit the store to buy more hints with gems");
                    builder.setPositiveButton("Go to the store", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showStoreDialog();
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }

            }
        });

        //the delete button
        final ImageButton deleteButton = findViewById(R.id.deleteButton);

        //long-press to clear entire TextView of any text
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears all typed text. Returning true consumes the long press, so the click
                // listener below does not also fire for the same touch.
                final TextView player_text = findViewById(R.id.player_text);
                player_text.setText("");
                return true;
            }
        });

        //a single press removes the last character of the TextView
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView player_text = findViewById(R.id.player_text);
                // One tap removes the last character through substring, for example "Hal" becomes
                // "Ha". On empty text the handler only logs.
                if (player_text.getText().toString().length() != 0 && !player_text.getText().toString().isEmpty()) {
                    player_text.setText(player_text.getText().toString().substring(0, player_text.getText().toString().length() - 1));
                } else {
                    Log.d(TAG, "onClick: nothing to delete");
                }
            }
        });

        //shift button
        final ImageButton shiftButton = findViewById(R.id.shift);
        // Shift only toggles the letter labels. What gets typed is whatever label a key shows when
        // it is pressed.
        shiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftCharacters();
            }
        });
    }

    //this is where you start things off when the program opens
    public void fadingAnimation() {

        //we create the view, button, and title
        View view2 = findViewById(R.id.view);
        // fadingAnimation sets up the title screen's looping animations: a scaling title, a
        // background view that fades in and out, and a pulsing Play button.
        Button start_button = findViewById(R.id.playButton);
        TextView title_textView = findViewById(R.id.title_textView);

        //we add a new line where there's a space in the title_textView
        String newString = title_textView.getText().toString().replace(" ", "\n");
        // Each space in the title becomes a line break, for example "A B" becomes "A\nB". A title
        // without spaces is left as it is.
        if (title_textView.getText().toString().contains(" ")) {
            title_textView.setText(newString);
        }
        //we start the animate method
        title_textView.startAnimation(AnimationUtils.loadAnimation (getApplicationContext(), R.anim.scaling_anim));

        //we create some cool fade-in and fade-out animations
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Three separate instances: a full fade-out, a full fade-in, and a half-to-full pulse for
        // the Play button.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Running from alpha 0.5 up to 1.0 keeps the Play button partly visible even at the low
        // point of its pulse.
        AlphaAnimation startText = new AlphaAnimation(0.5f, 1.0f);

        //the start button gets a pulsing animation
        start_button.startAnimation(startText);
        //and a fade-out animation to the view
        view2.startAnimation(fadeOutAnimation);
        view2.startAnimation(fadeInAnimation);
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setFillAfter(true);
        // Start offsets of new animations are 0, so this delays the fade-in by 1000 ms from the
        // first frame. It then repeats forever, reversing each pass, so the view keeps fading in
        // and out every second. fillAfter holds the last alpha between passes.
        fadeInAnimation.setStartOffset(fadeOutAnimation.getStartOffset()+1000);
        // and then repeat the view appearing and disappearing
        fadeInAnimation.setRepeatCount(Animation.INFINITE);
        fadeInAnimation.setRepeatMode(Animation.REVERSE);
        startText.setDuration(1000);
        startText.setFillAfter(true);
        // The Play button follows the same timing: after 1000 ms it swings between half and full
        // opacity once a second, without end.
        startText.setStartOffset(fadeOutAnimation.getStartOffset()+1000);
        // and then repeat the view appearing and disappearing
        startText.setRepeatCount(Animation.INFINITE);
        startText.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Handler for every keyboard key, taking the pressed view and casting it to Button. The
     * label's lower-case form picks the action: "space" appends a space, "check" checks the
     * answer, and any other label is appended exactly as shown, so a shifted key types its
     * upper-case letter.
     */
    public void onClick(View view) {
        Button clickedButton = (Button) view;
        // Every key press counts, space and check included, and the new count is saved on each
        // press.
        String keyPress = String.valueOf(Integer.parseInt(keysPressed) + 1);
        keysPressed = keysPressed.replace(keysPressed, keyPress);
        saveKeysPressedState(keysPressed);
        final TextView word = findViewById(R.id.player_text);
        final TextView showRewardGems = findViewById(R.id.showRewardGems);
        String lowerCaseLabel = clickedButton.getText().toString().toLowerCase();
        // Both possible new texts are built up front from the current text; only the branch chosen
        // below uses one of them.
        String space = word.getText().toString() + " ";
        String addText = word.getText().toString() + clickedButton.getText().toString();

        if (lowerCaseLabel.equals("space")) {
            word.setText(space);
        } else if (lowerCaseLabel.equals("check")) {
            final TextView gems = findViewById(R.id.gems_textview);
            final TextView wordTextView = findViewById(R.id.translateText);
            // The reward equals the character count of the Gaelic text shown, spaces included. For
            // example, "Madainn mhath" is 13 characters and earns 13 gems.
            int lenOfTheText = wordTextView.getText().toString().length();
            // Both balances come from the gem text view, not from playerGems.
            int gemsCount = Integer.parseInt(gems.getText().toString());
            // The balance after the one-gem charge for a wrong answer, for example 20 becomes 19.
            // It is used only in the wrong-answer branch.
            int playerGemsCount = Integer.parseInt(gems.getText().toString()) - 1;
            final String correctWordPlusOne = String.valueOf(Integer.parseInt(correctWordCount) + 1);
            final String incorrectWordPlusOne = String.valueOf(Integer.parseInt(incorrectWordCount) + 1);
            String playerGemsMinus1 = String.valueOf(playerGemsCount);
            // The balance after a correct answer, for example 20 + 13 gives "33".
            String totalGems = String.valueOf(gemsCount + lenOfTheText);
            // Both sides are lowercased and lose commas, full stops, question and exclamation marks,
            // so a typed "hello." is compared as "hello".
            String typedAnswer = word.getText().toString().toLowerCase().replace(",", "").replace(".", "").replace("?", "").replace("!", "");
            // Stripping the same marks from the expected answer lets entries such as "<Are you
            // ok?>" accept "are you ok" typed without the question mark.
            String expectedAnswer = correctAnswer.toLowerCase().replace(",", "").replace(".", "").replace("?", "").replace("!", "");

            // Pressing check with nothing typed only logs. No count, reward or charge happens.
            if (!word.getText().toString().equals("") && !word.getText().toString().isEmpty()) {
                // The whole typed text must equal the expected answer.
                if (typedAnswer.equals(expectedAnswer)) {
                    // Correct answer: a green "+N" label shows for about a second, with N being
                    // the reward computed above.
                    AlphaAnimation fadein = new AlphaAnimation(0.0f , 1.0f );
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
                    showRewardGems.startAnimation(fadein);
                    showRewardGems.setVisibility(View.VISIBLE);
                    String gemsString = "+" + lenOfTheText;
                    showRewardGems.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorGreen));
                    showRewardGems.setText(gemsString);
                    fadein.setDuration(250);
                    fadeOut.setDuration(1000);
                    fadeOut.setStartOffset(fadein.getStartOffset());
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showRewardGems.startAnimation(fadeOut);
                            showRewardGems.setVisibility(View.GONE);
                        }
                    }, 1000);
                    // Correct answer: the gem text and field become the new total, the correct
                    // count is saved, the shown Gaelic text becomes lastWord, and the typed text
                    // is cleared.
                    gems.setText(totalGems);
                    correctWordCount = correctWordCount.replace(correctWordCount, correctWordPlusOne);
                    saveCorrectWordCountState(correctWordCount);
                    playerGems = playerGems.replace(playerGems, totalGems);
                    // lastWord must be read from the view before the delayed getLevelWord below
                    // replaces the text, so the next pick can avoid repeating it.
                    lastWord = lastWord.replace(lastWord, wordTextView.getText().toString());
                    savePlayerGemsState(playerGems);
                    word.setText("");
                    final Animation animationShaking = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shaking_animation);
                    wordTextView.startAnimation(animationShaking);
                    wordTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorGreen));
                    // After 500 ms the shake stops, the word turns white again and the next word
                    // is drawn. Until then the answered word stays on screen in green.
                    final Handler handler2 = new Handler(Looper.getMainLooper());
                    handler2.postDelayed(new Runnable() {
                        public void run() {
                            wordTextView.clearAnimation();
                            wordTextView.setTextColor(ContextCompat.getColor(MainActivity.this,android.R.color.white));
                            getLevelWord();
                        }
                    }, 500);
                } else {
                    // Wrong answer: a red "-1" label shows, the incorrect count is saved and the
                    // word shakes red for 500 ms. The typed text stays so the player can correct
                    // it.
                    AlphaAnimation fadein = new AlphaAnimation(0.0f , 1.0f );
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
                    showRewardGems.startAnimation(fadein);
                    showRewardGems.setVisibility(View.VISIBLE);
                    showRewardGems.setText("-1");
                    showRewardGems.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_red_light));
                    fadein.setDuration(250);
                    fadeOut.setDuration(1000);
                    fadeOut.setStartOffset(fadein.getStartOffset());
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showRewardGems.startAnimation(fadeOut);
                            showRewardGems.setVisibility(View.GONE);
                        }
                    }, 1000);
                    incorrectWordCount = incorrectWordCount.replace(incorrectWordCount, incorrectWordPlusOne);
                    saveIncorrectWordCountState(incorrectWordCount);
                    final Animation animationShaking = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shaking_animation);
                    wordTextView.startAnimation(animationShaking);
                    wordTextView.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_red_light));
                    final Handler handler2 = new Handler(Looper.getMainLooper());
                    handler2.postDelayed(new Runnable() {
                        public void run() {
                            wordTextView.clearAnimation();
                            wordTextView.setTextColor(ContextCompat.getColor(MainActivity.this,android.R.color.white));
                        }
                    }, 500);
                    // The one-gem charge is skipped only when the field is exactly "0". Any other
                    // balance loses one gem, for example "5" becomes "4".
                    if (playerGems.equals("0")) {
                        Log.d(TAG, "onClick: No Gems");
                    } else {
                        gems.setText(playerGemsMinus1);
                        playerGems = playerGems.replace(playerGems, playerGemsMinus1);
                        savePlayerGemsState(playerGems);
                    }
                }
            } else {
                Log.d(TAG, "onClick: No text entered");
            }
        } else {
            word.setText(addText);
        }

        // Makes shift last for one letter. After any key whose id is not the shift key, upper-case
        // labels go back to lower case and the shift icon resets. In lower-case mode this block
        // does nothing.
        if (clickedButton.getId() != R.id.shift) {
            if (isLowerCase.equals("false")) {
                final ImageButton shiftButton = findViewById(R.id.shift);
                // All 26 Latin letter keys. Any key not listed here keeps its label when case
                // changes.
                final Button q = findViewById(R.id.buttonq);
                final Button w = findViewById(R.id.buttonw);
                final Button e = findViewById(R.id.buttone);
                final Button r = findViewById(R.id.buttonr);
                final Button t = findViewById(R.id.buttont);
                final Button y = findViewById(R.id.buttony);
                final Button u = findViewById(R.id.buttonu);
                final Button i = findViewById(R.id.buttoni);
                final Button o = findViewById(R.id.buttono);
                final Button p = findViewById(R.id.buttonp);
                final Button a = findViewById(R.id.buttona);
                final Button s = findViewById(R.id.buttons);
                final Button d = findViewById(R.id.buttond);
                final Button f = findViewById(R.id.buttonf);
                final Button g = findViewById(R.id.buttong);
                final Button h = findViewById(R.id.buttonh);
                final Button j = findViewById(R.id.buttonj);
                final Button k = findViewById(R.id.buttonk);
                final Button l = findViewById(R.id.buttonl);
                final Button z = findViewById(R.id.buttonz);
                final Button x = findViewById(R.id.buttonx);
                final Button c = findViewById(R.id.buttonc);
                final Button v = findViewById(R.id.buttonv);
                final Button b = findViewById(R.id.buttonb);
                final Button n = findViewById(R.id.buttonn);
                final Button m = findViewById(R.id.buttonm);
                // The flag is reset before the labels change, matching the lower-case icon set
                // just below.
                isLowerCase = isLowerCase.replace(isLowerCase, "true");

                shiftButton.setBackgroundResource(R.drawable.round_expand_less_white_48dp);
                q.setText(q.getText().toString().toLowerCase());
                w.setText(w.getText().toString().toLowerCase());
                e.setText(e.getText().toString().toLowerCase());
                r.setText(r.getText().toString().toLowerCase());
                t.setText(t.getText().toString().toLowerCase());
                y.setText(y.getText().toString().toLowerCase());
                u.setText(u.getText().toString().toLowerCase());
                i.setText(i.getText().toString().toLowerCase());
                o.setText(o.getText().toString().toLowerCase());
                p.setText(p.getText().toString().toLowerCase());
                a.setText(a.getText().toString().toLowerCase());
                s.setText(s.getText().toString().toLowerCase());
                d.setText(d.getText().toString().toLowerCase());
                f.setText(f.getText().toString().toLowerCase());
                g.setText(g.getText().toString().toLowerCase());
                h.setText(h.getText().toString().toLowerCase());
                j.setText(j.getText().toString().toLowerCase());
                k.setText(k.getText().toString().toLowerCase());
                l.setText(l.getText().toString().toLowerCase());
                z.setText(z.getText().toString().toLowerCase());
                x.setText(x.getText().toString().toLowerCase());
                c.setText(c.getText().toString().toLowerCase());
                v.setText(v.getText().toString().toLowerCase());
                b.setText(b.getText().toString().toLowerCase());
                n.setText(n.getText().toString().toLowerCase());
                m.setText(m.getText().toString().toLowerCase());

            }
        }
    }

    /**
     * Toggles the case of the letter key labels and swaps the shift icon; the accent icon marks
     * upper-case mode. Since onClick appends the label text, after one shift the "a" key types
     * "A".
     */
    public void shiftCharacters() {
        final ImageButton shiftButton = findViewById(R.id.shift);
        final Button q = findViewById(R.id.buttonq);
        final Button w = findViewById(R.id.buttonw);
        final Button e = findViewById(R.id.buttone);
        final Button r = findViewById(R.id.buttonr);
        final Button t = findViewById(R.id.buttont);
        final Button y = findViewById(R.id.buttony);
        final Button u = findViewById(R.id.buttonu);
        final Button i = findViewById(R.id.buttoni);
        final Button o = findViewById(R.id.buttono);
        final Button p = findViewById(R.id.buttonp);
        final Button a = findViewById(R.id.buttona);
        final Button s = findViewById(R.id.buttons);
        final Button d = findViewById(R.id.buttond);
        final Button f = findViewById(R.id.buttonf);
        final Button g = findViewById(R.id.buttong);
        final Button h = findViewById(R.id.buttonh);
        final Button j = findViewById(R.id.buttonj);
        final Button k = findViewById(R.id.buttonk);
        final Button l = findViewById(R.id.buttonl);
        final Button z = findViewById(R.id.buttonz);
        final Button x = findViewById(R.id.buttonx);
        final Button c = findViewById(R.id.buttonc);
        final Button v = findViewById(R.id.buttonv);
        final Button b = findViewById(R.id.buttonb);
        final Button n = findViewById(R.id.buttonn);
        final Button m = findViewById(R.id.buttonm);

        // The flag decides the direction: "true" means the keys currently show lower case, so they
        // are switched to upper case, and the reverse.
        if (isLowerCase.equals("true")) {
            isLowerCase = isLowerCase.replace(isLowerCase, "false");
            shiftButton.setBackgroundResource(R.drawable.round_expand_less_white_48dp_accent);
            q.setText(q.getText().toString().toUpperCase());
            w.setText(w.getText().toString().toUpperCase());
            e.setText(e.getText().toString().toUpperCase());
            r.setText(r.getText().toString().toUpperCase());
            t.setText(t.getText().toString().toUpperCase());
            y.setText(y.getText().toString().toUpperCase());
            u.setText(u.getText().toString().toUpperCase());
            i.setText(i.getText().toString().toUpperCase());
            o.setText(o.getText().toString().toUpperCase());
            p.setText(p.getText().toString().toUpperCase());
            a.setText(a.getText().toString().toUpperCase());
            s.setText(s.getText().toString().toUpperCase());
            d.setText(d.getText().toString().toUpperCase());
            f.setText(f.getText().toString().toUpperCase());
            g.setText(g.getText().toString().toUpperCase());
            h.setText(h.getText().toString().toUpperCase());
            j.setText(j.getText().toString().toUpperCase());
            k.setText(k.getText().toString().toUpperCase());
            l.setText(l.getText().toString().toUpperCase());
            z.setText(z.getText().toString().toUpperCase());
            x.setText(x.getText().toString().toUpperCase());
            c.setText(c.getText().toString().toUpperCase());
            v.setText(v.getText().toString().toUpperCase());
            b.setText(b.getText().toString().toUpperCase());
            n.setText(n.getText().toString().toUpperCase());
            m.setText(m.getText().toString().toUpperCase());

        } else {
            isLowerCase = isLowerCase.replace(isLowerCase, "true");
            shiftButton.setBackgroundResource(R.drawable.round_expand_less_white_48dp);
            q.setText(q.getText().toString().toLowerCase());
            w.setText(w.getText().toString().toLowerCase());
            e.setText(e.getText().toString().toLowerCase());
            r.setText(r.getText().toString().toLowerCase());
            t.setText(t.getText().toString().toLowerCase());
            y.setText(y.getText().toString().toLowerCase());
            u.setText(u.getText().toString().toLowerCase());
            i.setText(i.getText().toString().toLowerCase());
            o.setText(o.getText().toString().toLowerCase());
            p.setText(p.getText().toString().toLowerCase());
            a.setText(a.getText().toString().toLowerCase());
            s.setText(s.getText().toString().toLowerCase());
            d.setText(d.getText().toString().toLowerCase());
            f.setText(f.getText().toString().toLowerCase());
            g.setText(g.getText().toString().toLowerCase());
            h.setText(h.getText().toString().toLowerCase());
            j.setText(j.getText().toString().toLowerCase());
            k.setText(k.getText().toString().toLowerCase());
            l.setText(l.getText().toString().toLowerCase());
            z.setText(z.getText().toString().toLowerCase());
            x.setText(x.getText().toString().toLowerCase());
            c.setText(c.getText().toString().toLowerCase());
            v.setText(v.getText().toString().toLowerCase());
            b.setText(b.getText().toString().toLowerCase());
            n.setText(n.getText().toString().toLowerCase());
            m.setText(m.getText().toString().toLowerCase());

        }
    }

    /**
     * Daily reward: grants 50 gems at most once per calendar day by device time. It also counts
     * the day in daysUsed, stores today's key and shows DailyRewardDialogClass. It is called from
     * the Play handler on every press after the first.
     */
    public void getGemsDialog() {
        Calendar calendar = Calendar.getInstance();
        // Get the current year, month, and day from the Calendar
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so January gives 0. That does not matter here, because
        // the key only has to stay the same within a day and differ between days, which
        // year:month:day guarantees.
        String todayDateString = year + ":" + month + ":" + day;
        final TextView gems = findViewById(R.id.gems_textview);
        // The new totals are worked out before the check but used only if the reward is granted.
        // They are based on the balance shown in the text view.
        int newGems = Integer.parseInt(gems.getText().toString()) + 50;
        int newDaysUsed = Integer.parseInt(daysUsed) + 1;
        String newGemsString = String.valueOf(newGems);
        String newDaysUsedString = String.valueOf(newDaysUsed);

        // matches treats its argument as a regular expression, but the key holds only digits and
        // colons, so this is an exact whole-string comparison with the last rewarded day.
        if (!getDate.matches(todayDateString)) {
            // First start of the day: grant 50 gems and show the daily reward dialog

            gems.setText(newGemsString);
            // Gem text, daysUsed, balance and reward day are all saved before the dialog is shown,
            // so closing the app during the dialog keeps the reward.
            daysUsed = daysUsed.replace(daysUsed, newDaysUsedString);
            saveDaysUsedState(daysUsed);
            playerGems = playerGems.replace(playerGems, newGemsString);
            savePlayerGemsState(playerGems);
            getDate = getDate.replace(getDate, todayDateString);
            saveDateState(getDate);

            DailyRewardDialogClass cdd = new DailyRewardDialogClass(this);
            if (cdd.getWindow() != null) {
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            }
            cdd.show();

        } else {
            // A second Play press on the same day only logs; there is no dialog and no gems.
            Log.d(TAG, "onCreate: Date");
        }
    }


    /**
     * Copies every persisted value into its field through the getters, each falling back to the
     * same default as the field's initializer, and puts the balance into gems_textview. No other
     * view is touched.
     */
    public void getSavedStringTextToTextViews() {

        TextView gems = findViewById(R.id.gems_textview);

        hintsUsed = getHintsUsed();
        skipsUsed = getSkipsUsed();
        playerGems = getPlayerGems();
        hints = getPlayerHints();
        correctWordCount = getCorrectWordCount();
        incorrectWordCount = getIncorrectWordCount();
        playerTheme = getPlayerTheme();
        gems.setText(playerGems);
        hasPurchasedDarkPinkTheme = getHasPurchasedDarkPinkTheme();
        hasPurchasedDarkRedTheme = getHasPurchasedDarkRedTheme();
        hasPurchasedDarkGreenTheme = getHasPurchasedDarkGreenTheme();
        hasPurchasedDarkGoldTheme  = getHasPurchasedDarkGoldTheme();
        hasPurchasedMaterialTheme = getHasPurchasedMaterialTheme();
        keysPressed = getKeysPressed();
        firstStart = getFirstStart();
        getDate = getLastDate();
        daysUsed = getDaysUsed();
        dateJoined = getDateJoined();

    }

    /**
     * getPreferences uses a preferences file named after this activity's class, so renaming the
     * class would leave the stored progress in a file this code no longer opens. Every getter and
     * saver below follows this same pattern for one key.
     */
    private String getDateJoined() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_dateJoined_value, "0");
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A
     * getter called right after a save therefore already sees the new value.
     */
    private void saveDateJoinedState(String dateJoined) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_dateJoined_value, dateJoined);
        editor.apply();
    }

    private String getDaysUsed() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_daysUsed_value, "0");
    }

    private void saveDaysUsedState(String daysUsed) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_daysUsed_value, daysUsed);
        editor.apply();
    }
    /**
     * Reads the last reward day, with the default "0" that never equals a real day key.
     */
    private String getLastDate() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_getDate_value, "0");
    }
    private void saveDateState(String date) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_getDate_value, date);
        editor.apply();
    }

    /**
     * The default "true" is what makes the first Play press take the first-start path.
     */
    private String getFirstStart() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_firstStart_value, "true");
    }
    private void saveFirstStartState(String firstStart) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_firstStart_value, firstStart);
        editor.apply();
    }

    private String getKeysPressed() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_keysPressed_value, "0");
    }


    /**
     * Called on every key press, so this saver runs far more often than any other.
     */
    private void saveKeysPressedState(String keys) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_keysPressed_value, keys);
        editor.apply();
    }

    private String getHasPurchasedDarkGoldTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hasPurchasedDarkGoldTheme_value, "false");
    }


    private void saveHasPurchasedDarkGoldThemeState(String hasPurchased) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hasPurchasedDarkGoldTheme_value, hasPurchased);
        editor.apply();
    }
    
    private String getHasPurchasedMaterialTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hasPurchasedMaterialTheme_value, "false");
    }


    private void saveHasPurchasedMaterialThemeState(String hasPurchased) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hasPurchasedMaterialTheme_value, hasPurchased);
        editor.apply();
    }


    private String getHasPurchasedDarkGreenTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hasPurchasedDarkGreenTheme_value, "false");
    }


    private void saveHasPurchasedDarkGreenThemeState(String hasPurchased) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hasPurchasedDarkGreenTheme_value, hasPurchased);
        editor.apply();
    }

    private String getHasPurchasedDarkRedTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hasPurchasedDarkRedTheme_value, "false");
    }


    private void saveHasPurchasedDarkRedThemeState(String hasPurchased) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hasPurchasedDarkRedTheme_value, hasPurchased);
        editor.apply();
    }

    private String getHasPurchasedDarkPinkTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hasPurchasedDarkPinkTheme_value, "false");
    }


    private void saveHasPurchasedDarkPinkThemeState(String hasPurchased) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hasPurchasedDarkPinkTheme_value, hasPurchased);
        editor.apply();
    }


    private String getHintsUsed() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hintsUsed_value, "0");
    }


    private void saveHintsUsedState(String hintsUsed) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hintsUsed_value, hintsUsed);
        editor.apply();
    }



    private String getSkipsUsed() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_skipsUsed_value, "0");
    }


    private void saveSkipsUsedState(String skipsUsed) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_skipsUsed_value, skipsUsed);
        editor.apply();
    }


    private String getPlayerGems() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_playerGems_value, "0");
    }


    private void savePlayerGemsState(String playerGems) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_playerGems_value, playerGems);
        editor.apply();
    }



    /**
     * The default "1" gives a new player one free hint.
     */
    private String getPlayerHints() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_hints_value, "1");
    }


    private void savePlayerHintsState(String hints) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_hints_value, hints);
        editor.apply();
    }


    private String getCorrectWordCount() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_correctWordCount_value, "0");
    }


    private void saveCorrectWordCountState(String correctWordCount) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_correctWordCount_value, correctWordCount);
        editor.apply();
    }


    private String getIncorrectWordCount() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_incorrectWordCount_value, "0");
    }


    private void saveIncorrectWordCountState(String incorrectWordCount) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_incorrectWordCount_value, incorrectWordCount);
        editor.apply();
    }


    /**
     * The default "Default" selects the base AppTheme in onCreate.
     */
    private String getPlayerTheme() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(KEY_playerTheme_value, "Default");
    }


    private void savePlayerThemeState(String playerTheme) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_playerTheme_value, playerTheme);
        editor.apply();
    }


    /**
     * The back key does not close the activity directly; it asks first. Yes calls finish. Every
     * value was already saved when it changed, so quitting loses nothing.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
        builder.setTitle("Quit").setMessage("Your progress has been saved automatically, are you sure you want to quit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Opens a titleless, cancelable, full-screen store dialog. Each gem pack and theme button in
     * it asks for confirmation in its own AlertDialog before spending anything.
     */
    public void showStoreDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets only the layout's own shape show. getWindow is used
        // directly here, unlike the null-checked dialogs elsewhere.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_store_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The same fullscreen handling as in onCreate, applied to the dialog's own window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // display a fullscreen window on the dialog
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // MATCH_PARENT width and height make the dialog cover the screen; setAttributes applies
        // them to the window.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        ImageButton closeDialog = dialog.findViewById(R.id.finish);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //get view for gems 1-4
        RelativeLayout gems_pack1 = dialog.findViewById(R.id.gems_pack1);
        // First pack: 1 hint for 10 gems.
        gems_pack1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The balance view is found through the activity's findViewById, not the dialog's,
                // because the counter lives on the main screen behind the dialog.
                final TextView gems = findViewById(R.id.gems_textview);
                // Both new values are worked out when the pack is tapped, for example a balance of
                // 40 gives "30" and 2 hints give "3".
                final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-10);
                final String addToHints = String.valueOf(Integer.parseInt(hints) + 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Purchase 1 hint").setMessage("Do you want to purchase 1 hint for 10 gems?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // "> 9" means at least 10 gems; with exactly 10 the balance becomes "0".
                        // Only the confirmation is dismissed, so the store stays open for further
                        // buys.
                        if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 9)
                        {
                            hints = hints.replace(hints, addToHints);
                            savePlayerHintsState(hints);
                            playerGems = playerGems.replace(playerGems, removedGems);
                            savePlayerGemsState(playerGems);
                            gems.setText(removedGems);
                            Toast.makeText(MainActivity.this, "You purchased 1 hint for 10 gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        } else {
                            Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

        RelativeLayout gems_pack2 = dialog.findViewById(R.id.gems_pack2);
        // Second pack: 25 hints for 250 gems.
        gems_pack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView gems = findViewById(R.id.gems_textview);
                final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-250);
                final String addToHints = String.valueOf(Integer.parseInt(hints) + 25);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Purchase 25 hints").setMessage("Do you want to purchase 25 hints for 250 gems?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Needs at least 250 gems, for example 300 becomes "50" and 5 hints become
                        // "30".
                        if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 249)
                        {
                            hints = hints.replace(hints, addToHints);
                            savePlayerHintsState(hints);
                            playerGems = playerGems.replace(playerGems, removedGems);
                            savePlayerGemsState(playerGems);
                            gems.setText(removedGems);
                            Toast.makeText(MainActivity.this, "You purchased 25 hints for 250 gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        } else {
                            Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

        RelativeLayout gems_pack3 = dialog.findViewById(R.id.gems_pack3);
        // Third pack: 50 hints for 500 gems.
        gems_pack3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TextView gems = findViewById(R.id.gems_textview);
                final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-500);
                final String addToHints = String.valueOf(Integer.parseInt(hints) + 50);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Purchase 50 hints").setMessage("Do you want to purchase 50 hints for 500 gems?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Needs at least 500 gems in the shown balance.
                        if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 499)
                        {
                            hints = hints.replace(hints, addToHints);
                            savePlayerHintsState(hints);
                            playerGems = playerGems.replace(playerGems, removedGems);
                            savePlayerGemsState(playerGems);
                            gems.setText(removedGems);
                            Toast.makeText(MainActivity.this, "You purchased 50 hints for 500 gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        } else {
                            Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

        RelativeLayout gems_pack4 = dialog.findViewById(R.id.gems_pack4);
        // Fourth pack: 100 hints for 1000 gems.
        gems_pack4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TextView gems = findViewById(R.id.gems_textview);
                final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-1000);
                final String addToHints = String.valueOf(Integer.parseInt(hints) + 100);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Purchase 100 hints").setMessage("Do you want to purchase 100 hints for 1000 gems?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Needs at least 1000 gems, for example 1200 becomes "200".
                        if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 999)
                        {
                            hints = hints.replace(hints, addToHints);
                            savePlayerHintsState(hints);
                            playerGems = playerGems.replace(playerGems, removedGems);
                            savePlayerGemsState(playerGems);
                            gems.setText(removedGems);
                            Toast.makeText(MainActivity.this, "You purchased 100 hints for 1000 gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        } else {
                            Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

       // Get the themes
        Button night_blue_theme = dialog.findViewById(R.id.night_blue_theme);
        // The Night Blue button stores "Default" for free; it has no purchase flag.
        night_blue_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                builder.setTitle("Night Blue Theme").setMessage("Do you want to enable the Night Blue Theme?");
                builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        playerTheme = playerTheme.replace(playerTheme, "Default");
                        savePlayerThemeState(playerTheme);
                        // finish followed by startActivity restarts this screen. The new
                        // instance's onCreate reads the theme saved just above and applies it
                        // before inflating. That works because apply has already updated the
                        // in-memory preferences.
                        Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                        finish();
                        startActivity(mStartActivity);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
        // Dark Pink stores "Pink". Once bought it can be re-selected for free.
        Button dark_pink_theme = dialog.findViewById(R.id.dark_pink_theme);
        dark_pink_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The purchase flag decides between a free re-enable and a paid purchase.
                if (hasPurchasedDarkPinkTheme.equals("true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Pink Theme").setMessage("Do you want to enable the Dark Pink Theme?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            playerTheme = playerTheme.replace(playerTheme, "Pink");
                            savePlayerThemeState(playerTheme);
                            Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                            finish();
                            startActivity(mStartActivity);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    final TextView gems = findViewById(R.id.gems_textview);
                    // The price is 1000 gems, worked out from the balance shown when the button is
                    // tapped.
                    final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-1000);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Pink Theme").setMessage("Do you want to purchase the Dark Pink Theme for 1000 gems?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Needs at least 1000 gems. A purchase selects the theme and sets its
                            // flag in the same step. The gem text view is not updated here because
                            // the restart reloads the saved balance into it.
                            if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 999)
                            {
                                playerTheme = playerTheme.replace(playerTheme, "Pink");
                                savePlayerThemeState(playerTheme);
                                hasPurchasedDarkPinkTheme = hasPurchasedDarkPinkTheme.replace(hasPurchasedDarkPinkTheme, "true");
                                saveHasPurchasedDarkPinkThemeState(hasPurchasedDarkPinkTheme);
                                playerGems = playerGems.replace(playerGems, removedGems);
                                savePlayerGemsState(playerGems);
                                Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                                finish();
                                startActivity(mStartActivity);
                            } else {
                                Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });
        
        // Dark Red stores "Red" and costs 2000 gems, handled the same way as Dark Pink.
        Button dark_red_theme = dialog.findViewById(R.id.dark_red_theme);
        dark_red_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (hasPurchasedDarkRedTheme.equals("true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Red Theme").setMessage("Do you want to enable the Dark Red Theme?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            playerTheme = playerTheme.replace(playerTheme, "Red");
                            savePlayerThemeState(playerTheme);
                            Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                            finish();
                            startActivity(mStartActivity);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    final TextView gems = findViewById(R.id.gems_textview);
                    final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-2000);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Red Theme").setMessage("Do you want to purchase the Dark Red Theme for 2000 gems?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Needs at least 2000 gems, for example 2500 leaves "500" after the
                            // restart.
                            if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 1999)
                            {
                                playerTheme = playerTheme.replace(playerTheme, "Red");
                                savePlayerThemeState(playerTheme);
                                hasPurchasedDarkRedTheme = hasPurchasedDarkRedTheme.replace(hasPurchasedDarkRedTheme, "true");
                                saveHasPurchasedDarkRedThemeState(hasPurchasedDarkRedTheme);
                                playerGems = playerGems.replace(playerGems, removedGems);
                                savePlayerGemsState(playerGems);
                                Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                                finish();
                                startActivity(mStartActivity);
                            } else {
                                Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });
        
        // Dark Green stores "Green" and costs 3000 gems.
        Button dark_green_theme = dialog.findViewById(R.id.dark_green_theme);
        dark_green_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (hasPurchasedDarkGreenTheme.equals("true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Green Theme").setMessage("Do you want to enable the Dark Green Theme?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            playerTheme = playerTheme.replace(playerTheme, "Green");
                            savePlayerThemeState(playerTheme);
                            Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                            finish();
                            startActivity(mStartActivity);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    final TextView gems = findViewById(R.id.gems_textview);
                    final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-3000);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Dark Green Theme").setMessage("Do you want to purchase the Dark Green Theme for 3000 gems?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Needs at least 3000 gems.
                            if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 2999)
                            {
                                playerTheme = playerTheme.replace(playerTheme, "Green");
                                savePlayerThemeState(playerTheme);
                                hasPurchasedDarkGreenTheme = hasPurchasedDarkGreenTheme.replace(hasPurchasedDarkGreenTheme, "true");
                                saveHasPurchasedDarkGreenThemeState(hasPurchasedDarkGreenTheme);
                                playerGems = playerGems.replace(playerGems, removedGems);
                                savePlayerGemsState(playerGems);
                                Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                                finish();
                                startActivity(mStartActivity);
                            } else {
                                Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });
        
        // The Gold theme stores "Gold" and costs 5000 gems.
        Button dark_gold_theme = dialog.findViewById(R.id.dark_gold_theme);
        dark_gold_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (hasPurchasedDarkGoldTheme.equals("true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Gold Theme").setMessage("Do you want to enable the Gold Theme?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            playerTheme = playerTheme.replace(playerTheme, "Gold");
                            savePlayerThemeState(playerTheme);
                            Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                            finish();
                            startActivity(mStartActivity);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    final TextView gems = findViewById(R.id.gems_textview);
                    final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-5000);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Gold Theme").setMessage("Do you want to purchase the Gold Theme for 5000 gems?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Needs at least 5000 gems.
                            if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 4999)
                            {
                                playerTheme = playerTheme.replace(playerTheme, "Gold");
                                savePlayerThemeState(playerTheme);
                                hasPurchasedDarkGoldTheme = hasPurchasedDarkGoldTheme.replace(hasPurchasedDarkGoldTheme, "true");
                                saveHasPurchasedDarkGoldThemeState(hasPurchasedDarkGoldTheme);
                                playerGems = playerGems.replace(playerGems, removedGems);
                                savePlayerGemsState(playerGems);
                                Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                                finish();
                                startActivity(mStartActivity);
                            } else {
                                Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });

        // The Material theme stores "Material" and costs 10000 gems, the highest price in the
        // store.
        Button material_theme = dialog.findViewById(R.id.material_theme);
        material_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (hasPurchasedMaterialTheme.equals("true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Material Theme").setMessage("Do you want to enable the Material Theme?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            playerTheme = playerTheme.replace(playerTheme, "Material");
                            savePlayerThemeState(playerTheme);
                            Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                            finish();
                            startActivity(mStartActivity);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    final TextView gems = findViewById(R.id.gems_textview);
                    final String removedGems = String.valueOf(Integer.parseInt(gems.getText().toString())-10000);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme);
                    builder.setTitle("Material Theme").setMessage("Do you want to purchase the Material Theme for 10000 gems?");
                    builder.setPositiveButton("Yes (Restart required)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Needs at least 10000 gems, for example 12000 leaves "2000".
                            if (!playerGems.equals("0") && Integer.parseInt(gems.getText().toString()) > 9999)
                            {
                                playerTheme = playerTheme.replace(playerTheme, "Material");
                                savePlayerThemeState(playerTheme);
                                hasPurchasedMaterialTheme = hasPurchasedMaterialTheme.replace(hasPurchasedMaterialTheme, "true");
                                saveHasPurchasedMaterialThemeState(hasPurchasedMaterialTheme);
                                playerGems = playerGems.replace(playerGems, removedGems);
                                savePlayerGemsState(playerGems);
                                Intent mStartActivity = new Intent(MainActivity.this, MainActivity.class);
                                finish();
                                startActivity(mStartActivity);
                            } else {
                                Toast.makeText(MainActivity.this, "Not enough gems", Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows the alphabet layout in the same full-screen, titleless dialog setup as the store. Its
     * only control is the close button.
     */
    public void showAlphabetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alphabet_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // display a fullscreen window on the dialog
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        ImageButton closeDialog = dialog.findViewById(R.id.finish);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the stats layout full screen. The values come from the fields as they stand when the
     * dialog opens and are not refreshed while it stays open.
     */
    public void showStatsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_stats_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // display a fullscreen window on the dialog
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        ImageButton closeDialog = dialog.findViewById(R.id.finish);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Button skipsUsedCountTextView = dialog.findViewById(R.id.skipsUsedCountTextView);
        // Each stat button shows a two-word label and its value on stacked lines, separated by
        // "\n".
        skipsUsedCountTextView.setText("Skips\nUsed\n" + skipsUsed);
        final Button hintsUsedCountTextView = dialog.findViewById(R.id.hintsUsedCountTextView);
        hintsUsedCountTextView.setText("Hints\nUsed\n" + hintsUsed);
        final Button incorrectWordsCountTextView = dialog.findViewById(R.id.incorrectWordsCountTextView);
        incorrectWordsCountTextView.setText("Incorrect\nAnswers\n" + incorrectWordCount);
        final Button correctWordsCountTextView = dialog.findViewById(R.id.correctWordsCountTextView);
        correctWordsCountTextView.setText("Correct\nAnswers\n" + correctWordCount);
        final Button keyPressedCountTextView = dialog.findViewById(R.id.keyPressedCountTextView);
        keyPressedCountTextView.setText("Keys\nPressed\n" + keysPressed);

        final Button daysCountTextView = dialog.findViewById(R.id.daysCountTextView);
        daysCountTextView.setText("Days\nUsed\n" + daysUsed);

        final TextView dateJoinedTextView = dialog.findViewById(R.id.dateJoinedTextView);
        dateJoinedTextView.setText(dateJoined);

        final TextView versionTextView = dialog.findViewById(R.id.versionTextView);
        // The version text comes from the build's VERSION_NAME.
        versionTextView.setText("Version " + BuildConfig.VERSION_NAME);

        final Button update_button = dialog.findViewById(R.id.update_button);
        // The update button opens the store listing, with the same web fallback as the rating bar.
        update_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=quanonor.katana.gaidhlig")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        dialog.show();
    }

    /**
     * Picks a random entry, shows its Gaelic part in translateText and stores its English part in
     * correctAnswer. It draws again when the pick equals lastWord.
     */
    @SuppressLint("SetTextI18n")
    public void getLevelWord() {
        //picks a random "[Gaelic]<English>" pair and shows the Gaelic part
        TextView word = findViewById(R.id.translateText);

        // Each entry reads "[Gaelic]<English>". The parsing below relies on exactly one bracket
        // pair and one angle pair per entry, with no "]" or ">" inside the text. Commas, full
        // stops and question or exclamation marks in the English part are removed at check time.
        String word_array[] = {
                "[Hal\u00f2]<Hello>",
                "[T\u00ecoraidh]<Goodbye>",
                "[Tapadh Leat]<Thank you>",
                "[Salann]<Salt>",
                "[Athair]<Father>",
                "[C\u00f9]<Dog>",
                "[Bainne]<Milk>",
                "[Br\u00f2gan]<Shoes>",
                "[Aon agus d\u00e0]<One and two>",
                "[Tr\u00ec]<Three>",
                "[Ciamar a tha e?]<How is he>",
                "[Madainn mhath]<Good morning>",
                "[Blasta!]<Tasty>",
                "[Uisge]<Water>",
                "[Iasg]<Fish>",
                "[M\u00f2r]<Big>",
                "[Sl\u00e0inte mhath]<Good health>",
                "[Toilichte ach br\u00f2nach]<Happy but sad>",
                "[Tha i gu math fliuch]<It is really wet>",
                "[Tha an t-uisge ann]<There is rain>",
                "[Uisge-beatha]<Whisky>",
                "[Tha taigh m\u00f2r agam]<I have a big house>",
                "[Tha mo lamh goirt]<My hand is sore>",
                "[F\u00e8ileadh]<Kilt>",
                "[Cho dona]<So bad>",
                "[Curran]<Carrot>",
                "[Uaine]<Green>",
                "[Tha sibh sg\u00ecth]<You are tired>",
                "[Grian is gealach]<Sun and moon>",
                "[Bunt\u00e0ta]<Potato>",
                "[Tha mi cho trang]<I am so busy>",
                "[Telebhiseanan]<Televisions>",
                "[Sgoil]<School>",
                "[Tha mi a \u2019dol gu sgoil]<I am going to school>",
                "[Geama]<Game>",
                "[Br\u00e8agha]<Pretty>",
                "[Caileag bh\u00f2idheach]<Pretty girl>",
                "[Grianach]<Sunny>",
                "[F\u00e0ilte, a charaid!]<Welcome, friend>",
                "[G\u00f2rach]<Foolish>",
                "[M\u00f2ran taing]<Many thanks>",
                "[Beag]<Small>",
                "[Gl\u00e8 mhath!]<Very well>",
                "[Ceart gu le\u00f2r]<OK>",
                "[Tha mi a \u2019falbh a dh\u2019 aithghearr]<I am leaving soon>",
                "[a dh'aithghearr]<Soon>",
                "[A \u2019falbh]<Leaving>",
                "[Taigh]<House>",
                "[Seo an taigh agam]<This is my house>",
                "[Seo]<This>",
                "[Sin]<That>",
                "[Sin an taigh agam]<That is my house>",
                "[Seinn]<Sing>",
                "[\u00d2ran]<Song>",
                "[Did\u00f2mhnaich]<Sunday>",
                "[Diluain]<Monday>",
                "[Dim\u00e0irt]<Tuesday>",
                "[Diciadain]<Wednesday>",
                "[Diardaoin]<Thursday>",
                "[Dihaoine]<Friday>",
                "[Disathairne]<Saturday>",
                "[Balach]<Boy>",
                "[Nighean]<Daughter>",
                "[Caileag]<Girl>",
                "[Mac]<Son>",
                "[Br\u00e0thair]<Brother>",
                "[Piuthar]<Sister>",
                "[M\u00e0thair]<Mother>",
                "[dearg]<Red>",
                "[Buidhe]<Yellow>",
                "[Dubh]<Black>",
                "[Geal]<White>",
                "[Ciamar a tha thu?]<How are you>",
                "[Tha e ceart gu le\u00f2r]<He is ok>",
                "[Measan]<Fruit>",
                "[Tha i math]<She is good>",
                "[Tha an sneachda ann an-diugh!]<It is snowing today>",
                "[Tha mi ga iarraidh!]<I want it>",
                "[Thig a-steach!]<Come in>",
                "[Seo mo mh\u00e0thair]<This is my mother>",
                "[Tapadh leat gu m\u00f2r]<Thank you very much>",
                "[Tha f\u00e0ilte mh\u00f2r ort]<You are very welcome>",
                "[Ceithir]<Four>",
                "[C\u00f2ig]<Five>",
                "[Sia]<Six>",
                "[Seachd]<Seven>",
                "[Ochd]<Eight>",
                "[Naoi]<Nine>",
                "[Deich]<Ten>",
                "[Sgillinn]<Penny>",
                "[Seinn \u00f2ran]<Sing a song>",
                "[Tha]<Yes>",
                "[Chan eil]<No>",
                "[Teaghlach]<Family>",
                "[Gabh mo leisgeul?]<Excuse me>",
                "[Tha mi ag iarraidh]<I want>",
                "[Thusa]<You>",
                "[Esan]<Him>",
                "[Her]<Her>",
                "[Iad]<Them>",
                "[Cidsin]<Kitchen>",
                "[Se\u00f2mar]<Room>",
                "[Eile]<Other>",
                "[Ainmhidh]<Animal>",
                "[Biadh]<Food>",
                "[Coin]<Dogs>",
                "[Cat]<Cat>",
                "[Cait]<Cats>",
                "[Tha cat agam]<I have a cat>",
                "[Airgead]<Money>",
                "[St\u00f2r]<Store>",
                "[Cluich]<Play>",
                "[Is e m 'ainm]<My name is>",
                "[Gaisgeach]<Warrior>",
                "[Ball-coise]<Football>",
                "[Ruith]<Run>",
                "[Tha mi a \u2019ruith]<I am running>",
                "[A bheil thu ceart gu le\u00f2r?]<Are you ok?>",
                "[Chan eil mi ceart gu le\u00f2r]<I am not ok>",
                "[Tha sinn toilichte]<We are happy>",
                "[Tha mi air bhioran]<I am very exited>",
                "[A bheil thu toilichte?]<Are you happy?>",
                "[a dh'aithghearr]<Soon>",
                "[Bidh mi toilichte]<I will be happy>",
                "[Lean mise]<Follow me>",
                "[Trobhad]<Come here>",
                "[Aran]<Bread>",
                "[Ugh]<Egg>",
                "[Uighean]<Eggs>",
                "[Fiolm]<Movie>",
                "[Eadar-l\u00ecn]<Internet>",
                "[F\u00f2n]<Phone>",
                "[coimpiutair]<Computer>",
                "[Ainmeil]<Famous>",
                "[\u00c8ist]<Listen>",
                "[\u00c8ist rium]<Listen to me>",
                "[Tha t\u00e0irneanach ann]<There is thunder>",
                "[Measg]<Mask>",
                "[Tha c\u00e0r air an rathad]<A car is on the road>",
                "[Rathad]<Road>",
                "[C\u00e0r]<Car>",
                "[C\u00e0raichean]<Cars>",
                "[F\u00e0ilte dhachaigh]<Welcome home>",
                "[D\u00e8 an uair a tha ann?]<What is the time?>",
                "[\u00d9ine]<Time>",
                "[D\u00e8 tha thu ag iarraidh?]<What do you want?>",
                "[Carson?]<Why?>",
                "[Tha sin dona!]<That is bad!>",
                "[Leum]<Jump>",
                "[Suidhichidhean]<Settings>",
                "[Taic]<Support>",
                "[Cuideachadh]<Help>",
                "[Ceud]<One hundred>",
                "[D\u00e0 cheud]<Two hundred>",
                "[Tri cheud]<Three hundred>",
                "[Ceithir cheud]<Four hundred>"
        };

        // Math.random is below 1.0, so the index runs from 0 to the last entry after the cast
        // truncates.
        double random = Math.random();
        // Scaling by the array length and truncating gives an index in range. For example, with
        // ten entries, 0.37 × 10 = 3.7 becomes index 3.
        random = random * word_array.length;
        int ranValue = (int) random;
        String entry = word_array[ranValue];

        // The lazy pattern removes the angle part, then both brackets are dropped. For example,
        // "[Salann]<Salt>" becomes "[Salann]" and then "Salann".
        String answerRemoved = entry.replaceAll("<.*?>", "");
        String bracketsRemoved = answerRemoved.replace("[", "");
        String finalBracketsRemoved = bracketsRemoved.replace("]", "");

        // pick again if it is the same word as the last answered one
        if (finalBracketsRemoved.equals(lastWord)) {
            // The method calls itself until the pick differs from lastWord. Each retry repeats the
            // last word with a chance of one in the array length, so the chain stays short.
            getLevelWord();
        } else {
            word.setText(finalBracketsRemoved);
            // Same idea mirrored for the English side: "[Salann]<Salt>" becomes "<Salt>" and then
            // "Salt".
            String wordRemoved = entry.replaceAll("\\[.*?]", "");
            String correctAnswerLess = wordRemoved.replace("<", "");
            String correctAnswerMore = correctAnswerLess.replace(">", "");
            // On the first draw correctAnswer is "", and replace with an empty target still gives
            // just the new text. So correctAnswer always ends up holding exactly the English part.
            correctAnswer = correctAnswer.replace(correctAnswer, correctAnswerMore);
        }
    }
}
