/*
 * Holds the meeting's feature switches as public mutable properties with fixed defaults: three
 * start true and five start false, so any holder of the instance can change a toggle at any time.
 * toString renders all eight values on one line under a constant tag.
 */
package us.zoom.component.businessline.meeting.business.datacache

internal class FeatureToggleData {

    var supportSingleAppShare = false

    var supportDirectShareScreen = true

    var needDrawOverlaysPermission = true

    var keepScreenOnInMeeting = false

    var muteAudioVideoWhenScreenOff = false

    var leaveMeetingWhenUIGone = false

    var supportSwitchCamera = true

    /** The meeting UI can't be closed with the top bar's back button (it has none then). */
    var backCloseDisabled = false

    override fun toString(): String {
        // Five of the labels add an "is" prefix that the property names lack, so a text search by
        // property name will not find those keys.
        return "$toggleDataTag(" +
                "isSupportSingleAppShare=$supportSingleAppShare, " +
                "isSupportDirectShareScreen=$supportDirectShareScreen, " +
                "isNeedDrawOverlaysPermission=$needDrawOverlaysPermission, " +
                "isKeepScreenOnInMeeting=$keepScreenOnInMeeting, " +
                "muteAudioVideoWhenScreenOff=$muteAudioVideoWhenScreenOff, " +
                "leaveMeetingWhenUIGone=$leaveMeetingWhenUIGone, " +
                "isSupportSwitchCamera=$supportSwitchCamera, " +
                "backCloseDisabled=$backCloseDisabled" +
                ")"
    }

    companion object {
        private const val toggleDataTag = "ZmFeatureToggleData"
    }
}
