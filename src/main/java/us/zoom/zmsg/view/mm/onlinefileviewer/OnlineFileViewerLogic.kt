/*
 * Shows a chat file inside a hybrid web app, using a web view that may be cached and reused across
 * openings under a unite name. onCreateView copies the file, session and message ids from the
 * fragment arguments into fields, then posts the navigation step to the main thread. That step
 * either reuses the cached web view, showing it as is when it last loaded the same file and
 * blanking it otherwise, or opens the app with the message, session and thread ids. The open
 * result then gives the web app its context, including a path id for a downloaded local copy.
 * Every lookup for the menu, share, forward and delete actions reads the fields set by
 * parseArguments, so they must be filled before any of these runs. File-deleted and
 * message-deleted events raise one blocking dialog that closes the viewer.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.util.Objects

import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.business.DigitalSignageZakManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.FragmentUniteLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.chat.ChatUtils
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.MessageForwarder
import us.zoom.zmsg.util.MMChatUtils
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.onlinefileviewer.OnlineFileViewerPresenter.OnlineFileViewerMenuItem

/**
 * Built with a presenter that shows the title and hides the close button. reuseWebView goes to the
 * base class, and uniteName is the key for the cached web view; an empty name falls back to the id
 * pool in getUniteName.
 */
class OnlineFileViewerLogic(
    fragment: ZmOnlineFileViewerFragment,
    reuseWebView: Boolean,
    uniteName: String
) : BaseAppFragment<ZmOnlineFileViewerFragment>(
    fragment, OnlineFileViewerPresenter(
        fragment, BaseUniteUi.UiBuilder(fragment)
            .setViewVisible(BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(true).setCloseShow(false))
    ), reuseWebView
) {
    private var fileId: String? = null
    private var sessionId: String? = null
    private var messageXmppId: String? = null
    private var messageId: String? = null
    private var threadId: String? = null
    /**
     * Position of the file within a multi-file message. It is used together with messageId or
     * messageXmppId to pick one transfer record or one file object.
     */
    private var fileIndex: Long = 0
    private var messageIsAutoSave = false
    private var appId: String? = null
    private var homeUrl: String? = null
    /**
     * Set from the arguments. A forwarded message never gets the delete item in buildMenuItems.
     */
    private var isForwardedMsg = false
    /**
     * isE2EMessage and isSpecialMessageType below are filled once by updateMessageFlags and read
     * by buildMenuItems. Either flag hides share, and the special type also hides delete.
     */
    private var isE2EMessage = false
    private var isSpecialMessageType = false
    /**
     * Created in onCreateView and used only there, to post navigation after the base view has been
     * built.
     */
    private lateinit var handler: Handler
    /**
     * Keeps repeated deletion events from stacking dialogs. It is cleared only from the dialog's
     * OK button.
     */
    private var isDeleteDialogShown = false

    private var uniteName: String = uniteName
    /**
     * Chooses the open-app scene value, 12 when true and 11 when false. It defaults to true when
     * the argument is missing.
     */
    private var isGroup = true

    /**
     * Looks up the message by session id and XMPP id through the messenger and returns its state.
     * It returns 0 when either id is empty or any lookup step yields null, so a missing message
     * can never match the state 6 checked in isFileUnavailable.
     */
    private fun getMessageState(chatSessionId: String?, xmppMessageId: String?): Int {
        if (StringUtils.isEmptyOrNull(xmppMessageId) || StringUtils.isEmptyOrNull(chatSessionId)) {
            return 0
        }
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger
        if (zoomMessenger == null) {
            return 0
        }
        val sessionById = zoomMessenger.getSessionById(chatSessionId)
        if (sessionById == null) {
            return 0
        }
        val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(xmppMessageId)
        return if (messageByXMPPGuid == null) 0 else messageByXMPPGuid.messageState
    }

    /**
     * Reads the E2E flag and the message type from the message once. Both flags stay false when
     * the ids are empty or the message is not found. It relies on the ids set by parseArguments,
     * which is why onCreateView calls it right after.
     */
    private fun updateMessageFlags() {
        if (!StringUtils.isEmptyOrNull(this.messageXmppId) && !StringUtils.isEmptyOrNull(this.sessionId)) {
            val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger
            if (zoomMessenger == null) {
                return
            }
            val sessionById = zoomMessenger.getSessionById(this.sessionId)
            if (sessionById == null) {
                return
            }
            val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(this.messageXmppId)
            if (messageByXMPPGuid != null) {
                this.isE2EMessage = messageByXMPPGuid.isE2EMessage
                // Only message type 19 sets the special flag; buildMenuItems then drops both share
                // and delete.
                this.isSpecialMessageType = messageByXMPPGuid.messageType == 19
            }
        }
    }

    /**
     * Logs the bridge id, URL and unite name, then the cached and current wrappers and web views.
     * The last line compares the cached wrapper with the current one, which shows whether this
     * opening reused the view.
     */
    private fun logWebViewDebugInfo() {
        val bridgeId = safeWebViewWrapper.bridgeId
        val currentUrl = safeWebView?.url
        val currentUniteName = getUniteName()
        val reuseEntry = ReuseUniteSafeWebViewManager.getInstance().getWebView(currentUniteName)
        val uniteWrapper = reuseEntry?.wrapper
        LogHelper.info(TAG, "debugWebview ====> start")
        LogHelper.info(
            TAG,
            "debugWebview : appid=" + this.appId + ",guid = " + bridgeId + ", url=" + currentUrl +
                ", uniteName=" + currentUniteName
        )
        LogHelper.info(
            TAG,
            "debugWebview : wrapper[unite/current] " + uniteWrapper?.toString() + " / " + safeWebViewWrapper
        )
        val uniteWebView = uniteWrapper?.webView
        val currentWebView = safeWebViewWrapper?.webView
        val attachedWebView = safeWebView
        LogHelper.info(TAG, "debugWebview : webview[unite/current] $uniteWebView / $currentWebView / $attachedWebView")
        val uniteWebView2 = uniteWrapper?.webView
        val currentWebView2 = safeWebViewWrapper?.webView
        val attachedWebView2 = safeWebView
        LogHelper.info(TAG, "debugWebview : webview[unite/current] $uniteWebView2 / $currentWebView2 / $attachedWebView2")
        LogHelper.info(TAG, "debugWebview : webview reused =  " + (uniteWrapper == safeWebViewWrapper))
        LogHelper.info(TAG, "debugWebview ====> end")
    }

    private fun resetAndNavigate() {
        mUi.onStart()
        // Removing the cached web view makes executeBusinessForNavigate miss the reuse entry and
        // take the fresh open-app path. It must run before manager.releaseWebView() and the navigate call.
        ReuseUniteSafeWebViewManager.getInstance().removeWebView(getUniteName())
        manager.releaseWebView()
        executeBusinessForNavigate()
    }

    /**
     * Returns a path id that the web app can use for the file's downloaded copy, registered
     * through the web view callback. It returns an empty string when fileId or messageId is empty,
     * the manager or file is missing, the file is not downloaded, or the registration gives null.
     */
    private fun resolveFilePathId(): String {
        val currentFileId = this.fileId
        if (currentFileId == null || currentFileId.isEmpty()) {
            return ""
        }
        val currentMessageId = this.messageId
        if (currentMessageId == null || currentMessageId.isEmpty()) {
            return ""
        }
        var filePathId = ""
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return ""
        val zoomFile: ZoomFile = findZoomFile(mgr) ?: return ""
        if (zoomFile.isFileDownloaded) {
            val localPath = zoomFile.localPath
            if (localPath != null) {
                if (localPath.isNotEmpty()) {
                    // The type value 1 and the local path go to the callback unchanged. The
                    // returned id replaces the empty default only when it is non-null.
                    val registeredPathId = safeWebViewWrapper.webViewCallback
                        ?.onRegisterFilePathId(1, zoomFile.localPath)
                    if (registeredPathId != null) {
                        filePathId = registeredPathId
                    }
                }
            }
        }
        val loggedFileId = this.fileId
        val isFileDownloaded = zoomFile.isFileDownloaded
        val localPath2 = zoomFile.localPath
        val previewPath = zoomFile.previewPath
        val picturePreviewPath = zoomFile.picturePreviewPath
        LogHelper.info(
            TAG,
            "getFilePathId, fileId = " + loggedFileId + ", zoomFile: isFileDownloaded= " + isFileDownloaded +
                ", " + localPath2 + ",  " + previewPath + ",  " + picturePreviewPath + ", pathId=" + filePathId
        )
        // Releases the native file object that findZoomFile returned. Every path that found a file
        // reaches this line, and zoomFile must not be touched afterwards.
        mgr.destroyFileObject(zoomFile)
        return filePathId
    }

    /**
     * Transfer record for fileIndex within the message. Unlike most lookups here, it finds the
     * message by messageId, not by the XMPP id. It is null when either id is empty or any lookup
     * fails.
     */
    private val fileTransferInfo: ZoomMessage.FileTransferInfo?
        get() {
            if (StringUtils.isEmptyOrNull(this.sessionId) || StringUtils.isEmptyOrNull(this.messageId)) {
                return null
            }
            val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger
            if (zoomMessenger == null) {
                return null
            }
            val sessionById = zoomMessenger.getSessionById(this.sessionId)
            if (sessionById == null) {
                return null
            }
            val messageById = sessionById.getMessageById(this.messageId)
            return messageById?.getFileTransferInfo(this.fileIndex)
        }

    /**
     * Prefers the live transfer record's state and falls back to the file model's state. When
     * neither exists it gives -1, which matches no unavailable state, so an unknown file is never
     * hidden as unavailable.
     */
    private val fileTransferState: Int
        get() {
            val fileTransferInfo = this.fileTransferInfo
            if (fileTransferInfo != null) {
                return fileTransferInfo.state
            }
            val mmZoomFile = getMMZoomFile()
            return mmZoomFile?.fileTransferState ?: -1
        }

    /**
     * Copies the launch arguments into the fields. With no arguments bundle, every id stays null
     * and isGroup stays true.
     */
    private fun parseArguments() {
        val arguments = mAttachedFragment.arguments
        if (arguments != null) {
            this.isGroup = arguments.getBoolean("isGroup", true)
            this.fileId = arguments.getString("fileID")
            this.sessionId = arguments.getString("sessionID")
            this.messageXmppId = arguments.getString("messageXmppID")
            this.messageId = arguments.getString("messageID")
            this.threadId = arguments.getString("threadId")
            // Defaults to 0, the first file, when the argument is missing.
            this.fileIndex = arguments.getLong("fileIndex")
            this.messageIsAutoSave = arguments.getBoolean("messageIsAutoSave", false)
            // A missing app id or home url becomes an empty string, not null. The open-app step in
            // executeBusinessForNavigate therefore still runs, with an empty app id, whenever an
            // arguments bundle exists.
            this.appId = arguments.getString("x9325_key_app_id") ?: ""
            this.homeUrl = arguments.getString("x9325_key_home_url") ?: ""
            this.isForwardedMsg = arguments.getBoolean("isForwardedMsg", false)
        }
    }

    /**
     * True for transfer states 1, 2 or 3, or for state 18 when the message state is also 6. For
     * example, state 18 with message state 0 counts as available. buildMenuItems uses it only to
     * decide whether share is offered.
     */
    private val isFileUnavailable: Boolean
        get() {
            val fileTransferState = this.fileTransferState
            val messageState = getMessageState(this.sessionId, this.messageXmppId)
            if (fileTransferState == 1 || fileTransferState == 2 || fileTransferState == 3 || (messageState == 6 && fileTransferState == 18)) {
                return true
            }
            return false
        }

    /**
     * Shows a non-cancelable alert that cannot be closed by touching outside, so the user must
     * press OK. The flag set first means later deletion events are ignored while a dialog is
     * pending.
     */
    private fun showFileDeletedDialog() {
        if (this.isDeleteDialogShown) {
            return
        }
        this.isDeleteDialogShown = true
        val activity = mAttachedFragment.activity
        if (activity == null) {
            return
        }
        CommonAlertDialog.Builder(activity)
            .setMessage(R.string.zm_msg_file_has_been_deleted_239318)
            .setPositiveButton(R.string.zm_btn_ok) { dialog, _ ->
                dialog.dismiss()
                // Closes the whole viewer, not just the dialog, because the file it was showing is
                // gone.
                mUi.dismiss()
                this.isDeleteDialogShown = false
            }
            .setCancelable(false).setCanceledOnTouchOutside(false).show()
    }

    /**
     * Sets the title from the file name and shows the more button only when buildMenuItems returns
     * a non-empty list. It does nothing unless the UI is the OnlineFileViewerPresenter built in
     * the constructor. buildMenuItems always adds refresh once it passes its null checks, so the
     * button is hidden only when that method returns null.
     */
    private fun updateMenuState() {
        val currentUi = this.mUi
        if (currentUi !is OnlineFileViewerPresenter) {
            return
        }
        val onlineFileViewerPresenter = currentUi
        val mmZoomFile = getMMZoomFile()
        if (mmZoomFile != null) {
            onlineFileViewerPresenter.setTitle(mmZoomFile.fileName ?: "")
        }
        val menuItems: List<OnlineFileViewerMenuItem>? = buildMenuItems()
        onlineFileViewerPresenter.setMoreButtonVisible(
            !(menuItems == null || menuItems.isEmpty())
        )
    }

    /**
     * Forwards the current file to the targets in arrayList, with charSequence as the note. When
     * the messenger allows message forwarding, the file id goes to MessageForwarder. Otherwise the
     * navigator's forward screen opens with the file, XMPP message and session ids. It stops
     * without feedback when fileId is empty or the messenger or activity is missing.
     */
    fun forwardMessage(
        navContext: NavContext,
        fakeSessionHost: FakeSessionHost,
        arrayList: ArrayList<String>,
        charSequence: CharSequence?
    ) {
        val currentFileId = this.fileId
        if (currentFileId == null || currentFileId.isEmpty()) {
            return
        }
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger
        if (zoomMessenger == null) {
            return
        }
        val activity = mAttachedFragment.activity
        if (activity == null) {
            return
        }
        if (zoomMessenger.isForwardMessageEnabled) {
            if (!StringUtils.isEmptyOrNull(this.fileId)) {
                MessageForwarder.forwardFiles(
                    activity,
                    fakeSessionHost,
                    listOf(this.fileId),
                    charSequence,
                    arrayList
                )
            }
        } else {
            navContext.forwardNavigator.forward(
                mAttachedFragment.parentFragmentManager, arrayList,
                this.fileId, "", this.messageXmppId, this.sessionId, charSequence?.toString(),
                null, 0
            )
        }
    }

    /**
     * Runs with the open-app result. It first gives the fragment the app, session, message, thread
     * and file context plus the local path id. This happens before the success check, so the
     * context is set even for failed opens.
     */
    override fun logOpenAppResult(openAppResult: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(openAppResult)
        val filePathId = resolveFilePathId()
        mAttachedFragment.setAppContext(
            this.appId, this.homeUrl, this.sessionId, this.messageXmppId, this.messageId,
            this.threadId, this.fileIndex, this.fileId, filePathId
        )
        LogHelper.info(
            TAG,
            "onOpenApp, " + openAppResult.appId
        )
        val errorCode = openAppResult.errorCode
        val errorMsg = openAppResult.marketplaceErrorMsg
        // A marketplace message is shown as a toast only when it comes with a nonzero code. A
        // failed open also shows the error page with that code.
        if (errorCode != 0 && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg)
        }
        if (!openAppResult.bSuccess) {
            LogHelper.error(
                TAG,
                "onOpenApp, error, code:" + openAppResult.errorCode + ",appId:" + openAppResult.appId
            )
            showErrorPage(openAppResult.errorCode)
        }
    }

    /**
     * Binds the JavaScript bridge client to this logic's web view wrapper and its fragment.
     */
    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(
                safeWebViewWrapper
            ).setFragment(mAttachedFragment).build()
    }

    /**
     * Either reuses the cached web view or asks the bridge to open the app anew. It stops early
     * when there is no app sink or no bridge.
     */
    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        val appSink = internalAppSink
        if (appSink == null) {
            return
        }
        // The bridge is keyed by the wrapper's bridge id and is also kept in the inherited builder
        // field.
        val bridge = ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.bridgeId)
        builder = bridge
        if (bridge == null) {
            return
        }
        val url = safeWebView?.url
        LogHelper.info(
            TAG,
            "executeBusinessForNavigate => fileId=" + this.fileId + " url: " + url
        )
        logWebViewDebugInfo()
        // File id the reused web view showed last time
        val lastFileId = (safeWebView?.getTag(R.id.onlineDocumentViewerFileId) as? String) ?: ""
        // Stores the current file id on the view so the next opening can compare it with the file
        // it showed.
        safeWebView?.setTag(R.id.onlineDocumentViewerFileId, this.fileId)
        val reuseEntry = ReuseUniteSafeWebViewManager.getInstance()
            .getWebView(getUniteName())
        // A cached view counts as reusable only when it holds a real page, meaning its URL is
        // neither empty nor about:blank.
        if (reuseEntry != null && !StringUtils.isEmptyOrNull(url) && url != "about:blank") {
            val loadState = safeWebView?.getTag(R.id.onlineDocumentViewerLoadState)
            // The load mark is consumed here. setLoadState must mark the view again after the next
            // successful load, or the following visit will reload.
            safeWebView?.setTag(R.id.onlineDocumentViewerLoadState, null)
            val lastTimeLoadSuccessfully = loadState != null
            LogHelper.info(TAG, "executeBusinessForNavigate => lastTimeLoadSuccessfully: " + lastTimeLoadSuccessfully)
            // Example: reopening file A after A loaded successfully stops the loading UI and only
            // re-dispatches the sink callback, so the page stays as it is.
            if (lastTimeLoadSuccessfully && lastFileId == this.fileId) {
                mUi.onStop()
                bridge.dispatchCallback(appSink)
                return
            }
            // A different file, or a failed last load: dispatch the callback, show loading, blank
            // the page and set option 0 on the bridge.
            bridge.dispatchCallback(appSink)
            mUi.onStart()
            safeWebView?.loadUrl("about:blank")
            bridge.setIntOptionValue(0)
            return
        }
        LogHelper.info(TAG, "executeBusinessForNavigate => open new document viewer app")
        // Extra parameters for a fresh open are keyed by number: 1 is the preview type, 2 the
        // session, 3 the message and 4 the thread. Null ids become empty strings.
        val linkedHashMap = LinkedHashMap<Int, String>()
        linkedHashMap[3] = this.messageId ?: ""
        linkedHashMap[2] = this.sessionId ?: ""
        linkedHashMap[4] = this.threadId ?: ""
        linkedHashMap[1] = DOCUMENT_PREVIEW_TYPE
        val currentAppId = this.appId
        // No open happens when appId is null. parseArguments leaves it null only when the fragment
        // had no arguments bundle.
        val openAppParam: OpenAppParam? = if (currentAppId != null) {
            OpenAppParam(
                currentAppId, 0, if (isGroup) 12 else 11,
                extraParaMap = linkedHashMap,
                navigationCheckType = 1
            )
        } else {
            null
        }
        if (openAppParam != null) {
            bridge.invokeWithParams(openAppParam, appSink)
        }
    }

    /**
     * Before an offline local page loads, clears the cache and history of a web view that came
     * from the reuse cache, so the earlier document's pages and back stack do not carry over. The
     * base class then performs the navigation.
     */
    override fun executeBusinessForOfflineLocalNavigate(offlineLocalPage: UniteBaseLogic.OfflineLocalPage) {
        LogHelper.info(
            TAG,
            "offline url = " + offlineLocalPage.offlinePage.path
        )
        val reuseEntry = ReuseUniteSafeWebViewManager.getInstance()
            .getWebView(getUniteName())
        if (reuseEntry != null) {
            val webView = safeWebView
            if (webView != null) {
                webView.clearCache(true)
                webView.clearHistory()
            }
        }
        super.executeBusinessForOfflineLocalNavigate(offlineLocalPage)
    }

    /**
     * Deletes the shown file by one of two routes, and does nothing when the file-content manager
     * is missing. Without a messageId, the file is found through findZoomFile and deleted
     * directly. That happens at once when a session id is known, and after a confirmation dialog
     * when it is not. With a messageId, the message is rebuilt as a MessageItem. Type 17 deletes
     * only the file at fileIndex through the file action handler, and any other type deletes the
     * whole message. The viewer closes on success.
     */
    fun onDeleteClicked() {
        val mgr = mAttachedFragment.messengerInst.fileContentMgr
        if (mgr != null) {
            if (TextUtils.isEmpty(this.messageId)) {
                if (StringUtils.isEmptyOrNull(this.fileId)) {
                    return
                }
                val zoomFile = findZoomFile(mgr)
                if (zoomFile == null) {
                    return
                }
                // From here on, deleteFile and the dialog use mmZoomFile rather than the raw
                // zoomFile.
                val mmZoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                    zoomFile, mgr, mAttachedFragment.messengerInst
                )
                if (!TextUtils.isEmpty(this.sessionId)) {
                    deleteFile(mmZoomFile)
                    return
                } else {
                    // The file name is shortened to 30 for the confirmation title, and a null
                    // result shows an empty name.
                    val shortFileName = FileUtils.shortenFileName(mmZoomFile.fileName, 30)
                    val displayName = shortFileName ?: ""
                    val confirmText = mAttachedFragment.getString(
                        R.string.zm_msg_delete_file_confirm, displayName
                    )
                    if (mAttachedFragment.activity != null) {
                        val dialog = CommonAlertDialog.Builder(
                            requireNotNull(
                                mAttachedFragment.activity
                            )
                        )
                            .setTitle(confirmText as CharSequence)
                            .setMessage(R.string.zm_msg_delete_file_warning_59554)
                            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
                            .setPositiveButton(R.string.zm_btn_delete) { _, _ ->
                                deleteFile(mmZoomFile)
                            }.create()
                        dialog.show()
                        return
                    }
                    return
                }
            } else {
                val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger
                if (zoomMessenger == null) {
                    return
                }
                val sessionById = zoomMessenger.getSessionById(this.sessionId) ?: return
                val messageById = sessionById.getMessageById(this.messageId) ?: return
                val myself = zoomMessenger.myself
                if (myself != null) {
                    // The sender id is compared with the current user's jid so that the item is
                    // built as the user's own message or someone else's.
                    val isMyMessage = StringUtils.isSameString(messageById.senderID, myself.jid)
                    val messageItem = MessageItem.create(
                        mAttachedFragment.messengerInst, mAttachedFragment.navContext, messageById,
                        this.sessionId, zoomMessenger, sessionById.isGroup, isMyMessage,
                        mAttachedFragment.activity,
                        ZmBuddyMetaInfo.fromZoomBuddy(sessionById.sessionBuddy, mAttachedFragment.messengerInst),
                        mgr
                    )
                    if (messageById.messageType == 17) {
                        val fileActionHandler = mAttachedFragment.navContext.fileActionHandler
                        val deleteFileInfo =
                            fileActionHandler.deleteFile(messageItem, this.fileIndex.toInt())
                        // A null result or a false result leaves the viewer open.
                        if (deleteFileInfo != null) {
                            if (deleteFileInfo.result) {
                                mUi.dismiss()
                                return
                            }
                        }
                    } else if (messageItem != null) {
                        if (messageItem.delete(mAttachedFragment.activity)) {
                            mUi.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun getModuleType(): Int {
        return 22
    }

    /**
     * Installs the web client defined below, which turns main-frame errors into the error page.
     * requireNonNull throws if the UI is null.
     */
    override fun getNewWebClient(): UniteWebClient {
        return OnlineFileWebClient(this, Objects.requireNonNull(mUi))
    }

    override fun getTag(): String {
        return TAG
    }

    /**
     * Key for the reuse cache. It is the constructor's uniteName, or the pool's current id when
     * that name is empty; each call with an empty name asks the pool again.
     */
    override fun getUniteName(): String {
        if (TextUtils.isEmpty(this.uniteName)) {
            return OnlineFileViewerIdPool.INSTANCE.takeCurrentId()
        }
        return this.uniteName
    }

    /**
     * Logs the request's message, type, web view id, app id and URL, then defers to the base
     * class. It intercepts nothing itself.
     */
    override fun interceptSinkJs(zmJsRequest: ZmJsRequest): UniteSafeWebViewWrapper.JsInterceptResult {
        val message = zmJsRequest.message
        val dataType = zmJsRequest.toString()
        val webViewId = zmJsRequest.webViewId
        val requestAppId = zmJsRequest.appId
        val currentUrl = zmJsRequest.url
        LogHelper.info(
            TAG,
            "interceptSinkJs,request msg:" + message + ",dataType:" + dataType + ",webViewId:" + webViewId +
                ",appId:" + requestAppId + ",curUrl:" + currentUrl
        )
        return super.interceptSinkJs(zmJsRequest)
    }

    /**
     * File model looked up by session, XMPP message id, index and file id. It is nullable and
     * fetched again on every call rather than cached.
     */
    fun getMMZoomFile(): MMZoomFile? {
        return mAttachedFragment.messengerInst.getMessageFile(
            this.sessionId, this.messageXmppId, this.fileIndex.toInt(), this.fileId
        )
    }

    // Menu ids: 1 delete, 2 share, 3 refresh
    fun buildMenuItems(): List<OnlineFileViewerMenuItem>? {
        // Returns null when the messenger, the file model or the current user is missing.
        // Otherwise it returns a list that always ends with refresh.
        val menuItems = ArrayList<OnlineFileViewerMenuItem>()
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return null
        val mmZoomFile = getMMZoomFile() ?: return null
        val myself = zoomMessenger.myself ?: return null
        val messengerInst = mAttachedFragment.messengerInst
        val isRestrictedMessageType: Boolean
        val isSharedMessage: Boolean
        val isBuddyActive: Boolean
        val isBlocked: Boolean
        val isDeleteAllowed: Boolean
        // Without a session, the flags take permissive values: not restricted, not shared, not
        // blocked, peer active and delete allowed.
        val sessionById =
            if (StringUtils.isEmptyOrNull(this.sessionId)) null else zoomMessenger.getSessionById(this.sessionId)
        if (sessionById != null) {
            val isGroupSession = sessionById.isGroup
            val messageById = sessionById.getMessageById(this.messageId)
            if (messageById != null) {
                isSharedMessage = messageById.isSharedMessage
                isRestrictedMessageType = messageById.messageType == 14
            } else {
                isRestrictedMessageType = false
                isSharedMessage = false
            }
            // Deleting follows the session's input option, so a user who cannot type in this
            // session cannot delete here.
            isDeleteAllowed = mAttachedFragment.chatOption.getSessionOption(this.sessionId, isGroupSession)
                .isInputEnabled()
            if (!isGroupSession) {
                // In one-to-one chats, the peer must exist with account status 0 and must not be
                // blocked.
                val buddyWithJID = zoomMessenger.getBuddyWithJID(this.sessionId)
                isBuddyActive = buddyWithJID != null && buddyWithJID.accountStatus == 0
                isBlocked = zoomMessenger.blockUserIsBlocked(this.sessionId)
            } else {
                isBlocked = false
                isBuddyActive = true
            }
        } else {
            isRestrictedMessageType = false
            isSharedMessage = false
            isBlocked = false
            isBuddyActive = true
            isDeleteAllowed = true
        }
        // Only the file's owner may delete.
        val isOwner = TextUtils.equals(
            myself.jid, mmZoomFile.ownerJid
        )
        val canDelete = isBuddyActive && !isBlocked && isOwner && isDeleteAllowed
        // An E2E option value of 2 for the current user hides sharing.
        val isE2EOption = zoomMessenger.e2eGetMyOption() == 2
        val isFileRestricted = messengerInst.isFileContentDisabled()
        // Share also requires the extension to map to file filter type 7.
        val isSupportedFileType = messengerInst.getFileFilterType(
            mmZoomFile.fileExt, ""
        ) == 7
        // Example: an unrestricted file of filter type 7 with no E2E flags and a transfer state of
        // -1 gets share. A transfer state of 1 would hide it.
        if (!isSpecialMessageType && !isE2EOption && !isE2EMessage && !isFileRestricted && !isRestrictedMessageType
            && !isFileUnavailable && isSupportedFileType
        ) {
            menuItems.add(
                OnlineFileViewerMenuItem(
                    mAttachedFragment.getString(R.string.zm_btn_share), 2
                )
            )
        }

        // Delete needs isDeleteMsgAllowed to accept the file's timestamp and a non-empty fileId.
        // Neither the message nor the file may be restricted, forwarded or shared, and canDelete
        // must hold.
        if (MMChatUtils.isDeleteMsgAllowed(
                mmZoomFile.timeStamp, zoomMessenger
            ) && !isSpecialMessageType && !isFileRestricted && !StringUtils.isEmptyOrNull(this.fileId)
            && !isRestrictedMessageType && !isForwardedMsg && !isSharedMessage && canDelete
            && !mmZoomFile.containForwardedMsgAction()
        ) {
            menuItems.add(
                OnlineFileViewerMenuItem(
                    mAttachedFragment.getString(R.string.zm_btn_delete), 1,
                    mAttachedFragment.resources.getColor(R.color.zm_v2_txt_desctructive)
                )
            )
        }
        // Refresh is added with no conditions.
        menuItems.add(
            OnlineFileViewerMenuItem(
                mAttachedFragment.getString(R.string.zm_btn_refresh), 3
            )
        )
        return menuItems
    }

    /**
     * Marks the wrapper reusable when it is the reusable kind; other wrapper types are left as
     * they are.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val wrapper = safeWebViewWrapper
        var reuseUniteSafeWebViewWrapper: ReuseUniteSafeWebViewWrapper? = null
        if (wrapper is ReuseUniteSafeWebViewWrapper) {
            reuseUniteSafeWebViewWrapper = wrapper
        }
        reuseUniteSafeWebViewWrapper?.setReusable(true)
    }

    /**
     * The order matters. Arguments and message flags are read before the base view is built, and
     * navigation and menu setup are posted to the main looper, so they run after this method has
     * returned the view.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        this.handler = Handler(Looper.getMainLooper())
        parseArguments()
        updateMessageFlags()
        val onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle)
        handler.post {
            executeBusinessForNavigate()
            updateMenuState()
        }
        return onCreateView
    }

    /**
     * Public entry that the error page's retry runnable calls.
     */
    fun reloadDocument() {
        resetAndNavigate()
    }

    /**
     * Fills a missing fileId from the file model's web id, which changes the field for later
     * calls. It then checks the file's type and storage and opens the contact picker. Forwarding
     * stays on only when the file is neither type 7 nor held in third-party storage.
     */
    fun shareFileToChat() {
        if (StringUtils.isEmptyOrNull(this.fileId)) {
            val mmZoomFile = getMMZoomFile() ?: return
            this.fileId = mmZoomFile.webID
            if (StringUtils.isEmptyOrNull(this.fileId)) {
                return
            }
        }
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return
        val fileWithWebFileID = mgr.getFileWithWebFileID(this.fileId) ?: return
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return
        val isFileType7 = fileWithWebFileID.fileType == 7
        val fileIntegrationShareInfo = fileWithWebFileID.fileIntegrationShareInfo
        val isThirdFileStorage = fileIntegrationShareInfo?.thirdFileStorage ?: false
        val enableForwardMsg = !isFileType7 && !isThirdFileStorage
        val enableMyNotes = zoomMessenger.isEnableMyNotes
        // The native file object is released only after its type and share info have been read.
        mgr.destroyFileObject(fileWithWebFileID)
        ChatUtils.showSelectContacts(
            mAttachedFragment, Bundle(), false, false,
            enableMyNotes, zoomMessenger.isForwardMessageEnabled, 0, isFileType7, 131, enableForwardMsg, false,
            this.sessionId, this.messageXmppId, this.fileId
        )
    }

    /**
     * Status 1 or 2 for this file id raises the deleted dialog. A null changedFileId matches only
     * when fileId is also null.
     */
    fun onFileStatusChanged(changedFileId: String?, status: Int) {
        if (this.fileId == changedFileId && (status == 1 || status == 2)) {
            showFileDeletedDialog()
        }
    }

    /**
     * Only marks success; a false call leaves an earlier mark in place. The mark is an arbitrary
     * object, because executeBusinessForNavigate only checks it for non-null.
     */
    fun setLoadState(loaded: Boolean) {
        if (loaded) {
            safeWebView?.setTag(R.id.onlineDocumentViewerLoadState, Any())
        }
    }

    /**
     * The deleted dialog appears only when both the session id and the message id match those of
     * the shown file.
     */
    fun onMessageDeleted(chatSessionId: String?, deletedMessageId: String?) {
        if (this.sessionId == chatSessionId && deletedMessageId == this.messageId) {
            showFileDeletedDialog()
        }
    }

    /**
     * Supplies the sink that adds the zak to the app's extra parameters.
     */
    override fun createSink(): AppSink {
        return ZakParamProvider(this)
    }

    /**
     * Stops the loading UI and shows the error page with a retry that calls reloadDocument. With
     * clearCache, the page is blanked and the cache and history are cleared first, so a reused
     * view does not keep the broken content.
     */
    fun showErrorPage(errorCode: Int, clearCache: Boolean = false) {
        if (clearCache) {
            safeWebView?.let {
                it.loadUrl("about:blank")
                it.clearCache(true)
                it.clearHistory()
            }
        }
        mUi.onStop()
        mUi.showErrorPage(
            ZmHybridProtos.ShowErrorPageParam.newBuilder()
                .setTitle(
                    mAttachedFragment.getString(
                        R.string.zm_mm_channel_email_create_error_dialog_title_649232
                    )
                )
                .setErrorInfo(mAttachedFragment.getString(R.string.zm_mm_hybridsdk_error_page_info_786939)).setErrorCode(
                    errorCode
                ).build(),
            Runnable { reloadDocument() }
        )
    }

    /**
     * Picks the lookup. It searches by web file id when the XMPP id or the session id is empty,
     * and by message and index otherwise. The caller must release the returned object, as
     * resolveFilePathId does with destroyFileObject.
     */
    private fun findZoomFile(mgr: MMFileContentMgr?): ZoomFile? {
        return if (mgr == null) {
            null
        } else if (StringUtils.isEmptyOrNull(this.messageXmppId) || StringUtils.isEmptyOrNull(this.sessionId)) {
            mgr.getFileWithWebFileID(
                this.fileId
            )
        } else {
            mgr.getFileWithMsgIDAndFileIndex(this.sessionId, this.messageXmppId, this.fileIndex.toInt())
        }
    }

    /**
     * On success, returns result -1 to the activity with action 1, the file's web id and the
     * request id, then closes the viewer. On failure it shows an error toast unless the error code
     * is 40115. A null result or a null zoomFile does nothing.
     */
    private fun deleteFile(zoomFile: MMZoomFile?) {
        if (zoomFile == null) {
            return
        }
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return
        val deleteFileInfo = mgr.deleteFile(
            zoomFile,
            this.sessionId
        )
        if (deleteFileInfo != null) {
            if (deleteFileInfo.result) {
                val activity = mAttachedFragment.activity
                if (activity == null) {
                    return
                }
                val intent = Intent()
                intent.putExtra("action", 1)
                intent.putExtra("zoomFileWebId", zoomFile.webID)
                intent.putExtra("reqId", deleteFileInfo.reqId)
                activity.setResult(-1, intent)
                mUi.dismiss()
            } else if (deleteFileInfo.errorCode.toInt() != 40115) {
                ChatSessionHelper.showErrorToast(
                    mAttachedFragment.context, -1L, false
                )
            }
        }
    }

    /**
     * Web client that passes page starts to the UI and turns main-frame load errors into the error
     * page. Its request hooks only log and then defer to the base client.
     */
    private class OnlineFileWebClient constructor(
        uniteLogic: FragmentUniteLogic<*>,
        uniteUi: UniteUi
    ) : UniteBaseLogic.LogicWebViewClient(
        uniteLogic, uniteUi
    ) {
        override fun onPageStart(webView: WebView, url: String, bitmap: Bitmap?) {
            this.mUi.onPageStart(webView, url, bitmap)
        }

        override fun onReceivedError(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?,
            webResourceError: WebResourceError?
        ) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
            val isForMainFrame = webResourceRequest != null && webResourceRequest.isForMainFrame
            val errorCodeValue = webResourceError?.errorCode
            val description = webResourceError?.description
            LogHelper.error(
                TAG,
                "onReceivedError, code: " + errorCodeValue + ", isForMainFrame=" + isForMainFrame +
                    " message: " + description
            )
            // Subresource errors are only logged. Main-frame errors with code -1 are skipped, and
            // a missing error object is reported as -6.
            if (isForMainFrame) {
                val errorCode = webResourceError?.errorCode ?: -6
                if (errorCode != -1) {
                    val logic = this.mLogic
                    if (logic is OnlineFileViewerLogic) {
                        logic.showErrorPage(errorCode)
                    }
                }
            }
        }

        override fun shouldInterceptRequest(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): WebResourceResponse? {
            val method = webResourceRequest.method
            val isForMainFrame = webResourceRequest.isForMainFrame
            val url = webResourceRequest.url
            LogHelper.info(
                TAG,
                "shouldOverrideUrlLoading, method: " + method + ", isForMainFrame: " + isForMainFrame + ", url: " + url
            )
            return super.shouldInterceptRequest(webView, webResourceRequest)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            LogHelper.info(
                TAG,
                "shouldOverrideUrlLoading, url: " + webResourceRequest.url
            )
            return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }
    }

    /**
     * App sink that adds the digital signage zak under the key "zak" when the manager has one;
     * otherwise the map stays empty.
     */
    private class ZakParamProvider constructor(
        baseAppFragment: BaseAppFragment<*>
    ) :
        BaseAppFragment.DefaultAppSink(baseAppFragment) {
        override fun getExtraParams(): Map<String, String> {
            val linkedHashMap = LinkedHashMap<String, String>()
            val digitalSignageZak: String? =
                DigitalSignageZakManager.InstanceHolder.getInstance().digitalSignageZak
            if (digitalSignageZak != null) {
                linkedHashMap["zak"] = digitalSignageZak
            }
            return linkedHashMap
        }
    }

    companion object {
        /**
         * Sent as extra parameter 1 when the app is opened anew.
         */
        private const val DOCUMENT_PREVIEW_TYPE = "documentPreview"
        private const val TAG = "ZmOnlineFileViewer"
    }
}
