/*
 * Row of chat-input menu buttons (more, format, mention, emoji) laid out by a custom ViewGroup.
 * Clicks go to a TextMenuActionListener. Visibility, selection and spoken descriptions are pulled
 * from a MenuStateProvider in refreshMenuState. Measurement sizes the row to its tallest visible
 * button. Layout spreads the visible buttons either by a fixed gap or by splitting the spare width
 * evenly.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusBinding

class TextMenusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the buttons as direct children, which onMeasure, onLayout and
     * selectExclusively iterate over.
     */
    val binding = ZmChatInputTextMenusBinding.inflate(LayoutInflater.from(context), this)
    private var actionListener: TextMenuActionListener? = null
    private var selectionListener: MenuStateProvider? = null
    private val minItemWidth = UiUtils.dpToPxWithContext(context, 80f)
    private val itemSpacing = UiUtils.dpToPxWithContext(context, 12f)

    init {
        // More and emoji toggle their own selection, clear their siblings, notify, then refresh.
        // The refresh overwrites isSelected from the provider, so the toggle only lasts until the
        // provider answers. Format and mention just notify.
        binding.moreMenuBtn.setOnClickListener {
            it.selectExclusively()
            actionListener?.onAction(TextMenuAction.MoreMenus)
            refreshMenuState()
        }
        binding.richTextPanelBtn.setOnClickListener {
            actionListener?.onAction(TextMenuAction.Format)
        }
        binding.mentionPanelBtn.setOnClickListener {
            actionListener?.onAction(TextMenuAction.Mention)
        }
        binding.emojiPanelBtn.setOnClickListener {
            it.selectExclusively()
            actionListener?.onAction(TextMenuAction.Emoji)
            refreshMenuState()
        }
        ViewCompat.setAccessibilityDelegate(binding.moreMenuBtn, MoreMenuAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.emojiPanelBtn, EmojiAccessibilityDelegate())
    }

    /**
     * With no provider set, every `== true` check fails, so all four buttons end up hidden and
     * unselected.
     */
    fun refreshMenuState() {
        binding.moreMenuBtn.apply {
            isVisible = selectionListener?.isMoreMenuVisible() == true
            isSelected = selectionListener?.isMoreMenuSelected() == true
            contentDescription = this@TextMenusView.context.getString(
                if (isSelected) {
                    R.string.zm_description_mm_more_btn_hide_115414
                } else {
                    R.string.zm_description_mm_more_btn_show_115414
                }
            )
            // On API 30 and up, a content-changed event is sent so the new description is
            // announced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AccessibilityUtils.sendAccessibilityEventIfEnabled(this, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            }
        }
        binding.emojiPanelBtn.apply {
            isVisible = selectionListener?.isEmojiVisible() == true
            isSelected = selectionListener?.isEmojiSelected() == true
            contentDescription = this@TextMenusView.context.getString(
                if (isSelected) {
                    R.string.zm_description_mm_btn_mode_keyboard_307509
                } else {
                    R.string.zm_description_mm_btn_mode_emoji_307509
                }
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AccessibilityUtils.sendAccessibilityEventIfEnabled(this, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            }
        }
        binding.mentionPanelBtn.apply {
            isVisible = selectionListener?.isMentionVisible() == true
        }
        binding.richTextPanelBtn.apply {
            isVisible = selectionListener?.isRichTextVisible() == true
        }
    }

    /**
     * Forces the reported selected state to false, so assistive services learn the state only from
     * the hide/show description set in refreshMenuState.
     */
    private class MoreMenuAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isSelected = false
        }
    }

    private class EmojiAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isSelected = false
        }
    }

    /**
     * Shadows the paddingLeft property with a running x-offset that advances past each visible
     * child.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var paddingLeft = paddingLeft

        var childMeasuredWidth = 0
        var childCount = 0
        forEach { child ->
            if (!child.isGone) {
                childMeasuredWidth += child.measuredWidth
                childCount += 1
            }
        }
        // Nothing to place when every item is hidden.
        if (childCount == 0) return

        // Spare width is split evenly across visible items. For example, at density 2
        // (minItemWidth 160px, itemSpacing 24px), a 400px row with two 100px buttons gives
        // (400-200)/2 = 100. That is not above 160, so the gap is 100 and the buttons sit at
        // 0..100 and 200..300.
        val defaultPadding = (measuredWidth - childMeasuredWidth) / childCount

        // When the even share exceeds minItemWidth, items are packed with the fixed itemSpacing
        // instead of stretching apart.
        val enableSpacing = defaultPadding > minItemWidth
        forEach { child ->
            if (!child.isGone) {
                child.layout(
                    paddingLeft,
                    paddingTop,
                    paddingLeft + child.measuredWidth,
                    paddingTop + child.measuredHeight
                )
                paddingLeft += child.measuredWidth + if (enableSpacing) itemSpacing else defaultPadding
            }
        }
    }

    /**
     * Children get the parent's own specs. The height becomes vertical padding plus the tallest
     * visible child, resolved against the incoming spec and passed as EXACTLY. Width is left to
     * the default ViewGroup measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        forEach { child ->
            if (!child.isGone) {
                measureChildren(widthMeasureSpec, heightMeasureSpec)
                maxHeight = maxOf(maxHeight, child.measuredHeight)
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resolveSize(paddingTop + paddingBottom + maxHeight, heightMeasureSpec),
                MeasureSpec.EXACTLY
            )
        )
    }

    fun setOnActionListener(listener: TextMenuActionListener) {
        actionListener = listener
    }

    fun setOnSelectedListener(listener: MenuStateProvider) {
        selectionListener = listener
    }

    /**
     * Inside this extension, forEach walks TextMenusView's children, so every sibling other than
     * the receiver is deselected.
     */
    fun View.selectExclusively() {
        isSelected = !isSelected
        forEach {
            if (it != this) it.isSelected = false
        }
    }

    interface MenuStateProvider {
        fun isMoreMenuVisible(): Boolean

        fun isMoreMenuSelected(): Boolean

        fun isEmojiVisible(): Boolean

        fun isEmojiSelected(): Boolean

        fun isMentionVisible(): Boolean

        fun isRichTextVisible(): Boolean
    }
}
