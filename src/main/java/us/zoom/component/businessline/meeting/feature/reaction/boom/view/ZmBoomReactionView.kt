package us.zoom.component.businessline.meeting.feature.reaction.boom.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils2
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPanelSink
import us.zoom.core.helper.LogHelper

/**
 * Shows the reactions the floating reaction view leaves out (kinds other than 0 and 1) one at a
 * time: the reaction pops up in the middle of the view, grows and fades out. A new reaction
 * replaces the one shown. It listens from start until stop.
 */
open class ZmBoomReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmBoomReactionView"
        private const val BOOM_DURATION_MS = 1500L
        private const val START_SCALE = 0.5f
        private const val END_SCALE = 1.5f
    }

    private var itemView: ZmFloatingReactionItemView? = null
    private var animator: Animator? = null
    private var running = false

    private val reactionListener = object : UuiPanelSink {
        override fun onUiPanelUpdated(
            confInstInfo: ConfInstInfo,
            isSelfSend: Boolean,
            kind: Int,
            sendTime: Long,
            sendUserName: String,
            unicode: String,
            reactionItemType: Int
        ) {
            // Kinds 0 and 1 float up in the floating reaction view.
            if (kind == 0 || kind == 1) return
            // Only emoji reactions with an animation are shown here.
            if (reactionItemType != 1) return
            val animRes = FloatingReactionUtils2.INSTANCE.getReactionAnimRes(unicode) ?: return
            post { boom(animRes) }
        }
    }

    fun start() {
        LogHelper.i(TAG, "start called")
        if (running) return
        running = true
        MeetingSdkMgr.INSTANCE.getContainer().uiPanelSinks.observe(reactionListener)
    }

    fun stop() {
        LogHelper.i(TAG, "stop called")
        if (!running) return
        running = false
        MeetingSdkMgr.INSTANCE.getContainer().uiPanelSinks.unobserve(reactionListener)
        animator?.cancel()
    }

    private fun obtainItemView(): ZmFloatingReactionItemView {
        return itemView ?: ZmFloatingReactionItemView(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            itemView = it
        }
    }

    private fun boom(animRes: Int) {
        if (!running) return
        animator?.cancel()
        val item = obtainItemView()
        item.setAnimContent(animRes, "")
        item.alpha = 1f
        item.visibility = View.VISIBLE
        val set = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(item, "scaleX", START_SCALE, END_SCALE),
                ObjectAnimator.ofFloat(item, "scaleY", START_SCALE, END_SCALE),
                ObjectAnimator.ofFloat(item, "alpha", 1f, 0f)
            )
            duration = BOOM_DURATION_MS
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    item.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {
                    item.cancelAnimation()
                    item.visibility = View.GONE
                    if (animator == animation) {
                        animator = null
                    }
                }
            })
        }
        animator = set
        set.start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
