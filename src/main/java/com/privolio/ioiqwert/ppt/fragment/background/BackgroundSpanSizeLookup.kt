/*
 * Gives grid positions 0 and 1 one span each, and every later position two spans.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import androidx.recyclerview.widget.GridLayoutManager

// 相册和无背景两项各占一格，其余图片占两格
internal class BackgroundSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0 || position == 1) {
        1
    } else {
        2
    }
}
