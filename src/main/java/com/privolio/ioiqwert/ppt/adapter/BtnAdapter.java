/*
 * Draws each HomeModel as one item_text cell, with its drawable resource in the icon view and its
 * title in the title view. It holds no state of its own, and click handling is set by whoever
 * creates it.
 */
package com.privolio.ioiqwert.ppt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.HomeModel;

import java.util.List;

public class BtnAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

    public BtnAdapter(List<HomeModel> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeModel item) {
        holder.setImageResource(R.id.icon, item.icon).setText(R.id.title, item.title);
    }
}
