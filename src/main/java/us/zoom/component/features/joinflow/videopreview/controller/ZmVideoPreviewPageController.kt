package us.zoom.component.features.joinflow.videopreview.controller

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import java.util.Arrays
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.ui.PreviewState
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewApi
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener
import us.zoom.component.features.joinflow.videopreview.business.VideoPreviewSinkDispatcher
import us.zoom.component.features.joinflow.videopreview.data.VbDownloadUiState
import us.zoom.component.features.joinflow.videopreview.data.VideoPreviewUiState
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.videomeetings.R

/**
 * Video Preview Page Controller
 *
 * Concrete implementation of [ZmAbsComposePageController] for the Video Preview feature.
 * Holds the page, name tag and virtual background download UI states and handles
 * [JoinFlowVideoPreviewListener] callbacks.
 */
class ZmVideoPreviewPageController(
    private val api: JoinFlowVideoPreviewApi?,
    private val business: VideoPreviewSinkDispatcher,
    override val context: Context
) : ZmAbsComposePageController(), JoinFlowVideoPreviewListener {

    /**
     * TAG prefixes every log line from this controller, and the two link-type constants are shared
     * between the terms text format arguments and the matching in onTermsLinkClick.
     */
    companion object {
        private const val TAG = "ZmVideoPreviewPageController"
        private const val TERMS_OF_SERVICE_TYPE = "terms_of_service"
        private const val PRIVACY_POLICY_TYPE = "privacy_policy"
    }

    /**
     * The handler is built lazily, so it takes activeScope and the camera API from JoinFlowManager
     * on first use (normally onPrepare), not during construction.
     */
    private val _bizHandler: ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            handlerId = "VideoPreview",
            cameraApi = JoinFlowManager.INSTANCE.getApi()?.avPreviewApi,
            joinFlowApi = api?.avPreviewDataSource,
            appContext = context,
            coroutineScope = activeScope
        )
    }

    fun getBizHandler(): ZmAVPreviewBizHandler = _bizHandler

    // ── Command handling ───────────────────────────────────────────────

    fun launchAvPreview(activity: FragmentActivity, request: PreviewState) {
        getBizHandler().handleRequest(activity, request)
    }

    fun setVideoMirrored(isMirrored: Boolean) {
        getBizHandler().onVideoValueChange(isMirrored)
    }

    fun updatePreviewVisibility(visible: Boolean) {
        getBizHandler().onAudioValueChange(visible)
    }

    /**
     * Each CAMERA entry whose matching grant result is PERMISSION_GRANTED calls onCamPermGranted
     * with the request code. For example, permissions [CAMERA, RECORD_AUDIO] with grants [GRANTED,
     * DENIED] trigger one call. getOrNull skips entries when grantResults is shorter than
     * permissions. The method returns true whatever the outcome.
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        LogHelper.e(TAG, "onRequestPermissionsResult requestCode=[$requestCode], permissions=[${Arrays.toString(permissions)}], grantResults=[${Arrays.toString(grantResults)}]")
        for (index in permissions.indices) {
            if (android.Manifest.permission.CAMERA == permissions[index]
                && grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            ) {
                getBizHandler().onCamPermGranted(requestCode)
            }
        }
        return true
    }

    fun leaveMeeting(activity: FragmentActivity?) {
        api?.requestLeaveMeeting(activity)
    }

    // ── State exposure ──────────────────────────────────────────────

    private val _pageState = MutableStateFlow(buildPageUIState())
    /**
     * The read-only views expose the three private flows, so only this controller can write page,
     * name tag and download state.
     */
    val pageStateFlow: StateFlow<VideoPreviewUiState> = _pageState

    private val _nameTagState = MutableStateFlow(getDefaultNameTag())
    val nameTagFlow: StateFlow<CmmUserNameTag> = _nameTagState

    private val _vbDownloadState = MutableStateFlow(VbDownloadUiState())
    val vbDownloadFlow: StateFlow<VbDownloadUiState> = _vbDownloadState

    /**
     * Runs after the three state flows above are created, because property initializers and init
     * blocks execute in declaration order.
     */
    init {
        api?.checkAudioType()
    }

    fun setLoading(loading: Boolean) {
        _pageState.value = _pageState.value.copy(showLeaveDialog = loading)
    }

    /**
     * This flag is also the first argument that onJoinClick passes to joinMeetingClick.
     */
    fun setWaitingForCamera(waiting: Boolean) {
        _pageState.value = _pageState.value.copy(isAlwaysShowPreview = waiting)
    }

    // ── User interaction handlers ──────────────────────────────────────

    fun updateScreenName(name: String) {
        // Surrounding spaces are dropped, so " Ann " is stored as "Ann" and a name of only spaces
        // becomes empty, which onJoinClick then rejects when the name input is visible.
        val trimmedName = name.trim()
        _pageState.value = _pageState.value.copy(screenName = trimmedName)
        setNeedPromptScreenName(false)
    }

    fun hideTermsAndPrivacyDialog() {
        LogHelper.log(TAG, "hideTermsAndPrivacyDialog called")
        _pageState.value = _pageState.value.copy(webViewLinkUrl = "")
    }

    /**
     * A type matching neither constant, or a null API or URL, leaves the page state unchanged;
     * only the log line runs.
     */
    fun onTermsLinkClick(type: String) {
        when (type) {
            TERMS_OF_SERVICE_TYPE -> api?.termsofServiceUrl?.let { url ->
                _pageState.value = _pageState.value.copy(
                    webViewTitle = context.getString(R.string.zm_msg_terms_service_137212),
                    webViewLinkUrl = url
                )
            }
            PRIVACY_POLICY_TYPE -> api?.privacyPolicyUrl?.let { url ->
                _pageState.value = _pageState.value.copy(
                    webViewTitle = context.getString(R.string.zm_title_privacy_policy),
                    webViewLinkUrl = url
                )
            }
        }
        LogHelper.log(TAG, "termsAndPrivacyLinkClick called, url=$type, webViewLinkUrl=${_pageState.value.webViewLinkUrl}")
    }

    /**
     * The listener is added before the AV preview is initialised, and the GPU and download state
     * are then read from the API; onClear undoes the listener and camera switch registrations.
     */
    override fun onPrepare() {
        super.onPrepare()
        business.addListener(this)
        getBizHandler().registerCameraSwitch()
        getBizHandler().initAVPreview(api?.avPreviewStatus)
        refreshGpuInfo()
        initVbDownload()
    }

    /**
     * Listener and camera switch are released before super.onClear so no callback reaches this
     * controller after the base class has cleared.
     */
    override fun onClear() {
        business.removeListener(this)
        getBizHandler().unregisterCameraSwitch()
        super.onClear()
    }

    fun setNeedPromptScreenName(needPrompt: Boolean) {
        _pageState.value = _pageState.value.copy(needPromptScreenName = needPrompt)
    }

    /**
     * With the name input visible, an empty name sets the prompt flag and skips the join request
     * entirely. Otherwise the join uses the page's preview flag and the handler's current video
     * and audio flags.
     */
    fun onJoinClick() {
        val name = _pageState.value.screenName
        if (_pageState.value.isNameInputVisible && name.isEmpty()) {
            setNeedPromptScreenName(true)
            return
        }
        api?.joinMeetingClick(
            _pageState.value.isAlwaysShowPreview,
            name,
            getBizHandler().uiState.value.isVideoOn,
            getBizHandler().uiState.value.isAudioOn
        )
        // Saving under "screen_name" lets getScreenName fall back to this value on a later page
        // when the API reports no displayed name.
        if (name.isNotEmpty()) {
            PreferenceUtil.saveStringValue(
                "screen_name",
                name
            )
        }
    }

    fun onLoginClick() {
        val reason = "video preview Login to start meeting"
        api?.notifyPTStartLogin(reason)
    }

    fun dismissDialog(title: ComposePageHost) {
        api?.dismiss(title)
    }

    // ── Listener callbacks ─────────────────────────────────────────────

    override fun onVideoStarted() {
        LogHelper.log(TAG, "onPresetAudioStatusChanged() called")
        // The AV status is pushed to the handler only when the API and its status are non-null;
        // onVideoStopped does the same.
        api?.avPreviewStatus?.let { status ->
            getBizHandler().updateAVPreviewStatus(status)
        }
    }

    override fun onVideoStopped() {
        LogHelper.log(TAG, "onPresetVideoStatusChanged() called")
        api?.avPreviewStatus?.let { status ->
            getBizHandler().updateAVPreviewStatus(status)
        }
    }

    override fun onPreviewReady() {
        getBizHandler().refreshCamera()
    }

    override fun onVideoError() {
        // A video error refreshes the handler's can-join-VoIP state through refreshGpuInfo.
        LogHelper.log(TAG, "onGPUInfoObtained() called")
        refreshGpuInfo()
    }

    override fun onPreviewStateChanged(state: Int) {
        LogHelper.log(TAG, "onSettingStatusChanged() called")
    }

    override fun onMyVideoRotationChanged(rotation: Int) {
        LogHelper.log(TAG, "onMyVideoRotationChanged() called")
        getBizHandler().updateRotation()
    }

    override fun onDownLoadTempVBStatus(result: Int) {
        LogHelper.log(TAG, "onDownLoadTempVBStatus() called with: status = [$result]")
        updateVBDownloadUIState(result)
    }

    // ── Helpers ────────────────────────────────────────────────────────

    private fun refreshGpuInfo() {
        getBizHandler().updateCanJoinVoip()
    }

    private fun isAlwaysShowPreview(): Boolean =
        api?.isAlwaysShowPreview() ?: false

    private fun getDefaultNameTag(): CmmUserNameTag =
        api?.userNameTag ?: CmmUserNameTag()

    private fun isAudioMuted(): Boolean = false

    /**
     * A non-empty displayed name from the API wins; otherwise the saved preference is used, and a
     * missing or empty preference gives "". For example, a null displayedName with a saved "Ann"
     * returns "Ann".
     */
    private fun getScreenName(): String {
        val existingName = api?.displayedName
        if (!existingName.isNullOrEmpty()) {
            return existingName
        }
        return PreferenceUtil.readStringValue(
            "screen_name", ""
        )?.takeIf { it.isNotEmpty() } ?: ""
    }

    private fun getJoinButtonText(): String {
        // launch reason 1 means the user is starting the meeting
        return if (api?.launchReason == 1) {
            context.getString(R.string.zm_btn_start)
        } else {
            context.getString(R.string.zm_btn_join)
        }
    }

    private fun getTermsAndPrivacyText(): String {
        return context.getString(
            R.string.zm_msg_join_meeting_terms_and_privacy_283791,
            TERMS_OF_SERVICE_TYPE,
            PRIVACY_POLICY_TYPE
        )
    }

    /**
     * The download state is replaced wholesale, resetting progress and description; only when the
     * panel is shown is the pending status read, defaulting to 0 when the API or value is null.
     */
    private fun initVbDownload() {
        val showPanel = api?.showVBDownloadPanel() == true
        val downloadUiState = VbDownloadUiState(showVBDownloadPanel = showPanel)
        LogHelper.log(TAG, "initVBDownload() _vbDownloadUIState=[$downloadUiState]")
        _vbDownloadState.value = downloadUiState
        if (showPanel) {
            val status = api?.needDownloadVBItemStatus ?: 0
            updateVBDownloadUIState(status)
        }
    }

    private fun updateVBDownloadUIState(status: Int) {
        val desc = api?.downloadVBDesc.orEmpty()
        // Fields are set on a copy, not on the current value, so the old state object stays as it
        // was and the flow receives a distinct new object.
        val newState = _vbDownloadState.value.copy()
        newState.downloadProgress = status
        newState.description = desc
        LogHelper.log(TAG, "updateVBDownloadUIState() _vbDownloadUIState=[$newState]")
        _vbDownloadState.value = newState
        // Interception is turned on only for status 1; every other status, including the 0
        // default, turns it off.
        api?.setInterceptVB(status == 1)
    }

    private fun buildPageUIState(): VideoPreviewUiState {
        val meetingItem = api?.meetingItemProtoData
        // The one needPrompt value drives both the prompt flag and the name input visibility, so
        // the input is shown exactly when the API asks for a name; a missing meeting item gives an
        // empty meetingId.
        val needPrompt = api?.needPromptInputScreenName() == true
        return VideoPreviewUiState(
            needPromptScreenName = needPrompt,
            joinButtonText = getJoinButtonText(),
            isAudioMuted = isAudioMuted(),
            isAlwaysShowPreview = isAlwaysShowPreview(),
            isNameInputVisible = needPrompt,
            screenName = getScreenName(),
            meetingId = meetingItem?.topic ?: "",
            termsAndPrivacyText = getTermsAndPrivacyText()
        ).also {
            LogHelper.e(TAG, "getVPPageUIState VPPageUIState=[$it]")
        }
    }
}
