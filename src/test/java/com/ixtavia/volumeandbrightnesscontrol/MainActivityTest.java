/*
 * Checks that toggling the notification switch stores the setting and that a fresh launch of the
 * activity shows it checked.
 */
package com.ixtavia.volumeandbrightnesscontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.ixtavia.volumeandbrightnesscontrol.model.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Switch launchAndFindSwitch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.notificationSwitch);
    }

    @Test
    public void notificationSwitchIsStoredAndShownOnTheNextLaunch() {
        Switch notificationSwitch = launchAndFindSwitch();
        // Relies on nothing being stored yet; the single click turns it on, and the second launch
        // builds a new activity that must read that value back.
        assertFalse(notificationSwitch.isChecked());
        notificationSwitch.performClick();
        assertTrue(Preferences.getInstance(notificationSwitch.getContext()).isNotificationEnable());
        assertTrue(launchAndFindSwitch().isChecked());
    }
}
