/*
 * Hosts three tab fragments in one container and switches between them with show and hide rather
 * than replace, so a tab keeps its state after the user leaves it. Each fragment is made only on
 * its first visit and tagged tab0, tab1 or tab2 after its index in TABS, which is how later
 * switches find it again. UserPrefs is set up before any tab exists, so every tab can read it.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.base.UserPrefs;
import com.privolio.ioiqwert.ppt.fragment.HomeFragment;
import com.privolio.ioiqwert.ppt.fragment.SettingFragment;
import com.privolio.ioiqwert.ppt.fragment.Tab3Fragment;

/** The app's start: the tabs 首页, 图文攻略 and 我的. */
public class MainActivity extends AppCompatActivity {

    /**
     * Order matters: indices 0, 1 and 2 here select HomeFragment, Tab3Fragment and SettingFragment
     * in showTab.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_article, R.id.tab_setting};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPrefs.init(this);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            Fragment tab = manager.findFragmentByTag("tab" + i);
            if (i != index) {
                if (tab != null) {
                    transaction.hide(tab);
                }
            } else if (tab == null) {
                transaction.add(R.id.container, i == 0 ? new HomeFragment() : i == 1 ? new Tab3Fragment() : new SettingFragment(), "tab" + i);
            } else {
                transaction.show(tab);
            }
        }
        // commitNow applies the change at once, so a quick second tap finds the new tab by its tag
        // instead of adding a second copy.
        transaction.commitNow();
    }
}
