/*
 * Inflates a toast layout into this FrameLayout and fills in its message text and optional icon.
 * When an accessibility service is on and the message is Spannable, focus moves from the message
 * text to the whole content view. If the message also holds exactly one ClickableSpan, that span
 * is taken out of the text and a click on the content view runs it instead. removeFromParent
 * detaches the toast from whatever ViewGroup holds it.
 */
package us.zoom.uicommon.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.videomeetings.R

internal class ZMBigToastView : FrameLayout {
  /**
   * These three views are assigned in init from the inflated layout, so they are usable as soon as
   * the constructor returns.
   */
  private val messageView: TextView
  val contentView: View
  private val iconView: ImageView

  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
  ) : super(context, attrs)

  init {
    LayoutInflater.from(context).inflate(R.layout.zm_big_toast, this)
    // The non-null assertions throw at construction if the layout lacks any of these ids.
    contentView = findViewById<View>(R.id.contentView)!!
    iconView = findViewById<ImageView>(R.id.imgIcon)!!
    messageView = findViewById<TextView>(R.id.tvMessage)!!
    // Without a movement method, ClickableSpans in the message would not react to taps.
    messageView.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Set message. When accessibility is enabled and the message is Spannable, the content view
   * takes focus instead of the message view, and a single ClickableSpan is triggered by clicking
   * the content view.
   *
   * @param message message
   */
  fun setMessage(message: CharSequence) {
    if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && message is Spannable) {
      val spans =
        message.getSpans(0, message.length, ClickableSpan::class.java)
      if (spans.size == 1) {
        // The lambda keeps its own reference to the span, so the click still works after the span
        // is removed from the text on the next line.
        contentView.setOnClickListener { runSpanClick(spans, messageView) }
        message.removeSpan(spans[0])
      }
      messageView.isFocusable = false
      messageView.isFocusableInTouchMode = false
      contentView.isFocusable = true
      contentView.isFocusableInTouchMode = true
    }
    messageView.text = message
  }

  fun setIconResource(resId: Int) {
    // -1 is the value that hides the icon; any other id is loaded and shown.
    if (resId == -1) {
      iconView.visibility = GONE
      return
    }
    iconView.setImageResource(resId)
    iconView.visibility = VISIBLE
  }

  private fun runSpanClick(spans: Array<ClickableSpan>, widget: View) {
    spans[0].onClick(widget)
  }

  fun removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
  }

}
