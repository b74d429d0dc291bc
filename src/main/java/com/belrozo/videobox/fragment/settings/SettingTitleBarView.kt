/*
 * A settings title bar that, when constructed, picks one of two ways to draw itself depending on
 * whether ZmDeviceUtils reports a tablet, then adds that view at full width and wrap-content
 * height. setTitle and setBackVisible go straight to the chosen delegate. Both delegates read the
 * owner's backListener only when a click happens, so the listener can be set at any time after
 * construction. Each delegate caches the view it builds, so a repeated createView call returns the
 * same instance instead of building a second one.
 */
package com.belrozo.videobox.fragment.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmNewSettingTopbarViewBinding

class SettingTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds at most one listener; while it is null, back clicks from either delegate do nothing.
     */
    private var backListener: OnClickBackListener? = null

    /**
     * This has to stay above the init block, because Kotlin runs property initializers and init
     * blocks in source order; if init came first it would read a delegate that is still null.
     */
    private val delegate: TitleBarDelegate = if (ZmDeviceUtils.isTabletNew(context)) {
        BindingTitleBarDelegate(this)
    } else {
        PrismTopBarDelegate(this)
    }

    /**
     * The delegate's view is built and attached here, so the setters below always find a view to
     * update.
     */
    init {
        addView(
            delegate.createView(this),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setBackVisible(visible: Boolean) {
        delegate.setBackVisible(visible)
    }

    fun setOnClickBackListener(listener: OnClickBackListener) {
        // Replaces any listener set earlier; the delegates pick up the new one on the next click.
        backListener = listener
    }

    fun setTitle(title: CharSequence) {
        delegate.setTitleText(title)
    }

    /**
     * 根据设备类型，展示不同UI的TopBar（策略模式）
     */
    private abstract class TitleBarDelegate {

        abstract fun createView(parent: ViewGroup): View

        abstract fun setTitleText(title: CharSequence)

        abstract fun setBackVisible(visible: Boolean)
    }

    private class PrismTopBarDelegate(private val owner: SettingTitleBarView) : TitleBarDelegate() {
        private var topBar: ZMPrismDefaultTopBar? = null

        override fun createView(parent: ViewGroup): View {
            // Returns the cached bar, so repeated calls never create a second one.
            topBar?.let { return it }
            val defaultTopBar = ZMPrismDefaultTopBar(parent.context).apply {
                // Shows the settings title from resources until setTitle supplies a different one.
                setTitle(context.getString(R.string.zm_title_settings_more_318150))
                topBar = this
            }
            defaultTopBar.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    // Reads the listener through the owner at click time, so it is not captured
                    // when the bar is built.
                    owner.backListener?.onClick()
                }
            }
            return defaultTopBar
        }

        override fun setTitleText(title: CharSequence) {
            topBar?.setTitle(title)
        }

        override fun setBackVisible(visible: Boolean) {
            topBar?.setNavigationAction(if (visible) 1 else 0)
        }
    }

    private class BindingTitleBarDelegate(private val owner: SettingTitleBarView) : TitleBarDelegate() {
        private var binding: ZmNewSettingTopbarViewBinding? = null

        override fun createView(parent: ViewGroup): View {
            // Inflates without attaching, because the owner attaches the root itself through
            // addView with its own layout params.
            return binding?.root ?: ZmNewSettingTopbarViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                it.btnBack.setOnClickListener { owner.backListener?.onClick() }
                binding = it
            }.root
        }

        override fun setTitleText(title: CharSequence) {
            binding?.txtTitle?.text = title
        }

        override fun setBackVisible(visible: Boolean) {
            binding?.btnBack?.let {
                // Uses GONE rather than INVISIBLE, so a hidden back button takes up no space in
                // the layout.
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Called with no arguments when either delegate's back control is pressed.
     */
    interface OnClickBackListener {
        fun onClick()
    }
}
