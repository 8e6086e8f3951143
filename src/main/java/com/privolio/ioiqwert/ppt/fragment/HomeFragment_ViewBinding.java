/*
 * Fills HomeFragment's two RecyclerViews and its top bar from the inflated view by id, and throws
 * if an id is missing or has the wrong type. unbind nulls those fields and the target, so the
 * fragment no longer holds the views.
 */
package com.privolio.ioiqwert.ppt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolio.ioiqwert.ppt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        this.target = target;
        target.btnList = Utils.findRequiredViewAsType(view, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        target.btnList = null;
        target.list = null;
        target.topbar = null;
        target = null;
    }
}
