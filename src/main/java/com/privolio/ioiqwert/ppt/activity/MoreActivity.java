/*
 * Lists the fixed articles from Tab3Model.getTuwen in a two-column grid and opens
 * ArticleDetailActivity with the tapped one. The list is built in code, so nothing here loads or
 * waits.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.adapter.TuwenAdapter;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Every article; a tapped one opens its detail. */
public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("图文攻略");
        TuwenAdapter adapter = new TuwenAdapter(Tab3Model.getTuwen());
        // getItem(i) hands over the Tab3Model itself, which start() passes on as a Serializable
        // extra.
        adapter.setOnItemClickListener((a, view, i) -> ArticleDetailActivity.start(this, adapter.getItem(i)));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }
}
