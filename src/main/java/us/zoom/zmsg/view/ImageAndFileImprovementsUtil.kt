/*
 * Stateless helpers for message image and file views. It builds rounded MaterialShapeDrawables,
 * works out display sizes for multi-image layout items, and formats file-transfer error text with
 * the attachment size. It also chooses ints or message background drawables depending on whether
 * the messenger instance has the image/file sharing improvements feature enabled. calcImageSize
 * uses getColumnWidth to cap the height of non-GIF images. For GIFs it writes a new size and scale
 * type back into the layout item.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.NumberFormat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.utils.WindowInsetsUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.ImprovedMessageBackgroundDrawable
import us.zoom.zmsg.view.mm.MessageBackgroundDrawable
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout

class ImageAndFileImprovementsUtil {
    /**
     * A named companion, so Java callers reach these functions through
     * ImageAndFileImprovementsUtil.Helper.
     */
    companion object Helper {
        /**
         * The filled variant adds a 1dp stroke and 1dp padding. The bottom corners take their
         * radii crosswise (bottom-right: destLeft), so argument order differs from corner order.
         */
        fun createFilledShape(
            topLeft: Float,
            topRight: Float,
            destRight: Float,
            destLeft: Float,
            strokeColor: Int,
            fillColor: Int
        ): MaterialShapeDrawable {
            // Every corner is rounded; as before, the bottom-right corner takes destLeft and the
            // bottom-left corner destRight.
            return ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft)
                .setTopRightCorner(CornerFamily.ROUNDED, topRight)
                .setBottomRightCorner(CornerFamily.ROUNDED, destLeft)
                .setBottomLeftCorner(CornerFamily.ROUNDED, destRight)
                .build().run { MaterialShapeDrawable(this) }.apply {
                // Stroke width and padding are both 1dp converted to pixels, so they follow screen
                // density.
                setStroke(UiUtils.dpToPx(1F).toFloat(), ColorStateList.valueOf(strokeColor))
                val paddingDp = UiUtils.dpToPx(1F)
                setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                setFillColor(ColorStateList.valueOf(fillColor))
            }
        }

        /**
         * Same corner mapping as createFilledShape, but only a fill, with no stroke or padding.
         */
        fun createStrokedShape(
            topLeft: Float,
            topRight: Float,
            destRight: Float,
            destLeft: Float,
            fillColor: Int
        ): MaterialShapeDrawable {
            // Every corner is rounded; as before, the bottom-right corner takes destLeft and the
            // bottom-left corner destRight.
            return ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft)
                .setTopRightCorner(CornerFamily.ROUNDED, topRight)
                .setBottomRightCorner(CornerFamily.ROUNDED, destLeft)
                .setBottomLeftCorner(CornerFamily.ROUNDED, destRight)
                .build().run { MaterialShapeDrawable(this) }.apply {
                setFillColor(ColorStateList.valueOf(fillColor))
            }
        }

        /**
         * Returns pixel [width, height]. Without size info, a local file's decoded bounds or the
         * defaults are used. GIFs are fixed to the 150dp width. Other images are scaled down to
         * fit basicWidth and a column-based maximum height.
         */
        fun calcImageSize(
            context: Context,
            layout: MessageMultiImageLayout.ImageItem,
            basicWidth: Int,
            defaultWidth: Int,
            defaultHeight: Int,
        ): IntArray {
            // 150dp in pixels is the fixed width for GIFs and for images measured from file
            // bounds.
            val maxImageSize = UiUtils.dpToPxWithContext(context, 150f)

            val size: ZMsgProtos.zImageSize? = layout.imageSize

            val imageInfo = layout.zoomFile

            // Decodes only the bounds of the local file. A missing item, an empty path,
            // non-positive bounds or an exception all return the defaults.
            if (size == null) {
                val localPath = imageInfo?.getLocalPath()
                val file: MMZoomFile? = if (localPath.isNullOrEmpty()) null else imageInfo

                return if (file == null) {
                    intArrayOf(defaultWidth, defaultHeight)
                } else {
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        options.inSampleSize = 1
                        BitmapFactory.decodeFile(file.getLocalPath(), options)
                        if (options.outHeight > 0 && options.outWidth > 0) {
                            // Keeps the aspect ratio at the fixed width. With maxImageSize 450 and
                            // a 1200x800 image, the ratio is 1.5 and the height is 300. Smaller
                            // images are widened to 450 too.
                            val height = (maxImageSize.toFloat() / (options.outWidth.toFloat() * 1.0f / options.outHeight.toFloat())).toInt()
                            intArrayOf(maxImageSize, height)
                        } else {
                            intArrayOf(defaultWidth, defaultHeight)
                        }
                    } catch (e: Exception) {
                        LogHelper.warn("ImageAndFileImprovementsUtil", e, "isValidImageFile, decode image bounds exception. pathName=%s", file.getLocalPath())
                        intArrayOf(defaultWidth, defaultHeight)
                    }
                }
            }

            val mimeType = BitmapUtils.getMimeType(imageInfo?.getLocalPath())
            var scaledWidth = size.getCx()
            var scaledHeight = size.getCy()
            // For GIFs, the computed size and CENTER_CROP are stored on the layout item, so later
            // reads of layout.imageSize see the scaled values.
            if ("image/gif" == mimeType) {
                val height = (maxImageSize.toFloat() / (scaledWidth.toFloat() * 1.0f / scaledHeight.toFloat())).toInt()
                val updatedSize = ZMsgProtos.zImageSize.newBuilder().setCx(maxImageSize).setCy(height).build() as ZMsgProtos.zImageSize
                layout.imageSize = updatedSize
                layout.scaleType = ImageView.ScaleType.CENTER_CROP
                scaledWidth = maxImageSize
                scaledHeight = height
            } else {
                // The height cap is 4/3 of the column width less 94dp. For example, a 1080 px
                // column with 94dp equal to 282 px gives 798 * 4 / 3 = 1064.
                val maxHeight = ((getColumnWidth(context) - UiUtils.dpToPxWithContext(context, 94f)) * 4.0f) / 3.0f
                val ratioWidth = scaledWidth.toFloat() * 1.0f / basicWidth.toFloat()
                val ratioHeight = scaledHeight.toFloat() * 1.0f / maxHeight
                // The larger ratio wins so both limits hold, and a ratio of 1 or less leaves the
                // size as is. For example, 2000x1000 with basicWidth 800 and maxHeight 1064 gives
                // ratios 2.5 and 0.94, so the result is 800x400.
                val ratio = maxOf(ratioWidth, ratioHeight)
                if (ratio > 1.0f) {
                    scaledWidth = (scaledWidth.toFloat() / ratio).toInt()
                    scaledHeight = (scaledHeight.toFloat() / ratio).toInt()
                }
            }
            return intArrayOf(scaledWidth, scaledHeight)
        }

        /**
         * Phones use the screen width. Tablets use the window insets: the top inset in portrait,
         * and the top minus the right inset in landscape.
         */
        fun getColumnWidth(context: Context): Int {
            return if (ZmDeviceUtils.isTabletNew(context)) {
                val isLandscape = UiUtils.isLandscape(context)
                val insets = WindowInsetsUtils.getInsets(context, isLandscape)
                val topInset = insets.getTop()
                if (isLandscape) {
                    val rightInset = insets.getRight()
                    return topInset - rightInset
                }
                topInset
            } else {
                UiUtils.getScreenWidth(context)
            }
        }

        fun isImageSharingImproved(messengerInstance: MessengerInstance): Boolean {
            return messengerInstance.isImageFileSharingImprovementsFeatureEnabled()
        }

        /**
         * Returns valueOn when the feature is enabled, else valueOff. The flag is read anew on
         * each call.
         */
        fun pickByImprovements(
            valueOn: Int,
            valueOff: Int,
            messengerInstance: MessengerInstance,
        ): Int {
            return if (messengerInstance.isImageFileSharingImprovementsFeatureEnabled()) {
                valueOn
            } else {
                valueOff
            }
        }

        /**
         * Same selection as pickByImprovements, with the flag read on each call.
         */
        fun pickByFeature(
            valueOn: Int,
            valueOff: Int,
            messengerInstance: MessengerInstance,
        ): Int {
            return if (messengerInstance.isImageFileSharingImprovementsFeatureEnabled()) {
                valueOn
            } else {
                valueOff
            }
        }

        /**
         * Chooses the improved or the standard background drawable and forwards the same
         * arguments. The two overloads below differ only in how many arguments they forward.
         */
        fun createDrawable(
            context: Context,
            architectBackgroundColor: Int,
            top: Boolean,
            right: Boolean,
            bottom: Boolean,
            messengerInstance: MessengerInstance,
        ): StateListDrawable {
            return if (messengerInstance.isImageFileSharingImprovementsFeatureEnabled()) {
                ImprovedMessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom)
            } else {
                MessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom)
            }
        }

        fun createDrawableWithStroke(
            context: Context,
            architectBackgroundColor: Int,
            top: Boolean,
            right: Boolean,
            bottom: Boolean,
            withStroke: Boolean,
            messengerInstance: MessengerInstance,
        ): StateListDrawable {
            return if (messengerInstance.isImageFileSharingImprovementsFeatureEnabled()) {
                ImprovedMessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom, withStroke)
            } else {
                MessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom, withStroke)
            }
        }

        fun createDrawableFull(
            context: Context,
            architectBackgroundColor: Int,
            top: Boolean,
            right: Boolean,
            bottom: Boolean,
            withStroke: Boolean,
            strokeOnToist: Boolean,
            clr: Int,
            imSettingLeftMargin: Int,
            messengerInstance: MessengerInstance,
        ): StateListDrawable {
            return if (messengerInstance.isImageFileSharingImprovementsFeatureEnabled()) {
                ImprovedMessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom, withStroke, strokeOnToist, clr, imSettingLeftMargin)
            } else {
                MessageBackgroundDrawable(context, architectBackgroundColor, top, right, bottom, withStroke, strokeOnToist, clr, imSettingLeftMargin)
            }
        }

        /**
         * The size text is inserted into the message. Reasons 2 and 3 mean send failure, and 11
         * means download failure. Other reasons fall back to messageState 11 (send) or 10
         * (download). Otherwise only the size text is returned, which is empty when there is no
         * file info.
         */
        fun getFileTransferErrorText(reason: Int, context: Context, item: MessageItem?): String {
            var errorStr = getFileSizeText(item, context)
            when (reason) {
                2, 3 -> errorStr = context.getString(R.string.zm_ft_error_fail_to_send_70707, errorStr)
                11 -> errorStr = context.getString(R.string.zm_ft_error_fail_to_download_70707, errorStr)
                else -> item?.let {
                    if (it.messageState == 11) {
                        errorStr = context.getString(R.string.zm_ft_error_fail_to_send_70707, errorStr)
                    } else if (it.messageState == 10) {
                        errorStr = context.getString(R.string.zm_ft_error_fail_to_download_70707, errorStr)
                    }
                }
            }
            return errorStr
        }

        private fun getFileSizeText(item: MessageItem?, context: Context): String {
            // Reads the file info at index 0. A null item or null info gives an empty string.
            val attachInfo = item?.getFileInfo(0L) ?: return ""
            return formatFileSize(attachInfo.size, context)
        }

        /**
         * At 1 MiB or more the size shows in MB, below 1 KiB in bytes, and otherwise in KB. One
         * fraction digit is kept in the default locale's number format. For example, 1572864 gives
         * 1.5 MB, 1536 gives 1.5 KB and 500 gives 500 bytes.
         */
        private fun formatFileSize(fileSize: Long, context: Context): String {
            val format = NumberFormat.getNumberInstance().apply {
                maximumFractionDigits = 1
            }

            val resId: Int
            val resSize: Double
            when {
                fileSize >= (1 shl 20) -> {
                    resId = R.string.zm_file_size_mb
                    resSize = fileSize / 1024.0 / 1024.0
                }
                fileSize < (1 shl 10) -> {
                    resId = R.string.zm_file_size_bytes
                    resSize = fileSize.toDouble()
                }
                else -> {
                    resId = R.string.zm_file_size_kb
                    resSize = fileSize / 1024.0
                }
            }

            return context.resources.getString(resId, format.format(resSize))
        }
    }
}
