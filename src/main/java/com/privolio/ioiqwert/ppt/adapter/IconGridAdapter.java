/*
 * NO_POSITION (-1) matches no layout position, so no cell shows as selected until a real position
 * is set.
 */
package com.privolio.ioiqwert.ppt.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The icon previews of one set, none marked. */
public class IconGridAdapter extends ImageAdapter {

    public IconGridAdapter(List<Integer> data) {
        super(data);
        setSelectedPosition(RecyclerView.NO_POSITION);
    }
}
