/*
 * Walks the whole external storage tree once in onCreate, collects every file whose name ends in a
 * picture extension, and shows each one in a three-column grid with its decoded picture and its
 * file name. A tap returns the tapped picture through setResult and closes the screen, so callers
 * start it for a result. The list is built before the adapter exists and is not refreshed while
 * the screen is open.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the pictures on the device's storage; a tapped one is handed back as the extra "MediaModel". */
public class AlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("相册");
        List<MediaModel> pictures = new ArrayList<>();
        // Fills pictures in the order the folders are walked. An unreadable root leaves the list
        // empty, and only the toast below reports that.
        collect(Environment.getExternalStorageDirectory(), pictures);
        if (pictures.isEmpty()) {
            Toast.makeText(this, "设备上没有图片", Toast.LENGTH_SHORT).show();
        }
        BaseQuickAdapter<MediaModel, BaseViewHolder> adapter = new BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_text, pictures) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
                holder.setImageBitmap(R.id.icon, BitmapFactory.decodeFile(item.getPath()))
                        .setText(R.id.title, new File(item.getPath()).getName());
            }
        };
        // i is the adapter position, so getItem(i) is the tapped picture. MediaModel is
        // Serializable, which lets it travel in the result Intent.
        adapter.setOnItemClickListener((a, view, i) -> {
            setResult(RESULT_OK, new Intent().putExtra("MediaModel", adapter.getItem(i)));
            finish();
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
    }

    private static void collect(File dir, List<MediaModel> pictures) {
        // listFiles gives null for an unreadable folder, and returning here ends that branch
        // instead of throwing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing lets PHOTO.JPG match as well as photo.jpg.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, pictures);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                pictures.add(new MediaModel(file.getPath()));
            }
        }
    }
}
