package us.zoom.feature.videoeffects.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import java.io.File
import java.io.FileOutputStream

/**
 * Image, file and camera helpers of the video effects repositories and use cases.
 */
class EffectUtils(val context: Context, val config: VideoEffectsDataSource) {

    /** Decoded image: size and ARGB pixels, row by row. Empty (0, 0) when the file can't be decoded. */
    class ImageData(val width: Int, val height: Int, val pixels: IntArray)

    companion object {
        private const val TAG = "ZmEffectUtils"
    }

    val isBusy: Boolean
        get() = EffectUtilsRegistry.instance.state != 0

    fun currentState(): Int = EffectUtilsRegistry.instance.state

    /** Whether the shared state applies to effects of this type: the facial biometric ones. */
    fun isAvailable(type: Int): Boolean = config.isFacialBiometricEffectType(type)

    fun getImageData(path: String): ImageData {
        val bitmap = BitmapFactory.decodeFile(path) ?: return ImageData(0, 0, IntArray(0))
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()
        return ImageData(width, height, pixels)
    }

    fun getBitmap(resId: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)

    /**
     * Copies the image at path into the cache directory as prefix + time. An image over maxSize
     * bytes or maxPixels pixels is scaled down and saved as JPEG. Returns the copy's path, or ""
     * when path is not a readable image.
     */
    fun copyToCache(path: String, prefix: String, maxSize: Int, maxPixels: Int): String {
        val src = File(path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (!src.isFile || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return ""
        }
        val dest = File(context.cacheDir, prefix + System.currentTimeMillis())
        try {
            if (src.length() <= maxSize && bounds.outWidth.toLong() * bounds.outHeight <= maxPixels) {
                src.copyTo(dest, true)
            } else {
                var sample = 1
                while (bounds.outWidth.toLong() * bounds.outHeight / (sample.toLong() * sample) > maxPixels) {
                    sample *= 2
                }
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: return ""
                FileOutputStream(dest).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                bitmap.recycle()
            }
        } catch (e: Exception) {
            LogHelper.w(TAG, "copyToCache failed, path=$path, e=$e")
            dest.delete()
            return ""
        }
        return dest.absolutePath
    }

    fun deleteTempFile(path: String): Boolean = File(path).delete()

    fun getCameraCount(): Int = config.getNumberOfCameras()

    /** Whether the camera with this id faces the user. */
    fun getCameraFacing(cameraId: String?): Boolean {
        if (cameraId.isNullOrEmpty()) {
            return false
        }
        return try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING) ==
                CameraCharacteristics.LENS_FACING_FRONT
        } catch (e: Exception) {
            false
        }
    }
}
