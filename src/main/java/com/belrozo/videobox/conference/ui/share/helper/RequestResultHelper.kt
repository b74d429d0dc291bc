/*
 * Routes activity results to share use cases and reports whether it consumed them.
 * handleActivityResult is the entry point. It first gives request code 1006 a chance, and
 * otherwise asks the check use case through canShareType whether the code belongs to sharing.
 * Accepted codes go to processShareRequestResult, which picks a handler per code. Each handler
 * reads the Intent's data URI or extras and calls the share-out use case. The helper keeps no
 * state: both use cases are fetched from the facade on every call.
 */
package com.belrozo.videobox.conference.ui.share.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.dialog.ShareAlertDialog
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.usecase.ShareCheckUseCase
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.share.base.ShareBase
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.videomeetings.R

class RequestResultHelper {

    companion object {
        private const val TAG = "RequestResultHelper"
    }

    /**
     * For 1004, 1005 and 1013, work happens only on RESULT_OK. For 1010, a non-OK result goes to
     * the cancel alert. 1020 and 1027 call their handlers whatever the result code. An unlisted
     * code only logs a warning, yet handleActivityResult still returns true because canShareType
     * accepted it.
     */
    private fun processShareRequestResult(context: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogHelper.info(TAG, "[processShareRequestResult] request code:$requestCode, result code:$resultCode")
        when {
            // 1004 and 1010 share one handler. The flag chooses image or document sharing, and the
            // callback runs only when the Intent is null.
            requestCode == 1004 -> {
                if (isResultOk(resultCode)) {
                    handleChooseFileRequest(data, true) {
                        getShareOutUseCase().showInvalidImageAlert()
                    }
                }
            }
            requestCode == 1005 -> {
                if (isResultOk(resultCode)) {
                    handleChooseBookMarkRequest(data)
                }
            }
            requestCode == 1010 -> {
                if (isResultOk(resultCode)) {
                    handleChooseFileRequest(data, false) {
                        getShareOutUseCase().cancelShareOutProcessingJob()
                    }
                } else {
                    handleShareDocumentCancel(context, data)
                }
            }
            requestCode == 1013 -> {
                if (isResultOk(resultCode)) {
                    handleShareResultData(data)
                } else {
                    // A denial changes nothing unless the client is a direct-share client.
                    onShareScreenPermissionDenied()
                }
            }
            requestCode == 1020 -> {
                handleScreenShareRequest(resultCode)
            }
            requestCode == 1027 -> {
                handleShareAudioRequest(resultCode)
            }
            else -> LogHelper.warn(TAG, "[processShareRequestResult] can not process")
        }
    }

    private fun handleShareResultData(data: Intent?) {
        LogHelper.info(TAG, "[handleScreenShareRequest] resultData is null:${data == null}")
        // A null Intent is only logged and is not passed on.
        data?.let { getShareOutUseCase().handleShareIntent(it) }
    }

    /**
     * 返回true表示处理了, 返回false表示未处理
     */
    fun handleActivityResult(context: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        LogHelper.info(TAG, "[onActivityResult] request code:$requestCode, result code:$resultCode")
        // The code is consumed only while a share is on and the share-present scene
        // is showing. Otherwise it falls through to canShareType.
        if (1006 == requestCode) {
            if (ShareBase.INSTANCE.di.shareStatusController.isPureReceivingASShareInActiveConfInst()) {
                if (SwitchSceneHelper.getSwitchSceneViewModel(context)?.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SharePresentScene) == true) {
                    if (isResultOk(resultCode)) {
                        handleNewBookMarkUrlSelected(data)
                    }
                    // Returns true even for a non-OK result, so in this scene 1006 never reaches
                    // canShareType.
                    return true
                }
            }
        }
        if (getShareRequestUseCase().canShareType(requestCode)) {
            processShareRequestResult(context, requestCode, resultCode, data)
            return true
        }
        return false
    }

    private fun isResultOk(resultCode: Int) = resultCode == Activity.RESULT_OK

    private fun onShareScreenPermissionDenied() {
        LogHelper.info(TAG, "[onShareScreenPermissionDenied]")
        if (ShareBase.INSTANCE.di.directShareController.isDirectShareClient()) {
            MeetingCommonUtils.stopPresentToRoom(true)
        }
    }

    private fun getShareOutUseCase(): ShareOutUseCase {
        return SharePresenterMgrFacade.INSTANCE.di.commandUseCase
    }

    /**
     * With a non-null Intent that has no data URI and no "selected_file_path" extra,
     * shareSelectedImageOut or shareSelectedDocumentOut still receives (null, null).
     */
    private fun handleChooseFileRequest(data: Intent?, postMessage: Boolean, callback: () -> Unit) {
        LogHelper.info(TAG, "[handleChooseFileRequest]")
        data?.let {
            val selectedUri = it.data
            val selectedFilePath = it.extras?.getString("selected_file_path")
            if (postMessage) {
                getShareOutUseCase().shareSelectedImageOut(selectedUri, selectedFilePath)
            } else {
                getShareOutUseCase().shareSelectedDocumentOut(selectedUri, selectedFilePath, null)
            }
        } ?: callback()
    }

    private fun handleScreenShareRequest(resultCode: Int) {
        // The result code is only logged. The use case is notified whether the permission was
        // granted or not.
        LogHelper.info(TAG, "[handleScreenShareRequest] resultCode:$resultCode")
        getShareOutUseCase().onDrawOverlaysPermissionRequested()
    }

    private fun handleChooseBookMarkRequest(data: Intent?) {
        LogHelper.info(TAG, "[handleChooseBookMarkRequest]")
        // A missing extra passes null to shareSelectedWebUrlOut. Otherwise the URL is trimmed.
        val bookMarkUrl = data?.extras?.getString("bookmark_url")?.let { it.trim() }
        getShareOutUseCase().shareSelectedWebUrlOut(bookMarkUrl)
    }

    private fun handleShareDocumentCancel(context: FragmentActivity, data: Intent?) {
        LogHelper.info(TAG, "[onShareDocumentCancel]")
        // No alert is shown when the Intent or its extras are null.
        data?.extras?.let {
            val promt = it.getString("failed_promt")
            // A prompt of "  " counts as blank, so the default string resource is shown instead.
            val errMsg = if (promt == null || promt.isBlank()) {
                context.resources.getString(R.string.zm_alert_auth_token_failed_msg)
            } else {
                promt
            }
            ShareAlertDialog.showAlert(context.supportFragmentManager, errMsg, false)
        }
    }

    private fun getShareRequestUseCase(): ShareCheckUseCase {
        return SharePresenterMgrFacade.INSTANCE.di.permissionUseCase
    }

    private fun handleShareAudioRequest(resultCode: Int) {
        // As with the overlay request, the result code is only logged before the use case is
        // notified.
        LogHelper.info(TAG, "[handleShareAudioRequest] resultCode:$resultCode")
        getShareOutUseCase().onAudioSharePermissionRequested()
    }

    private fun handleNewBookMarkUrlSelected(data: Intent?) {
        LogHelper.info(TAG, "[handleNewBookMarkUrlSelected]")
        // A missing extra passes null to changeSharedWebUrl. Otherwise the URL is trimmed.
        val bookMarkUrl = data?.extras?.getString("bookmark_url")?.let { it.trim() }
        getShareOutUseCase().changeSharedWebUrl(bookMarkUrl)
    }
}
