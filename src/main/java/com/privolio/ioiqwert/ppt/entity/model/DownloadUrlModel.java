/*
 * Wraps a nested data object that holds one download address string, read through
 * getData().getDownAddr(); both levels stay null until their setters run.
 */
package com.privolio.ioiqwert.ppt.entity.model;

public class DownloadUrlModel  {
    private ThisDataModel data;

    public ThisDataModel getData() {
        return data;
    }

    public void setData(ThisDataModel data) {
        this.data = data;
    }

    public static class ThisDataModel {
        private String downAddr;

        public String getDownAddr() {
            return downAddr;
        }

        public void setDownAddr(String downAddr) {
            this.downAddr = downAddr;
        }
    }
}
