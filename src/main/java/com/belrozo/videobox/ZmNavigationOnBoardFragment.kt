/*
 * Shows a four-page onboarding walkthrough in a ViewPager, only on non-tablet devices. show()
 * returns early on tablets and otherwise launches the hosting activity. The fragment makes the
 * status bar translucent, paints a diagonal gradient over the activity's content view once a later
 * main-thread message runs, and reports back presses as handled. Its inner adapter caches one
 * inflated page per position and wires Back and Next buttons that move the pager through the
 * fragment's binding. Next on the last page finishes the activity.
 */
package com.belrozo.videobox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.interfaces.BackPressListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmNavigationOnboardFragmentBinding
import us.zoom.videomeetings.databinding.ZmNavigationOnboardItemBinding

class ZmNavigationOnBoardFragment: ZMFragment(), BackPressListener {
    companion object {
        private const val TAG = "ZmNavigationOnBoardFragment"

        @JvmStatic
        fun show(activity: ZMActivity) {
            launchIfNotTablet(activity)
        }

        private fun launchIfNotTablet(activity: ZMActivity) {
            // Tablets get no onboarding at all, and nothing is launched for them.
            if (ZmDeviceUtils.isTabletNew()) return
            ZmNavigationOnBoardActivity.launch(activity, null, -1)
        }

    }

    private var indicatorTop: Int = 0
    /**
     * Assigned in onCreateView; the adapter's click handlers move the pager through it, and while
     * it is null they do nothing.
     */
    private var binding: ZmNavigationOnboardFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; it also turns off the host's finish-by-gesture when the
        // activity is a ZMActivity.
        StatusBarUtils.setTranslucentStatusBar(activity, true)
        (activity as ZMActivity?)?.disableFinishActivityByGesture(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmNavigationOnboardFragmentBinding.inflate(
            LayoutInflater.from(requireActivity()), container, false
        )
        binding.viewPager.run {
            adapter = OnboardPagerAdapter(requireActivity())
            // With horizontal scrolling disabled, page changes come from the Back and Next
            // handlers.
            setDisableHorizontalScroll(true)
            // A limit of 4 with four pages keeps every page within range of the current one, so
            // all of them get instantiated.
            offscreenPageLimit = 4
        }
        binding.viewPagerIndicator.setupWithViewPager(binding.viewPager)
        this.binding = binding
        // Deferred to a later main-thread message so the content view has a chance to be measured.
        // At zero width or height, Bitmap.createBitmap throws, and setGradientBackground catches
        // that.
        MainThreadRunner.post(viewLifecycleOwner) {
            setGradientBackground(this)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the translucent bar holds after returning to this screen.
        StatusBarUtils.setTranslucentStatusBar(activity, true)
    }

    /**
     * Replaces the content view's background with a bitmap sized to that view. It does nothing
     * when the fragment is detached, and any exception is only logged at debug level.
     */
    private fun setGradientBackground(activity: ZmNavigationOnBoardFragment) {
        // 获取 Activity 的根内容视图
        val rootView =
            activity.activity?.findViewById<View>(android.R.id.content)
                ?: return
        try {
            // 获取根视图的实际宽度和高度
            val viewWidth = rootView.width
            val viewHeight = rootView.height
            // 直接设置 Activity 的根容器背景
            rootView.background = activity.createPreciseGradientDrawable(viewWidth, viewHeight)

        } catch (e: Exception) {
            LogHelper.debug(TAG, "onCreateView: e")
        }
    }

    /**
     * Rasterises the gradient once at a fixed size: a 1080x2400 view gives a 1080x2400 ARGB_8888
     * bitmap of 1080*2400*4 = 10,368,000 bytes. The gradient runs from the top-right to the
     * bottom-left corner with stops at 0%, 22%, 71% and 92% of that diagonal. CLAMP keeps the last
     * colour from 92% to the corner.
     */
    private fun createPreciseGradientDrawable(width: Int, height: Int): Drawable {
        // 创建一个与视图相同大小的 Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 定义渐变颜色数组
        val colors = intArrayOf(
            0xCCDDEEF9.toInt(),
            0xCCD4E4FF.toInt(),
            0x80F8DEFF.toInt(),
            0x4DF8DEFF.toInt()
        )
        // 定义每个颜色停靠的位置 (0.0 - 1.0)
        val positions = floatArrayOf(0.0f, 0.22f, 0.71f, 0.92f)

        // 创建线性渐变 Shader
        val gradient = LinearGradient(
            // 起始点 (右上角)
            width.toFloat(), 0f,
            // 结束点 (左下角)
            0f, height.toFloat(),
            // 颜色数组
            colors,
            // 位置数组
            positions,
            Shader.TileMode.CLAMP
        )

        // 创建画笔并应用 Shader
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = gradient
        }

        // 在 Bitmap 上绘制矩形并应用渐变
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // 将 Bitmap 转换为 Drawable
        return BitmapDrawable(bitmap)
    }

    inner class OnboardPagerAdapter(val activity: FragmentActivity) : PagerAdapter() {
        private val bindingMap = HashMap<Int, ZmNavigationOnboardItemBinding>()

        /**
         * Each row is one page, read by index in instantiateItem: 0 title, 1 description, 2 image,
         * 3 Next-button label. The row count sets getCount.
         */
        private val itemResources = arrayOf(
            arrayOf(
                R.string.zm_onboard_title_welcome_back_974045,
                R.string.zm_onboard_description_welcome_back_974045,
                R.drawable.zm_onboard_welcom_back,
                R.string.zm_onboard_see_btn_text_974045
            ),
            arrayOf(
                R.string.zm_onboard_title_new_navigation_974045,
                R.string.zm_onboard_description_new_navigation_974045,
                R.drawable.zm_onboard_new_navigation,
                R.string.zm_btn_next
            ),
            arrayOf(
                R.string.zm_onboard_title_customizable_toolbar_974045,
                R.string.zm_onboard_description_customizable_toolbar_974045,
                R.drawable.zm_onboard_customizable_toolbar,
                R.string.zm_btn_next
            ),
            arrayOf(
                R.string.zm_onboard_title_new_profile_974045,
                R.string.zm_onboard_description_new_profile_974045,
                R.drawable.zm_onboard_new_profile,
                R.string.zm_onboard_got_btn_text_974045
            )
        )

        override fun getCount(): Int {
            return itemResources.size
        }

        /**
         * Pages are never removed from the container, so a cached page returned later by
         * instantiateItem is still attached.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        }

        /**
         * Each page is its own key, because instantiateItem returns the root view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var itemBindingView = bindingMap[position]?.root
            // Only the first visit to a position inflates, binds text and listeners, and adds the
            // view to the container. A cached page is returned without being added again.
            if (itemBindingView == null) {
                val res = itemResources[position]
                val itemBinding = ZmNavigationOnboardItemBinding.inflate(
                    LayoutInflater.from(activity), container, false
                )
                itemBinding.run {
                    navigationOnboardTitle.text = activity.getString(res[0])
                    navigationOnboardTitleDescription.text = activity.getString(res[1])
                    navigationOnboardTitleImage.setImageResource(res[2])
                    // INVISIBLE hides Back on the first page but keeps its layout space.
                    navigationOnboardTitleBackBtn.visibility =
                        if (position == 0) View.INVISIBLE else View.VISIBLE
                    navigationOnboardNextBtn.text = activity.getString(res[3])

                    navigationOnboardTitleBackBtn.setOnClickListener {
                        handleBackClick(position, this@ZmNavigationOnBoardFragment, it)

                    }

                    navigationOnboardNextBtn.setOnClickListener {
                        handleNextClick(
                            position,
                            this@OnboardPagerAdapter,
                            this@ZmNavigationOnBoardFragment,
                            it
                        )
                    }
                }
                bindingMap[position] = itemBinding
                itemBindingView = itemBinding.root
                container.addView(itemBindingView)
            }
            return itemBindingView
        }

        /**
         * 处理back click
         */
        private fun handleBackClick(
            position: Int,
            activity: ZmNavigationOnBoardFragment,
            view: View
        ) {
            // Matches the hidden Back button on page 0, so the pager never goes below item 0.
            if (position <= 0) return
            activity.binding?.viewPager?.currentItem = position - 1
        }

        private fun handleNextClick(
            position: Int,
            adapter: OnboardPagerAdapter,
            activity: ZmNavigationOnBoardFragment,
            view: View
        ) {
            // The last page is found by comparing with the count of cached bindings. Once all four
            // pages are inflated the size is 4, so Next on position 3 finishes the host activity
            // and any other position advances by one.
            if (position == adapter.bindingMap.size - 1) {
                adapter.activity.finish()
                return
            }
            activity.binding?.viewPager?.currentItem = position + 1
        }

    }

    /**
     * Every back press is reported as handled, so back does not leave the walkthrough.
     */
    override fun onbackpressed(): Boolean {
        return true
    }
}
