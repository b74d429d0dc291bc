/*
 * Describes what is shared out, with each variant fixing an integer contentType and carrying its
 * payload: a Uri, bitmap, text, or a web view in a frame. Two mutable flags track progress, and
 * apply() reports the content to the native use case through the facade once, then marks it
 * applied.
 */
package us.zoom.feature.shareout.data

import android.net.Uri
import android.widget.FrameLayout
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.hybrid.safeweb.core.ZmSafeWebView

sealed class ShareOutContentInfo(
  val contentType: Int,
) {
  companion object {
    private const val TAG = "ShareOutContentInfo"
  }

  /**
   * Within this class it is only copied, by copyWithText, and never read.
   */
  internal var ready: Boolean = false
  internal var applied: Boolean = false

  internal class UriContent(
    val uri: Uri,
  ) : ShareOutContentInfo(6)

  internal class Bitmap(
    val bitmap: android.graphics.Bitmap,
  ) : ShareOutContentInfo(6)

  internal class Empty : ShareOutContentInfo(3)

  internal class Blank : ShareOutContentInfo(1)

  internal class Text(val text: String) : ShareOutContentInfo(5)

  internal class TitleSubtitle(val title: String, val subtitle: String?) : ShareOutContentInfo(
    6)

  internal class LabeledText(val text: String) : ShareOutContentInfo(
    6) {
    /**
     * Builds a label with new text but keeps both flags, so a copy of applied content is not
     * applied a second time.
     */
    internal fun copyWithText(txt: String): LabeledText =
      LabeledText(txt).also {
        it.ready = ready
        it.applied = applied
      }
  }

  internal class FrameContent(
    val frameLayout: FrameLayout,
    val webView: ZmSafeWebView,
  ) : ShareOutContentInfo(6)

  fun apply() {
    if (applied) {
      LogHelper.warn(TAG, "[ShareOutContentInfo] has setted")
      return
    }

    LogHelper.info(TAG, "[ShareOutContentInfo]")
    /**
     * Only Text and Empty set a flag, so every other variant passes false for both arguments.
     */
    SharePresenterMgrFacade.INSTANCE.di.nativeUseCase.setCaptureObject(this is Text, this is Empty)
    applied = true
  }

  override fun toString(): String {
    return "[ShareOutContentInfo]: ${this::class.java.simpleName}"
  }
}
