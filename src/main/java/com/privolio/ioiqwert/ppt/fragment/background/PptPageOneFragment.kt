/*
 * Page-one variant of PptPageFragment with a title and a subtitle placeholder. After the base
 * handles an edited title or subtitle, the matching TextView is hidden. When onStickerDeleted
 * receives the sticker held in titleSticker or subtitleSticker, it shows that TextView again and
 * clears the field before handing the sticker on to the base. Views come from findViewCached,
 * whose cache is emptied when the view is destroyed.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.view.stickers.Sticker
import com.privolio.ioiqwert.ppt.view.stickers.StickerView
import com.nightonke.boommenu.BoomMenuButton

class PptPageOneFragment : PptPageFragment() {
    companion object {
        fun newInstance(): PptPageOneFragment {
            return PptPageOneFragment()
        }
    }

    override fun onSubtitleEdited(content: String) {
        super.onSubtitleEdited(content)
        val subTitle = findViewCached<TextView>(R.id.tv_ppt_subtitle)
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so the other views
        // on the page do not move.
        subTitle?.visibility = View.INVISIBLE
    }

    override fun onTitleEdited(content: String) {
        super.onTitleEdited(content)
        // The base runs first, and only then is the placeholder title hidden.
        val title = findViewCached<TextView>(R.id.tv_ppt_title)
        title?.visibility = View.INVISIBLE
    }

    /**
     * These getters throw a NullPointerException if read when there is no view, because
     * findViewCached then returns null.
     */
    override val boomMenuButton: BoomMenuButton
        get() = findViewCached<BoomMenuButton>(R.id.boom_menu_btn)!!
    override val pageLayout: View
        get() = findViewCached<FrameLayout>(R.id.fl_ppt_page)!!
    override val stickerView: StickerView
        get() = findViewCached<StickerView>(R.id.sticker_view)!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_ppt_page1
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
        // This uses ==, so a null sticker matches while titleSticker is also null. In that case
        // the first branch only shows the title and resets a field that was already null.
        if (sticker == titleSticker) {
            val title = findViewCached<TextView>(R.id.tv_ppt_title)
            title?.visibility = View.VISIBLE
            // After this reset, a later deletion no longer matches the title branch until
            // titleSticker is set again.
            titleSticker = null
        } else if (sticker == subtitleSticker) {
            val subTitle = findViewCached<TextView>(R.id.tv_ppt_subtitle)
            subTitle?.visibility = View.VISIBLE
            subtitleSticker = null
        }
        // The base sees the sticker only after the field here has been cleared.
        super.onStickerDeleted(sticker)
    }

}
