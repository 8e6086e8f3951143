/*
 * Stand-in for BoomMenuButton (com.nightonke.boommenu; no registry here serves it): a plain button.
 * The page fragments open their title / subtitle / text menu from its click.
 */
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BoomMenuButton extends AppCompatButton {

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
