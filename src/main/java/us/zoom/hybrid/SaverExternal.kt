/*
 * Saves a byte payload, either a PDF or an image, to shared storage and reports the outcome
 * through a callback that by default shows a toast. A caller builds an Info, calls startSave, and
 * forwards permission results to onRequestPermissionsResult; once write permission is granted,
 * launchCreateDocument runs once. Images, and documents that no activity can take, go through
 * defaultAction, which writes through MediaStore on Q and above or straight to a file below Q.
 * Other documents are dispatched to the fragment's launcher, and a chosen Uri comes back through
 * processCreateDocumentAction. All writes run on Dispatchers.IO inside the activity's
 * lifecycleScope.
 */
package us.zoom.hybrid

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils.StorageType
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

class SaverExternal(
    private val fragment: Fragment,
    private val info: Info,
) {

    /**
     * Set after the first launch so that a later permission result cannot start a second save.
     */
    private var launched: Boolean = false
    /**
     * Arguments are whether the user picked the target through document creation, the resolved
     * MIME, and whether the write succeeded.
     */
    private var callback: (saveToExternal: Boolean, mime: MIME, success: Boolean) -> Unit = ::defaultCallbackOnlyShowToast

    /**
     * Looked up once, on first access, from the map kept by SaverFactory and keyed by this
     * fragment; it is null when no launcher is registered for the fragment.
     */
    val launcher: ActivityResultLauncher? by lazy {
        SaverFactory.INSTANCE.launchers[fragment]
    }

    /**
     * The item is inserted with IS_PENDING set to 1 and cleared to 0 only after the bytes are
     * written, so other apps do not see a half-written file.
     */
    private suspend fun saveToExternalAboveQ(activity: FragmentActivity, info: Info) {
        val targetDir = info.targetDir

        // Add a specific media item.
        val resolver = activity.contentResolver

        val contentValues = contentValuesOf(
            MediaStore.Downloads.DISPLAY_NAME to info.fullFileName,
            MediaStore.Downloads.MIME_TYPE to info.mime.format,
            MediaStore.Downloads.RELATIVE_PATH to targetDir,
            MediaStore.Downloads.IS_PENDING to 1,
            MediaStore.Downloads.DATE_ADDED to System.currentTimeMillis()
        )

        // Images go into the images collection and everything else into Downloads, with the same
        // values in both cases.
        val uri = if (MIME.isImage(info.mime)) {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        }

        try {
            saveExternalWithUri(activity, uri)
        } catch (e: Exception) {
            // Drops the pending row so that a failed write leaves no empty entry, then rethrows so
            // that defaultAction can report the failure.
            uri?.let { resolver.delete(it, null, null) }
            throw e
        }

        contentValues.clear()
        contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
        uri?.let { resolver.update(it, contentValues, null, null) }
    }

    /**
     * Images skip the document picker and are saved straight to the gallery location. For other
     * types, if the launcher is null the ?. call does nothing and neither path runs.
     */
    private fun launchCreateDocument() {

        if (MIME.isImage(info.mime)) {
            defaultAction()
            return
        }

        try {
            launcher?.dispatchResult(
                ActivityResultLauncher.Type.DOCUMENT,
                info.fullFileName,
                info.mime.format
            )
        } catch (e: ActivityNotFoundException) {
            defaultAction()
        }
    }

    /**
     * A null callback keeps the one already set, at first the toast default. When the permission
     * check returns false, the launch waits for onRequestPermissionsResult with REQUEST_CODE.
     */
    fun startSave(callback: ((saveToExternal: Boolean, mime: MIME, success: Boolean) -> Unit)? = null) {
        this.callback = callback ?: this.callback

        if (ZmPermissionUIUtils.checkStoragePermission(
                fragment,
                REQUEST_CODE,
                StorageType.WRITE
            )
        ) {
            launchCreateDocument()
            launched = true
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // Returns true only when this call started the save: the request code matches, no launch
        // has happened yet, and the first write-storage permission appears in the results as
        // granted.
        if (!launched && requestCode == REQUEST_CODE) {
            val storagePermission =
                ZmPermissionUIUtils.getStoragePermissions(StorageType.WRITE).getOrNull(0)
                    ?: return false
            permissions.forEachIndexed { index, permission ->
                if (permission == storagePermission) {
                    if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                        launchCreateDocument()
                        launched = true
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Picks the message by path: a document chosen through the picker uses the generic saved
     * strings, images use the album strings, and anything else uses the download strings. No toast
     * is shown when the app context is null.
     */
    fun defaultCallbackOnlyShowToast(saveToExternal: Boolean, mime: MIME, success: Boolean) {
        val app = ZmBaseApplication.getAppContext() ?: return

        val block: MIME.(success: Boolean) -> String = {
            if (saveToExternal) {
                app.getString(if (success) R.string.zm_wb_saved_succ_771868 else R.string.zm_wb_saved_fail_771868)
            } else if (MIME.isImage(mime)) {
                app.getString(
                    if (success) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727
                )
            } else {
                app.getString(
                    if (success) R.string.zm_wb_saved_to_download_succ_771868 else R.string.zm_wb_saved_to_download_fail_771868
                )
            }
        }

        ToastUtils.show(mime.block(success))
    }


    /**
     * Receives the destination Uri from document creation and writes the bytes there. Any
     * exception is logged and reported as failure with saveToExternal set to true. Nothing
     * happens, and no callback fires, when the fragment has no activity.
     */
    fun processCreateDocumentAction(uri: Uri) {
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch {
                try {
                    saveExternalWithUri(activity, uri)
                    callback.invoke(true, info.mime, true)
                } catch (exception: Exception) {
                    LogHelper.error(
                        TAG,
                        exception,
                        "processCreateDocUri fail fileName=${info.fullFileName} uri=$uri"
                    )
                    callback.invoke(true, info.mime, false)
                }
            }
        }
    }

    /**
     * A null Uri, or a null stream from the resolver, writes nothing and throws nothing.
     */
    private suspend fun saveExternalWithUri(
        activity: FragmentActivity,
        uri: Uri?
    ) {
        withContext(Dispatchers.IO) {
            if (uri != null) {
                activity.contentResolver.openOutputStream(uri)?.use {
                    it.write(info.bytes)
                    it.flush()
                    LogHelper.info(
                        TAG,
                        "savePdfToUri success fileName=${info.fullFileName} uri=$uri"
                    )
                }
            }
        }
    }

    /**
     * Checks permission again inside the coroutine; without it the method logs and returns, and
     * the callback is not invoked.
     */
    private fun defaultAction() = fragment.activity?.let { activity ->
        activity.lifecycleScope.launch {
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                LogHelper.debug(
                    TAG,
                    "saveFileByCustom no permission,return startToSave fileName=${info.fullFileName}"
                )
                return@launch
            }
            LogHelper.info(TAG, "saveFileByCustom start saveFileByCustom $info")
            try {
                // On Q and above, targetDir is a relative path that is handed to MediaStore; below
                // Q it is an absolute path that is written to directly.
                if (ZmOsUtils.isAtLeastQ()) {
                    saveToExternalAboveQ(activity, info)
                } else {
                    saveToExternalBelowQ(info)
                }
                LogHelper.debug(
                    TAG,
                    "saveFileByCustom name=${info.fullFileName}" +
                            ", saved file successfully"
                )
                callback.invoke(false, info.mime, true)
            } catch (e: IOException) {
                LogHelper.error(
                    TAG, e,
                    "saveFileByCustom name=${info.fullFileName}" +
                            ", saved file fail"
                )
                callback.invoke(false, info.mime, false)
            }
        }
    }

    /**
     * Creates missing parent folders, writes on the IO dispatcher, and then scans the file so that
     * gallery or file apps can list it.
     */
    private suspend fun saveToExternalBelowQ(info: Info) {
        val targetDir = File(info.targetDir)

        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val targetFile = File(targetDir, info.fullFileName)

        withContext(Dispatchers.IO) {
            targetFile.outputStream().use {
                it.write(info.bytes)
                it.flush()
            }
        }

        // scan this file so that it can be read by other apps.
        if (MIME.isImage(info.mime)) {
            ZmMimeTypeUtils.addToGallery(ZmBaseApplication.getAppContext(), targetFile)
        } else {
            FileUtils.scanFile(ZmBaseApplication.getAppContext(), targetFile)
        }
    }

    /**
     * The array field makes the generated equals compare the arrays by reference, so two Info
     * values holding equal bytes in different arrays are not equal.
     */
    data class Info(
        val bytes: ByteArray,
        private val fileName: String? = null,
        private val mimeString: String = "",
        val directory: String = ""
    ) {

        /**
         * An empty mimeString makes detect sniff the bytes. A non-empty string that matches no
         * known format maps to JPG.
         */
        val mime: MIME by lazy {
            if (mimeString != "") {
                MIME.fromFormat(mimeString)
            } else {
                detect(bytes)
            }
        }

        /**
         * Without a fileName the name is built from the MIME, for example PDF_ followed by a
         * yyyyMMdd_HHmmss timestamp and .pdf, fixed at first access.
         */
        val fullFileName: String by lazy {
            fileName ?: (mime.preSuffix +
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) +
                    mime.lastSuffix)
        }

        /**
         * On Q and above this is relative, e.g. "Download" plus the preference value, a separator
         * and the folder. Below Q, the external storage root and a separator come first.
         */
        val targetDir: String by lazy {
            // Computed once per Info, so a later change to the preference has no effect on an Info
            // already used. For example, an image on Q with an empty preference and no directory
            // gives DCIM/zoom.
            val prefixPath = if (!ZmOsUtils.isAtLeastQ()) {
                "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}"
            } else ""

            val storageDir = (if (MIME.isImage(mime)) Environment.DIRECTORY_DCIM else Environment.DIRECTORY_DOWNLOADS) +
                    PreferenceUtil.readStringValue(
                        "sdk_annotation_snapshot_path",
                        ""
                    )
            val separator = File.separator

            return@lazy prefixPath + storageDir + separator + folder
        }


        /**
         * Recomputed on every access; an empty directory falls back to zoom.
         */
        val folder: String
            get() {
                return if (directory == "") {
                    "zoom"
                } else {
                    directory
                }
            }

        /**
         * Prints only the size of the byte array, never its contents.
         */
        override fun toString(): String {
            return "fileName=${fullFileName}, targetDir=${targetDir}, dateLength=${bytes.size}"
        }
    }

    enum class MIME(
        val format: String,
        val preSuffix: String,
        val lastSuffix: String
    ) {
        PDF("application/pdf", "PDF_", ".pdf"),
        JPG("image/jpg", "IMG_", ".jpg"),
        PNG("image/png", "IMG_", ".png"),
        JPEG("image/jpeg", "IMG_", ".jpeg");

        companion object {
            /**
             * Only JPG, PNG and JPEG count as images; this decides the collection, the storage
             * directory, the picker bypass and the toast text.
             */
            fun isImage(mime: MIME) = when (mime) {
                JPG, PNG, JPEG -> true
                else -> false
            }

            /**
             * Unknown formats fall back to JPG rather than failing.
             */
            fun fromFormat(format: String) = when (format) {
                PDF.format -> PDF
                JPG.format -> JPG
                PNG.format -> PNG
                JPEG.format -> JPEG
                else -> JPG
            }
        }
    }

    companion object {
        const val TAG = "SaverFactory"
        /**
         * Must match the request code that the host passes to onRequestPermissionsResult, or the
         * result is ignored.
         */
        const val REQUEST_CODE = 0x1011

        /**
         * Returns PDF only when the array is at least as long as the header and begins with it;
         * every other input, including an empty array, is treated as JPG.
         */
        fun detect(bytes: ByteArray): MIME {
            val pdfHeader = byteArrayOf(0x25, 0x50, 0x44, 0x46) // %PDF in Hex

            return bytes.let {
                it.size >= pdfHeader.size
                        && pdfHeader.contentEquals(it.sliceArray(0 until pdfHeader.size))
            }.let {
                if (it) {
                    MIME.PDF
                } else {
                    MIME.JPG
                }
            }
        }
    }

}
