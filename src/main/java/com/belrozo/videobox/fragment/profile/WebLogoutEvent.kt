/*
 * Event task under "sinkLogout" whose run passes the stored logout result to
 * ZmSettingsV2Fragment.handleOnWebLogout.
 */
package com.belrozo.videobox.fragment.profile

import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask

class WebLogoutEvent(
    private val fragment: ZmSettingsV2Fragment,
    private val result: Long
) : EventTask("sinkLogout") {

    override fun run(args: EventData) {
        fragment.handleOnWebLogout(result)
    }


}
