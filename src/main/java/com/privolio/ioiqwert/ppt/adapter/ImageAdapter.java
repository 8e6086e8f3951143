/*
 * Binds each Integer through the show hook, which subclasses override to change how an item is
 * drawn, while this class owns the selection mark.
 */
package com.privolio.ioiqwert.ppt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;

import java.util.List;

/** A grid of image resources; the cell at the selected position is marked. */
public class ImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Starts at 0, so the first cell is marked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ImageAdapter(List<Integer> data) {
        super(R.layout.item_image, data);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the old and new cells are redrawn, so convert re-evaluates the mark for just those
        // two.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        show(holder, item);
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
    }

    protected void show(BaseViewHolder holder, int item) {
        holder.setImageResource(R.id.image, item);
    }
}
