/*
 * Builds MainActivity in Robolectric, runs the main looper until nothing is pending, then prints
 * the title text and the play button label. It is a single test method with no assertions, so it
 * fails only if the screen cannot be built.
 */
package quanonor.katana.gaidhlig;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its Android host here, and prints the title screen. Run it with
 * the README's start command; surefire does not pick it up by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs everything already posted to the main looper, so both views are read in their
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.title_textView);
        Button play = activity.findViewById(R.id.playButton);
        System.out.println(title.getText());
        // The brackets show where the label starts and ends, so leading or trailing spaces are
        // visible.
        System.out.println("[" + play.getText() + "]");
    }
}
