/*
 * Picks a free file path for a download inside a "zoom_unifywebview" folder under a documents
 * directory, then reports that path to the native delegate. handle checks the inputs first, then
 * storage permission through hasStoragePermission, then finds a base folder through
 * getDocumentDir, and finally tries candidate names until one does not exist. After the input
 * checks, every outcome reports exactly once through the finish closure. That closure carries
 * webContentId and requestId back through onSelectDownloadPathByDialog.
 */
package us.zoom.unifywebview

import android.Manifest
import android.os.Environment
import java.io.File
import java.util.Objects
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.unite.jni.Delegate
import us.zoom.unite.jni.NativeUniteManager

class UnifyWebViewSelectDownloadPathByDialogHandler {

    companion object {

        private const val TAG = "SelectDownloadPathByDialogHandler"

    }

    /**
     * Returns true without any check when ZmOsUtils reports at least T, or not at least M;
     * WRITE_EXTERNAL_STORAGE is only checked between those two.
     */
    private fun hasStoragePermission(): Boolean {
        if (ZmOsUtils.isAtLeastT()) {
            return true
        }
        if (!ZmOsUtils.isAtLeastM()) {
            return true;
        }
        return PermissionUtils.hasPermissions(
            AppContextProvider.getAppContext(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        );
    }

    /**
     * Returns false only for null arguments or a name with no usable last segment; otherwise
     * returns true, and the result goes out through the delegate.
     */
    fun handle(webContentId: String?, fileName: String?, requestId: Long): Boolean {
        if (webContentId == null || fileName == null) {
            return false
        }
        // Keeps only the last path segment, so "a/b/report.pdf" becomes "report.pdf" and the file
        // sits directly in downloadDir; "." and ".." are rejected because they name directories.
        val baseName = File(fileName).name
        if (baseName.isEmpty() || baseName == "." || baseName == "..") {
            return false
        }
        // requireNonNull throws NullPointerException when no delegate is registered, so nothing is
        // reported in that case.
        var callback: Delegate =
            Objects.requireNonNull(NativeUniteManager.getInstance().getDelegate())
        // Failures pass an empty path with a non-zero code; successes pass the absolute path with
        // 0.
        val finish: (path: String, result: Int) -> Unit = { path, result ->
            callback.onSelectDownloadPathByDialog(
                webContentId,
                requestId,
                path,
                result
            )
        }
        if (!hasStoragePermission()) {
            LogHelper.error(
                TAG,
                "selectDownloadPathByDialog, not has file permission"
            )
            finish("", 17)
            return true;
        }

        val documentDir: File? = getDocumentDir()
        if (documentDir == null) {
            LogHelper.error(
                TAG,
                "selectDownloadPathByDialog, can not get document dir"
            )
            finish("", 17)
            return true
        }
        val downloadDir = File(documentDir, "zoom_unifywebview")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        var savePath: File = File(downloadDir, baseName)
        if (!savePath.exists()) {
            finish(savePath.absolutePath, 0)
            return true
        }
        // With no dot, ext is "" and name is the whole name. "archive.tar.gz" splits at the last
        // dot, giving candidates like "archive.tar_0.gz", while "README" gives "README_0".
        val ext = baseName.substringAfterLast('.', "")
        val name = baseName.substringBeforeLast('.')
        // The file already exists: look for a free name by appending an index
        for (i in 0..1023) {
            if (ext.isEmpty()) {
                savePath = File(downloadDir, "${baseName}_${i}")
            } else {
                savePath = File(downloadDir, "${name}_${i}.${ext}")
            }
            if (!savePath.exists()) {
                finish(savePath.absolutePath, 0)
                return true
            }
        }
        // Reached only when all 1024 candidates exist; it reports the last one tried (index 1023)
        // with code 12.
        finish(savePath.absolutePath, 12)
        return true;
    }

    /**
     * Prefers the public Documents folder, creating it if needed, then the app-specific external
     * Documents folder. Returns null when neither exists or can be created, or when any exception
     * is thrown.
     */
    private fun getDocumentDir(): File? {
        try {
            val publicDir: File = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            )
            if (publicDir.exists()) {
                LogHelper.info(TAG, "try to getDocumentDir, use public Document")
                return publicDir
            }
            if (publicDir.mkdirs()) {
                LogHelper.info(TAG, "try to getDocumentDir, use public Document")
                return publicDir
            }
            // A null app context or a null external files dir both lead to null.
            val appDir: File? = AppContextProvider.getAppContext()?.getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS
            )
            if (appDir == null) {
                return null
            }
            if (appDir.exists()) {
                LogHelper.info(TAG, "try to getDocumentDir, use app Document")
                return appDir
            }
            if (appDir.mkdirs()) {
                LogHelper.info(TAG, "try to getDocumentDir, use app Document")
                return appDir
            }
            LogHelper.error(TAG, "try to getDocumentDir, no available")
            return null
        } catch (ex: Exception) {
            LogHelper.error(TAG, "try to getDocumentDir for download, exception: $ex")
            return null
        }
    }

}
