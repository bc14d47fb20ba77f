/*
 * Checks how CustomDialog sets up its three buttons once shown: a button given both a label and a
 * listener stays visible with that label, while one missing either is hidden with GONE.
 */
package com.ixtavia.volumeandbrightnesscontrol.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.ixtavia.volumeandbrightnesscontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    @Test
    public void hidesAButtonWithoutLabelOrListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog(activity);
        View.OnClickListener listener = v -> { };
        // Positive has both parts, neutral lacks a label and negative lacks a listener, so one
        // dialog covers each case.
        dialog.setPositiveButton("Yes", listener);
        dialog.setNeutralButton(null, listener);
        dialog.setNegativeButton("No", null);
        dialog.show();
        Button positive = dialog.findViewById(R.id.positiveButton);
        assertEquals(View.VISIBLE, positive.getVisibility());
        assertEquals("Yes", positive.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.neutralButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
    }
}
