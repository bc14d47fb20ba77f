/*
 * Keeps one process-wide instance over the private app_preferences store, which holds a single
 * flag for whether notifications are enabled.
 */
package com.ixtavia.volumeandbrightnesscontrol.model;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static Preferences singleton;
    private Context context;
    private SharedPreferences preferences;

    private final String PREFERENCES_NAME = "app_preferences";

    private final String PREFERENCES_IS_NOTIFICATION_ENABLE = "is_notification_enable";

    private Preferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        if (singleton == null) {
            // The application context is kept so that the shared instance does not hold on to the
            // caller's Activity.
            singleton = new Preferences(context.getApplicationContext());
        }
        return singleton;
    }

    public void setIsNotificationEnable(Boolean isNotificationEnable) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(PREFERENCES_IS_NOTIFICATION_ENABLE, isNotificationEnable);
        // commit writes synchronously on the calling thread, and its success result is not
        // checked.
        editor.commit();
    }

    public Boolean isNotificationEnable() {
        // Reads false until a value has been written.
        return this.preferences.getBoolean(PREFERENCES_IS_NOTIFICATION_ENABLE, false);
    }
}
