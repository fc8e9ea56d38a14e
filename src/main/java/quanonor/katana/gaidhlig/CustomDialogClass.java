/*
 * Shows a dialog with no title whose content is a layout chosen when it is built; onCreate
 * inflates that layout and makes its finish view close the dialog. The public constructor always
 * uses the welcome layout, and the package-private one lets a subclass pass a different layout.
 */
package quanonor.katana.gaidhlig;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Welcome dialog that MainActivity shows on the first press of play. It has no title, and its
 * close button dismisses it.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {
    /**
     * Layout resource inflated in onCreate; it must contain a view with id finish.
     */
    private final int layout;

    public CustomDialogClass(Activity activity) {
        this(activity, R.layout.dialog_welcome_layout);
    }

    /**
     * Lets DailyRewardDialogClass show its own layout with the same close button.
     */
    CustomDialogClass(Activity activity, int layout) {
        super(activity);
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // If the layout has no view with this id, findViewById returns null and this line throws.
        findViewById(R.id.finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
