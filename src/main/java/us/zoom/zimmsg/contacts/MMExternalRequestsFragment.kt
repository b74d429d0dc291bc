package us.zoom.zimmsg.contacts

import us.zoom.uicommon.fragment.ZMFragment

/**
 * The external requests page. Its request lists read from their arguments, under dismissRouteKey,
 * the route to close when a request opens a chat.
 */
class MMExternalRequestsFragment : ZMFragment() {
    companion object {
        val dismissRouteKey: String = "dismiss_route"
    }
}
