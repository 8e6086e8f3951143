package com.privolio.ioiqwert.ppt.entity.model;

/** One template of the store as the server sends it. */
public class DataModel {
    private int id;
    private String title;
    private int gold;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getGold() {
        return gold;
    }
}
