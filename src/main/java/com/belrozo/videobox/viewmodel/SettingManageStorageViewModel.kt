/*
 * Measures and clears two kinds of local storage for a settings screen: the app cache directory
 * and downloaded chat files. Cache work is done here by walking the file tree. Chat-file work is
 * asynchronous: calls go to the messenger's file content manager, and results come back through a
 * listener that is registered in init and removed in onCleared. Results are posted to the LiveData
 * fields, and clearingState moves from a CLEARING value to its matching DONE value.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PTAppProtos
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.libtools.utils.FileUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.telemetry.ChatInteractReporterExtra

class SettingManageStorageViewModel : ViewModel() {
    enum class ClearingType {
        CLEARING_CACHE,
        CLEARING_CHAT_FILES,
        DONE_CACHE,
        DONE_CHAT_FILES
    }

    val cacheSize = LiveDataCompat<Long>()
    val hasCache = LiveDataCompat<Boolean>()
    val chatFilesSize = LiveDataCompat<Long>()
    val hasChatFiles = LiveDataCompat<Boolean>()
    val clearingState = LiveDataCompat<ClearingType>()

    /**
     * This listener forwards the two messenger callbacks to handlers that launch coroutines. It
     * stays registered for the ViewModel's whole life, so onCleared must remove it to stop
     * callbacks after clearing.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun FT_OnCleanDownloadedFilesResult(list: PTAppProtos.DownloadedLocalFileInfoList) {
            onCleanDownloadedFilesResult(list)
        }

        override fun FT_OnQueryDownloadedFileTotalSize(l: Long) {
            onQueryDownloadedFileTotalSize(l)
        }
    }

    init {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
    }

    override fun onCleared() {
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        super.onCleared()
    }

    // Database files are skipped when sizing and deleting.
    private fun calculateSize(file: File): Long {
        var size = 0L
        if (!file.exists()) return size
        if (file.path.endsWith(".db")) return size

        if (file.isFile) {
            return file.length()
        }

        // A directory's size is the sum of its children. listFiles returns null on an I/O error,
        // which counts as 0. For example, a.txt of 100 bytes plus b.db of 50 bytes gives 100.
        file.listFiles()?.forEach {
            size += calculateSize(it)
        }

        return size
    }

    private fun deleteRecursively(file: File) {
        if (!file.exists()) return
        if (file.path.endsWith(".db")) return

        if (file.isFile) {
            file.delete()
            return
        }

        // Only files are deleted. Directories stay in place, and so does every .db file.
        file.listFiles()?.forEach {
            deleteRecursively(it)
        }
    }

    fun loadChatFiles() = viewModelScope.launch {
        val mgr = MessengerModule.getInstance().fileContentMgr
        mgr?.queryDownloadedFilesTotalSize()
    }

    fun loadCache(context: Context?) = viewModelScope.launch {
        context ?: return@launch

        val cachePath = FileUtils.getCachePath(
            context,
            true,
            false
        )
        val size = if (cachePath != null) {
            calculateSize(File(cachePath))
        } else 0L

        // A null cache path gives size 0, so hasCache becomes false.
        cacheSize.postValue(size)
        hasCache.postValue(size > 0L)
    }

    fun clearCache(context: Context?) = viewModelScope.launch {
        context ?: return@launch

        val cachePath = FileUtils.getCachePath(
            context,
            true,
            false
        )
        if (cachePath != null) {
            val cacheDir = File(cachePath)
            clearingState.postValue(ClearingType.CLEARING_CACHE)
            deleteRecursively(cacheDir)
            // The state stays CLEARING_CACHE for 5 seconds after deletion. If cachePath is null,
            // no state is posted, but the event is still reported.
            delay(5000)
            clearingState.postValue(ClearingType.DONE_CACHE)
        }

        ChatInteractReporterExtra.reportEvent229(MessengerModule.getInstance())
    }

    fun clearChatFiles() = viewModelScope.launch {
        clearingState.postValue(ClearingType.CLEARING_CHAT_FILES)
        val mgr = MessengerModule.getInstance().fileContentMgr
        // This call only queries file info. Deletion happens later, when
        // FT_OnCleanDownloadedFilesResult arrives. If mgr is null, the state stays
        // CLEARING_CHAT_FILES.
        mgr?.queryDownloadedFilesInfo()

        ChatInteractReporterExtra.reportEvent230(MessengerModule.getInstance())
    }

    private fun onQueryDownloadedFileTotalSize(totalSize: Long) = viewModelScope.launch {
        chatFilesSize.postValue(totalSize)
        hasChatFiles.postValue(totalSize > 0L)
    }

    private fun onCleanDownloadedFilesResult(list: PTAppProtos.DownloadedLocalFileInfoList) = viewModelScope.launch {
        // Each listed path is deleted locally, skipping .db files. Then the manager's
        // cleanupDownloadedFiles is called before DONE_CHAT_FILES is posted.
        list.fileInfoList.forEach {
            val file = File(it.path)
            deleteRecursively(file)
        }

        val mgr = MessengerModule.getInstance().fileContentMgr
        mgr?.cleanupDownloadedFiles()

        clearingState.postValue(ClearingType.DONE_CHAT_FILES)
    }
}
