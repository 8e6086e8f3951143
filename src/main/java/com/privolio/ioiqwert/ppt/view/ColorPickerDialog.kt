/*
 * A dialog fragment that shows the ColorUtils list in a ten-column grid inside an AlertDialog. The
 * caller sets the starting colour and the listener through the chained setters before showing it.
 * Tapping a cell marks it in the adapter and replaces the held colour. Only the positive button
 * passes that colour on, so cancelling leaves the listener uncalled.
 */
package com.privolio.ioiqwert.ppt.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privolio.ioiqwert.ppt.adapter.ColorAdapter
import com.privolio.ioiqwert.ppt.util.ColorUtils

/** Lets the user pick a colour, the current one first; 确定 hands it to the listener. */
class ColorPickerDialog(private val cancelableOutside: Boolean) : DialogFragment() {

    fun interface OnColorListener {
        fun onEnsure(color: Int)
    }

    private var color = Color.WHITE
    private var listener: OnColorListener? = null

    fun setColor(color: Int): ColorPickerDialog {
        this.color = color
        return this
    }

    fun setOnColorListener(listener: OnColorListener): ColorPickerDialog {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ColorAdapter(ColorUtils.getColorList(color))
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            color = adapter.getItem(position)
        }
        // The standard list id lets the grid be found inside the dialog by android.R.id.list, as
        // AppTest does.
        val grid = RecyclerView(requireContext()).apply { id = android.R.id.list }
        grid.layoutManager = GridLayoutManager(context, 10)
        grid.adapter = adapter
        // DialogFragment applies this to the whole dialog, so false blocks both the back key and
        // outside touches.
        isCancelable = cancelableOutside
        return AlertDialog.Builder(requireContext())
            .setTitle("选择颜色")
            .setView(grid)
            .setPositiveButton("确定") { _, _ -> listener?.onEnsure(color) }
            .setNegativeButton("取消", null)
            .create()
    }
}
