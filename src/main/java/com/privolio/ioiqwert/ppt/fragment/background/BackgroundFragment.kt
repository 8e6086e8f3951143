/*
 * Shows one of three background pickers, chosen by the "flag" argument: a color grid, two preset
 * gradients with editable stop colors, or an image grid whose first item opens AlbumActivity. Each
 * pick posts a PptPageBgEvent made of a type code and a payload: 0 with a color int, 1 with a
 * gradient color array, or 2 with a drawable resource id. It then posts a PptBgEvent carrying this
 * page's flag. Every instance also subscribes to PptBgEvent and clears the selections of the other
 * pages, so only one kind of background stays highlighted across the sibling fragments. The
 * gradient stop colors live in mutable fields that the picker dialogs overwrite before recoloring
 * the previews and posting again.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.activity.AlbumActivity
import com.privolio.ioiqwert.ppt.adapter.ColorAdapter
import com.privolio.ioiqwert.ppt.adapter.ImageAdapter
import com.privolio.ioiqwert.ppt.base.BaseFragment
import com.privolio.ioiqwert.ppt.entity.evnet.PptBgEvent
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageBgEvent
import com.privolio.ioiqwert.ppt.util.ColorUtils
import com.privolio.ioiqwert.ppt.view.ColorPickerDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackgroundFragment(private val initialFlag: String = "color") : BaseFragment() {

    companion object {
        /**
         * The flag goes into the arguments Bundle, and initView reads it from there first; the
         * constructor value is used only when the arguments carry no "flag".
         */
        fun newInstance(flag: String): BackgroundFragment {
            return BackgroundFragment(flag).also {
                it.arguments = Bundle().apply { putString("flag", flag) }
            }
        }
    }

    /**
     * Each getter calls findViewById again on every access through requireView(), so it throws
     * before the view exists or after it is destroyed, and the !! throws if the layout lacks the
     * id.
     */
    private val recycler_ppt_bg_color get() = requireView().findViewById<RecyclerView>(R.id.recycler_ppt_bg_color)!!
    private val recycler_ppt_bg_img get() = requireView().findViewById<RecyclerView>(R.id.recycler_ppt_bg_img)!!
    private val ll_ppt_bg_gradient get() = requireView().findViewById<LinearLayout>(R.id.ll_ppt_bg_gradient)!!
    private val iv_gradient_none get() = requireView().findViewById<ImageView>(R.id.iv_gradient_none)!!
    private val iv_gradient1_check get() = requireView().findViewById<ImageView>(R.id.iv_gradient1_check)!!
    private val iv_gradient2_check get() = requireView().findViewById<ImageView>(R.id.iv_gradient2_check)!!
    private val fl_gradient get() = requireView().findViewById<FrameLayout>(R.id.fl_gradient)!!
    private val fl_gradient1 get() = requireView().findViewById<FrameLayout>(R.id.fl_gradient1)!!
    private val fl_gradient2 get() = requireView().findViewById<FrameLayout>(R.id.fl_gradient2)!!
    private val v_gradient get() = requireView().findViewById<View>(R.id.v_gradient)!!
    private val iv_gradient2_color get() = requireView().findViewById<ImageView>(R.id.iv_gradient2_color)!!
    private val iv_gradient_start_color get() = requireView().findViewById<ImageView>(R.id.iv_gradient_start_color)!!
    private val iv_gradient_end_color get() = requireView().findViewById<ImageView>(R.id.iv_gradient_end_color)!!

    /**
     * Set in initView; the click handlers read it, and they are attached only after it is
     * assigned.
     */
    private lateinit var mFlag: String

    /**
     * Current stop colors of the two presets; the pickers overwrite them, and a later tap on a
     * preset posts these fields, so edits carry over to that post.
     */
    private var gradient1Start = Color.parseColor("#8360C3")
    private var gradient1End = Color.parseColor("#2EBF91")
    private var gradient2Start = Color.parseColor("#AA4B6B")
    private var gradient2Mid = Color.parseColor("#6B6B83")
    private var gradient2End = Color.parseColor("#3B8D99")

    /**
     * Each adapter stays null on the pages that don't build it, so the clear helpers, which use
     * ?., do nothing there.
     */
    private var colorAdapter: ColorAdapter? = null
    private var imgAdapter: ImageAdapter? = null

    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires.
     */
    private val albumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MediaPickCallback
    )

    /**
     * Builds a new list on every access; index 0 is the album entry and index 1 the no-background
     * entry, and the click handler and BackgroundSpanSizeLookup both rely on that order.
     */
    private val imageResIds: ArrayList<Int>
        get() = arrayListOf(
            R.mipmap.ic_ppt_bg_img_album, R.mipmap.ic_ppt_bg_img_no,
            R.mipmap.ic_ppt_bg_img01, R.mipmap.ic_ppt_bg_img02,
            R.mipmap.ic_ppt_bg_img03, R.mipmap.ic_ppt_bg_img04,
            R.mipmap.ic_ppt_bg_img05, R.mipmap.ic_ppt_bg_img06,
            R.mipmap.ic_ppt_bg_img07, R.mipmap.ic_ppt_bg_img08,
            R.mipmap.ic_ppt_bg_img09, R.mipmap.ic_ppt_bg_img10,
            R.mipmap.ic_ppt_bg_img11, R.mipmap.ic_ppt_bg_img12,
            R.mipmap.ic_ppt_bg_img13, R.mipmap.ic_ppt_bg_img14
        )

    override fun getLayoutId(): Int = R.layout.fragment_ppt_bg

    override fun initView() {
        // Registers before building the page, so this instance receives the PptBgEvent posts from
        // its own clicks and those of sibling pages.
        registerEventBus()

        mFlag = arguments?.getString("flag") ?: initialFlag

        // Any other flag builds no page and leaves the layout's default visibility.
        when (mFlag) {
            "color" -> setupColorPage()
            "gradient" -> setupGradientPage()
            "img" -> setupImagePage()
        }

        (recycler_ppt_bg_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setupColorPage() {
        recycler_ppt_bg_color.visibility = View.VISIBLE
        recycler_ppt_bg_img.visibility = View.GONE
        ll_ppt_bg_gradient.visibility = View.GONE

        colorAdapter = ColorAdapter(ColorUtils.getColorList(Color.WHITE))
        // Posts the color as type 0, then "color", which makes every instance hide its gradient
        // checks and reset its image selection.
        colorAdapter?.setOnItemClickListener { _, _, position ->
            val color = colorAdapter!!.getItem(position)
            colorAdapter?.setSelectedPosition(position)
            EventBus.getDefault().post(PptPageBgEvent(0, color))
            EventBus.getDefault().post(PptBgEvent(mFlag))
        }
        // Ten colors per row.
        recycler_ppt_bg_color.layoutManager = GridLayoutManager(context, 10)
        recycler_ppt_bg_color.adapter = colorAdapter
        (recycler_ppt_bg_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setupGradientPage() {
        recycler_ppt_bg_color.visibility = View.GONE
        recycler_ppt_bg_img.visibility = View.GONE
        ll_ppt_bg_gradient.visibility = View.VISIBLE

        // "None" clears both checks and hides the preview bar, then sends white as a plain type-0
        // color rather than as a gradient.
        iv_gradient_none.setOnClickListener {
            iv_gradient1_check.visibility = View.GONE
            iv_gradient2_check.visibility = View.GONE
            fl_gradient.visibility = View.INVISIBLE
            EventBus.getDefault().post(PptPageBgEvent(0, Color.WHITE))
            EventBus.getDefault().post(PptBgEvent(mFlag))
        }
        fl_gradient1.setOnClickListener {
            // Tapping the preset that is already checked posts nothing again.
            if (iv_gradient1_check.isVisible) return@setOnClickListener

            iv_gradient1_check.visibility = View.VISIBLE
            iv_gradient2_check.visibility = View.GONE
            fl_gradient.visibility = View.VISIBLE
            v_gradient.setBackgroundResource(R.drawable.bg_ppt_gradient1_h)
            // Only the three-stop preset shows iv_gradient2_color, the picker for its middle stop.
            iv_gradient2_color.visibility = View.GONE

            EventBus.getDefault().post(
                PptPageBgEvent(
                    1,
                    intArrayOf(gradient1Start, gradient1End)
                )
            )
            EventBus.getDefault().post(PptBgEvent(mFlag))

        }
        fl_gradient2.setOnClickListener {
            if (iv_gradient2_check.isVisible) return@setOnClickListener

            iv_gradient1_check.visibility = View.GONE
            iv_gradient2_check.visibility = View.VISIBLE
            fl_gradient.visibility = View.VISIBLE
            v_gradient.setBackgroundResource(R.drawable.bg_ppt_gradient2_h)
            iv_gradient2_color.visibility = View.VISIBLE

            EventBus.getDefault().post(
                PptPageBgEvent(
                    1,
                    intArrayOf(gradient2Start, gradient2Mid, gradient2End)
                )
            )
            EventBus.getDefault().post(PptBgEvent(mFlag))
        }

        // The start and end pickers edit preset 1 only when its check is visible; in every other
        // case they edit preset 2.
        iv_gradient_start_color.setOnClickListener {
            pickGradientStartColor()
        }
        iv_gradient2_color.setOnClickListener {
            // The middle stop exists only for preset 2, so this picker always writes gradient2Mid.
            val dialog = ColorPickerDialog(false)
            dialog.setColor(gradient2Mid)
            dialog.setOnColorListener(object : ColorPickerDialog.OnColorListener {
                override fun onEnsure(color: Int) {
                    gradient2Mid = color
                    applyGradient2()
                }
            })
            dialog.show(childFragmentManager, "gradient2_color")
        }
        iv_gradient_end_color.setOnClickListener {
            pickGradientEndColor()
        }
    }

    private fun setupImagePage() {
        recycler_ppt_bg_color.visibility = View.GONE
        recycler_ppt_bg_img.visibility = View.VISIBLE
        ll_ppt_bg_gradient.visibility = View.GONE

        // Six spans per row, with album and none taking one each and images two, so the first row
        // holds album, none and two images (1+1+2+2=6) and later rows hold three images.
        val gridLayoutManager = GridLayoutManager(context, 6)
        gridLayoutManager.spanSizeLookup = BackgroundSpanSizeLookup()
        recycler_ppt_bg_img.layoutManager = gridLayoutManager
        imgAdapter = ImageAdapter(imageResIds)
        imgAdapter?.setOnItemClickListener { _, _, position ->
            imgAdapter?.setSelectedPosition(position)
            // 第0项打开相册，第1项清除背景，其余为背景图片
            when (position) {
                // The result arrives in MediaPickCallback, which posts type 3 with the file path;
                // the PptBgEvent below is posted right away, before that result.
                0 -> albumLauncher.launch(Intent(context, AlbumActivity::class.java))

                // Same payload as the gradient "none" button: white as a type-0 color.
                1 -> EventBus.getDefault().post(PptPageBgEvent(0, Color.WHITE))
                else -> {
                    val resId = imgAdapter!!.getItem(position)
                    // Type 2 carries the drawable resource id itself.
                    EventBus.getDefault().post(PptPageBgEvent(2, resId))
                }
            }
            // Posted for all three branches, including the album launch.
            EventBus.getDefault().post(PptBgEvent(mFlag))
        }
        recycler_ppt_bg_img.adapter = imgAdapter
        (recycler_ppt_bg_img.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun pickGradientEndColor() {
        val dialog = if (iv_gradient1_check.isVisible) {
            ColorPickerDialog(false).setColor(gradient1End).setOnColorListener {
                gradient1End = it
                applyGradient1()
            }
        } else {
            ColorPickerDialog(false).setColor(gradient2End).setOnColorListener {
                gradient2End = it
                applyGradient2()
            }
        }
        dialog.show(childFragmentManager, "gradient3_color")
    }

    private fun pickGradientStartColor() {
        val dialog = if (iv_gradient1_check.isVisible) {
            ColorPickerDialog(false).setColor(gradient1Start).setOnColorListener {
                gradient1Start = it
                applyGradient1()
            }
        } else {
            ColorPickerDialog(false).setColor(gradient2Start).setOnColorListener {
                gradient2Start = it
                applyGradient2()
            }
        }
        dialog.show(childFragmentManager, "gradient1_color")
    }

    private fun clearColorSelection() {
        // Moves the selection to position 0; it does nothing when this instance has no color
        // adapter.
        colorAdapter?.setSelectedPosition(0)
    }

    private fun hideGradientChecks() {
        iv_gradient1_check.visibility = View.GONE
        iv_gradient2_check.visibility = View.GONE
        // INVISIBLE keeps the preview bar's space in the layout, unlike GONE.
        fl_gradient.visibility = View.INVISIBLE
    }

    private fun clearImageSelection() {
        imgAdapter?.setSelectedPosition(0)
    }

    /**
     * Recolors both the horizontal preview bar and the preset tile from the current fields, then
     * posts type 1; it posts no PptBgEvent, so other pages keep their selection. The casts throw
     * if either drawable resource is not a GradientDrawable.
     */
    private fun applyGradient1() {
        val colors = intArrayOf(gradient1Start, gradient1End)
        val bar = ContextCompat.getDrawable(
            mContext, R.drawable.bg_ppt_gradient1_h
        ) as GradientDrawable
        bar.colors = colors
        v_gradient.background = bar
        val item = ContextCompat.getDrawable(
            mContext, R.drawable.bg_ppt_gradient1
        ) as GradientDrawable
        item.colors = colors
        fl_gradient1.background = item
        EventBus.getDefault().post(PptPageBgEvent(1, colors))
    }

    private fun applyGradient2() {
        // Three stops in start, middle, end order; this is the same array the fl_gradient2 click
        // posts.
        val colors = intArrayOf(gradient2Start, gradient2Mid, gradient2End)
        val bar = ContextCompat.getDrawable(
            mContext, R.drawable.bg_ppt_gradient2_h
        ) as GradientDrawable
        bar.colors = colors
        v_gradient.background = bar
        val item = ContextCompat.getDrawable(
            mContext, R.drawable.bg_ppt_gradient2
        ) as GradientDrawable
        item.colors = colors
        fl_gradient2.background = item
        EventBus.getDefault().post(PptPageBgEvent(1, colors))
    }

    /**
     * Delivered on the main thread, which these view updates need. For example, "color" hides the
     * gradient checks and resets the image selection but keeps the color selection, "all" clears
     * all three, and an unknown flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPptBgEvent(event: PptBgEvent) {
        when (event.flag) {
            "all" -> {
                clearColorSelection()
                hideGradientChecks()
                clearImageSelection()
            }

            "color" -> {
                hideGradientChecks()
                clearImageSelection()
            }

            "gradient" -> {
                clearColorSelection()
                clearImageSelection()
            }

            "img" -> {
                clearColorSelection()
                hideGradientChecks()
            }
        }
    }
}
