/*
 * Shows the settings screen: a top bar, entries for feedback and two privacy pages, and an image
 * toggle for personalized recommendations. initView draws the toggle from the stored UserPrefs
 * flag and shows the toggle only for one channel value. viewClick routes every bound click by view
 * id. Tapping the toggle writes the opposite flag, sets the matching icon and confirms with a
 * toast, so the image keeps matching the saved state.
 */
package com.privolio.ioiqwert.ppt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.activity.FeedbackActivity;
import com.privolio.ioiqwert.ppt.activity.PrivacyActivity;
import com.privolio.ioiqwert.ppt.base.UserPrefs;
import com.privolio.ioiqwert.ppt.ui.SimpleFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends SimpleFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }


    @Override
    protected void initView() {
        topBar.setTitle("我的").setTextColor(Color.WHITE);
        // The icon follows the stored flag on every setup, even when the toggle ends up hidden.
        if (UserPrefs.isPersonalizedEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The personalized recommendation switch is only offered on the vivo channel.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // Both privacy entries open PrivacyActivity; only the int passed differs, 1 here
                // and 0 for layoutPrivacy.
                PrivacyActivity.start(getContext(),1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(),0);
                break;

            case R.id.qib_user_notice:
                // Reads the stored flag rather than the icon, then writes the opposite value and
                // its icon, so repeated taps alternate.
                if (UserPrefs.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    UserPrefs.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    UserPrefs.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
