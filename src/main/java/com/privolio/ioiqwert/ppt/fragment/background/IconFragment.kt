/*
 * Shows a five-column grid of icons and turns a tap into a PptPageIconEvent posted on the default
 * EventBus. initData picks one of two list pairs by flag. The S list feeds the adapter, with the
 * album tile in cell 0, and the D list, one entry shorter, supplies the resource id that is
 * posted. Cell 0 instead opens AlbumActivity through albumLauncher, and AlbumResultCallback turns
 * its result into the same event type. Views are looked up through findViewCached, whose cache is
 * emptied in onDestroyView so that a recreated view is searched again.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.activity.AlbumActivity
import com.privolio.ioiqwert.ppt.adapter.IconGridAdapter
import com.privolio.ioiqwert.ppt.base.BaseFragment
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageIconEvent
import org.greenrobot.eventbus.EventBus

// 背景图标
class IconFragment(private val defaultFlag: Int = 1) : BaseFragment() {
    /**
     * Set in initData before the lists are chosen. A value of 1 selects the S1/D1 lists, and any
     * other value, 0 included, selects S2/D2.
     */
    private var flag: Int = 1

    // 必须在 Fragment 创建前注册，点击时再注册会抛出 IllegalStateException
    private val albumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AlbumResultCallback
    )

    companion object {
        // The flag is stored both in the arguments Bundle and in the constructor. A fragment
        // rebuilt from its arguments therefore still reads the same flag, and defaultFlag only
        // matters when arguments is null.
        fun newInstance(flag: Int): IconFragment {
            val args = Bundle()
            args.putInt("flag", flag)
            val fragment = IconFragment(flag)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // Bundle.getInt gives 0 for a missing key, so the fallback to defaultFlag applies only
        // when arguments itself is null. For example, a Bundle without "flag" yields 0, which
        // picks the S2/D2 lists.
        flag = arguments?.getInt("flag") ?: defaultFlag
        val sIcons: ArrayList<Int>
        // Each branch assigns sIcons and yields dIcons, so the shown thumbnails and the posted
        // icons always come from the same numbered set.
        val dIcons = if (flag == 1) {
            sIcons = loadS1Icons()
            loadD1Icons()
        } else {
            sIcons = loadS2Icons()
            loadD2Icons()
        }
        // The adapter gets 31 entries: the album tile plus 30 thumbnails.
        val iconGridAdapter = IconGridAdapter(sIcons)
        // Worked mapping: a tap on cell 1 posts dIcons[0] (d1_01 for flag 1), and a tap on cell 30
        // posts dIcons[29], the last D entry.
        iconGridAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                //启动相册添加贴图
                albumLauncher.launch(
                    Intent(
                        context,
                        AlbumActivity::class.java
                    )
                )
            } else {
                // The -1 skips the album tile. Adding or removing an S entry without changing the
                // matching D list shifts every pick by one or overflows at the last cell.
                // A resource id is posted here. AlbumResultCallback posts a file path with the
                // same event type.
                EventBus.getDefault().post(PptPageIconEvent(dIcons[position - 1]))
            }
        }
        // Both lookups return null and skip their assignment if the fragment has no view yet. The
        // second lookup is served from viewCache.
        findViewCached<RecyclerView>(R.id.recycler_ppt_icon)?.layoutManager = GridLayoutManager(context, 5)
        findViewCached<RecyclerView>(R.id.recycler_ppt_icon)?.adapter = iconGridAdapter
    }

    /**
     * Holds the 30 icons posted for flag 1. Entry i belongs to S1 cell i + 1.
     */
    private fun loadD1Icons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_ppt_icon_d1_01,
            R.mipmap.ic_ppt_icon_d1_02,
            R.mipmap.ic_ppt_icon_d1_03,
            R.mipmap.ic_ppt_icon_d1_04,
            R.mipmap.ic_ppt_icon_d1_05,
            R.mipmap.ic_ppt_icon_d1_06,
            R.mipmap.ic_ppt_icon_d1_07,
            R.mipmap.ic_ppt_icon_d1_08,
            R.mipmap.ic_ppt_icon_d1_09,
            R.mipmap.ic_ppt_icon_d1_10,
            R.mipmap.ic_ppt_icon_d1_11,
            R.mipmap.ic_ppt_icon_d1_12,
            R.mipmap.ic_ppt_icon_d1_13,
            R.mipmap.ic_ppt_icon_d1_14,
            R.mipmap.ic_ppt_icon_d1_15,
            R.mipmap.ic_ppt_icon_d1_16,
            R.mipmap.ic_ppt_icon_d1_17,
            R.mipmap.ic_ppt_icon_d1_18,
            R.mipmap.ic_ppt_icon_d1_19,
            R.mipmap.ic_ppt_icon_d1_20,
            R.mipmap.ic_ppt_icon_d1_21,
            R.mipmap.ic_ppt_icon_d1_22,
            R.mipmap.ic_ppt_icon_d1_23,
            R.mipmap.ic_ppt_icon_d1_24,
            R.mipmap.ic_ppt_icon_d1_25,
            R.mipmap.ic_ppt_icon_d1_26,
            R.mipmap.ic_ppt_icon_d1_27,
            R.mipmap.ic_ppt_icon_d1_28,
            R.mipmap.ic_ppt_icon_d1_29,
            R.mipmap.ic_ppt_icon_d1_30
        )
    }

    /**
     * Holds 31 entries: the shared ic_ppt_icon_s album tile at index 0, then 30 thumbnails in the
     * same order as D1.
     */
    private fun loadS1Icons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_ppt_icon_s,
            R.mipmap.ic_ppt_icon_s1_01,
            R.mipmap.ic_ppt_icon_s1_02,
            R.mipmap.ic_ppt_icon_s1_03,
            R.mipmap.ic_ppt_icon_s1_04,
            R.mipmap.ic_ppt_icon_s1_05,
            R.mipmap.ic_ppt_icon_s1_06,
            R.mipmap.ic_ppt_icon_s1_07,
            R.mipmap.ic_ppt_icon_s1_08,
            R.mipmap.ic_ppt_icon_s1_09,
            R.mipmap.ic_ppt_icon_s1_10,
            R.mipmap.ic_ppt_icon_s1_11,
            R.mipmap.ic_ppt_icon_s1_12,
            R.mipmap.ic_ppt_icon_s1_13,
            R.mipmap.ic_ppt_icon_s1_14,
            R.mipmap.ic_ppt_icon_s1_15,
            R.mipmap.ic_ppt_icon_s1_16,
            R.mipmap.ic_ppt_icon_s1_17,
            R.mipmap.ic_ppt_icon_s1_18,
            R.mipmap.ic_ppt_icon_s1_19,
            R.mipmap.ic_ppt_icon_s1_20,
            R.mipmap.ic_ppt_icon_s1_21,
            R.mipmap.ic_ppt_icon_s1_22,
            R.mipmap.ic_ppt_icon_s1_23,
            R.mipmap.ic_ppt_icon_s1_24,
            R.mipmap.ic_ppt_icon_s1_25,
            R.mipmap.ic_ppt_icon_s1_26,
            R.mipmap.ic_ppt_icon_s1_27,
            R.mipmap.ic_ppt_icon_s1_28,
            R.mipmap.ic_ppt_icon_s1_29,
            R.mipmap.ic_ppt_icon_s1_30
        )
    }

    /**
     * Holds the 30 icons posted for any flag other than 1. Entry i belongs to S2 cell i + 1.
     */
    private fun loadD2Icons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_ppt_icon_d2_01,
            R.mipmap.ic_ppt_icon_d2_02,
            R.mipmap.ic_ppt_icon_d2_03,
            R.mipmap.ic_ppt_icon_d2_04,
            R.mipmap.ic_ppt_icon_d2_05,
            R.mipmap.ic_ppt_icon_d2_06,
            R.mipmap.ic_ppt_icon_d2_07,
            R.mipmap.ic_ppt_icon_d2_08,
            R.mipmap.ic_ppt_icon_d2_09,
            R.mipmap.ic_ppt_icon_d2_10,
            R.mipmap.ic_ppt_icon_d2_11,
            R.mipmap.ic_ppt_icon_d2_12,
            R.mipmap.ic_ppt_icon_d2_13,
            R.mipmap.ic_ppt_icon_d2_14,
            R.mipmap.ic_ppt_icon_d2_15,
            R.mipmap.ic_ppt_icon_d2_16,
            R.mipmap.ic_ppt_icon_d2_17,
            R.mipmap.ic_ppt_icon_d2_18,
            R.mipmap.ic_ppt_icon_d2_19,
            R.mipmap.ic_ppt_icon_d2_20,
            R.mipmap.ic_ppt_icon_d2_21,
            R.mipmap.ic_ppt_icon_d2_22,
            R.mipmap.ic_ppt_icon_d2_23,
            R.mipmap.ic_ppt_icon_d2_24,
            R.mipmap.ic_ppt_icon_d2_25,
            R.mipmap.ic_ppt_icon_d2_26,
            R.mipmap.ic_ppt_icon_d2_27,
            R.mipmap.ic_ppt_icon_d2_28,
            R.mipmap.ic_ppt_icon_d2_29,
            R.mipmap.ic_ppt_icon_d2_30
        )
    }

    /**
     * Uses the same album tile at index 0 as S1, followed by 30 thumbnails that line up with D2.
     */
    private fun loadS2Icons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_ppt_icon_s,
            R.mipmap.ic_ppt_icon_s2_01,
            R.mipmap.ic_ppt_icon_s2_02,
            R.mipmap.ic_ppt_icon_s2_03,
            R.mipmap.ic_ppt_icon_s2_04,
            R.mipmap.ic_ppt_icon_s2_05,
            R.mipmap.ic_ppt_icon_s2_06,
            R.mipmap.ic_ppt_icon_s2_07,
            R.mipmap.ic_ppt_icon_s2_08,
            R.mipmap.ic_ppt_icon_s2_09,
            R.mipmap.ic_ppt_icon_s2_10,
            R.mipmap.ic_ppt_icon_s2_11,
            R.mipmap.ic_ppt_icon_s2_12,
            R.mipmap.ic_ppt_icon_s2_13,
            R.mipmap.ic_ppt_icon_s2_14,
            R.mipmap.ic_ppt_icon_s2_15,
            R.mipmap.ic_ppt_icon_s2_16,
            R.mipmap.ic_ppt_icon_s2_17,
            R.mipmap.ic_ppt_icon_s2_18,
            R.mipmap.ic_ppt_icon_s2_19,
            R.mipmap.ic_ppt_icon_s2_20,
            R.mipmap.ic_ppt_icon_s2_21,
            R.mipmap.ic_ppt_icon_s2_22,
            R.mipmap.ic_ppt_icon_s2_23,
            R.mipmap.ic_ppt_icon_s2_24,
            R.mipmap.ic_ppt_icon_s2_25,
            R.mipmap.ic_ppt_icon_s2_26,
            R.mipmap.ic_ppt_icon_s2_27,
            R.mipmap.ic_ppt_icon_s2_28,
            R.mipmap.ic_ppt_icon_s2_29,
            R.mipmap.ic_ppt_icon_s2_30
        )
    }

    /**
     * The layout must contain recycler_ppt_icon, which initData looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_icon
    }

    /**
     * Created lazily on the first lookup. It maps a view id to the view found for it, and an entry
     * may hold null when the id was not in the hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view, or searches the current root and stores the result. A null entry is
     * searched again on every call, and when view is null it returns null without caching
     * anything. The cast to T is unchecked, so a wrong T fails only where the caller uses the
     * value.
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

    /**
     * The cache is cleared after the view is torn down. Otherwise a recreated view would be given
     * the old hierarchy's widgets from the cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
