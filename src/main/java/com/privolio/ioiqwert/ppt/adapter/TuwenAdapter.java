/*
 * Draws each Tab3Model as an item_text cell showing its title beside the shared ic_template icon;
 * content is not shown. VideoAdapter inherits this binding unchanged.
 */
package com.privolio.ioiqwert.ppt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;

import java.util.List;

public class TuwenAdapter extends BaseQuickAdapter<Tab3Model, BaseViewHolder> {

    public TuwenAdapter(List<Tab3Model> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tab3Model item) {
        holder.setImageResource(R.id.icon, R.mipmap.ic_template).setText(R.id.title, item.title);
    }
}
