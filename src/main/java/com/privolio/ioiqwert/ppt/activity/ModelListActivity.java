/*
 * Opens with a category's id and title as extras, asks the server for that category's goods and
 * shows them two per row. A tap opens ModelPreviewActivity with the template's title and its int
 * id turned into a string. The adapter starts with no data and is filled once by setList when the
 * answer arrives on the main thread. A failed request leaves the list empty and shows a toast.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.adapter.GoodsAdapter;
import com.privolio.ioiqwert.ppt.entity.model.DataModel;
import com.privolio.ioiqwert.ppt.entity.model.ModelListModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** The templates of one category (extras id and title). */
public class ModelListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(getIntent().getStringExtra("title"));
        GoodsAdapter adapter = new GoodsAdapter(null);
        adapter.setOnItemClickListener((a, view, i) ->
                ModelPreviewActivity.Companion.start(this, adapter.getItem(i).getId() + "", adapter.getItem(i).getTitle()));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);

        RxHttp.get("https://api.templates.example/v1/goods/classify")
                .add("id", getIntent().getStringExtra("id"))
                .asClass(ModelListModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    List<DataModel> goods = new ArrayList<>();
                    // Any level of the answer may be missing: a null data, a null classify list, a
                    // null entry or a null goods is skipped, never thrown on. Each classify adds
                    // at most one item, so three classifys of which one lacks goods give two
                    // cells.
                    if (model.getData() != null && model.getData().getClassifys() != null) {
                        for (ModelListModel.ThisDataModel.ClassifysModel classify : model.getData().getClassifys()) {
                            if (classify != null && classify.getGoods() != null) {
                                goods.add(classify.getGoods());
                            }
                        }
                    }
                    adapter.setList(goods);
                }, error -> Toast.makeText(this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show());
    }
}
