package com.ixtavia.volumeandbrightnesscontrol.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class ContextUtils {
    /**
     * Returns false instead of throwing when no activity handles the intent, so callers can try a
     * fallback.
     */
    public static boolean startActivity(Intent intent, Context context) {
        boolean isStarted = false;
        try {
            context.startActivity(intent);
            isStarted = true;
        } catch (ActivityNotFoundException e) {
            // no activity can handle the intent; report failure to the caller
        }
        return isStarted;
    }
}
