/*
 * Base of the deck's pages. Subclasses supply the menu button, the view whose background changes
 * and the sticker view, and initView wires the three together. Each text kind keeps at most one
 * sticker, and a later edit replaces that sticker's text in place. When the view is destroyed,
 * BaseFragment unregisters the page from EventBus and then the clearViewCache hook runs.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.nightonke.boommenu.BoomMenuButton
import com.privolio.ioiqwert.ppt.base.BaseFragment
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageBgEvent
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageIconEvent
import com.privolio.ioiqwert.ppt.view.stickers.Sticker
import com.privolio.ioiqwert.ppt.view.stickers.StickerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A page of the deck. Its boom menu button adds a title, subtitle or body text as a sticker; the page
 * shown takes the background and icon events.
 */
abstract class PptPageFragment : BaseFragment() {

    abstract val boomMenuButton: BoomMenuButton
    abstract val pageLayout: View
    abstract val stickerView: StickerView

    /**
     * Each field holds the one sticker of its kind, or null when none has been added or the last
     * one was deleted.
     */
    var titleSticker: Sticker? = null
    var subtitleSticker: Sticker? = null
    var textSticker: Sticker? = null

    open fun clearViewCache() {
    }

    override fun initView() {
        registerEventBus()
        // Without this listener a deleted sticker would stay in its field, and later edits would
        // change a sticker that is no longer shown.
        stickerView.setOnStickerDeleteListener { onStickerDeleted(it) }
        boomMenuButton.setOnClickListener {
            // A kind's position in this array is the which passed to askText: 0 for title, 1 for
            // subtitle, 2 for body text.
            val kinds = arrayOf("标题", "副标题", "正文")
            AlertDialog.Builder(requireContext())
                .setItems(kinds) { _, which -> askText(kinds[which], which) }
                .show()
        }
    }

    private fun askText(kind: String, which: Int) {
        val input = EditText(requireContext()).apply { id = android.R.id.edit }
        AlertDialog.Builder(requireContext())
            .setTitle("输入$kind")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val content = input.text.toString().trim()
                // The empty check comes first, so blank input never reaches the editors and no
                // sticker is made or blanked.
                when {
                    content.isEmpty() -> Toast.makeText(requireContext(), "请输入文字", Toast.LENGTH_SHORT).show()
                    which == 0 -> onTitleEdited(content)
                    which == 1 -> onSubtitleEdited(content)
                    else -> onTextEdited(content)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    open fun onTitleEdited(content: String) {
        titleSticker = putText(titleSticker, content, 24f)
    }

    open fun onSubtitleEdited(content: String) {
        subtitleSticker = putText(subtitleSticker, content, 18f)
    }

    open fun onTextEdited(content: String) {
        textSticker = putText(textSticker, content, 14f)
    }

    /**
     * Reuses the given sticker when there is one, so repeated edits never stack copies. Otherwise
     * it converts sp to pixels with the display metrics and adds a new sticker; for example, 14 sp
     * at a scaled density of 2 is 28 px.
     */
    private fun putText(sticker: Sticker?, content: String, sp: Float): Sticker {
        if (sticker != null) {
            sticker.text = content
            stickerView.invalidate()
            return sticker
        }
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        return Sticker(content, size).also { stickerView.addSticker(it) }
    }

    /** Forgets a deleted title, subtitle or text sticker, so that the next edit adds a new one. */
    open fun onStickerDeleted(sticker: Sticker?) {
        if (sticker == titleSticker) titleSticker = null
        if (sticker == subtitleSticker) subtitleSticker = null
        if (sticker == textSticker) textSticker = null
    }

    /** 0 a colour, 1 a gradient of the colours, 2 an image resource, 3 the picture file at the path. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageBgEvent(event: PptPageBgEvent) {
        when (event.flag) {
            // Flags 0 and 2 read only bg[0], while flag 1 spreads all of bg from left to right.
            // Any other flag leaves the background as it is.
            0 -> pageLayout.setBackgroundColor(event.bg[0])
            1 -> pageLayout.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, event.bg)
            2 -> pageLayout.setBackgroundResource(event.bg[0])
            3 -> pageLayout.background = BitmapDrawable(resources, BitmapFactory.decodeFile(event.bgPic))
        }
    }

    /** The icon resource, or the album picture at the path, becomes a sticker. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageIconEvent(event: PptPageIconEvent) {
        // A picture path wins over the icon when both are set.
        val bitmap = if (event.pic != null) {
            BitmapFactory.decodeFile(event.pic)
        } else {
            BitmapFactory.decodeResource(resources, event.icon)
        }
        stickerView.addSticker(Sticker(bitmap))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the page is already unregistered from EventBus when the hook runs.
        clearViewCache()
    }
}
