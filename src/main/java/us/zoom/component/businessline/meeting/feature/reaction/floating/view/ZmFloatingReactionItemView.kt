/*
 * Shows one floating reaction at a time: a looping Lottie animation, an emoji text, or an image
 * that the caller binds, each with an optional name label. Every content setter first calls
 * clearContent, which stops the animation and hides all forms and the label. It then shows only
 * its own form and calls setItemName. The emoji text view comes from the overridable
 * getEmojiTextView the first time and stays in its container for reuse. Playback is driven from
 * outside through playAnimation and cancelAnimation, and detaching from the window stops and hides
 * everything.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belrozo.videobox.view.EmojiTextView
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

open class ZmFloatingReactionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmFloatingReactionItemView"

        private const val EMOJI_TEXT_SIZE_SP = 40f
    }

    /**
     * These references are filled by initView and stay null if the inflated layout lacks a
     * matching id, which is why every use goes through a safe call.
     */
    private var panelReaction: View? = null
    private var panelName: View? = null
    private var animReaction: LottieAnimationView? = null
    private var textReactionContainer: FrameLayout? = null
    private var textReaction: EmojiTextView? = null
    private var customReaction: ImageView? = null
    private var itemName: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        LogHelper.debug(TAG, "initView called, this=$this")
        // With attachToRoot true, inflate adds the layout's views under this FrameLayout and
        // returns this view, so the lookups below search this view's own subtree.
        val root = LayoutInflater.from(context).inflate(
            R.layout.zm_view_floating_reaction_item,
            this,
            true
        )
        panelReaction = root.findViewById(R.id.panel_reaction)
        panelName = root.findViewById(R.id.panel_name)
        animReaction = root.findViewById(R.id.anim_reaction)
        textReactionContainer = root.findViewById(R.id.text_reaction_container)
        customReaction = root.findViewById(R.id.custom_reaction)
        itemName = root.findViewById(R.id.item_name)
    }

    /**
     * Besides hiding every form, this drops the hardware layer set by setAnimContent. It keeps
     * textReaction and the container's child, so a later static reaction reuses the same emoji
     * view.
     */
    private fun clearContent() {
        animReaction?.run {
            cancelAnimation()
            setLayerType(LAYER_TYPE_NONE, null)
            setVisibility(View.GONE)
        }
        textReactionContainer?.run {
            setVisibility(View.GONE)
        }
        customReaction?.setVisibility(View.GONE)
        panelName?.setVisibility(View.GONE)
        itemName?.setVisibility(View.GONE)
    }

    private fun setItemName(name: String) {
        // An empty name hides both the panel and the label, but the text is still set, so an empty
        // string also clears an earlier name.
        panelName?.setVisibility(if (name.isEmpty()) View.GONE else View.VISIBLE)
        itemName?.setVisibility(if (name.isEmpty()) View.GONE else View.VISIBLE)
        itemName?.setText(name)
    }

    /**
     * This is called only while the container has no child. The view it returns is kept as that
     * child and found again at index 0 on later calls.
     */
    open fun getEmojiTextView(context: Context): EmojiTextView? = null

    /**
     * The animation is loaded, set to loop forever and given a hardware layer, but it is not
     * started here; playAnimation must be called afterwards.
     */
    fun setAnimContent(animRes: Int, name: String) {
        clearContent()
        animReaction?.let {
            it.setVisibility(View.VISIBLE)
            it.setAnimation(animRes)
            it.setRepeatCount(LottieDrawable.INFINITE)
            it.setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        setItemName(name)
    }

    fun setStaticContent(text: CharSequence, name: String) {
        clearContent()
        textReactionContainer?.let {
            it.setVisibility(View.VISIBLE)
            // A child at index 0 means an earlier call already added the emoji view. If that child
            // is not an EmojiTextView, textReaction becomes null and the text is dropped.
            if (it.childCount > 0) {
                textReaction = it.getChildAt(0) as? EmojiTextView
            } else {
                // Subclasses supply the emoji view; without one no text reaction is shown
                textReaction = getEmojiTextView(it.context)?.also { emojiTextView ->
                    emojiTextView.setTextSize(EMOJI_TEXT_SIZE_SP)
                    emojiTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                    emojiTextView.setGravity(Gravity.CENTER)
                    // Clearing first leaves the new view as the only child, at index 0 where the
                    // branch above looks for it.
                    it.removeAllViews()
                    it.addView(emojiTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            textReaction?.text = text
        }
        setItemName(name)
    }

    /**
     * The lambda runs with the visible ImageView as its receiver, so the caller sets the image
     * itself. It does not run if the layout has no custom_reaction view.
     */
    fun setCustomContent(name: String, bindReactionView: ImageView.() -> Unit) {
        clearContent()
        customReaction?.let {
            it.setVisibility(View.VISIBLE)
            it.bindReactionView()
        }
        setItemName(name)
    }

    fun cancelAnimation() {
        animReaction?.cancelAnimation()
    }

    fun playAnimation() {
        animReaction?.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A reattached item then shows nothing until one of the setters runs again.
        cancelAnimation()
        clearContent()
    }
}
