/*
 * Text view that passes every setText through EmojiFormatHelper and re-formats its current text
 * when emoji data changes. A WeakEmojiListener is registered with EmojiListenerManager while the
 * view is attached and removed on detach, and it reaches the view only through a weak reference.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.emoji.EmojiListenerManager
import java.lang.ref.WeakReference
import us.zoom.core.interfaces.emoji.EmojiListener
import us.zoom.uicommon.widget.view.EllipsisPrismTextView
import us.zoom.videomeetings.R

/**
 * A simple EllipsisPrismTextView implemented Emoji
 */
class SimpleEmojiPrismTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : EllipsisPrismTextView(context, attrs, defStyleAttr) {

    /**
     * Created once per view so that add and remove pass the same instance to the manager.
     */
    private val emojiListener = WeakEmojiListener(this)


    override fun onAttachedToWindow() {
        EmojiListenerManager.addListener(emojiListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EmojiListenerManager.removeListener(emojiListener)
        super.onDetachedFromWindow()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(EmojiFormatHelper.formatEmoji(textSize, text, false), type)
    }

    class WeakEmojiListener(view: SimpleEmojiPrismTextView) : EmojiListener {
        var viewRef: WeakReference<SimpleEmojiPrismTextView>

        override fun onEmojiLoaded() {
            // do nothing
        }

        /**
         * Re-formats the shown text with true; the call goes through the setText override, which
         * formats it again with false. Does nothing if the view has been collected.
         */
        override fun onEmojiUpdated() {
            viewRef.get()?.apply {
                val text = this.text
                setText(EmojiFormatHelper.formatEmoji(this.textSize, text, true))
            }
        }

        override fun onEmojiRemoved() {
            // do nothing
        }

        init {
            viewRef = WeakReference<SimpleEmojiPrismTextView>(view)
        }
    }
}
