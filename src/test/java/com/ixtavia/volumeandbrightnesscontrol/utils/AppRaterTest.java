/*
 * Drives the app-rating prompt through repeated launches of MainActivity, reading and writing its
 * counters in the app_rater shared preferences: launch_count, date_first_launch and
 * dont_show_again. Tests backdate or overwrite those keys to reach the prompt without real
 * waiting, press each dialog button, and check what is stored, shown or started afterward.
 * ShadowDialog.reset comes before each launch that must show no prompt, so an earlier dialog is
 * not mistaken for a new one.
 */
package com.ixtavia.volumeandbrightnesscontrol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.volumeandbrightnesscontrol.MainActivity;
import com.ixtavia.volumeandbrightnesscontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * Equals 691,200,000 ms; subtracting it from now gives a first-launch date old enough to pass
     * the date condition.
     */
    private static final long EIGHT_DAYS = 8L * 24 * 60 * 60 * 1000;
    private static final String PACKAGE = "com.ixtavia.volumeandbrightnesscontrol";

    private Activity host;

    private SharedPreferences raterPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", Context.MODE_PRIVATE);
    }

    private void launch() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Makes the next launch the 30th, 8 days after the first, and returns the prompt it shows. */
    private Dialog prompt() {
        // Removing dont_show_again lets the prompt return within one test after an earlier answer
        // stopped it; 29 stored launches plus this launch make 30.
        raterPreferences().edit().remove("dont_show_again").putLong("launch_count", 29)
                .putLong("date_first_launch", System.currentTimeMillis() - EIGHT_DAYS).commit();
        launch();
        return ShadowDialog.getLatestDialog();
    }

    private void assertShows(Dialog dialog, int viewId, int stringId) {
        TextView view = dialog.findViewById(viewId);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(host.getString(stringId), view.getText().toString());
    }

    @Test
    public void promptWaitsForThirtyLaunchesAndSevenDaysAndStopsAfterNo() {
        // Thirty launches with a recent first-launch date show nothing, so the count alone does
        // not trigger the prompt.
        for (int i = 0; i < 30; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        raterPreferences().edit()
                .putLong("date_first_launch", System.currentTimeMillis() - EIGHT_DAYS).commit();
        // With the date backdated, the 31st launch shows the prompt with all three buttons.
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShows(dialog, R.id.titleTextView, R.string.app_name);
        assertShows(dialog, R.id.contentTextView, R.string.rate_content);
        assertShows(dialog, R.id.positiveButton, R.string.rate_positive);
        assertShows(dialog, R.id.neutralButton, R.string.rate_neutral);
        assertShows(dialog, R.id.negativeButton, R.string.rate_negative);

        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        // A count of 100 with the old date would otherwise qualify, so no dialog here means the No
        // answer is what suppresses it.
        raterPreferences().edit().putLong("launch_count", 100).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterRestartsBothThresholds() {
        long before = System.currentTimeMillis();
        Dialog dialog = prompt();
        dialog.findViewById(R.id.neutralButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, raterPreferences().getLong("launch_count", -1));
        // Later resets launch_count to 0 and the first-launch date to the click time.
        assertTrue(raterPreferences().getLong("date_first_launch", 0) >= before);
        ShadowDialog.reset();
        // Restoring the count that prompted before shows that the restarted date alone now blocks
        // the prompt.
        raterPreferences().edit().putLong("launch_count", 29).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Makes the URI resolvable, if any, and returns the intent that "rate" starts, if any. */
    private Intent rateNow(String resolvableUri) {
        // Makes starting an unresolvable intent fail as on a device, so only intents registered
        // below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        if (resolvableUri != null) {
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            store.activityInfo.packageName = "store";
            store.activityInfo.name = "store.Details";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(resolvableUri)), store);
        }
        Dialog dialog = prompt();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        // Null when nothing was started.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void rateShowsAToastElseOpensTheWebPageElseTheStoreAppAndStopsThePrompt() {
        // With no resolvable URI nothing starts, and a toast reports the missing store.
        assertNull(rateNow(null));
        assertEquals(host.getString(R.string.rate_missing_market), ShadowToast.getTextOfLatestToast());
        String web = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        assertEquals(web, rateNow(web).getDataString());
        String market = "market://details?id=" + PACKAGE;
        // The web URI registered in the previous call still resolves here, so receiving the market
        // intent shows the market link is preferred.
        Intent started = rateNow(market);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getDataString());
        ShadowDialog.reset();
        // This launch would qualify on count and date, so no prompt shows that rating stopped it.
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
