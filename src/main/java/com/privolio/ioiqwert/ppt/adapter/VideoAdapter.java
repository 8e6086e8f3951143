/*
 * Adds nothing to TuwenAdapter; only the class name sets video lists apart.
 */
package com.privolio.ioiqwert.ppt.adapter;

import com.privolio.ioiqwert.ppt.entity.Tab3Model;

import java.util.List;

/** The videos show as the articles do: a picture and the title. */
public class VideoAdapter extends TuwenAdapter {

    public VideoAdapter(List<Tab3Model> data) {
        super(data);
    }
}
