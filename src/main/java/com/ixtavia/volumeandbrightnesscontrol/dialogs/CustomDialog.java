/*
 * An AlertDialog that replaces its content with the dialog_custom layout and fills a title, a body
 * text and up to three buttons from fields that the setters store. onCreate reads those fields
 * once, when the dialog is first built on show, so callers set everything before showing it. A
 * button appears only when both its label and its listener are non-null; otherwise it is hidden
 * with GONE. The listeners do not close the dialog themselves, so each must call dismiss when the
 * dialog should close.
 */
package com.ixtavia.volumeandbrightnesscontrol.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtavia.volumeandbrightnesscontrol.R;

public class CustomDialog extends AlertDialog {
    private String title;
    private String content;
    private String labelPositive;
    private String labelNeutral;
    private String labelNegative;
    private View.OnClickListener onPositiveClick;
    private View.OnClickListener onNeutralClick;
    private View.OnClickListener onNegativeClick;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        TextView titleTextView = findViewById(R.id.titleTextView);
        // A null title or content leaves whatever text the layout itself defines.
        if (title != null) {
            titleTextView.setText(title);
        }
        TextView contentTextView = findViewById(R.id.contentTextView);
        if (content != null) {
            contentTextView.setText(content);
        }
        Button negativeButton = findViewById(R.id.negativeButton);
        // The negative, neutral and positive buttons follow the same rule. GONE also frees the
        // button's space, so the remaining buttons close up.
        if (labelNegative != null && onNegativeClick != null) {
            negativeButton.setText(labelNegative);
            negativeButton.setOnClickListener(onNegativeClick);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        Button neutralButton = findViewById(R.id.neutralButton);
        if (labelNeutral != null && onNeutralClick != null) {
            neutralButton.setText(labelNeutral);
            neutralButton.setOnClickListener(onNeutralClick);
        } else {
            neutralButton.setVisibility(View.GONE);
        }
        Button positiveButton = findViewById(R.id.positiveButton);
        if (labelPositive != null && onPositiveClick != null) {
            positiveButton.setText(labelPositive);
            positiveButton.setOnClickListener(onPositiveClick);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * This method takes a String, so it overloads the framework's CharSequence setTitle rather
     * than overriding it. It only stores the text for titleTextView.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositiveButton(String labelPositive, View.OnClickListener onPositiveClick) {
        this.labelPositive = labelPositive;
        this.onPositiveClick = onPositiveClick;
    }

    public void setNeutralButton(String labelNeutral, View.OnClickListener onNeutralClick) {
        this.labelNeutral = labelNeutral;
        this.onNeutralClick = onNeutralClick;
    }

    public void setNegativeButton(String labelNegative, View.OnClickListener onNegativeClick) {
        this.labelNegative = labelNegative;
        this.onNegativeClick = onNegativeClick;
    }
}
