package us.zoom.zimmsg.contacts

import android.os.Bundle
import us.zoom.uicommon.fragment.ZMFragment

/**
 * The external requests page. Its request lists read from their arguments, under dismissRouteKey,
 * the route to close when a request opens a chat.
 */
class MMExternalRequestsFragment : ZMFragment() {
    companion object {
        val dismissRouteKey: String = "dismiss_route"

        /**
         * A request list's result naming a route to close (a request opened a chat) closes this
         * page.
         */
        @JvmStatic
        fun handleFragmentResult(fragment: MMExternalRequestsFragment, requestKey: String, bundle: Bundle) {
            if (bundle.getString(dismissRouteKey) != null && fragment.isAdded) {
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }
}
