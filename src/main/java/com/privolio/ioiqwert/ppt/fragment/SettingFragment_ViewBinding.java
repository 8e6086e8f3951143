package com.privolio.ioiqwert.ppt.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.privolio.ioiqwert.ppt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View view) {
        target.topBar = c.c(view, R.id.topbar, "field 'topBar'", (QMUITopBarLayout.class));
        // qib_user_notice is both a bound field and a click source, so one lookup serves both.
        View view1 = c.b(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice=c.a(view1,R.id.qib_user_notice,"field 'qib_user_notice'",(ImageView.class));
        view1.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        // feedback, policy and layoutPrivacy get click handlers but no fields. All four views
        // route to viewClick, which switches on the id.
        c.b(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c.b(view, R.id.policy, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c.b(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }
}
