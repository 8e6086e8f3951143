/*
 * Builds the colour list for the picker grid: the caller's colour at index 0, then the 39 presets
 * parsed in order. Preset k therefore sits at index k+1, and the list always holds 40 entries,
 * four full rows of ten.
 */
package com.privolio.ioiqwert.ppt.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColorUtils {

    private static final String[] PRESETS = {
            "#000000", "#424242", "#757575", "#BDBDBD", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#607D8B", "#FFCDD2", "#F8BBD0", "#E1BEE7", "#D1C4E9", "#C5CAE9",
            "#BBDEFB", "#B2EBF2", "#C8E6C9", "#FFF9C4", "#FFE0B2", "#D7CCC8", "#CFD8DC", "#1A237E", "#004D40",
            "#BF360C", "#3E2723", "#263238"};

    private ColorUtils() {
    }

    /** The preset colours for the 10-column grid, the given colour first. */
    public static List<Integer> getColorList(int color) {
        List<Integer> list = new ArrayList<>();
        // Kept even when it repeats a preset; whatever the first colour, get(5) is the fifth
        // preset, #F44336.
        list.add(color);
        for (String preset : PRESETS) {
            list.add(Color.parseColor(preset));
        }
        return list;
    }
}
