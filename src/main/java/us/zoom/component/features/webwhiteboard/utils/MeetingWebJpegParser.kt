/*
 * Reassembles a base64 JPEG frame that arrives split into string chunks inside JSON messages,
 * decodes it to ARGB pixels, and passes the pixels to a listener with rewritten frame metadata.
 * parseJpeg stores each chunk by index. Once every slot up to chunkCount is filled, it joins the
 * chunks and decodes the bounds first, so that a pooled bitmap of that size can be reused. It then
 * copies the pixels into a pooled int array and returns both the bitmap and the array to their
 * pools. The pools are sized from Glide's MemorySizeCalculator or the screen area. Without an app
 * context, parsing is skipped.
 */
package us.zoom.component.features.webwhiteboard.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import org.json.JSONObject
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.UiUtils

class MeetingWebJpegParser {
    /**
     * Chunk strings for the current frame, indexed by chunkStringIndex. chunkCount is the number
     * expected.
     */
    private var chunks: Array<String?>? = null
    private var chunkCount = 0
    /**
     * Width and height from the last successful readBounds. They are reused across frames, so a
     * failed bounds read leaves the previous frame's values in place.
     */
    private val sizes = arrayOf(0, 0)
    private val decodeOptions = BitmapFactory.Options()
    private val chunkBuffer = StringBuffer()
    private var pixelCount = 0
    /**
     * This is null when there is no app context, and release() also sets it to null. parseJpeg
     * does nothing while it is null.
     */
    private var memoryConfig = createMemoryConfig()
    /**
     * Must stay declared after memoryConfig, because property initializers run in order and
     * createArrayPool falls back on memoryConfig.
     */
    private val byteArrayPool = createArrayPool()
    private val bitmapPool = createBitmapPool()

    init {
        resetOptions(decodeOptions)
    }

    /**
     * Clears the reused buffer, then concatenates slots 0 until chunkCount. It relies on
     * hasAllChunks having confirmed that none of them is null.
     */
    private fun joinChunks(): String {
        if (chunkBuffer.isNotEmpty()) {
            chunkBuffer.delete(0, chunkBuffer.length)
        }
        for (index in 0 until chunkCount) {
            chunkBuffer.append(chunks!![index])
        }
        return chunkBuffer.toString()
    }

    private fun createArrayPool(): LruArrayPool {
        val application = ZmBaseApplication.getAppContext()
        if (application != null) {
            val diagonal = UiUtils.getScreenArea(application)
            if (diagonal > 0) {
                // Shifting left by 3 multiplies by 8. A screen area of 1,000,000 gives a pool of
                // 8,000,000.
                val poolSize = diagonal shl 3
                LogHelper.e(TAG, "create LruArrayPool1 size=$poolSize")
                return LruArrayPool(poolSize)
            }
        }
        // Used when there is no context or a non-positive area. The size is Glide's computed array
        // pool size, or 0 when there is no config.
        val poolSize = memoryConfig?.arrayPoolSizeInBytes ?: 0
        LogHelper.e(TAG, "create LruArrayPool2 size=$poolSize")
        return LruArrayPool(poolSize)
    }

    private fun createBitmapPool(): BitmapPool {
        val poolSize = memoryConfig?.bitmapPoolSize ?: 0
        // With a zero size, Glide's BitmapPoolAdapter keeps no bitmaps, so every decode allocates
        // a new bitmap.
        return if (poolSize > 0) {
            LruBitmapPool(poolSize.toLong())
        } else {
            BitmapPoolAdapter()
        }
    }

    private fun createMemoryConfig(): MemorySizeCalculator? {
        val context: Context = ZmBaseApplication.getAppContext() ?: return null
        val calculator = MemorySizeCalculator.Builder(context)
        return calculator.build()
    }

    /**
     * Runs on the manager's handler thread under parserLock. Any exception is reported and
     * swallowed, so one bad frame does not stop later ones.
     */
    fun parseJpeg(data: JSONObject, callback: WbEventListener?) {
        if (memoryConfig == null) {
            return
        }
        val info = data.optJSONObject("info") ?: return
        try {
            readChunkInfo(info)
            // Until the last missing chunk arrives, nothing is decoded and no callback fires.
            if (hasAllChunks()) {
                val base64 = Base64.decode(joinChunks(), Base64.NO_WRAP)
                // The bounds are read before decoding, so decodeBitmap can ask the pool for a
                // bitmap of exactly that width and height.
                readBounds(base64, decodeOptions, sizes)
                val bitmap = decodeBitmap(base64)
                val pixels = extractPixels(bitmap)
                // The bitmap goes back to the pool as soon as its pixels are copied. Only the int
                // array is passed on.
                recycleBitmap(bitmap)
                resetOptions(decodeOptions)
                val result = encodeInfo(info, pixels)
                // Runs under callbackLock, so it cannot interleave with the manager swapping or
                // clearing the callback.
                synchronized(MeetingWebLocks.callbackLock) {
                    callback?.onProgress(result, pixels)
                }
                // The array returns to the pool right after onProgress, so the listener must copy
                // anything it needs before that call returns.
                releasePixelArray(pixels)
            }
        } catch (e: Exception) {
            ErrorReporter.reportRuntimeException(RuntimeException(e))
        }
    }

    fun release() {
        chunks = null
        memoryConfig = null
        synchronized(byteArrayPool) {
            byteArrayPool.clearMemory()
        }
        bitmapPool.clearMemory()
    }

    private fun recycleBitmap(bitmap: Bitmap) {
        bitmapPool.put(bitmap)
    }

    /**
     * Removes the payload and the string index from info, so the JSON re-encoded later carries
     * only the metadata. Missing keys read as 0, or as an empty string for data.
     */
    private fun readChunkInfo(info: JSONObject) {
        val frameID = info.optLong(KEY_FRAME_ID)
        val data = info.optString(KEY_DATA)
        info.remove(KEY_DATA)
        val chunkCount = info.optInt(KEY_CHUNK_COUNT)
        val chunkStringIndex = info.optInt(KEY_CHUNK_STRING_INDEX)
        info.remove(KEY_CHUNK_STRING_INDEX)
        storeChunk(chunkCount, frameID, chunkStringIndex, data)
    }

    /**
     * A frame restarts when frameID or index is 0. Its slots are cleared, or the array is replaced
     * if the count changed. For example, with a count of 3, chunks 0, 1 and 2 fill the array, and
     * the next chunk 0 wipes it before being stored. An index outside 0 until chunkCount is
     * dropped.
     */
    private fun storeChunk(count: Int, frameID: Long, index: Int, data: String?) {
        var chunks = this.chunks
        if (chunks == null) {
            chunks = arrayOfNulls<String>(count)
            this.chunks = chunks
            chunkCount = count
        }
        if (frameID == 0L || index == 0) {
            if (chunkCount != count) {
                this.chunks = arrayOfNulls(count)
            } else {
                chunks.fill(null, 0, chunks.size)
            }
            chunkCount = count
        }
        if (index in 0..<chunkCount) {
            this.chunks!![index] = data
        }
    }

    /**
     * Describes the decoded frame as a single chunk of 4 bytes per ARGB pixel. For example, 100×50
     * pixels gives 20,000 for both the chunk and the frame byte length. The JSON text is then
     * base64-encoded.
     */
    private fun encodeInfo(info: JSONObject, pixels: IntArray): String {
        info.put(KEY_CHUNK_COUNT, 1)
        info.put(KEY_CHUNK_INDEX, 0)
        info.put(KEY_CHUNK_BYTE_INDEX, 0)
        info.put(KEY_CHUNK_BYTE_LENGTH, pixelCount shl 2)
        info.put(KEY_FRAME_BYTE_LENGTH, pixelCount shl 2)
        val json = info.toString()
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }

    private fun extractPixels(bitmap: Bitmap): IntArray {
        val width = bitmap.width
        val height = bitmap.height
        // Glide's array pool may return an array longer than width*height. pixelCount, not the
        // array's length, gives the valid range.
        val pixels = obtainPixelArray(width, height)
        pixelCount = width * height
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels
    }

    private fun decodeBitmap(data: ByteArray): Bitmap {
        // A pooled bitmap is reused only when both dimensions are known. Otherwise decodeByteArray
        // allocates a new one.
        if (sizes[0] > 0 && sizes[1] > 0) {
            val bitmap = bitmapPool[sizes[0], sizes[1], Bitmap.Config.ARGB_8888]
            decodeOptions.inBitmap = bitmap
        }
        decodeOptions.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(data, 0, data.size, decodeOptions)
    }

    private fun obtainPixelArray(width: Int, height: Int): IntArray {
        return byteArrayPool.get(width * height, IntArray::class.java)
    }

    private fun releasePixelArray(pixels: IntArray) {
        byteArrayPool.put(pixels)
    }

    /**
     * Returns true only when the array covers chunkCount and each of those first slots holds a
     * string.
     */
    private fun hasAllChunks(): Boolean {
        val chunks = chunks ?: return false
        if (chunks.size >= chunkCount) {
            for (index in 0 until chunkCount) {
                if (chunks[index] == null) {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun resetOptions(options: BitmapFactory.Options) {
        options.inJustDecodeBounds = false
        options.inBitmap = null
    }

    /**
     * Decodes only the header to fill outWidth and outHeight, then restores the caller's
     * inJustDecodeBounds. On an exception it zeroes the out fields but leaves bounds unchanged.
     */
    private fun readBounds(data: ByteArray, options: BitmapFactory.Options, bounds: Array<Int>) {
        if (bounds.size < 2) {
            return
        }
        try {
            val justDecodeBounds = options.inJustDecodeBounds
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inJustDecodeBounds = justDecodeBounds
            bounds[0] = options.outWidth
            bounds[1] = options.outHeight
        } catch (e: Exception) {
            options.outWidth = 0
            options.outHeight = 0
        }
    }

    companion object {
        private const val TAG = "MeetingWebJpegParser"

        const val FORMAT_VERSION = 1

        private const val KEY_INFO = "info"

        private const val KEY_FRAME_ID = "frameID"

        private const val KEY_DATA = "data"

        private const val KEY_CHUNK_STRING_INDEX = "chunkStringIndex"

        private const val KEY_CHUNK_INDEX = "chunkIndex"

        private const val KEY_CHUNK_BYTE_INDEX = "chunkByteIndex"

        private const val KEY_CHUNK_BYTE_LENGTH = "chunkByteLength"

        private const val KEY_FRAME_BYTE_LENGTH = "frameByteLength"

        private const val KEY_CHUNK_COUNT = "chunkCount"
    }
}
