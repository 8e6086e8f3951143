package com.privolio.ioiqwert.ppt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.privolio.ioiqwert.ppt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        target.btnList = c.c(view, R.id.btnList, "field 'btnList'", (RecyclerView.class));
        target.list = c.c(view, R.id.list, "field 'list'", (RecyclerView.class));
        target.topbar = c.c(view, R.id.topbar, "field 'topbar'", (QMUITopBarLayout.class));
    }
}
