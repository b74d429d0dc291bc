/*
 * Floats meeting reactions up over a container view using reusable item views driven by animator
 * sets. After startRunning registers the panel sink, each supported panel update becomes a
 * ReactionData, which is an animation resource, static emoji text from the emoji provider, or a
 * custom file id, and is passed to startFloatAnimation. That method takes an item view from the
 * pool or creates one, resets it, places it at the bottom, and plays side sway, rise and fade
 * together. When a set ends or is cancelled, its view returns to the pool, capped at 30, or leaves
 * the container, and the set is dropped from the active list; stopRunning unregisters the sink and
 * cancels every active set.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.director

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import kotlin.math.ceil

import unnamed.ReactionConfig

import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils2
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPanelSink
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

class ZmFloatingReactionDirector(
    val view: ZmFloatingReactionView
) {
    /**
     * Which content field is read depends on type: animResID for Animated, staticUnicode for
     * Static, customFileID for Custom. If the field for the chosen type is null, the view keeps
     * whatever content it had but still floats.
     */
    data class ReactionData(
        val name: String,
        val type: ReactionType,
        val animResID : Int? = null,
        val staticUnicode : CharSequence? = null,
        val customFileID: String? = null
    )

    enum class ReactionType {
        Animated,
        Static,
        Custom
    }
    /**
     * The listener is stored with its animator so cancelAllAnimations can detach it before
     * cancelling; otherwise the cancel callback would recycle the view again and remove entries
     * from the list being iterated.
     */
    internal data class AnimationInfo(
        val itemView: ZmFloatingReactionItemView,
        val animator: Animator,
        val listener: AnimatorListenerAdapter,
    )

    interface EmojiProvider {
        fun isEmojiInstalled() : Boolean
        fun getEmojiOutputByUnicode(unicodeString: String) : CharSequence
        fun getEmojiNameByUnicode(unicodeString: String) : String
        fun onDisplayCustomReaction(imageView: ImageView, fileId: String)
    }

    companion object {
        private const val TAG = "ZmFloatingReactionDirector"
        private const val MAX_POOL_SIZE = 30
        /**
         * Fraction of the duration during which alpha stays at full opacity before fading.
         */
        private const val ALPHA_FRACTION = 0.7f
        private const val DISPLAY_DURATION_MS = 5000L
        private const val FADE_DURATION_MS = 500L
        private const val ANIMATION_DURATION_MS = 1000L
        /**
         * Both the horizontal margin for the start position and the sway amplitude on each side.
         */
        private const val OFFSET_PX = 25F
    }
    /**
     * When null, static emoji fallbacks and custom reactions produce no ReactionData, so nothing
     * is shown for them.
     */
    var emojiProvider: EmojiProvider? = null

    fun startRunning() {
        LogHelper.i(TAG,"startRunning called")
        // The same reactionListener instance must be passed to unobserve in stopRunning.
        MeetingSdkMgr.INSTANCE.getContainer().uiPanelSinks.observe(reactionListener)
    }

    fun stopRunning(){
        LogHelper.i(TAG,"stopRunning called")
        MeetingSdkMgr.INSTANCE.getContainer().uiPanelSinks.unobserve(reactionListener)
        cancelAllAnimations()
    }

    private fun cancelAllAnimations(){
        for (item in animations) {
            item.animator.removeListener(item.listener)
            item.animator.cancel()
            recycleItemView(item.itemView)
        }
        animations.clear()
    }

    private fun recycleItemView(itemView: ZmFloatingReactionItemView) {
        LogHelper.i(TAG,"recycleItemView called")
        itemView.visibility = View.GONE
        itemView.cancelAnimation()
        // The pool is bounded; once 30 views are pooled, further finished views are removed from
        // the container instead.
        if (itemViewPool.size < MAX_POOL_SIZE) {
            pushItemViewToPool(itemView)
        } else {
            view.removeItemView(itemView)
        }
    }

    private fun pushItemViewToPool(itemView: ZmFloatingReactionItemView) {
        itemViewPool.add(itemView)
        LogHelper.i(TAG,"pushItemViewToPool called, new pool size is ${itemViewPool.size}")
    }

    private fun obtainItemView(): ZmFloatingReactionItemView {
        return if (itemViewPool.isNotEmpty()) {
            popItemViewFromPool()
        } else {
            createItemView()
        }
    }

    private fun popItemViewFromPool(): ZmFloatingReactionItemView {
        // removeAt(0) hands out the view that has been pooled longest.
        val itemView = itemViewPool.removeAt(0)
        LogHelper.i(TAG,"popItemViewFromPool called, new pool size is ${itemViewPool.size}")
        return itemView
    }

    private fun createItemView(): ZmFloatingReactionItemView {
        LogHelper.i(TAG,"createAndAddItemView called")
        return view.createAndAddItemView()
    }

    private fun setupItemView(itemView: ZmFloatingReactionItemView, reactionData: ReactionData) {
        when (reactionData.type) {
            ReactionType.Animated -> {
                reactionData.animResID?.let{
                    itemView.setAnimContent(it, reactionData.name)
                }
            }

            ReactionType.Static -> {
                reactionData.staticUnicode?.let{
                    itemView.setStaticContent(it, reactionData.name)
                }
            }
            ReactionType.Custom -> {
                emojiProvider?.let { provider ->
                    reactionData.customFileID?.let{ fileId->
                        itemView.setCustomContent(reactionData.name){
                            provider.onDisplayCustomReaction(this, fileId)
                        }
                    }
                }
            }
        }
        // Pooled views keep the alpha, scale and translation left by their last animation, so
        // these are reset before reuse.
        itemView.alpha = 1F
        itemView.scaleX = 1F
        itemView.scaleY = 1F
        itemView.translationX = 0F
        itemView.translationY = 0F
    }

    private fun startFloatAnimation(reactionData: ReactionData, delayMs: Long = 0L) {
        val itemView = obtainItemView()
        setupItemView(itemView, reactionData)
        val reactionTiming = ReactionConfig.TIMING
        val duration = reactionTiming.duration
        val itemWidth = floatDistance
        val itemHeight = view.height.toFloat()
        // With width 1080 and density 2 (floatDistance 240), randomFactor 0.5 gives max(0, 1080 -
        // 240 - 25) * 0.5 + 25 = 432.5; a container narrower than the item clamps the span to 0,
        // giving 25.
        val startPositionX = (0F.coerceAtLeast(view.width - itemWidth - OFFSET_PX) *  reactionTiming.randomFactor) + OFFSET_PX
        val startPositionY = itemHeight
        itemView.x = startPositionX
        // Starts at the container's bottom edge, given by its height.
        itemView.y = startPositionY
        itemView.visibility = View.VISIBLE

        val xAnimationStart = startPositionX - OFFSET_PX
        val xAnimationEnd = startPositionX + OFFSET_PX
        // Repeats cover the whole rise: duration 3000 gives ceil(3.0) = 3 repeats, or 4 one-second
        // passes, and 3500 gives 4 repeats, or 5 s. The set ends with its longest child, so it can
        // outlast duration by up to a second.
        val xAnimationCount = ceil(duration * 1.0F /ANIMATION_DURATION_MS).toInt()
        val xAnimator = ObjectAnimator.ofFloat(itemView, "translationX", xAnimationStart, xAnimationEnd).apply {
            this.duration = ANIMATION_DURATION_MS
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = xAnimationCount
            this.interpolator = AccelerateDecelerateInterpolator()
        }
        // Moves translationY linearly from the container height to 0 over the timing duration.
        val yAnimator = ObjectAnimator.ofFloat(itemView, "translationY", startPositionY, 0F).apply {
            this.duration = duration
            this.interpolator = LinearInterpolator()
        }

        // Paired with FadeOutInterpolator, so alpha holds at 1 for the first 70% and then falls
        // linearly to 0.
        val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f).apply {
            this.duration = duration
            this.interpolator = FadeOutInterpolator()
        }

        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Starts the item's own content animation when the set actually begins, after any
                // startDelay.
                itemView.playAnimation()
            }
            override fun onAnimationEnd(animation: Animator) {
                (animation as? AnimatorSet)?.removeListener(this)
                recycleItemView(itemView)
                // Matching on animator identity removes only this reaction's entry from the active
                // list.
                animations.removeAll {
                    it.animator == animation
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                (animation as? AnimatorSet)?.removeListener(this)
                recycleItemView(itemView)
                animations.removeAll {
                    it.animator == animation
                }
            }
        }

        val animationSet = AnimatorSet().apply {
            playTogether(
                xAnimator,
                yAnimator,
                alphaAnimator
            )
            // Defaults to 0; the only caller passes no delay.
            startDelay = delayMs
            addListener(listener)
        }
        val animationInfo = AnimationInfo(
            itemView = itemView,
            animator = animationSet,
            listener = listener
        )
        // Registered before start so cancelAllAnimations can reach this set from the moment it
        // runs.
        animations.add(animationInfo)
        animationSet.start()
    }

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
            // Only kinds 0 and 1 are handled; any other kind is ignored.
            if (!isSupported(kind)) return
            val displayName = displayName(isSelfSend, sendUserName, kind)
            // 1: emoji given by unicode, 2: custom reaction given by file id
            val reactionData =  when(reactionItemType){
                1->{
                    // Null means no animation resource exists for this unicode.
                    val reactionResId = FloatingReactionUtils2.INSTANCE.getReactionAnimRes(unicode)
                    if(reactionResId==null) {
                        // No animation for this emoji, show it as static text if emojis are installed
                        emojiProvider?.takeIf { it.isEmojiInstalled() }?.let {
                            val emojiText = it.getEmojiOutputByUnicode(unicode)
                            ReactionData(displayName, ReactionType.Static, null, emojiText, null)
                        }
                    }else{
                        ReactionData(displayName, ReactionType.Animated, reactionResId, null, null)
                    }
                }
                2->{
                    // For item type 2 the unicode parameter carries the custom file id.
                    ReactionData(displayName, ReactionType.Custom, null, null, unicode)
                }
                else->{
                    null
                }
            }
            if(reactionData!=null) {
                startFloatAnimation(reactionData)
            }
        }

        private fun displayName(isSelfSend: Boolean, sendUserName: String, kind: Int): String {
            return when {
                // Kind 1 shows no name; kind 0 shows the localized "you" label for the user's own
                // sends and the sender name otherwise.
                kind == 1 -> ""
                isSelfSend -> view.context.getString(R.string.zm_lbl_content_you)
                else -> sendUserName
            }
        }

        private fun isSupported(kind: Int): Boolean {
            return kind == 0 || kind == 1
        }
    }

    /**
     * Maps time to fade progress for the alpha animator: 0 before 0.7, then linear, e.g. input
     * 0.85 gives (0.85 - 0.7) / 0.3 = 0.5 and input 1 gives 1.
     */
    internal class FadeOutInterpolator : TimeInterpolator{
        override fun getInterpolation(input: Float): Float {
            val fadeOutFraction = ALPHA_FRACTION
            val fadeZoneFraction = 1F - fadeOutFraction // 0.3

            return if (input < fadeOutFraction) {
                0F
            } else {
                (input - fadeOutFraction) / fadeZoneFraction
            }
        }
    }

    /**
     * Active sets; entries are added in startFloatAnimation, removed by listener callbacks, and
     * cleared by cancelAllAnimations.
     */
    private val animations = mutableListOf<AnimationInfo>()
    private val itemViewPool = mutableListOf<ZmFloatingReactionItemView>()
    /**
     * 120 density-independent pixels converted to pixels, used as the item width when bounding the
     * start x.
     */
    private val floatDistance = MeetingManager.instance.appContext.resources.displayMetrics.density * 120F
}
