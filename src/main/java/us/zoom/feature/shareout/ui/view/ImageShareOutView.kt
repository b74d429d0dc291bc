/*
 * Shows one still image in a zoomable touch image view so it can be shared, and reports its size
 * to the share pipeline and draws it into a canvas for it. An image arrives either as a content
 * Uri, decoded through BitmapUtils.loadBitmap with MAX_IMAGE_SIZE, or directly as a bitmap, and
 * both paths end in setImageBitmap. Pan or zoom changes reported by the image view go to the
 * owner's onViewPortChanged callback. A confirmed single tap asks the meeting status API to
 * relaunch sharing with a Restart toolbar request.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.widget.view.TouchImageView
import us.zoom.videomeetings.databinding.ImageShareOutUiLayoutBinding

internal class ImageShareOutView @JvmOverloads constructor(
    private val onViewPortChanged: () -> Unit,
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShareContentView, FrameLayout(context, attrs, defStyle) {

    private companion object {
        private const val TAG = "ImageShareOutView"

        private const val MAX_IMAGE_SIZE = 1280
    }

    /**
     * Inflating with this as the root attaches the layout's children to this FrameLayout. The init
     * block below can use imageView because that getter has no backing field and binding is
     * initialised first in declaration order.
     */
    private val binding = ImageShareOutUiLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        imageView.apply {
            setOnViewPortChangedListener {
                notifyViewPortChanged()
            }
            setOnSingleTapConfirmedListener {
                sendImageEvent(context)
            }
        }
    }

    private fun notifyViewPortChanged() {
        LogHelper.e(TAG, "[onViewPortChanged]")
        onViewPortChanged.invoke()
    }

    private val controlView: ImageShareControlView
        get() = binding.panelShareControl

    private val imageView: TouchImageView
        get() = binding.imageview

    private val toolbar: View
        get() = binding.shareImageToolbar

    /**
     * The control panel is wired to the image view and made visible only for a camera picture on a
     * device without touch input. In every other case it keeps the visibility set by the layout.
     */
    fun checkControlView(isCameraPicture: Boolean) {
        LogHelper.e(TAG, "[checkControlView] isCameraPicture:$isCameraPicture")
        if (isCameraPicture && !ZmDeviceUtils.isTouchScreenSupported(context)) {
            controlView.setTouchViewControl(imageView)
            controlView.visibility = VISIBLE
        }
    }

    override fun isShareContentValid(): Boolean = true

    fun showOldWhiteBoard() {
        LogHelper.e(TAG, "[showOldWhiteBoard]")
        imageView.setBackgroundColor(Color.WHITE)
    }

    /**
     * This is the image view's laid-out size, so it is 0 before the first layout pass.
     */
    override fun getShareContentHeight(): Int = imageView.height.apply {
        LogHelper.e(TAG, "[getShareContentHeight] result:$this")
    }

    override fun getShareContentWidth(): Int = imageView.width.apply {
        LogHelper.e(TAG, "[getShareContentWidth] result:$this")
    }

    override fun setDrawingMode(isEnter: Boolean) {
        toolbar.visibility = GONE
    }

    fun setImageUri(uri: Uri): Boolean {
        LogHelper.e(TAG, "[setImageUri] uri:$uri")
        // If decoding returns null, the result is false and the image already shown stays in
        // place.
        return BitmapUtils.loadBitmap(context, uri, MAX_IMAGE_SIZE, false)?.let {
            setImageBitmap(it)
        } ?: false
    }

    fun setImageBitmap(bitmap: Bitmap): Boolean {
        LogHelper.e(TAG, "[setImageBitmap]")
        imageView.setImageBitmap(bitmap)
        return true
    }

    override fun drawShareContent(canvas: Canvas) {
        LogHelper.e(TAG, "[drawShareContentInCanvas]")
        imageView.draw(canvas)
    }

    private fun sendImageEvent(context: Context) {
        val handler = SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi
        handler?.launchShareWith(context, SharePresenterToolbarVisibilityRequest.Restart)
    }
}
