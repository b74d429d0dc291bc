package com.belrozo.videobox.fragment.whiteboard

import us.zoom.component.sdk.commonsdk.utils.DomainUtils

/** Where the whiteboards of the signed-in account live on the web. */
object WhiteboardUrlHelper {
    /** The whiteboards' home (the dashboard of the account's boards) on the account's web domain. */
    @JvmStatic
    fun getRootUrl(): String = DomainUtils.INSTANCE.getWebDomain(false) + "/wb/"
}
