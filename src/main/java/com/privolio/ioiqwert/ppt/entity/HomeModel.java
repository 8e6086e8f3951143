/*
 * Describes the home page's buttons as an id, a title and a drawable resource, which BtnAdapter
 * draws. getHomeBtns builds a new list on each call, in display order: four categories with ids 1
 * to 4, then the new-deck button with the empty id.
 */
package com.privolio.ioiqwert.ppt.entity;

import com.privolio.ioiqwert.ppt.R;

import java.util.ArrayList;
import java.util.List;

/** A button of the home page: a template category, or, with an empty id, a new slide deck. */
public class HomeModel {
    public final String id;
    public final String title;
    public final int icon;

    public HomeModel(String id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public static List<HomeModel> getHomeBtns() {
        List<HomeModel> list = new ArrayList<>();
        list.add(new HomeModel("1", "商业计划", R.mipmap.ic_home_btn1));
        list.add(new HomeModel("2", "工作总结", R.mipmap.ic_home_btn2));
        list.add(new HomeModel("3", "教育课件", R.mipmap.ic_home_btn3));
        list.add(new HomeModel("4", "述职报告", R.mipmap.ic_home_btn4));
        list.add(new HomeModel("", "新建PPT", R.mipmap.ic_home_new));
        return list;
    }
}
