/*
 * Receives live-transcript caption events from the conference LTT sink and passes them on in two
 * ways. Some go directly to the settings and multitask view models. Others are queued as
 * ActivityTask objects on UIModelCache, so dialogs and caption-controller calls run later against
 * a ZMActivity. Both view models are optional and are attached and detached through the set and
 * clear methods. Any event arriving while a model is null is simply not forwarded to it. Queued
 * tasks read settingsViewModel when they run, not when the event arrives.
 */
package us.zoom.captions.data

import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.jni.sink.ltt.ZmAbsCmmConfLTTEventSinkUI
import us.zoom.bridge.ServiceBridge
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.captions.ui.ZmCaptionMultitaskViewModel
import us.zoom.captions.ui.ZmCaptionsSettingViewModel
import us.zoom.captions.ui.ZmOnRequestCaptionsDialog
import us.zoom.captions.ui.ZmSpeakLangIncorrectDialog
import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.meeting.IAdvisoryMessageCenterHost
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.ActivityTask
import us.zoom.uicommon.model.UIModelCache

class ZmCaptionCallbackDelegate : ZmAbsCmmConfLTTEventSinkUI.ICmmLTTTextSinkListener {

    companion object {
        private const val TAG = "ZmCaptionCallbackDelegate"

    }

    /**
     * Null until setMultitaskViewModel is called, and null again after clearMultitaskModel. Every
     * use goes through a safe call.
     */
    private var multitaskViewModel: ZmCaptionMultitaskViewModel? = null
    /**
     * Null until setSettingsViewModel is called, and null again after clearSettingsModel. Every
     * use goes through a safe call.
     */
    private var settingsViewModel: ZmCaptionsSettingViewModel? = null

    /**
     * Maps a status code to caption-state side effects: 1 starts the data source, 5 reports
     * translation started, and 7 stops the state holder. Any other code does nothing. Since the
     * codes are exclusive, at most one branch runs per call.
     */
    private fun dispatchAction(action: Int, dataSource: CaptionDataSource, activity: ZMActivity){
        if (action == 1) {
            dataSource.onStarted()
        }

        if (action == 5){
            ZmCaptionServiceImpl.getInstance().onTextTranslationStarted(activity)
        }

        if (action == 7) {
            ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionStateHolder().onStopped(activity)
            // Along with the stop, both shared-storage flags are reset to false.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setCloseCaptionStartedByMySelf(false)
            ConfMultiInstStorageManagerForJava.getSharedStorage().setCCTurnOnTipsShowed(false)
        }
    }

    fun isCaptionEnabled() : Boolean{
        // Returns false when there is no settings view model or its caption state has no value
        // yet.
        return this.settingsViewModel?.getCaptionState()?.value?.isCaptionEnabled()?: false
    }

    fun refreshSettings(){
        this.settingsViewModel?.refresh()
    }

    fun hideMultitask(){
        this.multitaskViewModel?.hide()
    }

    fun showMultitask(){
        this.multitaskViewModel?.show()
    }

    fun resetMultitask(){
        this.multitaskViewModel?.reset()
    }

    fun clearMultitaskModel(){
        this.multitaskViewModel = null
    }

    fun clearSettingsModel(){
        this.settingsViewModel = null
    }

    override fun onASRIdentifiedSpeakingLanguage(confInstType: Int, speakingLanguage: Int) {
        LogHelper.log(TAG,
            "onASRIdentifiedSpeakingLanguage() called with: confInstType = $confInstType, speakingLanguage = $speakingLanguage")
    }

    override fun onEventSpeakingLanguageIncorrect(
        confInstType: Int,
        configuredLang: Int,
        potentialLang: Int
    ) {
        // The dialog task is queued even when no settings view model is attached. The view model,
        // if present, is told afterwards.
        UIModelCache.getInstance().addActivityTask(SpeakLangIncorrectTask(configuredLang, potentialLang))
        settingsViewModel?.onEventSpeakingLanguageIncorrect(confInstType, configuredLang, potentialLang)
    }

    override fun onLTTTextMessageReceived(confInstType: Int, message: ZmLiveTranscriptMessage?) {
        // Both view models get the same message. Either may be absent, in which case only the
        // other one receives it.
        settingsViewModel?.onLTTTextMessageReceived(confInstType, message)
        multitaskViewModel?.onLTTTextMessageReceived(confInstType, message)
    }

    override fun onMeetingSpeakingLanguageUpdated(
        confInstType: Int,
        speakingLanguage: Int,
        type: Int
    ) {
        this.settingsViewModel?.onMeetingSpeakingLanguageUpdated(
            confInstType,
            speakingLanguage,
            type
        )
    }

    override fun onMeetingSpeakingLanguageUpdatedByRoster(confInstType: Int, speakingLanguage: Int) {
        LogHelper.log(TAG,
            "onMeetingSpeakingLanguageUpdatedByRoster() called with: confInstType = $confInstType, speakingLanguage = $speakingLanguage")
    }

    override fun onMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, speakingLanguage: Int) {
        // While GRMgr reports isInGR, user-made language changes are not forwarded to the settings
        // view model.
        if (GRMgr.getInstance().isInGR){
            return
        }

        this.settingsViewModel?.onMeetingSpeakingLanguageUpdatedByUser(confInstType, speakingLanguage)

    }

    override fun onStartLTTRequestApproved(confInstType: Int) {
        // The toggle decision is deferred to CaptionToggleTask, which runs against an activity.
        UIModelCache.getInstance().addActivityTask(CaptionToggleTask())
    }


    override fun onStartLTTRequestReceived(
        confInstType: Int,
        userId: Long,
        bEnableTranslation: Boolean
    ) {
        LogHelper.log(
            TAG,
            "onStartLTTRequestReceived() called with: confInstType = $confInstType, " + "userId = $userId, bEnableTranslation = $bEnableTranslation"
        )
        // invokeIfSameInstance compares only confInstType, so the second argument to
        // newConfInstInfo plays no part in the check. For a different instance type, neither the
        // dialog task nor the settings update happens.
        invokeIfSameInstance(MeetingSdkMgr.INSTANCE.getServiceContainer().meeting.newConfInstInfo(confInstType, 65535)){
            UIModelCache.getInstance().addActivityTask(RequestCaptionsTask(userId, bEnableTranslation))
            // Copied to a local because a mutable property cannot be smart-cast after a null
            // check.
            val settings = settingsViewModel
            if (settings != null) {
                settings.onStartLTTRequestReceived(confInstType, userId, bEnableTranslation)
            }
        }
    }


    override fun onStatusUpdated(confInstType: Int, lttTextStatus: Int) {
        LogHelper.log(TAG,
            "onStatusUpdated() called with: confInstType = $confInstType, lttTextStatus = $lttTextStatus")

        // The task accepts every activity name, but does nothing if it is handed a null activity.
        // In that case the settings view model is not updated for this status either.
        UIModelCache.getInstance().addActivityTask(object : ActivityTask() {
            override fun isValidActivity(name: String?): Boolean = true

            override fun run(activity: ZMActivity?){
                if (activity == null) return
                val captionDataSource = ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionDataSource()
                dispatchAction(
                    lttTextStatus,
                    captionDataSource,
                    activity
                )

                // The qualified this is needed to reach the outer field from inside the anonymous
                // ActivityTask. The field is read at run time, so a model attached or cleared
                // after the event counts.
                val settings = this@ZmCaptionCallbackDelegate.settingsViewModel
                settings?.onStatusUpdated(confInstType, lttTextStatus)
            }

        })

    }

    private fun getAdvisoryHost(): IAdvisoryMessageCenterHost? {
        // Looks the host up through ServiceBridge on every call. The result may be null.
        return ServiceBridge.getInstance()
            .getService(IAdvisoryMessageCenterHost::class.java)
    }


    fun setSettingsViewModel(vm : ZmCaptionsSettingViewModel){
        this.settingsViewModel = vm
    }

    fun setMultitaskViewModel(vm: ZmCaptionMultitaskViewModel){
        this.multitaskViewModel = vm
    }

    private fun showCcTurnOnTips(context: ZMActivity?)
            : Boolean {
        // Returns false when no advisory host is registered or the host returns null.
        return getAdvisoryHost()?.tryShowCCTurnOnTips(context)?:false
    }

    // Runs the function only when the given instance matches the current conference instance type.
    private fun invokeIfSameInstance(asInstance: ConfInstInfo, function: () -> Unit) {
        // Only confInstType is compared; other fields of both ConfInstInfo objects are ignored.
        val instance = MeetingSdkMgr.INSTANCE.getServiceContainer().meeting.getCurConfInstInfo()
        if (instance.confInstType == asInstance.confInstType){
            function.invoke()
        }
    }

    /**
     * Shows ZmOnRequestCaptionsDialog with the requesting user and translation flag, using the
     * activity's support fragment manager. Nothing is shown if the activity or its fragment
     * manager is null.
     */
    private class RequestCaptionsTask(val userId: Long, val bEnableTranslation: Boolean) : ActivityTask() {

        override fun isValidActivity(name: String?): Boolean = true


        override fun run(activity: ZMActivity?) {
            if (activity == null) return
            val fm : FragmentManager? = activity.supportFragmentManager
            if (fm != null){
                ZmOnRequestCaptionsDialog.show(fm, userId, bEnableTranslation)
            }
        }

    }

    /**
     * Shows ZmSpeakLangIncorrectDialog with the configured and potential language keys from the
     * event. It does nothing when no activity is supplied.
     */
    private class SpeakLangIncorrectTask(val configuredLangKey : Int, val potentialLangKey : Int) : ActivityTask() {
        override fun isValidActivity(name: String?): Boolean  = true

        override fun run(activity: ZMActivity?) {
            if (activity == null) {
                return
            }
            ZmSpeakLangIncorrectDialog.show(activity, configuredLangKey, potentialLangKey)
        }

    }

    /**
     * Decides what to do from the caption state. If captions are already started, the controller
     * is reset. Otherwise the controller starts them with this activity when shouldStart is true,
     * and resets when it is false.
     */
    private class CaptionToggleTask : ActivityTask() {
        override fun isValidActivity(name: String?): Boolean  = true

        override fun run(activity: ZMActivity?) {
            // This early return also skips setPending, so the pending flag stays as it was when
            // there is no activity.
            if (activity == null) {
                return
            }
            if (ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionStateHolder().isStarted()) {
                ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionController().reset()
            } else {
                if (ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionController().shouldStart()) {
                    ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionController().start(activity)
                } else {
                    ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionController().reset()
                }
            }
            // Runs after every branch, clearing the pending flag once the request has been
            // handled.
            ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionController().setPending(false)
        }

    }


}
