/*
 * Key render unit at index zero with id "key_unit". It draws through a
 * MeetingSessionRenderDelegate wrapping the SDK's video render.
 */
package us.zoom.component.businessline.meeting.render

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr

class KeyRenderUnit : BaseMeetingRenderUnit(
    true,
    false,
    0,
    MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender()),
) {
    companion object {
        private const val TAG = "ZmKeyRenderUnit"
    }

    init {
        id = "key_unit"
    }
}
