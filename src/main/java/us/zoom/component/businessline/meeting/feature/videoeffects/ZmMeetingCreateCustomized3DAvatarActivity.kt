package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsActivity

/**
 * The meeting's screen for making a customized 3D avatar (ZmVideoEffectsAPI.getCreateAvatarActivityClass).
 * It shows the shared video effects page, whose avatar section holds the customized avatar elements.
 */
class ZmMeetingCreateCustomized3DAvatarActivity : ZmVideoEffectsActivity()
