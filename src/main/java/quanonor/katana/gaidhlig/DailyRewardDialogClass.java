/*
 * Reuses the parent's untitled dialog and its close button, passing the daily reward layout
 * instead of the welcome one.
 */
package quanonor.katana.gaidhlig;

import android.app.Activity;

/**
 * Daily reward dialog that MainActivity.getGemsDialog shows when the day's 50 gems are added.
 */
public class DailyRewardDialogClass extends CustomDialogClass {

    public DailyRewardDialogClass(Activity activity) {
        super(activity, R.layout.dialog_daily_reward_layout);
    }
}
