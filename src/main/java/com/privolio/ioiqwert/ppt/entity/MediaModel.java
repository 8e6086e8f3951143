/*
 * Serializable so that AlbumActivity can return it as an Intent extra; the path is fixed when the
 * object is built.
 */
package com.privolio.ioiqwert.ppt.entity;

import java.io.Serializable;

/** A picture on the device, by its file path. */
public class MediaModel implements Serializable {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
