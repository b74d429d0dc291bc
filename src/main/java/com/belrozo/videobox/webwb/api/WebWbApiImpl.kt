/*
 * Answers the web whiteboard feature's queries and commands by handing each call to whiteboard
 * utility objects, the webview event sink, the whiteboard container sink, or services looked up at
 * call time. Many getters log their result at error level before returning it. Webview ids reach
 * native code through a mapping kept in the event sink. setSharingUser registers a handle for an
 * id, setWbPageOption, setWbName and updateWbPageIds look that handle up, and onShareStateChanged
 * removes it. The one piece of state this class reads and writes itself is the shared-storage flag
 * for whether video was on before sharing, which startWebWhiteboard reads and clears.
 */
package com.belrozo.videobox.webwb.api

import android.content.Context
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.sdk.SdkUiCallback
import com.belrozo.videobox.sdk.ServiceLocator
import com.belrozo.videobox.webwb.WebWbManager
import com.belrozo.videobox.webwb.jni.MeetingWebWbContainerSink
import com.belrozo.videobox.webwb.jni.MeetingWebWbEventSink
import com.belrozo.videobox.webwb.utils.MeetingWebMeetingUtils
import com.belrozo.videobox.webwb.utils.MeetingWebWbUtils
import java.io.File
import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.features.webwhiteboard.api.WebWbApi
import us.zoom.component.features.webwhiteboard.utils.ZmSwitchOldWbTipHelper
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.module.api.zoomdocs.IConfZoomDocsService

/**
 * Keeps no instance fields besides the log tag. Every answer is computed from its delegates on
 * each call, so an instance needs no setup before it is registered.
 */
open class WebWbApiImpl : WebWbApi {

    companion object {

        private const val TAG = "ZmWebWbAPI"
    }

    /**
     * Unmutes video for the activity's conference view model by passing false as the mute flag to
     * sinkMuteVideo. Within this class, only startWebWhiteboard calls it.
     */
    private fun restoreVideoState(activity: FragmentActivity) {
        LogHelper.e(TAG, "restoreVideoState")
        sinkMuteVideo(
            ConfViewModelProvider.getInstance().getConfViewModel(activity),
            false
        )
    }

    /**
     * Read from shared storage on every access instead of being cached, so a value written through
     * setIsVideoOnBeforeShare is seen immediately.
     */
    private val isVideoOnBeforeShare: Boolean
        get() {
            val mVideoOnBeforeShare = ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoOnBeforeShare
            LogHelper.e(
                TAG,
                "isVideoOnBeforeShare, mVideoOnBeforeShare=$mVideoOnBeforeShare",
            )
            return mVideoOnBeforeShare
        }

    override fun setWbPageOption(webviewId: Int, url: String?, success: Boolean) {
        // Turns the webview id into the native handle registered for it through setSharingUser.
        // setWebWbAllowed then receives that handle together with the url and the load result.
        val nativeHandle = MeetingWebWbEventSink.getInstance().getNativeHandle(webviewId)
        LogHelper.e(TAG, "onUrlLoadFinish, nativeHandle=%s, url=%s succ=%s", nativeHandle, url, success)
        val meetingZmReactService: SdkUiCallback? = ServiceLocator.getService()
        // The customized-feature update is skipped when no SDK UI service is set.
        // setWebWbAllowed below still runs either way.
        meetingZmReactService?.let {
            meetingZmReactService.updateWhiteBoardCustomizedFeature()
        }
        WebWbUtils.setWebWbAllowed(nativeHandle, url, success)
    }

    override fun isWbSupported(docId: String): Boolean {
        LogHelper.e(TAG, "stopShareCloudWhiteboard, docId=$docId")
        // The id goes through StringUtils.safeString before setWebWbName, and whatever that call
        // reports is returned unchanged.
        val eDocID: String = StringUtils.safeString(docId)
        val result: Boolean = WebWbUtils.INSTANCE.setWebWbName(eDocID)
        LogHelper.e(
            TAG,
            "stopShareCloudWhiteboard, result=$result",
        )
        return result
    }

    override fun canCreateWebViewWhiteboard(): Boolean {
        val result = WebWbUtils.isWebWbRunning()
        LogHelper.e(
            TAG,
            "canCreateWebViewWhiteboard, result=$result",
        )
        return result
    }

    override fun getPageTitle(i: Int): String {
        val result: String = WebWbUtils.getWebWbText(i)
        LogHelper.e(TAG, "getInstanceId, result=$result")
        return result
    }

    override fun getPageUrl(i: Int): String {
        val result: String = WebWbUtils.INSTANCE.getWebWbItem(i)
        LogHelper.e(TAG, "getDocId, result=$result")
        return result
    }

    /**
     * Public setter for the same shared-storage flag that the private getter reads.
     * startWebWhiteboard calls it with false once it has acted on the flag.
     */
    fun setIsVideoOnBeforeShare(bOn: Boolean) {
        LogHelper.e(
            TAG, "setIsVideoOnBeforeShare, bOn =$bOn",
        )
        ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoOnBeforeShare = bOn
    }

    override fun isWbRunning(): Boolean {
        return WebWbUtils.isAlwaysShowMeetingToolbar()
    }

    override fun getLanguage() = WebWbUtils.INSTANCE.getWebWbLanguage()

    override fun getRecordPath(): String? {
        // Builds a relative path from a fixed leading folder, the platform separator and
        // MeetingCommonUtils.getRecordPath(). For example, a record path of "rec" gives that
        // folder, then "/", then "rec" on Android.
        return "zoom${File.separator}${MeetingCommonUtils.getRecordPath()}"
    }

    override fun getZoomUrlPattern(): String? {
        // Looks the main service up through the app bridge on every call, passing a tag string,
        // the method name and an empty argument array. If no service comes back, the result is an
        // empty string, not null.
        val meetingZmService: IMainService? = AppHelper.getBridgeInstance(
            "ZmWebWbAPI",
            "getZoomUrlPattern",
            arrayOf<Any>(),
            IMainService::class.java
        ) as IMainService?
        return if (meetingZmService != null) {
            meetingZmService.zoomUrlPattern
        } else ""
    }

    override fun isWbHost(): Boolean {
        return WebWbUtils.hasShareToBO()
    }

    override fun getWbToken(): String {
        return MeetingWebWbUtils.getLastDocId()
    }

    override fun isAllCanGrabShare(): Boolean {
        val result = WebWbUtils.isWebWbLocked()
        LogHelper.e(
            TAG,
            "isAllCanGrabShare, result=$result",
        )
        return result
    }

    override fun isAllowedShareWhiteboard(): Boolean {
        // Read-only mode, as reported by isWbReadonly, allows sharing outright. Otherwise the
        // default conference status decides, and a missing status means false. Example: not
        // presenting or sharing, with no conference status yet, gives false. Presenting gives true
        // whatever the status says.
        return if (isWbReadonly()) {
            true
        } else {
            val status: IDefaultConfStatus? =
                ConfInstMgr.getInstance().defaultConfStatus
            status != null && status.isAllowedShareWhiteboard
        }
    }

    override fun isCloudWhiteboardEnabled(): Boolean {
        return MeetingCommonUtils.hasCloudWhiteboard()
    }

    override fun isLockShare(): Boolean {
        val result = WebWbUtils.isWebWbActive()
        LogHelper.e(
            TAG,
            "isLockShare, result=$result",
        )
        return result
    }

    override fun isPresentingWhiteboard(): Boolean {
        LogHelper.e(TAG, "isPresentingWhiteboard")
        // Blocking takes precedence: while shouldBlockWebWb is true, the presenting state is not
        // queried at all.
        if (WebWbUtils.shouldBlockWebWb()) {
            LogHelper.e(
                TAG,
                "isPresentingWhiteboard, blockWebWb is true, so return false"
            )
            return false
        }
        val result = WebWbUtils.isPresentingWhiteboard()
        LogHelper.e(
            TAG,
            "isPresentingWhiteboard, result=$result",
        )
        return result
    }

    override fun isSharingCloudWhiteboard(): Boolean {
        if (WebWbUtils.shouldBlockWebWb()) {
            LogHelper.e(
                TAG,
                "isSharingCloudWhiteboard, blockWebWb is true, so return false"
            )
            return false
        }
        // Any of three signals counts, checked in order and short-circuited: a non-empty url from
        // getWbUrl, then a non-empty value from getCurrentUserName, then isPresentingWhiteboard.
        // Example: a url of "" and a name of "" leave the answer to isPresentingWhiteboard, which
        // repeats the block check already passed above.
        val result: Boolean =
            !StringUtils.isEmptyOrNull(getWbUrl()) || !StringUtils.isEmptyOrNull(getCurrentUserName()) || isPresentingWhiteboard()
        LogHelper.e(
            TAG,
            "isSharingCloudWhiteboard result=$result",
        )
        return result
    }

    override fun isSharingDocs(): Boolean {
        // A docs service that is not registered with the service bridge yields false rather than
        // an error. isSharingPresenter below follows the same rule.
        val docsService =
            ServiceBridge.getInstance().getService(IConfZoomDocsService::class.java)
        return docsService != null && docsService.isSharingDocs
    }

    override fun isSharingPresenter(): Boolean {
        val docsService =
            ServiceBridge.getInstance().getService(IConfZoomDocsService::class.java)
        return docsService != null && docsService.isSharingPresenter
    }

    override fun isWbLoading(): Boolean {
        val result = WebWbUtils.INSTANCE.isWebWbEnabled()
        LogHelper.e(
            TAG,
            "stopAllCloudWhiteboard, result=$result",
        )
        return result
    }

    override fun notifyWbLoaded() {
        LogHelper.e(TAG, "hideBackClassicWBTip")
        WebWbUtils.INSTANCE.stopWebWbSession()
    }

    override fun isWbEnabledForUser(): Boolean {
        return ZmShareUtils.INSTANCE.isProctoringEnabled()
    }

    override fun showWbUi() {
        LogHelper.e(TAG, "openDashBoard")
        WebWbUtils.clearWebWb()
    }

    override fun hideWbUi() {
        LogHelper.e(TAG, "startMeetingNewWhiteboardShare")
        WebWbUtils.resetCloudWhiteboard()
    }

    override fun notifyWebWBStart() {
        WebWbUtils.INSTANCE.enableProctoringMode()
    }

    override fun notifyWebWBStateChanged(state: Int, url: String?, pageId: Long) {
        MeetingWebWbContainerSink.INSTANCE
            .notifyWebWBStateChanged(state, url, pageId)
    }

    override fun isWbFullScreen(): Boolean {
        val result = WebWbUtils.isCloudWhiteboardActive()
        LogHelper.e(
            TAG,
            "shouldShowBackClassicWBTipImpl, result=$result",
        )
        return result
    }

    override fun isWbMinimized(): Boolean {
        val result = WebWbUtils.isWebWbSuspended()
        LogHelper.e(
            TAG,
            "isDisableInMeetingWhiteboard, result=$result",
        )
        return result
    }

    override fun isWbPaused(): Boolean {
        // A stored preference for an SDK-customized meeting UI forces false, and a missing
        // preference is read as false. Otherwise the answer is true on any device that
        // ZmDeviceUtils does not count as a tablet. Example: a phone without the preference gives
        // true, and a tablet gives false.
        if (PreferenceUtil.readBooleanValue(
                "sdk_use_customized_meeting_ui",
                false
            )
        ) {
            return false
        }
        return !ZmDeviceUtils.isTabletNew()
    }

    override fun getWbCachePath(): String {
        // A null cache path is returned as an empty string.
        return AppUtil.getCachePath().orEmpty()
    }

    override fun clearWbCache() {
        LogHelper.e(TAG, "shareExistedWhiteboard")
        WebWbUtils.INSTANCE.resetWebWbSession()
    }

    override fun stopCloudWhiteboardAndUI(showDashBoard: Boolean) {
        MeetingWebWbUtils.stopCloudWhiteboardAndUi(showDashBoard)
    }

    override fun isWbReadonly(): Boolean {
        return WebWbUtils.isPresentingOrSharing()
    }

    override fun isWbSaving(): Boolean {
        val result = WebWbUtils.INSTANCE.isWebWbSharing()
        LogHelper.e(
            TAG,
            "isAllowShare, result=$result",
        )
        return result
    }

    override fun wbMemlog(message: String) {
        MeetingWebMeetingUtils.logWbMessage(message)
    }

    override fun onWbClosed() {
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onShareDismiss()
    }

    override fun setWbLocked(shown: Boolean) {
        MeetingWebWbUtils.setCanvasShown(shown)
    }

    override fun setWbPresenterFlag(waitForStart: Boolean) {
        val dataSaver = WebWbManager.getInstance().wbUtils
        // When the manager has no wbUtils, the flag is dropped silently. setUseOldWb below behaves
        // the same way.
        dataSaver?.setWaitForStartOldWb(waitForStart)
    }

    override fun setWbPageText(webviewId: Int, url: String?) {
        MeetingWebWbEventSink.getInstance().sinkLoadUrl(webviewId, url)
    }

    override fun getWbUrl(): String {
        val result: String = WebWbUtils.INSTANCE.getWebWbStatus()
        LogHelper.e(TAG, "getActiveDocID, result=$result")
        return result
    }

    override fun getCurrentUserName(): String {
        val result: String = WebWbUtils.getWebWbSessionId()
        LogHelper.e(
            TAG,
            "getExpectDocID result=%s", result,
        )
        return result
    }

    override fun setCloudWbSwitch(allow: Boolean) {
        LogHelper.e(
            TAG,
            "setAllowShare, allow=$allow",
        )
        WebWbUtils.INSTANCE.setWebWbFlag(allow)
    }

    override fun setCurrentPage(role: Int) {
        LogHelper.e(
            TAG,
            "setWhoCanGrabShare, role=$role",
        )
        WebWbUtils.INSTANCE.setWebWbState(role)
    }

    override fun setPageIndex(role: Int) {
        LogHelper.e(
            TAG,
            "setWhoCanShare, role=$role",
        )
        WebWbUtils.INSTANCE.setWebWbMode(role)
    }

    override fun getCurrentPageIndex(): Int {
        val result = WebWbUtils.INSTANCE.getWebWbState()
        LogHelper.e(
            TAG,
            "getWhoCanShare, result=$result",
        )
        return result
    }

    override fun setSharingUser(webviewId: Int, nativeHandle: Long) {
        // Records which native handle belongs to a webview id. The handle lookups in
        // setWbPageOption, setWbName and updateWbPageIds depend on this having run for that id.
        MeetingWebWbEventSink.getInstance().onWebviewSinkRegistered(webviewId, nativeHandle)
    }

    override fun onShareStateChanged(webviewId: Int) {
        // Removes the id's mapping from the event sink. After this, handle lookups for that id no
        // longer find what setSharingUser stored.
        MeetingWebWbEventSink.getInstance().onWebviewSinkUnRegistered(webviewId)
    }

    override fun getDisplayWidth(context: Context): Int {
        // The value returned is the conference toolbar height that MeetingCommonUtils computes for
        // the context.
        return MeetingCommonUtils.getConfToolbarHeight(context)
    }

    override fun updatePageName(webviewId: Int, message: String?) {
        MeetingWebWbEventSink.getInstance().sinkPostJSMessageTo(webviewId, message)
    }

    override fun createSwitchTipPopup(activity: FragmentActivity): PopupWindow? {
        return ZmSwitchOldWbTipHelper.showTipPopup(activity)
    }

    override fun setWbVisible(show: Boolean) {
        MeetingWebWbContainerSink.INSTANCE
            .showCloudWhiteboardUI(show)
    }

    override fun getWbStateText(flag: Boolean): String? {
        return WebWbUtils.getLocalizedWebWbUrl(flag)
    }

    override fun getThemeColor(context: Context): Int {
        // The value returned is the top bar height that MeetingCommonUtils computes for the
        // context.
        return MeetingCommonUtils.getTopBarHeight(context)
    }

    override fun setWbName(webviewId: Int, jsonMsg: String?) {
        LogHelper.e(
            TAG,
            "onRecvJSMessage jsonMsg:$jsonMsg",
        )
        // The JSON message is passed with the handle registered for this webview, not with the
        // webview id itself.
        WebWbUtils.setWebWbOwner(MeetingWebWbEventSink.getInstance().getNativeHandle(webviewId), jsonMsg)
    }

    override fun startWebWhiteboard(activity: FragmentActivity) {
        // The canvas video state is reset on every call. Only the restore step that follows
        // depends on the flag.
        MeetingWebMeetingUtils.resetCanvasVideoState(activity)
        if (isVideoOnBeforeShare) {
            LogHelper.e(TAG, "checkOnCanvasDestory")
            // Clearing the flag before unmuting means a second call does not unmute again unless
            // the flag is set anew in between.
            setIsVideoOnBeforeShare(false)
            restoreVideoState(activity)
        }
    }

    override fun getWbPageName(i: Int): String {
        val result: String = WebWbUtils.getWebWbString(i)
        LogHelper.e(TAG, "getUrl, result=$result")
        return result
    }

    private fun sinkMuteVideo(confContext: ViewModel?, bMute: Boolean) {
        // Does nothing when no meeting service is registered with the bridge. confContext may be
        // null and is passed through as it is.
        val service = ServiceBridge.getInstance()
            .getService(IZmMeetingService::class.java)
        if (service != null) {
            service.sinkInMuteVideo(confContext, bMute)
        }
    }

    override fun updateWbPageIds(webviewId: Int, message: String, ids: IntArray) {
        // Like setWbName, this sends the data under the handle registered for the webview.
        WebWbUtils.setWebWbPermissions(
            MeetingWebWbEventSink.getInstance().getNativeHandle(webviewId),
            message,
            ids
        )
    }

    override fun notifyWbReady() {
        MeetingWebWbContainerSink.INSTANCE.onTrySharePTWhiteboard()
    }

    override fun sendWbData(url: String?, data: ByteArray?) {
        MeetingWebWbContainerSink.INSTANCE.exportFile(url, data)
    }

    override fun logWbEvent(docId: String?) {
        LogHelper.e(
            TAG,
            "openCanvas, docId=$docId",
        )
        WebWbUtils.sendWebWbMessage(docId)
    }

    override fun getMeetingId(): Long {
        val userId = WebWbUtils.getWebWbId()
        LogHelper.e(
            TAG,
            "getPresenterUserID, userId=$userId",
        )
        return userId
    }

    /**
     * The SDK UI service exports the file for the given host. If none is set, the export is not
     * attempted and the method returns false.
     */
    override fun canOpenDialog(host: Fragment): Boolean {
        val meetingZmService: SdkUiCallback? = ServiceLocator.getService()
        // False when no SDK UI service is set.
        return meetingZmService != null && meetingZmService.exportWhiteboardFileBySDK(host)
    }

    /**
     * Uses the same lookup as getZoomUrlPattern, with a null result also turned into an empty
     * string.
     */
    override fun getJsInterfaceOptions(): String = getZoomUrlPattern().orEmpty()

    /**
     * Opens the dashboard again, which loads its page anew.
     */
    override fun retryLoad() {
        LogHelper.e(TAG, "retryLoad")
        showWbUi()
    }

    /**
     * The choice between a new and the existing whiteboard is offered only while one is running.
     */
    override fun isWbTypeSelectEnabled(): Boolean = WebWbUtils.isWebWbRunning()

    override fun setUseOldWb(useOld: Boolean) {
        WebWbManager.getInstance().wbUtils?.setUseOldWb(useOld)
    }

    override fun getWebDomain(): String =
        us.zoom.component.sdk.commonsdk.utils.DomainUtils.INSTANCE.getWebDomain(true).orEmpty()

    override fun getClusterName(isInMeeting: Boolean): String =
        us.zoom.component.sdk.commonsdk.CommonSdkManager.INSTANCE.container.webServiceCtrl
            .getWebService().getClusterDBName(isInMeeting).orEmpty()
}
