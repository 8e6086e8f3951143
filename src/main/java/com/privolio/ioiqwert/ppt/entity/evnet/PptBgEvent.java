/*
 * Carries one string flag, fixed at construction and never changed.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

public class PptBgEvent {
    private final String flag;

    public PptBgEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
