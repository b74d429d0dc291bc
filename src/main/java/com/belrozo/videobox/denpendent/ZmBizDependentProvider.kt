package com.belrozo.videobox.denpendent

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.auto.CarConnectionDetector
import us.zoom.captions.LTTMultiInstHelper
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip
import com.belrozo.videobox.dialog.ConfShowCallingMeDialog
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoardFactory
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.sdk.ServiceLocator
import com.belrozo.videobox.util.TrackingHelper
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew
import com.belrozo.zauto.AutoManager
import com.belrozo.zauto.helper.AutoCallExtrasHelper
import unnamed.BluetoothScoController
import unnamed.PermissionRequestHelper
import us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependentApi
import us.zoom.biz_wrraper.mainboard.BizMainBoard
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

/**
 * Supplies the app-side implementations that the business wrapper layer calls back into for audio,
 * captions, share and main-board needs. Each implementation is an inner class created lazily on
 * first access of its property and then reused. The audio one routes requests to the tracking
 * helper, toasts, dialogs on the conference activity and Bluetooth permission checks, and on newer
 * Android versions to the car call manager. The others forward to the PT app, the caption helper
 * and the main-board factory.
 */
class ZmBizDependentProvider {

    companion object {
        const val TAG = "ZmBizDependentProvider"
        const val DEFAULT_SIZE = 8
    }

    /**
     * by lazy uses the default synchronized mode, so concurrent first reads still create a single
     * instance.
     */
    val audioDependentApi: AudioDependentApi by lazy {
        AudioDependentApi()
    }

    val closeCaptionDependentApi: MeetingCaptionDependentApi by lazy {
        CloseCaptionDependentApi()
    }

    val shareDependentApi: us.zoom.biz_wrraper.share.dependentapi.MeetingShareDependentApi by lazy {
        ShareDependentApi()
    }

    val mainBoardDependentApi : MainBoardDependentApi by lazy {
        MainBoardDependentApi()
    }

    inner class AudioDependentApi : us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi {

        /**
         * 请求蓝牙连接权限
         */
        override fun checkBluetoothPermission(context: Context) {
            // Acts only on Android S or later, when BLUETOOTH_CONNECT is not granted and a
            // Bluetooth device is present. In every other case it returns silently.
            if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")
                && BluetoothScoController.getInstance().hasBluetoothDevice()
            ) {
                LogHelper.info(TAG, "checkBluetoothPermission: ")
                // A context that is not a FragmentActivity gets only the log line above, with no
                // toast and no request.
                if (context is FragmentActivity) {
                    // When the helper says the permission can no longer be requested, a toast made
                    // of two joined strings replaces the system prompt.
                    if (!PermissionRequestHelper.canRequestPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
                        ToastUtils.show(
                            context.getString(R.string.zm_title_unable_access_notifications_516165)
                                    + ", "
                                    + context.getString(R.string.zm_msg_unable_access_notifications_516165),
                            1
                        )
                    } else {
                        PermissionUtils.requestPermissions(
                            context,
                            arrayOf<String?>("android.permission.BLUETOOTH_CONNECT"),
                            1030
                        )
                    }
                }
            }
        }

        override fun showHoldAudioTip(isShow: Boolean) {
            // Does nothing when no ZmConfActivity instance is found.
            ZMActivity.getActivity(ZmConfActivity::class.java.name)?.let { activity ->
                val tipFragment = activity.supportFragmentManager.findFragmentByTag("TIP_HOLDING_AUDIO")
                if (isShow) {
                    if (tipFragment == null) {
                        val messageTip = MessageTip.Builder("TIP_HOLDING_AUDIO", 0)
                            .withMessage(activity.getString(R.string.zm_msg_unhold_meeting_audio_516154))
                            .build()
                        NormalMessageButtonTipNew.show(
                            activity.supportFragmentManager,
                            messageTip
                        )
                    }
                } else {
                    (tipFragment as? NormalMessageButtonTipNew)?.dismiss()
                }
            }
        }

        override fun showAudioStoppedToast() {
            ToastUtils.show(R.string.zm_msg_audio_stopped_by_call_offhook, 1)
        }

        override fun isAudioActive(): Boolean {
            return TrackingHelper.getInstance().isAudioActive()
        }

        override fun onAudioSourceTypeChanged(audioType: Int) {
            ServiceLocator.getService().onAudioSourceTypeChanged(audioType)
        }

        override fun showCallingMeDialog(userName: String) {
            ZMActivity.getActivity(ZmConfActivity::class.java.name)?.let {
                ConfShowCallingMeDialog.show(it, userName)
            }
        }

        /**
         * Ignored below Android U, and also a no-op when AutoManager returns no call helper.
         */
        override fun setCarAudioState(isAudioMuted: Boolean) {
            if (ZmOsUtils.isAtLeastU()) {
                val autoCallHelper: AutoCallExtrasHelper? =
                    AutoManager.getInstance(VideoBoxApplication.getNonNullInstance())
                        .getCallHelper()
                autoCallHelper?.setLocalCallSilence(isAudioMuted)
            }
        }

        override fun handleCarControl(audioOption: Int) {
            // Runs only on Android U or later with a car connected. For example, options 4 and 16
            // both call scheduleActive, while a value such as 64 matches no branch and is ignored.
            if (ZmOsUtils.isAtLeastU() && CarConnectionDetector.isConnected()) {
                val autoManager = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance())
                when (audioOption) {
                    1 -> autoManager.startCall()
                    2 -> autoManager.dropCall()
                    4, 16 -> autoManager.scheduleActive()
                    32 -> autoManager.checkAndHold()
                    8 -> autoManager.unregisterAccount()
                    else -> {}
                }
            }
        }

        /**
         * Sends the enum's ordinal as the message code with no payload.
         */
        override fun disablePhoneAudio() {
            TrackingHelper.getInstance()
                .sendMessage(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal, null)
        }

        override fun isAudioEnabled(): Boolean {
            return TrackingHelper.getInstance().isAudioEnabled()
        }

        override fun disconnectAudio() {
            // Acts on whichever audio status manager the factory currently returns.
            AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.disconnectAudio()
        }

        override fun updateCarConnectState() {
            PTAppDelegation.getInstance().updateCarConnectState();
        }

        /**
         * Unlike disablePhoneAudio, this passes the PCM size itself as the message code and the
         * data as the payload.
         */
        override fun sendAudioData(pcmSize: Int, pcmData: ByteArray?) {
            TrackingHelper.getInstance().sendMessage(pcmSize, pcmData)
            
        }
        override fun showToast(text: String?, length: Int) {
            ToastUtils.show(text, length)
        }
    }

    inner class CloseCaptionDependentApi : MeetingCaptionDependentApi {
        override fun enableMeetingManualCaption(enabled: Boolean) {
            LTTMultiInstHelper.enableMeetingManualCaption(enabled);
        }

    }

    inner class ShareDependentApi : us.zoom.biz_wrraper.share.dependentapi.MeetingShareDependentApi {

        override fun getGiftUpgradeUrl2(
        ): String? {
            // Read from the conf app on every call, so the value is never cached here.
            return ZmPTApp.getInstance().confApp.giftUpgradeUrl
        }
    }

    inner class MainBoardDependentApi : us.zoom.biz_wrraper.mainboard.dependentapi.MeetingMainBoardDependentApi {

        /**
         * The concrete ZmMainBoard from the factory is returned through the wider BizMainBoard
         * type.
         */
        override fun createMainBoard(type: ZmMainboardType, board: IMainBoard): BizMainBoard {
            val mainBoard: ZmMainBoard = ZmMainBoardFactory.createMainBoard(type, board)
            return mainBoard
        }

        override fun notifyStabilityCrash() {
            VideoBoxApplication.getNonNullSelfInstance().notifyStabilityServiceCrashInfo()
        }

        override fun getSdkAuthResult2(
        ): Int {
            // Read from the SDK app on every call rather than stored.
            return ZmPTApp.getInstance().sdkApp.sdkAuthResult
        }
    }


}
