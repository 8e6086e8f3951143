/*
 * Describes a change to one page by position: delete events carry only the position, while update
 * events add a bitmap. The constructors are private, so callers build events through delete and
 * update, and getFlag then returns FLAG_DELETE or FLAG_UPDATE.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

import android.graphics.Bitmap;

import com.privolio.ioiqwert.ppt.ui.SimpleFragment;

public class PptPageEvent {

    public static final String FLAG_DELETE = "DELETE";
    public static final String FLAG_UPDATE = "UPDATE";

    private final String flag;
    private final int position;
    /**
     * Set only by the four-argument constructor, which neither factory calls, so getFragment
     * returns null for events built by delete or update.
     */
    private SimpleFragment fragment;

    public Bitmap getBitmap() {
        return bitmap;
    }

    private Bitmap bitmap;

    /**
     * Leaves bitmap null.
     */
    public static PptPageEvent delete( int position) {
        return new PptPageEvent(FLAG_DELETE,  position);
    }

    public static PptPageEvent update( Bitmap bitmap,int position) {
        return new PptPageEvent(FLAG_UPDATE, bitmap, position);
    }

    public String getFlag() {
        return flag;
    }

    public SimpleFragment getFragment() {
        return fragment;
    }

    public int getPosition() {
        return position;
    }

    private PptPageEvent(String flag, int position) {
        this.flag = flag;
        this.position = position;
    }

    private PptPageEvent(String flag,  Bitmap bitmap, int position) {
        this.flag = flag;
        this.position = position;
        this.bitmap = bitmap;
    }

    private PptPageEvent(String flag, int position, SimpleFragment fragment, Bitmap bitmap) {
        this.flag = flag;
        this.position = position;
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
