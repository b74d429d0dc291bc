/*
 * Drives the audio/video preview screen shown before joining. It turns native preview status and
 * join-flow/camera API answers into one immutable AVPreviewUIState, published through uiState, and
 * sends one-shot requests (camera permission, video-effects page) through eventFlow. Every change
 * copies the current state value, so initAVPreview, which builds a fresh state, must run before
 * the calls that patch it. The state carries function references back into this class, so taps on
 * menus, disabled controls and dialogs return here and update the same state. Camera switches
 * arrive through CameraSwitchListener after registerCameraSwitch, and the host activity must pass
 * each event to handleRequest.
 */
package us.zoom.component.features.joinflow.avpreview

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.ConfAppProtos

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import us.zoom.common.capture.camera.CameraSwitchListener
import us.zoom.common.capture.switchcam.CameraSwitchManager
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewAudioType
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.PreviewState
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.RequestCodes
import us.zoom.libtools.utils.ZmDeviceUtils

/**
 *  Handler class to handle av preview page logic
 */
class ZmAVPreviewBizHandler(
    private val handlerId: String = "",
    private val cameraApi: AVPreviewApi?,
    private val joinFlowApi: AVPreviewCallback?,
    private val appContext: Context,
    private val coroutineScope: CoroutineScope
) : CameraSwitchListener {

    /**
     * The tag includes handlerId so logs from several handlers can be told apart; with the default
     * empty id it simply ends with the colon.
     */
    private val logTag = "ZmAVPreviewBizHandler:$handlerId"

    /**
     * No replay and no buffer: an emission made while nothing collects is dropped, so a collector
     * must already be active when a permission request or VE page event is raised. Each emit is
     * launched in coroutineScope so callers are never suspended.
     */
    private val _eventFlow = MutableSharedFlow<PreviewState>()
    val eventFlow: SharedFlow<PreviewState> = _eventFlow

    /**
     * Holds a default AVPreviewUIState until initAVPreview replaces it.
     */
    private val _avPreviewUIState = MutableStateFlow(AVPreviewUIState())
    val uiState: StateFlow<AVPreviewUIState> = _avPreviewUIState

    /**
     * Set by the first automatic VoIP join triggered from the disabled audio control; see
     * onAudioDisableClick.
     */
    private var hasJoinedVoip: Boolean = false

    /**
     * Last render handle reported by the UI callback or passed to setRenderHandle; 0 until either
     * runs.
     */
    private var renderHandle: Long = 0

    /**
     * init av preview entrance
     * @param avPreviewStatus  AVPreviewStatus contain all the preview status which can be shown at the av preview page.
     * It contains both audio preview status and video preview status
     */
    fun initAVPreview(avPreviewStatus: ConfAppProtos.AVPreviewStatus?) {
        // An audio-only join decides both showMenu and whether the three menu callbacks below are
        // wired; a null joinFlowApi counts as not audio-only.
        val isPure = joinFlowApi?.isAudioOnlyJoin() ?: false
        val showInThumbnail = getShowInThumbnail()
        val isAutoJoin = isAutoJoin()
        val show3DAvatarInNewJoinFlow = cameraApi?.isShow3DAvatarInNewJoinFlow() ?: false
        val avatar = cameraApi?.getUserPic() ?: ImageData()
        // Replaces the whole state, so permission, dialog and camera fields from any earlier state
        // are dropped here; both disable reasons start at 0 until the status update below fills
        // them in.
        val state = AVPreviewUIState(
            showInThumbnail = showInThumbnail,
            audioDisableReason = 0,
            videoDisableReason = 0,
            show3DAvatar = show3DAvatarInNewJoinFlow,
            userPic = avatar,
            showMenu = isPure,
            isAutoJoin = isAutoJoin,
            onCameraPermissionUnableAccessDialogConfirm = ::hideCameraPermissionUnableAccessDialog,
            onAudioSelectDialogConfirm = ::onAudioSelectDialogConfirm
        )

        _avPreviewUIState.value = state

        if (isPure) {
            _avPreviewUIState.value = _avPreviewUIState.value.copy(
                onClickMenuJoinAudio = ::onClickMenuJoinAudio,
                onClickMenuChoseVB = ::onClickMenuChoseVB,
                onClickMenuCameraSwitch = ::onClickMenuCameraSwitch
            )
        }

        // needCheckPermission is true only on this entry path, so a missing camera permission
        // raises a request event here but not on later status updates.
        updateAVPreviewStatus(avPreviewStatus, true)
        // Runs last so camera id, rotation and switch-button fields are layered on top of the
        // state built above.
        updateCamera(getSelectedCamera())
    }

    /**
     * update av preview status according to the latest AVPreviewStatus
     *
     * @param avPreviewStatus latest AVPreviewStatus
     * @param needCheckPermission if need check camera permission to launch dialog
     */
    fun updateAVPreviewStatus(
        avPreviewStatus: ConfAppProtos.AVPreviewStatus?,
        needCheckPermission: Boolean = false
    ) {
        // A null status leaves the state unchanged; only the two log lines run.
        if (avPreviewStatus != null) {
            val cameraPermission =
                MeetingPermUtils.INSTANCE.hasCameraPermission(appContext)
            if (needCheckPermission && !cameraPermission) {
                // Emits the shared companion instanceId; handleRequest later passes it on as the
                // permission request code.
                coroutineScope.launch { _eventFlow.emit(PreviewState.IdState(instanceId)) }
            }

            // The order is fixed: VoIP first when available, then phone when available, and "none"
            // always last, so the list is never empty. Example: voipAvailable=false and
            // phoneAvailable=true give [PHONE, NONE], and index 1 chosen in onAudioSelectItems
            // then means NONE.
            val audioItems = mutableListOf<Pair<AVPreviewAudioType, String>>()
            if (avPreviewStatus.voipAvailable) {
                // Phones and other devices get different VoIP labels.
                val voipText = if (ZmDeviceUtils.isPhone(appContext)) {
                    appContext.getString(us.zoom.videomeetings.R.string.zm_btn_wifi_or_cellular_data_251315)
                } else {
                    appContext.getString(us.zoom.videomeetings.R.string.zm_btn_wifi_256074)
                }

                audioItems.add(Pair(AVPreviewAudioType.AUDIO_VOIP, voipText))
            }

            if (avPreviewStatus.phoneAvailable) {
                audioItems.add(
                    Pair(
                        AVPreviewAudioType.AUDIO_PHONE,
                        appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_choice_phone_874220)
                    )
                )
            }

            audioItems.add(
                Pair(
                    AVPreviewAudioType.AUDIO_NONE,
                    appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_choice_none_874220)
                )
            )

            // The disabled-click handlers are set only while the control is disabled, so an
            // enabled control has a null handler. show3DAvatar and userPic are read again on each
            // update rather than kept from initAVPreview.
            _avPreviewUIState.value = _avPreviewUIState.value.copy(
                hasCameraPermission = cameraPermission,
                canJoinVoIP = canJoinVoip(),
                audioEnable = avPreviewStatus.audioEnable,
                isAudioOn = avPreviewStatus.audioOn,
                audioDisableReason = avPreviewStatus.audioDisableReason.toInt(),
                onAudioDisableClick = if (!avPreviewStatus.audioEnable) {
                    ::onAudioDisableClick
                } else {
                    null
                },
                videoEnable = avPreviewStatus.videoEnable,
                isVideoOn = avPreviewStatus.videoOn,
                videoDisableReason = avPreviewStatus.videoDisableReason.toInt(),
                onVideoDisableClick = if (!avPreviewStatus.videoEnable) {
                    ::onVideoDisableClick
                } else {
                    null
                },
                onRenderHandleChanged = { handle -> (handle as? Long)?.let(::onRenderHandleChanged) },
                // choice type 4 hides the audio options
                showJoinAudioBtn = avPreviewStatus.audioSelectionAvailable && avPreviewStatus.audioChoiceType != 4,
                audioChoiceType = toAudioType(avPreviewStatus.audioChoiceType),
                audioSelectItems = audioItems,
                supportSwitchCamera = canSwitchCamera(),
                onAudioSelectItems = { index -> (index as? Int)?.let(::onAudioSelectItems) },
                show3DAvatar = cameraApi?.isShow3DAvatarInNewJoinFlow() ?: false,
                userPic = cameraApi?.getUserPic() ?: ImageData()
            )
        }

        LogHelper.logMessage(logTag, "updateAVPreviewStatus AVPreviewStatus=[$avPreviewStatus]")
        LogHelper.logMessage(logTag, "updateAVPreviewStatus _avPreviewUIState=[${_avPreviewUIState.value}]")
    }

    /**
     * Maps the native choice type to the UI enum: 2 is VoIP, 3 is phone, and any other value,
     * including 0, 1 and 4, becomes NONE. onAudioSelectItems converts back, sending NONE as 1.
     */
    private fun toAudioType(choiceType: Int): AVPreviewAudioType {
        return when (choiceType) {
            2 -> {
                AVPreviewAudioType.AUDIO_VOIP
            }

            3 -> {
                AVPreviewAudioType.AUDIO_PHONE
            }

            else -> AVPreviewAudioType.AUDIO_NONE
        }
    }

    /**
     * handle audio status change
     * @return if success preset audio status
     */
    fun onAudioValueChange(isChecked: Boolean): Boolean {
        LogHelper.logFormat(logTag, "onAudioValueChange called, isChecked=$isChecked")
        // Returns the API result, or false when joinFlowApi is null.
        return joinFlowApi?.userPresetAudioStatus(isChecked) ?: false
    }

    /**
     * handle video status change
     * @return if success preset video status
     */
    fun onVideoValueChange(isChecked: Boolean): Boolean {
        LogHelper.logFormat(logTag, "onVideoValueChange called, isChecked=$isChecked")
        val hasCameraPermission = MeetingPermUtils.INSTANCE.hasCameraPermission(appContext)
        // Without camera permission the preset is not attempted: a permission request event is
        // raised and false is returned.
        return if (!hasCameraPermission) {
            coroutineScope.launch { _eventFlow.emit(PreviewState.IdState(instanceId)) }
            false

        } else {
            joinFlowApi?.userPresetVideoStatus(isChecked) ?: false
        }
    }

    /**
     * The camera id passed in is ignored; the selection is read again from cameraApi.
     */
    override fun onAfterSwitchCamera(selectedCamera: String) {
        updateCamera(getSelectedCamera())
    }

    fun onRenderHandleChanged(renderInfo: Long) {
        LogHelper.logFormat(logTag, "onRenderHandleChanged called, renderInfo=$renderInfo")
        // Shares this one field with setRenderHandle, so the latest of the two writes wins.
        renderHandle = renderInfo
    }

    /**
     * called when permission granted
     * @param requestCode  a unique code to request permission
     */
    fun onCamPermGranted(requestCode: Int) {
        // requestCode is only logged; permission is checked again instead of being assumed from
        // the callback.
        LogHelper.logFormat(logTag, "onCamPermGranted called, requestCode=$requestCode")
        val cameraPermission = MeetingPermUtils.INSTANCE.hasCameraPermission(appContext)
        _avPreviewUIState.value =
            _avPreviewUIState.value.copy(hasCameraPermission = cameraPermission)
        ZMCameraMgr.onUserApproveCameraPermission()
        updateCamera(getSelectedCamera())
    }

    private fun getSelectedCamera(): String {
        // Empty string when cameraApi is null or returns null.
        return cameraApi?.getUserSelectedCamera() ?: ""
    }

    /**
     * Pairs with registerCameraSwitch; while registered, each camera switch refreshes the camera
     * fields through onAfterSwitchCamera.
     */
    fun unregisterCameraSwitch() {
        CameraSwitchManager.getInstance().removeListener(this)
    }

    fun registerCameraSwitch() {
        CameraSwitchManager.getInstance().addListener(this)
    }

    /**
     * Changes rotation only; updateCamera also refreshes rotation together with the camera fields.
     */
    fun updateRotation() {
        val state = _avPreviewUIState.value
        val updateRotation = ZmDeviceUtils.getDisplayRotation(appContext)
        LogHelper.logMessage(logTag, "updateRotation rotation=[$updateRotation]")
        _avPreviewUIState.value = state.copy(rotation = updateRotation)
    }

    /**
     * Returns the same field as getRenderHandleId.
     */
    fun getRenderHandle(): Long {
        return renderHandle
    }

    /**
     * cameraSwitchBtnAxTextId becomes null when cameraApi is null, and supportSwitchCamera is
     * recomputed on every call.
     */
    private fun updateCamera(selectedCamera: String) {
        val state = _avPreviewUIState.value
        val cameraIconTextId = cameraApi?.getCameraBtnAxTextId(selectedCamera)
        val updateRotation = ZmDeviceUtils.getDisplayRotation(appContext)
        val updateSelectedCamera = selectedCamera
        val switchVisible = canSwitchCamera()
        val newState = state.copy(
            rotation = updateRotation,
            cameraId = updateSelectedCamera,
            cameraSwitchBtnAxTextId = cameraIconTextId,
            supportSwitchCamera = switchVisible
        )

        LogHelper.logMessage(logTag, "updateCamera avPreviewUIState=[$newState]")
        _avPreviewUIState.value = newState
    }

    fun launchVideoEffectPage(hostActivity: FragmentActivity?) {
        // Does nothing when either the activity or cameraApi is null.
        if (hostActivity != null) {
            cameraApi?.launchVEPage(hostActivity)
        }
    }

    /**
     * request permission
     */
    fun handleRequest(hostActivity: FragmentActivity, ce: PreviewState) {
        LogHelper.logMessage(logTag, "handlerRequest event=[$ce]")
        // IdState asks for camera permission using its pageId as the request code; LaunchVePage
        // opens the video effects page with the given activity.
        when (ce) {
            is PreviewState.IdState -> {
                val requestCode = ce.pageId
                // Only when requestCameraPermission returns true is cameraPermissionUnable set;
                // onCameraPermissionUnableAccessDialogConfirm clears it.
                if (MeetingPermUtils.INSTANCE.requestCameraPermission(requestCode, hostActivity, false)) {
                    markDialogShown()
                }
            }

            is PreviewState.LaunchVePage -> {
                launchVideoEffectPage(hostActivity)
            }
        }
    }

    /**
     * Returns the same field as getRenderHandle.
     */
    fun getRenderHandleId(): Long {
        return renderHandle
    }

    fun setRenderHandle(renderHandle: Long) {
        this.renderHandle = renderHandle
    }

    /**
     * status message after check value of VideoDisabledReason
     */
    private fun getVideoStatusMessage(): String? {
        // Any reason not listed, including 0, gives null, and onVideoDisableClick then shows no
        // toast.
        var msg : String? = null
        when(_avPreviewUIState.value.videoDisableReason) {
            1 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_video_device_error_874220)
            8 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_video_host_turn_off_874220)
            16 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_video_administrator_turn_off_874220)
            32 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_video_force_vb_874220)
            4 ->
                msg =
                appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_video_host_require_off_when_join_meeting_874220)
        }
        return msg
    }

    /**
     * status message after check value of AudioDisabledReason
     */
    private fun getAudioStatusMessage(): String? {
        // Unlisted reasons give null as well. Reason 1 picks between two strings depending on
        // whether VoIP can be joined at the moment of the call.
        var msg : String? = null
        when(_avPreviewUIState.value.audioDisableReason) {
            2 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_device_error_874220)
            1 ->
                msg = if (joinFlowApi?.getCanJoinVoIP() == true) {
                    appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_voip_to_connect_874220)
                } else {
                    appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_voip_not_choice_874220)
                }

            8 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_host_turn_off_874220)
            4 ->
                msg =
                appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_host_require_mute_when_join_meeting_874220)
            32 ->
                msg = appContext.getString(us.zoom.videomeetings.R.string.zm_av_preview_audio_use_3rd_party_874220)
        }
        return msg
    }

    private fun markDialogShown() {
        _avPreviewUIState.value = _avPreviewUIState.value.copy(showCameraPermissionUnableAccessDialog = true)
    }

    private fun onClickMenuJoinAudio() {
        // Closed again by onAudioSelectDialogConfirm or by a valid pick in onAudioSelectItems.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(showAudioSelectDialog = true)
    }

    private fun onClickMenuChoseVB() {
        // Sent through eventFlow because opening the page needs an activity, which only
        // handleRequest receives.
        coroutineScope.launch { _eventFlow.emit(PreviewState.LaunchVePage) }
    }

    private fun onClickMenuCameraSwitch() {
        // The state is not changed here; the result, null when cameraApi is null, is only logged.
        val ret = cameraApi?.switchToNextCam(true)
        LogHelper.logFormat(logTag, "switchToNextCam result=$ret")
    }

    /**
     * Needs an API that reports switch support and at least two cameras; the smart cast works
     * because cameraApi is a private val.
     */
    private fun canSwitchCamera(): Boolean =
        cameraApi != null && cameraApi.isSupportSwitchCamera && cameraApi.numberOfCameras >= 2

    private fun onAudioSelectItems(index: Int) {
        // An out-of-range index only logs and leaves the dialog open.
        if (index < _avPreviewUIState.value.audioSelectItems.size && index >= 0) {
            // Example: items [VOIP, PHONE, NONE] and index 0 give VOIP, so type 2 is sent.
            val audiItemType = _avPreviewUIState.value.audioSelectItems[index].first as AVPreviewAudioType
            val type = when (audiItemType) {
                AVPreviewAudioType.AUDIO_VOIP -> {
                    2
                }

                AVPreviewAudioType.AUDIO_PHONE -> {
                    3

                }

                AVPreviewAudioType.AUDIO_NONE -> {
                    1
                }
            }

            joinFlowApi?.userConfirmAudioType(type)

            // The dialog closes even when joinFlowApi is null and nothing was confirmed.
            _avPreviewUIState.value = _avPreviewUIState.value.copy(showAudioSelectDialog = false)
        } else {
            LogHelper.logFormat(logTag, "onAudioSelectItems is called" + ", index=" + index + " is error")
        }
    }

    private fun hideCameraPermissionUnableAccessDialog() {
        _avPreviewUIState.value = _avPreviewUIState.value.copy(showCameraPermissionUnableAccessDialog = false)
    }

    private fun getShowInThumbnail(): Boolean {
        // A null joinFlowApi or a null answer counts as false.
        val isShow = joinFlowApi?.getShowInThumbnail()
        return isShow ?: false
    }

    private fun isAutoJoin(): Boolean {
        // Follows shouldSkipPreview, and is false without joinFlowApi.
        return joinFlowApi?.shouldSkipPreview ?: false
    }

    private fun canJoinVoip(): Boolean {
        return joinFlowApi?.getCanJoinVoIP() ?: false
    }

    fun onAudioSelectDialogConfirm() {
        // Closes the dialog without confirming any audio type.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(showAudioSelectDialog = false)
    }

    private fun joinWithVoip() {
        LogHelper.logFormat(logTag, "userJoinVoip called")
        joinFlowApi?.userJoinVoip()
    }

    private fun onVideoDisableClick() {
        getVideoStatusMessage()?.let {
            // The toast uses the application context, so no activity is needed.
            Toast.makeText(appContext, it, Toast.LENGTH_SHORT).show()
        }
    }

    fun updateCanJoinVoip() {
        // Refreshes isAutoJoin from shouldSkipPreview; canJoinVoIP itself is set in
        // updateAVPreviewStatus.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(isAutoJoin = isAutoJoin())
    }

    fun refreshCamera() {
        updateCamera(getSelectedCamera())
    }

    private fun onAudioDisableClick() {
        // With reason 1 and VoIP joinable, every tap triggers a VoIP join. The first such tap sets
        // hasJoinedVoip and still shows the status toast; later taps join again and return before
        // the toast. Other reasons only show the toast.
        if (_avPreviewUIState.value.audioDisableReason == 1
            && joinFlowApi != null && joinFlowApi.getCanJoinVoIP()
        ) {
            // VoIP can join, automatically join VoIP
            joinWithVoip()
            if (hasJoinedVoip) {
                return
            }

            hasJoinedVoip = true
        }

        getAudioStatusMessage()?.let {
            Toast.makeText(appContext, it, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Created once for the class and shared by all handler instances, so each one emits and
         * requests permission with the same code.
         */
        private val instanceId = RequestCodes.nextRequestCode()
    }
}
