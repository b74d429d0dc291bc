/*
 * Defines the share events fed to the share info label: started, stopped, received, cleared, and a
 * render info change that carries the new RenderInfo. toString prints only the subclass name, so
 * the render info itself is not logged.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

import us.zoom.meeting.remotecontrol.RenderInfo

sealed class ShareInfoStatusChangedIntent : IShareInfoLabelIntent {

    object ShareStartedIntent : ShareInfoStatusChangedIntent()

    object ShareStoppedIntent : ShareInfoStatusChangedIntent()

    object ShareReceivedIntent : ShareInfoStatusChangedIntent()

    object ShareClearedIntent : ShareInfoStatusChangedIntent()

    class RenderInfoChangedIntent(val renderInfo: RenderInfo) : ShareInfoStatusChangedIntent()

    override fun toString(): String {
        return "[ShareInfoStatusChangedIntent] ${javaClass.simpleName}"
    }
}
