/*
 * Opens with a Tab3Model carried as the Serializable extra "model" and shows its title in the top
 * bar and its content in the text view. start() is the usual way in, and PrivacyActivity reuses
 * this screen by putting its own model under the same key.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Shows an article: its title above, its text below. */
public class ArticleDetailActivity extends AppCompatActivity {

    public static void start(Context context, Tab3Model model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // The extra must be present, because the lines below read it without a check; both start
        // methods always supply it.
        Tab3Model model = (Tab3Model) getIntent().getSerializableExtra("model");
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(model.title);
        ((TextView) findViewById(R.id.content)).setText(model.content);
    }
}
