/*
 * Draws each server template as an item_text cell with its title. DataModel carries no picture, so
 * every cell shows the same ic_template icon. ModelListActivity creates it with null data and
 * fills it later.
 */
package com.privolio.ioiqwert.ppt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.model.DataModel;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public GoodsAdapter(List<DataModel> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        holder.setImageResource(R.id.icon, R.mipmap.ic_template).setText(R.id.title, item.getTitle());
    }
}
