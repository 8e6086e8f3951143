/*
 * Holds a message, an integer state code and a list of DataModel items through plain getters and
 * setters; until they are set, the three fields stay null, 0 and null.
 */
package com.privolio.ioiqwert.ppt.entity.model;

import java.util.List;

public class Main1RecommendModel {

    private String msg;
    private int stateCode;
    private List<DataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public List<DataModel> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setData(List<DataModel> data) {
        this.data = data;
    }

}
