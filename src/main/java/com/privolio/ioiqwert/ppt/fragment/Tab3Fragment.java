/*
 * Shows a guide screen with a two-column grid of the first two articles, a one-column video list
 * and a "more" entry. Taps on an article, a video or that entry only store the choice in
 * selectedArticle, selectedVideo or clickedView and call requestAction(). onActionReady later
 * opens the article, the player or MoreActivity and clears all three fields. The order of its
 * checks decides which choice wins when more than one is set.
 */
package com.privolio.ioiqwert.ppt.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.activity.ArticleDetailActivity;
import com.privolio.ioiqwert.ppt.activity.MoreActivity;
import com.privolio.ioiqwert.ppt.activity.SimplePlayer;
import com.privolio.ioiqwert.ppt.adapter.TuwenAdapter;
import com.privolio.ioiqwert.ppt.adapter.VideoAdapter;
import com.privolio.ioiqwert.ppt.base.BaseFragment;
import com.privolio.ioiqwert.ppt.decoration.GridSpacingItemDecoration;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Fragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    private TuwenAdapter tuwenAdapter;
    private VideoAdapter videoAdapter;

    private Tab3Model selectedVideo;
    private Tab3Model selectedArticle;
    private View clickedView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        super.initView();
        topbar.setTitle("图文攻略");

        initTuwenList();
        initVideoList();
    }

    private void initTuwenList() {
        // subList(0,2) takes the first two articles and throws if getTuwen() returns fewer than
        // two; the result is a view backed by that list.
        tuwenAdapter = new TuwenAdapter(Tab3Model.getTuwen().subList(0,2));
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 13)));
        list1.setAdapter(tuwenAdapter);

        tuwenAdapter.setOnItemClickListener((adapter, view, i) -> onTuwenClick(adapter, view, i));
    }

    private void initVideoList() {
        videoAdapter = new VideoAdapter(Tab3Model.getVideo());
        list2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // With one column, left is 0 and right is the spacing minus itself, also 0, so only the 13
        // dp top gap applies, from the second item down.
        list2.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 13), QMUIDisplayHelper.dp2px(getContext(), 13)));
        list2.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener((adapter, view, i) -> onVideoClick(adapter, view, i));
    }

    private void onTuwenClick(BaseQuickAdapter adapter, View view, int i) {
        selectedArticle = tuwenAdapter.getItem(i);
        requestAction();
    }

    private void onVideoClick(BaseQuickAdapter adapter, View view, int i) {
        selectedVideo = videoAdapter.getItem(i);
        requestAction();
    }

    @Override
    protected void onActionReady() {
        super.onActionReady();

        // Opens whatever was picked before requestAction(), then clears the selection.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    // Checks the article first, then the video, then the more entry, so one screen
                    // opens per call.
                    ArticleDetailActivity.start(getContext(), selectedArticle);

                } else if (selectedVideo != null) {
                    // The video's title and content go to the player as its two arguments.
                    SimplePlayer.Companion.start(getContext(), selectedVideo.title, selectedVideo.content);

                } else if (clickedView != null) {
                    startActivity(new Intent(getContext(), MoreActivity.class));

                }

                // All three fields are cleared even when nothing opened, so an old pick is not
                // reused.
                clickedView = null;
                selectedArticle = null;
                selectedVideo = null;
            }
        });
    }

    /**
     * Lists no ids; the binding class attaches this handler to R.id.more.
     */
    @OnClick
    public void onClick(View view) {
        clickedView = view;
        requestAction();
    }
}
