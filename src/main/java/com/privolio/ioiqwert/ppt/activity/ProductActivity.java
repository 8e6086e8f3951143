/*
 * Keeps two rows of tab buttons. One picks which of four page fragments fills the page area, and
 * the other picks which of five panels shows below it. A page is replaced by a fresh instance on
 * every switch, so what was put on a page is lost once another page is chosen. Panels are added
 * once and afterwards only shown or hidden. After each page switch a PptBgEvent with "all" is
 * posted on EventBus.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.evnet.PptBgEvent;
import com.privolio.ioiqwert.ppt.fragment.background.BackgroundFragment;
import com.privolio.ioiqwert.ppt.fragment.background.IconFragment;
import com.privolio.ioiqwert.ppt.fragment.background.PptPageFourFragment;
import com.privolio.ioiqwert.ppt.fragment.background.PptPageOneFragment;
import com.privolio.ioiqwert.ppt.fragment.background.PptPageThreeFragment;
import com.privolio.ioiqwert.ppt.fragment.background.PptPageTwoFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.function.IntConsumer;

/** The slide editor: one page at a time, and under it the background and icon panels. */
public class ProductActivity extends AppCompatActivity {

    /**
     * Order follows the panel row's child order: the three BackgroundFragment kinds, then the two
     * IconFragment sets. The array is built with the activity, so each new activity gets fresh
     * panels.
     */
    private final Fragment[] panels = {
            BackgroundFragment.Companion.newInstance("color"),
            BackgroundFragment.Companion.newInstance("gradient"),
            BackgroundFragment.Companion.newInstance("img"),
            IconFragment.Companion.newInstance(1),
            IconFragment.Companion.newInstance(2)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The editor starts anew each time: its pages and panels are made fresh, not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_product);
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("编辑PPT");
        // Every panel stays added, hidden or shown, so that each hears the others' PptBgEvent.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment panel : panels) {
            transaction.add(R.id.panel_container, panel);
        }
        transaction.commitNow();
        // Tabs are bound only after the panels are committed, so a tap can never show or hide a
        // panel that is not yet added.
        bindTabs(R.id.pages, this::showPage);
        bindTabs(R.id.panels, this::showPanel);
        showPage(0);
        showPanel(0);
    }

    /**
     * A child's index in the row is the index passed on, so the layout's child order must match
     * showPage and showPanel.
     */
    private void bindTabs(int rowId, IntConsumer action) {
        ViewGroup row = findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            int index = i;
            row.getChildAt(i).setOnClickListener(v -> action.accept(index));
        }
    }

    private void select(int rowId, int index) {
        ViewGroup row = findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == index);
        }
    }

    private void showPage(int index) {
        select(R.id.pages, index);
        // Any index from 3 upwards gives page four.
        Fragment page = index == 0 ? PptPageOneFragment.Companion.newInstance()
                : index == 1 ? PptPageTwoFragment.Companion.newInstance()
                : index == 2 ? PptPageThreeFragment.Companion.newInstance()
                : PptPageFourFragment.Companion.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        // Posted after commitNow, so the new page is already attached when the event goes out.
        EventBus.getDefault().post(new PptBgEvent("all"));
    }

    private void showPanel(int index) {
        select(R.id.panels, index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < panels.length; i++) {
            // An index beyond the array hides every panel.
            if (i == index) {
                transaction.show(panels[i]);
            } else {
                transaction.hide(panels[i]);
            }
        }
        transaction.commitNow();
    }
}
