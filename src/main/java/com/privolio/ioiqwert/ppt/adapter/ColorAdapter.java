/*
 * Each item is a colour int rather than a resource id, so show paints a ColorDrawable instead. The
 * selection mark comes unchanged from ImageAdapter.
 */
package com.privolio.ioiqwert.ppt.adapter;

import android.graphics.drawable.ColorDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;

import java.util.List;

/** A grid of colours, the selected one marked. */
public class ColorAdapter extends ImageAdapter {

    public ColorAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    protected void show(BaseViewHolder holder, int item) {
        holder.setImageDrawable(R.id.image, new ColorDrawable(item));
    }
}
