package com.privolio.ioiqwert.ppt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.privolio.ioiqwert.ppt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Fragment_ViewBinding implements Unbinder {
    public Tab3Fragment_ViewBinding(Tab3Fragment target, View view) {
        target.topbar = c.c(view, R.id.topbar, "field 'topbar'", (QMUITopBarLayout.class));
        target.list1 = c.c(view, R.id.list1, "field 'list1'", (RecyclerView.class));
        target.list2 = c.c(view, R.id.list2, "field 'list2'", (RecyclerView.class));
        // R.id.more gets a click handler but no field; it reaches Tab3Fragment only through
        // onClick.
        c.b(view, R.id.more, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
