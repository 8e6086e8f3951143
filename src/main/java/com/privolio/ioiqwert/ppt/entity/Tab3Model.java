/*
 * Serializable so that ArticleDetailActivity and PrivacyActivity can receive it as an Intent
 * extra. getTuwen and getVideo each build a new list on every call: four articles whose content is
 * their text, and three videos whose content is an address.
 */
package com.privolio.ioiqwert.ppt.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An article (content is its text) or a video (content is its address). */
public class Tab3Model implements Serializable {
    public final String title;
    public final String content;

    public Tab3Model(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public static List<Tab3Model> getTuwen() {
        List<Tab3Model> list = new ArrayList<>();
        list.add(new Tab3Model("做好一页PPT的三个步骤", "先定下这一页要说的一句话，再挑出支撑它的两三个要点，最后用标题、副标题和正文把它们排好。每页只讲一件事，观众才记得住。"));
        list.add(new Tab3Model("如何给PPT配色", "一份演示文稿的颜色不要超过三种：一种主色、一种辅助色和一种强调色。背景用纯色或柔和的渐变，文字与背景要有足够的对比。"));
        list.add(new Tab3Model("图标让页面更生动", "用图标代替大段文字说明一个要点，同一份文稿里图标的风格要一致，大小和位置要对齐。"));
        list.add(new Tab3Model("商业计划书的结构", "痛点、方案、市场、产品、商业模式、团队、财务与融资需求，按这个顺序讲，每部分一到两页。"));
        return list;
    }

    /**
     * The addresses share the template server's origin, which is the prefix SimplePlayer swaps
     * when api.host is set.
     */
    public static List<Tab3Model> getVideo() {
        List<Tab3Model> list = new ArrayList<>();
        list.add(new Tab3Model("三分钟学会套用模板", "https://api.templates.example/videos/1.mp4"));
        list.add(new Tab3Model("背景与渐变的设置", "https://api.templates.example/videos/2.mp4"));
        list.add(new Tab3Model("添加图标与贴图", "https://api.templates.example/videos/3.mp4"));
        return list;
    }
}
