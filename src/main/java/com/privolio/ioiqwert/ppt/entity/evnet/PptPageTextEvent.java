/*
 * Carries either a text color or a typeface; each constructor sets one and leaves color 0 or
 * typeface null.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

import android.graphics.Typeface;

public class PptPageTextEvent {

    private int color;
    private Typeface typeface;

    public int getColor() {
        return color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public PptPageTextEvent(Typeface typeface) {
        this.typeface = typeface;
    }

    public PptPageTextEvent(int color) {
        this.color = color;
    }
}
