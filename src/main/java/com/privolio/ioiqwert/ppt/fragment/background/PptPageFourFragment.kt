/*
 * Supplies the fourth page layout to PptPageFragment. It names fragment_ppt_page4 and exposes that
 * layout's boom menu button, page frame and sticker view through findViewCached, adding no editing
 * behaviour of its own.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.view.View
import android.widget.FrameLayout
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.view.stickers.StickerView
import com.nightonke.boommenu.BoomMenuButton

class PptPageFourFragment : PptPageFragment() {
    /**
     * The three getters use !!, so reading them before the view exists or after onDestroyView
     * throws a NullPointerException.
     */
    override val boomMenuButton: BoomMenuButton
        get() = findViewCached<BoomMenuButton>(R.id.boom_menu_btn)!!
    override val pageLayout: View
        get() = findViewCached<FrameLayout>(R.id.fl_ppt_page)!!
    override val stickerView: StickerView
        get() = findViewCached<StickerView>(R.id.sticker_view)!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_ppt_page4
    }

    private var viewCache: HashMap<Int, View?>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Entries found as null are looked up again on each call. Nothing is cached while view is
     * null.
     */
    fun <T : View?> findViewCached(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![resId] as T?
        if (null == v) {
            val root = view ?: return null
            v = root.findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun newInstance(): PptPageFourFragment {
            return PptPageFourFragment()
        }
    }
}
