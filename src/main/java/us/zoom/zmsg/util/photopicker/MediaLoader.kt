/*
 * Loads the device's images, and optionally videos and GIFs, from the MediaStore files table and
 * groups them into folders for a picker. start runs the query on the IO dispatcher and hands the
 * list to a ResultCallback, with success delivered on the main thread. queryPhotoList builds the
 * filtered query, walks the cursor once to bucket items by BUCKET_ID, sorts the folders and
 * prepends an aggregate folder holding every kept item. The object keeps no mutable state between
 * calls.
 */
package us.zoom.zmsg.util.photopicker

import android.database.Cursor
import android.os.CancellationSignal
import android.os.OperationCanceledException
import android.provider.MediaStore
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.entity.MediaFolder
import us.zoom.zmsg.photopicker.entity.MediaItem

object MediaLoader  {

    private val TAG = "MediaLoader"
    /**
     * Limits rows to image or video media types; queryPhotoList ANDs this with a MIME-type clause,
     * so a row must pass both.
     */
    private const val MEDIA_SELECTION = (MediaStore.Files.FileColumns.MEDIA_TYPE + "="
            + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
            + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)

    private val FILES_URI = MediaStore.Files.getContentUri("external")

    /**
     * Index at which the aggregate all-items folder is inserted, after the per-bucket folders are
     * sorted, so it always stays first.
     */
    const val DEFAULT_POSITION = 0


    /**
     * Columns read for each row; each one is looked up with getColumnIndexOrThrow, so dropping one
     * here makes processing throw.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.BUCKET_ID,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.DURATION,
        MediaStore.Files.FileColumns.SIZE
    )

    /**
     * Builds the selection args in the same order as the placeholders queryPhotoList appends:
     * three fixed image types, then the video LIKE pattern, then GIF. Reordering either side would
     * bind a type to the wrong clause.
     */
    private fun getMimeTypes(showGif: Boolean, isShowVideo: Boolean): Array<String> {
        val mimeTypeSet: MutableList<String> = ArrayList()
        mimeTypeSet.add("image/jpeg")
        mimeTypeSet.add("image/png")
        mimeTypeSet.add("image/jpg")

        if (isShowVideo) mimeTypeSet.add("video/%")
        if (showGif) mimeTypeSet.add("image/gif")

        return mimeTypeSet.toTypedArray()
    }

    /**
     * Returns an empty list when there is no app context and null when the resolver gives no
     * cursor. Example: showGif=true and isShowVideo=false give four mime_type=? tests bound to
     * jpeg, png, jpg and gif.
     */
    private fun queryPhotoList(showGif: Boolean, isShowVideo: Boolean): List<MediaFolder>? {
        if (ZmBaseApplication.getAppContext() == null) {
            return arrayListOf()
        }
        var whereClause = ""
        var mimeType1 = ""
        var mimeType2 = ""

        if (isShowVideo) {
            mimeType1 = "or mime_type like ? "
        }
        if (showGif) {
            mimeType2 = "or mime_type=?"
        }

        whereClause = ("($MEDIA_SELECTION) AND (mime_type=? or mime_type=? or mime_type=? "
                + mimeType1 + ""
                + mimeType2 + ")")

        LogHelper.info(TAG, "photo query start")
        val cr = ZmBaseApplication.getAppContext()!!.contentResolver
        val whereArgs = getMimeTypes(showGif, isShowVideo)
        var cursor: Cursor? = null
        val cancellationSignal = CancellationSignal()
        try {
            cursor = cr.query(
                FILES_URI,
                PROJECTION,
                whereClause,
                whereArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC",
                cancellationSignal
            )
        } catch (e: Exception) {
            // The platform cancellation exception is rethrown as the androidx type; any other
            // failure propagates unchanged to the catch in start.
            if (e is OperationCanceledException) {
                throw androidx.core.os.OperationCanceledException()
            }
            throw e
        }

        // A null cursor yields null, which start treats as nothing to report, so neither callback
        // fires.
        if (cursor == null) {
            return null
        }
        LogHelper.info(TAG, "photo query end")

        val ret: MutableList<MediaFolder> = ArrayList()
        val map: MutableMap<String, MediaFolder> = HashMap()


        var appName =
            ZmBaseApplication.getAppContext()?.getString(R.string.zm_picker_all_image)
        if (appName == null) {
            appName = "All Images"
        }

        val allMediaFolder = MediaFolder(appName)
        LogHelper.info(TAG, "photo process start")

        try {
            val id = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val bucket = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
            val path = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val size = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val dateModifiedIndex =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val mimeType = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val duration = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)

            while (cursor.moveToNext()) {
                val itemId = cursor.getInt(id)
                val bucketId = cursor.getString(bucket)
                val data = cursor.getString(path)
                val mSize = cursor.getLong(size)
                val dateModified = cursor.getLong(dateModifiedIndex)
                val mimeTypeStr = cursor.getString(mimeType)
                val mDuration = cursor.getLong(duration)

                // Rows with zero or negative size or no file path are skipped and appear in no
                // folder.
                if (mSize < 1 || data == null || data.isEmpty()) {
                    continue
                }
                val item = MediaItem(
                    itemId, bucketId, data,
                    mSize,
                    dateModified,
                    mimeTypeStr,
                    mDuration
                )

                // One folder per bucket
                var mediaFolder = map[bucketId]
                // The first row of a bucket creates its folder, with its path taken from the
                // parent of that row's resolved file path; later rows of the bucket only add
                // items. Because rows arrive newest-added first, each folder receives items in
                // that order.
                if (mediaFolder == null) {
                    mediaFolder = MediaFolder()
                    mediaFolder.bucketId = bucketId
                    mediaFolder.path = FileUtils.getParentPath(FileUtils.resolvePath(data))
                    map[bucketId] = mediaFolder
                    ret.add(mediaFolder)
                }

                mediaFolder.addItem(item)
                // Every kept item is also added to the aggregate folder, so it holds the union of
                // all buckets.
                allMediaFolder.addItem(item)
            }
        } finally {
            // Closed in finally so a failed column lookup or row read still releases the cursor.
            closeQuietly(cursor)
        }
        // Comparing s to f orders folders by dateModified descending, newest first.
        ret.sortWith(
            Comparator<MediaFolder> { f: MediaFolder, s: MediaFolder ->
                s.dateModified.compareTo(f.dateModified)
            }
        )

        ret.add(DEFAULT_POSITION, allMediaFolder)

        LogHelper.info(TAG, "photo process end")
        return ret
    }

    @JvmStatic
    fun start(resultCallback: ResultCallback, showGif: Boolean, isShowVideo: Boolean) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mediaList = getPhotoList(showGif, isShowVideo)

                if (mediaList == null) {
                    return@launch
                }

                // Success is delivered on the main thread, while onError below runs on the IO
                // thread that caught the failure.
                withContext(Dispatchers.Main) {
                    resultCallback.onSuccess(mediaList)
                }

            } catch (e: Throwable) {
                LogHelper.error(TAG, e.toString())
                resultCallback.onError(e.toString())
            }
        }
    }


    /**
     * Logs and swallows close failures so they do not replace an exception already leaving the try
     * block.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            LogHelper.error(TAG, e.toString())
        }
    }

    private fun getPhotoList(
        showGif: Boolean,
        isShowVideo: Boolean
    ): List<MediaFolder>? {
        return queryPhotoList(showGif, isShowVideo)
    }

    interface ResultCallback {
        fun onSuccess(mediaList: List<MediaFolder>)
        fun onError(error: String)
    }
}
