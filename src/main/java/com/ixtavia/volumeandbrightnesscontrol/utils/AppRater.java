/*
 * Decides when to ask the user to rate the app, keeping a launch count, the time of the first
 * counted launch and a stop flag in the private app_rater store. checkRatingCondition runs once
 * per launch and opens showRateDialog with its own editor. The dialog's buttons either stop all
 * prompts, restart the count, or open the app's store page. showRateDialog reads the app and
 * package names that checkRatingCondition stores in static fields, so it relies on a prior call.
 */
package com.ixtavia.volumeandbrightnesscontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixtavia.volumeandbrightnesscontrol.R;
import com.ixtavia.volumeandbrightnesscontrol.dialogs.CustomDialog;

public class AppRater {
    private static final String PREFERENCES_NAME = "app_rater";
    private static final String PREFERENCES_DONT_SHOW_AGAIN = "dont_show_again";
    private static final String PREFERENCES_LAUNCH_COUNT = "launch_count";
    private static final String PREFERENCES_DATE_FIRST_LAUNCH = "date_first_launch";

    private static final int DAYS_UNTIL_PROMPT = 7;
    private static final int LAUNCHES_UNTIL_PROMPT = 30;
    private static String packageName;
    private static String applicationName;

    /**
     * Counts one launch per call. The dialog appears once there have been at least 30 launches and
     * 7 days have passed since the first recorded launch. After the negative or positive choice,
     * calls return at once.
     */
    public static void checkRatingCondition(Context mContext) {
        applicationName = mContext.getString(R.string.app_name);
        packageName = mContext.getPackageName();
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(PREFERENCES_DONT_SHOW_AGAIN, false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count is incremented before the threshold test, so the 30th call itself can show the
        // dialog.
        long launchCount = prefs.getLong(PREFERENCES_LAUNCH_COUNT, 0) + 1;
        editor.putLong(PREFERENCES_LAUNCH_COUNT, launchCount);
        Long dateFirstLaunch = prefs.getLong(PREFERENCES_DATE_FIRST_LAUNCH, 0);
        // Zero marks that no first launch has been recorded, so the first counted call stores the
        // current time.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(PREFERENCES_DATE_FIRST_LAUNCH, dateFirstLaunch);
        }
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            // The offset is int arithmetic: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which is
            // within int range. A first launch at time t allows the dialog from t + 604,800,000.
            if (System.currentTimeMillis() >= dateFirstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }
        // show does not wait for a click, so this apply saves the new count and first-launch time
        // before any button writes through the same editor.
        editor.apply();
    }

    /**
     * With a null editor, the buttons still dismiss the dialog or open the store, but they record
     * nothing.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitle(applicationName);
        dialog.setContent(mContext.getString(R.string.rate_content));

        dialog.setNegativeButton(mContext.getString(R.string.rate_negative), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean(PREFERENCES_DONT_SHOW_AGAIN, true);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        dialog.setNeutralButton(mContext.getString(R.string.rate_neutral), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // The neutral choice restarts both conditions with a count of 0 and a new
                    // start time, so another 30 launches and 7 days are needed.
                    editor.putLong(PREFERENCES_DATE_FIRST_LAUNCH, System.currentTimeMillis());
                    editor.putLong(PREFERENCES_LAUNCH_COUNT, 0);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(mContext.getString(R.string.rate_positive), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean(PREFERENCES_DONT_SHOW_AGAIN, true);
                    editor.apply();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme is tried first. ContextUtils.startActivity returns false when
                // no activity handles it, so the web page is tried next, and a toast is shown if
                // that also fails.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                if (!ContextUtils.startActivity(intent, mContext)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    if (!ContextUtils.startActivity(intent, mContext)) {
                        Toast.makeText(mContext, mContext.getString(R.string.rate_missing_market), Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
