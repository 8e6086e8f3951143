/*
 * Page-two variant of PptPageFragment with a title and a body-text placeholder. After the base
 * handles an edited title or text, the matching TextView is hidden. When the sticker in
 * titleSticker or textSticker is deleted, that TextView is shown again and its field is cleared
 * before the base handles the deletion. Views come from findViewCached, whose cache is emptied in
 * onDestroyView.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.view.stickers.Sticker
import com.privolio.ioiqwert.ppt.view.stickers.StickerView
import com.nightonke.boommenu.BoomMenuButton

class PptPageTwoFragment : PptPageFragment() {
    companion object {
        fun newInstance(): PptPageTwoFragment {
            return PptPageTwoFragment()
        }
    }

    /**
     * The base runs first, and only afterwards is the text placeholder hidden.
     */
    override fun onTextEdited(content: String) {
        super.onTextEdited(content)
        val tvDes = findViewCached<TextView>(R.id.tv_ppt_text)
        tvDes?.visibility = View.INVISIBLE
    }

    override fun onTitleEdited(content: String) {
        super.onTitleEdited(content)
        val title = findViewCached<TextView>(R.id.tv_ppt_title)
        title?.visibility = View.INVISIBLE
    }

    /**
     * These getters throw a NullPointerException whenever findViewCached returns null, that is,
     * while the fragment has no view.
     */
    override val boomMenuButton: BoomMenuButton
        get() = findViewCached<BoomMenuButton>(R.id.boom_menu_btn)!!
    override val pageLayout: View
        get() = findViewCached<FrameLayout>(R.id.fl_ppt_page)!!
    override val stickerView: StickerView
        get() = findViewCached<StickerView>(R.id.sticker_view)!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_ppt_page2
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

    override fun onStickerDeleted(sticker: Sticker?) {
        // Because this is else-if, each deletion resets at most one field. If titleSticker and
        // textSticker were the same object, only the title would be restored and only titleSticker
        // cleared.
        if (sticker == titleSticker) {
            val title = findViewCached<TextView>(R.id.tv_ppt_title)
            title?.visibility = View.VISIBLE
            titleSticker = null
        } else if (sticker == textSticker) {
            val tvDes = findViewCached<TextView>(R.id.tv_ppt_text)
            tvDes?.visibility = View.VISIBLE
            // With the field cleared, a later deletion can no longer match the text branch until
            // textSticker is set again.
            textSticker = null
        }
        // The base is always called, whether or not either branch matched.
        super.onStickerDeleted(sticker)
    }
}
