/*
 * Shows a home screen with two grids: five columns of shortcut buttons from
 * HomeModel.getHomeBtns() and a two-column goods list that a network request fills when the view
 * is set up. A tap on either grid only records the entry in selectedBtn or selectedItem and calls
 * requestAction(). onActionReady later reads those fields, starts the matching screen and clears
 * them.
 */
package com.privolio.ioiqwert.ppt.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privolio.ioiqwert.ppt.R;
import com.privolio.ioiqwert.ppt.activity.ModelListActivity;
import com.privolio.ioiqwert.ppt.activity.ModelPreviewActivity;
import com.privolio.ioiqwert.ppt.activity.ProductActivity;
import com.privolio.ioiqwert.ppt.adapter.BtnAdapter;
import com.privolio.ioiqwert.ppt.adapter.GoodsAdapter;
import com.privolio.ioiqwert.ppt.base.BaseFragment;
import com.privolio.ioiqwert.ppt.decoration.GridSpacingItemDecoration;
import com.privolio.ioiqwert.ppt.entity.HomeModel;
import com.privolio.ioiqwert.ppt.entity.model.DataModel;
import com.privolio.ioiqwert.ppt.entity.model.Main2ItemModel;
import com.privolio.ioiqwert.ppt.util.PermissionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private BtnAdapter btnAdapter;
    private GoodsAdapter listAdapter;

    /**
     * selectedItem is checked first, so a tapped goods item wins over a button if both are set.
     */
    private DataModel selectedItem;
    private HomeModel selectedBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        topbar.setTitle("首页");

        initBtnList();
        initList();

    }

    private void initBtnList() {
        btnAdapter = new BtnAdapter(HomeModel.getHomeBtns());
        btnList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // If 10 dp comes to 30 px across 5 columns, column c gets left 6c and right 24-6c px, so
        // each column gives up the same 24 px; there is no top gap.
        btnList.addItemDecoration(new GridSpacingItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 10)));
        btnList.setAdapter(btnAdapter);

        btnAdapter.setOnItemClickListener((adapter, view, i) -> onBtnClick(adapter, view, i));
    }

    private void initList() {
        // Starts with no data; loadGoods fills it once the request returns.
        listAdapter = new GoodsAdapter(null);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Items from position 2 on, the second row onward, get a 12 dp top gap, and each of the
        // two columns gives up half the 9 dp horizontal gap.
        list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 9)));
        list.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        // Loads straight away with a fixed search term and a startGold of 3.
        loadGoods("商业计划书",3);
    }

    private void onBtnClick(BaseQuickAdapter adapter, View view, int i) {
        selectedBtn = btnAdapter.getItem(i);
        requestAction();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        selectedItem = listAdapter.getItem(i);
        requestAction();
    }

    @Override
    protected void onActionReady() {
        super.onActionReady();

        // Opens whatever was picked before requestAction(), then clears the selection.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedItem != null) {
                    ModelPreviewActivity.Companion.start(activity, selectedItem.getId() + "", selectedItem.getTitle());
                }
                else if (selectedBtn != null) {
                    // A button whose id is null or empty opens ProductActivity only from
                    // onGranted, after the storage permission request.
                    if (TextUtils.isEmpty(selectedBtn.id)) {
                        PermissionUtils.request(requireActivity(),new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startActivity(new Intent(getContext(), ProductActivity.class));
                            }
                        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                    } else {
                        // Any other button opens the model list with its id and title as the "id"
                        // and "title" extras.
                        Intent intent = new Intent(getContext(), ModelListActivity.class);
                        intent.putExtra("id", selectedBtn.id);
                        intent.putExtra("title", selectedBtn.title);
                        startActivity(intent);
                    }
                }

                // Clearing both fields keeps a later onActionReady from reopening an old pick.
                selectedItem = null;
                selectedBtn = null;
            }
        });
    }

    private void loadGoods(String search,int startGold) {
        // Adds search and startGold as query parameters to the fixed ones, parses the body into
        // Main2ItemModel and, through RxLife.toMain, delivers on the main thread and stops with
        // this fragment's lifecycle.
        RxHttp.get("https://api.templates.example/v1/goods/lists?bannerItemId=&categoryId=1&categoryItemId=%@&endGold=&goodsColor=&num=20&order=recommendTime&page=1")
                .add("search", search)
                .add("startGold",startGold)
                .asClass(Main2ItemModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<Main2ItemModel>() {
                    @Override
                    public void accept(Main2ItemModel main2Model) throws Throwable {
                        // setList replaces the whole list with this data instead of appending.
                        listAdapter.setList(main2Model.getData());
                    }
                });
    }
}
