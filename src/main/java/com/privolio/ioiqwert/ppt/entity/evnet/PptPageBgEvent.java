/*
 * Carries a page background change as an int flag plus either a color array or a picture string;
 * the single-int constructor wraps its value in a one-element array.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

public class PptPageBgEvent {
    private final int flag;
    private int[] bg;

    public int[] getBg() {
        return bg;
    }

    public String getBgPic() {
        return bgPic;
    }

    private String bgPic;

    public int getFlag() {
        return flag;
    }

    /**
     * Stores the caller's array itself, not a copy; bgPic stays null.
     */
    public PptPageBgEvent(int flag, int[] bg) {
        this.flag = flag;
        this.bg = bg;
    }

    public PptPageBgEvent(int flag, int bg) {
        this.flag = flag;
        this.bg = new int[]{bg};
    }

    public PptPageBgEvent(int flag, String bgPic) {
        this.flag = flag;
        this.bgPic = bgPic;
    }

}
