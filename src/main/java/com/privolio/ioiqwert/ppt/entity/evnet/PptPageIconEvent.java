/*
 * Carries either an icon int or a picture string; the unused one stays 0 or null.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

public class PptPageIconEvent {
    private int icon;
    private String pic;

    public int getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public PptPageIconEvent(int icon) {
        this.icon = icon;
    }

    public PptPageIconEvent(String pic) {
        this.pic = pic;
    }
}
