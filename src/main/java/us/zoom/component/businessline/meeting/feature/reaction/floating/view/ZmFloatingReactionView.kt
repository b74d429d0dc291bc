/*
 * Hosts floating reaction item views and owns a ZmFloatingReactionDirector only while attached to
 * a window. The director is built on attach with this view and the provider from
 * createCustomReactionHandler, and it is stopped and dropped on detach. As a result, startRunning
 * has an effect only between attach and detach. Item views are made by the overridable
 * createItemView and are added or removed through the calls below.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector
import us.zoom.core.helper.LogHelper

open class ZmFloatingReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmFloatingReactionView"
    }

    private var director: ZmFloatingReactionDirector? = null

    /**
     * Subclasses override this to return item views that supply an emoji text view, since the base
     * item's getEmojiTextView returns null.
     */
    open fun createItemView(): ZmFloatingReactionItemView {
        return ZmFloatingReactionItemView(context)
    }

    open fun createCustomReactionHandler(): ZmFloatingReactionDirector.EmojiProvider? {
        return null
    }

    /**
     * Each item is added at wrap-content size above the earlier children and stays until
     * removeItemView is called.
     */
    fun createAndAddItemView(): ZmFloatingReactionItemView {
        val itemView = createItemView()
        addView(itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return itemView
    }

    fun removeItemView(itemView: ZmFloatingReactionItemView) {
        removeView(itemView)
    }

    fun startRunning() {
        LogHelper.debug(TAG, "startRunning called")
        director?.startRunning()
        // The director only exists while the view is attached to a window
        if (director == null) {
            LogHelper.error(TAG, "startRunning failed, called too early")
        }
    }

    fun stopRunning() {
        LogHelper.debug(TAG, "stopRunning called")
        director?.stopRunning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new director is made on each attach, so a reattached view stays idle until
        // startRunning is called again.
        director = ZmFloatingReactionDirector(this)
            .also { d ->
                d.emojiProvider = createCustomReactionHandler()
            }
    }

    override fun onDetachedFromWindow() {
        // This has to stop the director here, because once director is null, stopRunning on this
        // view does nothing.
        director?.stopRunning()
        director = null
        super.onDetachedFromWindow()
    }
}
