package com.ixtavia.volumeandbrightnesscontrol;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host on these machines, and prints what the screen shows.
 * Not a test: the default test run leaves it out. Run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch notificationSwitch = activity.findViewById(R.id.notificationSwitch);
        System.out.println(activity.getTitle());
        System.out.println("[" + (notificationSwitch.isChecked() ? "on" : "off") + "] " + notificationSwitch.getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.titleTextView)).getText());
            System.out.println("  " + ((TextView) dialog.findViewById(R.id.contentTextView)).getText());
            for (int id : new int[] {R.id.negativeButton, R.id.neutralButton, R.id.positiveButton}) {
                TextView button = dialog.findViewById(id);
                if (button.getVisibility() == View.VISIBLE) {
                    System.out.println("  [" + button.getText() + "]");
                }
            }
        }
    }
}
