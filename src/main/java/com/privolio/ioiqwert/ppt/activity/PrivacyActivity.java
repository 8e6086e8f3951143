/*
 * Builds a Tab3Model from a string resource and starts itself with it under the key "model", so
 * ArticleDetailActivity's onCreate shows it unchanged.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.content.Context;
import android.content.Intent;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;

/** The user agreement (1) or the privacy policy (0), shown as an article is. */
public class PrivacyActivity extends ArticleDetailActivity {

    public static void start(Context context, int type) {
        // Any type other than 1, not just 0, gives the privacy policy.
        Tab3Model text = type == 1
                ? new Tab3Model("用户协议", context.getString(R.string.user_agreement))
                : new Tab3Model("隐私政策", context.getString(R.string.privacy_policy));
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("model", text));
    }
}
