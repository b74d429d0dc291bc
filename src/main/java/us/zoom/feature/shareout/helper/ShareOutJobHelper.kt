/*
 * Starts sharing a file, a web URL, a web view frame or a screen capture through the command
 * repository, running each request as a coroutine in the repository's lifecycle scope. Each public
 * entry point cancels the previous job, stores the new one in shareJob, hides or shows the loading
 * indicator, and hands off to a check method. That check method either shares at once or, when a
 * grab alert is given, shows a blocked alert whose positive action does the sharing and then runs
 * the caller's own action. File sharing from a Uri first copies the content to a local path on the
 * IO dispatcher, then validates the path and its extension before sending.
 */
package us.zoom.feature.shareout.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import com.belrozo.cmmlib.AppUtil
import java.io.File
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import unnamed.ListUtils
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.PlatformUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.videomeetings.R

class ShareOutJobHelper(
    private val repository: SharePresenerCommandRepository
) {

    companion object {
        private const val TAG = "ShareOutJobHelper"
    }

    /**
     * Holds the most recently started job; each entry point cancels and replaces it, and
     * cancelShareOutJob clears it. A job that finishes normally stays stored until one of these
     * replaces or clears it.
     */
    private var shareJob: Job? = null
    /**
     * May be null; then the scope?.async call is skipped, shareJob becomes null and nothing is
     * shared.
     */
    private val scope: CoroutineScope?
        get() = repository.lifecycleScope

    /**
     * Checks run in a fixed order. A null or blank path shows invalidSourceAlert. An unsupported
     * extension shows the unsupported format alert. A grab alert defers sending to the user's
     * choice. Otherwise the file is sent right away.
     */
    private fun checkAndShareOutFileByPath(
        path: String?, password: String?,
        invalidSourceAlert: SharePresenterAlert.Value,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        if (path.isNullOrBlank()) {
            LogHelper.error(TAG, "[checkAndShareOutFileByPath] path is null or blank")
            repository.showAlert(invalidSourceAlert)
            return
        }

        if (!isSupportedFile(path)) {
            LogHelper.error(TAG, "[checkAndShareOutFileByPath] file not support")
            // The rejected path is handed to deleteTemplateShareFile before the alert, since this
            // request will not use it.
            repository.deleteTemplateShareFile(path)
            repository.showAlert(
                SharePresenterAlert.Value(R.string.zm_alert_unsupported_format)
            )
            return
        }

        // The caller's alert is rebuilt with its pureAudio and cancelable flags, and each action
        // is chained. Positive sends the file and then runs the caller's positive action. Negative
        // deletes the file and then runs the caller's negative action.
        if (grabAlert != null) {
            LogHelper.info(TAG, "[checkAndShareOutFileByPath] show grab alert")
            val blockedAlert = ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
                pureAudio = grabAlert.pureAudio,
                cancelable = grabAlert.cancelable,
                positiveAction = {
                    sendFile(path, password)
                    grabAlert.positiveAction?.invoke()
                },
                negativeAction = {
                    repository.deleteTemplateShareFile(path)
                    grabAlert.negativeAction?.invoke()
                },
            )
            repository.showAlert(SharePresenterAlert.BlockedAlert(blockedAlert))
            return
        }
        LogHelper.info(TAG, "[checkAndShareOutFileByPath] path:$path")
        sendFile(path, password)
    }

    internal fun shareOutFileByPath(
        path: String, password: String?,
        invalidSourceAlert: SharePresenterAlert.Value,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?
    ) {
        LogHelper.info(TAG, "[shareOutFileByUri]")
        shareJob?.cancel()
        // async is used only to start work; the Deferred result is never awaited. No copy is
        // needed for a path, so the loading indicator is just hidden.
        shareJob = scope?.async {
            repository.changeShareLoadingUiVisibility(false)
            checkAndShareOutFileByPath(
                path, password, invalidSourceAlert, grabAlert,
            )
        }
    }

    internal fun shareOutWebViewByUrl(
        url: String,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?
    ) {
        LogHelper.info(TAG, "[shareOutWebViewByUrl]")
        shareJob?.cancel()
        // Same cancel-and-replace pattern as shareOutFileByPath, with no file checks for a URL.
        shareJob = scope?.async {
            repository.changeShareLoadingUiVisibility(false)
            checkAndShareOutWebUrl(url, grabAlert)
        }
    }

    internal fun shareOutZapp(
        layout: FrameLayout,
        view: ZmSafeWebView,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        LogHelper.info(TAG, "[shareOutZapp]")
        shareJob?.cancel()
        shareJob = scope?.async {
            repository.changeShareLoadingUiVisibility(false)
            checkAndShareOutZapp(layout, view, grabAlert)
        }
    }

    internal fun shareOutScreen(
        intent: Intent,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        LogHelper.info(TAG, "[shareOutScreen]")
        shareJob?.cancel()
        shareJob = scope?.async {
            repository.changeShareLoadingUiVisibility(false)
            checkAndShareOutScreen(intent, grabAlert)
        }
    }

    /**
     * The current share is stopped before the URL is sent as LabeledText content, so two shares
     * never overlap from this path.
     */
    private fun shareOutWebUrl(url: String) {
        LogHelper.info(TAG, ListUtils.concat("[shareOutWebUrl] url:", url))
        repository.stopCurrentShareOutInternally()
        repository.startSendingContent(ShareOutContentInfo.LabeledText(url))
    }

    /**
     * Returns early when no job is stored, so the loading indicator is only touched when there was
     * a job to cancel.
     */
    fun cancelShareOutJob() {
        val job = shareJob ?: return
        LogHelper.info(TAG, "[cancelShareOutJob]")
        job.cancel()
        repository.changeShareLoadingUiVisibility(false)
        shareJob = null
    }

    internal fun shareOutFileByUri(
        uri: Uri, password: String?, context: Context,
        invalidSourceAlert: SharePresenterAlert.Value,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?
    ) {
        LogHelper.info(TAG, "[shareOutFileByUri]")
        shareJob?.cancel()
        // The indicator is shown while the copy runs. It is hidden both here and in
        // copyFileToCache's finally block, so it also clears when the copy throws.
        shareJob = scope?.async {
            repository.changeShareLoadingUiVisibility(true)
            val path = copyFileToCache(uri, context)
            repository.changeShareLoadingUiVisibility(false)

            // A null path from a failed or skipped copy reaches the blank-path check and shows
            // invalidSourceAlert.
            checkAndShareOutFileByPath(
                path, password, invalidSourceAlert, grabAlert
            )
        }
    }

    /**
     * Returns the copied file's path, or null when the coroutine is no longer active after the
     * optional wait. On Android Q or later with a custom ROM it first waits 1000 ms.
     */
    private suspend fun copyFileToCache(uri: Uri, context: Context) = withContext(Dispatchers.IO) {
        if (ZmOsUtils.isAtLeastQ() && PlatformUtils.isCustomRom(context)) {
            delay(1000)
        }
        // Checking isActive after the delay skips the copy when the job was cancelled during the
        // wait.
        return@withContext if (isActive) {
            try {
                FileUtils.copyUriToFile(context, uri, AppUtil.getShareTmpPath())
            } finally {
                // Switches to the main dispatcher to change UI visibility, because this block
                // otherwise runs on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    repository.changeShareLoadingUiVisibility(false)
                }
            }
        } else {
            LogHelper.error(TAG, "[copyFileToCache] job canceled")
            null
        }
    }

    /**
     * The whole path is lowercased, not just its suffix, so the match ignores case. For example,
     * "/tmp/Report.PDF" becomes "/tmp/report.pdf" and passes, while "photo.webp" fails.
     */
    private fun isSupportedFile(path: String): Boolean {
        val suffixDotStart = path.lowercase(Locale.ROOT)

        return suffixDotStart.endsWith(".pdf") ||
                suffixDotStart.endsWith(".gif") ||
                suffixDotStart.endsWith(".bmp") ||
                suffixDotStart.endsWith(".jpg") ||
                suffixDotStart.endsWith(".png") ||
                suffixDotStart.endsWith(".jpeg")
    }

    /**
     * Dismisses share alerts and stops the current share before starting a new one. PDFs are sent
     * as TitleSubtitle with the password. Every other supported type is sent as UriContent built
     * from a file Uri, where the password is unused. onFileSharing runs after either branch.
     */
    private fun sendFile(path: String, password: String?) {
        LogHelper.info(TAG, ListUtils.concat("[sendingFile] path:", path))

        repository.dismissShareRelativeAlert()
        repository.stopCurrentShareOutInternally()

        // The same lowercase match as isSupportedFile, so ".PDF" also takes the PDF branch.
        val suffixDotStart = path.lowercase(Locale.ROOT)
        if (suffixDotStart.endsWith(".pdf")) {
            repository.startSendingContent(
                ShareOutContentInfo.TitleSubtitle(
                    path, password
                )
            )
        } else {
            repository.startSendingContent(
                ShareOutContentInfo.UriContent(
                    Objects.requireNonNull(
                        Uri.fromFile(
                            File(path)
                        )
                    )
                )
            )
        }

        repository.onFileSharing()
    }

    /**
     * Same grab-alert chaining as for files, but the negative action only runs the caller's action
     * because there is no file to delete.
     */
    private fun checkAndShareOutWebUrl(
        url: String,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        if (grabAlert == null) {
            LogHelper.info(TAG, ListUtils.concat("[checkAndShareOutWebUrl] url:", url))
            shareOutWebUrl(url)
            return
        }

        LogHelper.info(TAG, "[checkAndShareOutWebUrl] show grab alert")
        val blockedAlert = ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
            pureAudio = grabAlert.pureAudio,
            cancelable = grabAlert.cancelable,
            positiveAction = {
                shareOutWebUrl(url)
                grabAlert.positiveAction?.invoke()
            },
            negativeAction = {
                grabAlert.negativeAction?.invoke()
            },
        )
        repository.showAlert(SharePresenterAlert.BlockedAlert(blockedAlert))
    }

    /**
     * Same pattern for a web view shown inside a frame layout; the pair is sent together as
     * FrameContent.
     */
    private fun checkAndShareOutZapp(
        layout: FrameLayout, view: ZmSafeWebView,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        if (grabAlert == null) {
            LogHelper.info(TAG, "[checkAndshareOutZapp]")
            shareOutZappDirectly(layout, view)
            return
        }

        LogHelper.info(TAG, "[checkAndshareOutZapp] show grab alert")
        val blockedAlert = ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
            pureAudio = grabAlert.pureAudio,
            cancelable = grabAlert.cancelable,
            positiveAction = {
                shareOutZappDirectly(layout, view)
                grabAlert.positiveAction?.invoke()
            },
            negativeAction = {
                grabAlert.negativeAction?.invoke()
            },
        )
        repository.showAlert(SharePresenterAlert.BlockedAlert(blockedAlert))
    }

    /**
     * Same pattern for screen capture; the intent is passed unchanged to the repository.
     */
    private fun checkAndShareOutScreen(
        intent: Intent,
        grabAlert: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?
    ) {
        if (grabAlert == null) {
            LogHelper.info(TAG, "[checkAndShareOutScreen]")
            startScreenShare(intent)
            return
        }

        LogHelper.info(TAG, "[checkAndShareOutScreen] show grab alert")
        val blockedAlert = ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
            pureAudio = grabAlert.pureAudio,
            cancelable = grabAlert.cancelable,
            positiveAction = {
                startScreenShare(intent)
                grabAlert.positiveAction?.invoke()
            },
            negativeAction = {
                grabAlert.negativeAction?.invoke()
            },
        )
        repository.showAlert(SharePresenterAlert.BlockedAlert(blockedAlert))
    }

    private fun shareOutZappDirectly(layout: FrameLayout, view: ZmSafeWebView) {
        LogHelper.info(TAG, "[shareOutZappDirectly]")
        // Stops the current share before sending the frame, as shareOutWebUrl does.
        repository.stopCurrentShareOutInternally()
        repository.startSendingContent(ShareOutContentInfo.FrameContent(layout, view))
    }

    /**
     * Unlike the other send paths, this one does not call stopCurrentShareOutInternally itself
     * before handing the intent to the repository.
     */
    private fun startScreenShare(intent: Intent) {
        LogHelper.info(TAG, "[startScreenShare]")
        repository.startScreenShare(intent)
    }
}
