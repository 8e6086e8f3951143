/*
 * Page-three variant of PptPageFragment with one text placeholder, tv_ppt_text. After the base
 * handles edited text, the placeholder is made invisible. When the sticker held in textSticker is
 * deleted, the placeholder is shown again and the field is cleared before the base handles the
 * deletion. It inherits the same cached view lookup and !! getters as the other page fragments.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.view.stickers.Sticker
import com.privolio.ioiqwert.ppt.view.stickers.StickerView
import com.nightonke.boommenu.BoomMenuButton

class PptPageThreeFragment : PptPageFragment() {
    override fun onStickerDeleted(sticker: Sticker?) {
        // A null sticker also matches while textSticker is null. The placeholder is then shown
        // again, and a field that is already null is reset.
        if (sticker == textSticker) {
            val tvDes = findViewCached<TextView>(R.id.tv_ppt_text)
            tvDes?.visibility = View.VISIBLE
            textSticker = null
        }
        super.onStickerDeleted(sticker)
    }

    override fun onTextEdited(content: String) {
        super.onTextEdited(content)
        val tvDes = findViewCached<TextView>(R.id.tv_ppt_text)
        // INVISIBLE keeps the placeholder's space, so the page layout does not shift while the
        // text is edited.
        tvDes?.visibility = View.INVISIBLE
    }

    /**
     * This throws a NullPointerException before onCreateView or after onDestroyView, when
     * findViewCached returns null.
     */
    override val boomMenuButton: BoomMenuButton
        get() = findViewCached<BoomMenuButton>(R.id.boom_menu_btn)!!
    override val pageLayout: View
        get() = findViewCached<FrameLayout>(R.id.fl_ppt_page)!!
    override val stickerView: StickerView
        get() = findViewCached<StickerView>(R.id.sticker_view)!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_ppt_page3
    }

    private var viewCache: HashMap<Int, View?>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }

    fun <T : View?> findViewCached(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![resId] as T?
        if (null == v) {
            // Without a view, nothing is cached, so the next call after the view is created
            // searches the hierarchy again.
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
        fun newInstance(): PptPageThreeFragment {
            return PptPageThreeFragment()
        }
    }
}
