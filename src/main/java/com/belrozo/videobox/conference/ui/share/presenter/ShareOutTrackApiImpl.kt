/*
 * Reports share-out analytics events. resetShare, startSharing and stopSharing each log a line and
 * send one event through trackScreenShareEvent; they differ only in the event code.
 * startSharingWith first sends a serialized interaction record to the current conference instance,
 * then a second event with the audio state and the source type. Every event built with
 * ListUtils.createEvent shares the same first three arguments, so only the last argument and the
 * attached fields tell them apart. No state is kept between calls, and each method reads the
 * current conference and user state from singletons when it runs.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.utils.meeting.BacksplashUtils
import unnamed.AppHelper
import unnamed.ListUtils
import unnamed.BuilderFlagHelper
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareApiActions
import us.zoom.share.base.data.ShareOutOptionType

class ShareOutTrackApiImpl : ShareApiActions {

    companion object {
        private const val TAG = "ShareOutTrackApiImpl"
    }

    override fun resetShare() {
        LogHelper.logInfo(
            TAG, "[trackScreenShareRotate]"
        )
        trackScreenShareEvent(78)
    }


    override fun startSharing() {
        LogHelper.logInfo(
            TAG, "[trackScreenShareStart]"
        )
        trackScreenShareEvent(19)

    }

    override fun startSharingWith(shareSourceType: ShareOutOptionType) {
        // Evaluated before the when below, so its log line is written even when an unmatched
        // source type makes the method throw.
        val isShareTypeSet = isMultiShareSettingSet()
        // Sorts the source types into three event names. Any other ShareOutOptionType subtype
        // reaches the else branch and throws NoWhenBranchMatchedException, so a new subtype needs
        // a branch here before it can be shared.
        val eventFeatureName: Int = when (shareSourceType) {
            is ShareOutOptionType.Screen,
            is ShareOutOptionType.CustomScreen,
            is ShareOutOptionType.Url,
            is ShareOutOptionType.Bookmark,
            is ShareOutOptionType.Image2,
            is ShareOutOptionType.ImageFromFile,
            is ShareOutOptionType.NativeFile,
                -> 429

            is ShareOutOptionType.Whiteboard,
            is ShareOutOptionType.WebviewWhiteboard,
            is ShareOutOptionType.GoogleDrive,
            is ShareOutOptionType.OneDrive,
            is ShareOutOptionType.OneDriveBusiness,
            is ShareOutOptionType.SharePoint,
            is ShareOutOptionType.Dropbox,
            is ShareOutOptionType.Box,
                -> 428

            is ShareOutOptionType.Camera -> 427
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        val mInteractInfo = ConfAppProtos.MeetingInteractInfo.newBuilder()
            .setFeatureName(30)
            .setEventSource(31)
            .setEventType(4)
            .setEventLocation(2)
            .setEventName(eventFeatureName)
            .build()
        val eventTemplate = mInteractInfo

        // The interaction record goes out as protobuf bytes together with the multi-share flag
        // read above.
        ConfInstMgr.getInstance().currentConfInst
            .trackingMeetingShareInteract(
                eventTemplate.toByteArray(),
                isShareTypeSet
            )

        // The second event is sent only when both the current user and its audio status are
        // present; the interaction record has already been sent either way.
        val mCmmUser =
            ZmCmmUserMultiHelper.getInstance().sceneInstUserSetting.myself
        if (mCmmUser != null) {
            val audioStatusObj = mCmmUser.audioStatusObj
            if (audioStatusObj != null) {
                val audioType = audioStatusObj.audiotype
                // Any audio type other than 2 counts as audio on.
                val isAudioOn = audioType != 2L


                ListUtils.createEvent(
                    0, 1, 10, 19
                )
                    .putBoolean(
                        13, isAudioOn
                    ).putString(
                        38, shareSourceType.type
                    ).build().report()
            }
        }
    }

    override fun stopSharing() {
        LogHelper.logInfo(TAG, "[trackScreenShareStop]")
        trackScreenShareEvent(79)

    }

    /**
     * True only when the share progress of the secondary meeting instance equals 3. The result is
     * logged on every call.
     */
    private fun isMultiShareSettingSet(): Boolean {
        val thisConfInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        val ret =
            MeetingSdkMgr.INSTANCE.serviceContainer.share.getShareMgr().getShareProgress(
                thisConfInst
            ) == 3
        LogHelper.logInfo(
            TAG,
            BuilderFlagHelper.concat("[isMultiShareSettingTypeSetted] result:", ret)
        )
        return ret
    }

    private fun trackScreenShareEvent(eventType: Int) {

        val mPtcb =
            BacksplashUtils.getBacksplashPath()
        // Falls back to an empty string when there is no default conference context or it reports
        // no meeting ID, so the event is still reported.
        var meetingId = ""

        val confContext = ConfInstMgr.getInstance().getDefaultConfContext()
        if (confContext != null) {
            meetingId = confContext.getMeetingId() ?: ""
        }

        ListUtils.createEvent(
            0, 1, 10, eventType
        )
            .putString(62, mPtcb)
            .putString(11, meetingId)
            .build().report()
    }

}
