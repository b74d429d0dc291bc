package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity

/**
 * The meeting's screen for making a customized 3D avatar (ZmVideoEffectsAPI.getCreateAvatarActivityClass).
 * It shows the shared video effects page (via ZmCreateCustomized3DAvatarActivity), whose avatar section holds the customized avatar elements.
 */
class ZmMeetingCreateCustomized3DAvatarActivity : ZmCreateCustomized3DAvatarActivity()
