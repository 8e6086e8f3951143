/*
 * Has no setters and no constructor; its fields are filled by the response parser.
 */
package com.privolio.ioiqwert.ppt.entity.model;

/** One template of the store as the server sends it. */
public class DataModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
