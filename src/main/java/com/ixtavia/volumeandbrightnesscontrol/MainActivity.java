/*
 * Shows the main screen and binds its notification switch to the stored setting. The switch starts
 * from the value Preferences holds and writes every toggle back to it, then the rating check runs
 * with this activity.
 */
package com.ixtavia.volumeandbrightnesscontrol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ixtavia.volumeandbrightnesscontrol.model.Preferences;
import com.ixtavia.volumeandbrightnesscontrol.utils.AppRater;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Preferences preferences = Preferences.getInstance(this);
        Switch notificationSwitch = findViewById(R.id.notificationSwitch);
        // The state is set before the listener is attached, so loading the saved value does not
        // write it straight back.
        notificationSwitch.setChecked(preferences.isNotificationEnable());
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.setIsNotificationEnable(isChecked);
            }
        });
        AppRater.checkRatingCondition(this);
    }
}
