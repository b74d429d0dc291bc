package us.zoom.zmsg.deeplink

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Hooks a page to the deep links of its messaging context while owner lives: each join request
 * sent from a link's sheet is confirmed to the user.
 */
fun observeDeepLinks(
    activity: FragmentActivity,
    viewModel: DeepLinkViewModel,
    owner: LifecycleOwner,
    fragmentManager: FragmentManager,
    fragment: Fragment,
    handler: DeepLinkHandler?,
    messengerInst: MessengerInstance,
    onDismiss: () -> Unit,
) {
    viewModel.getJoinRequests().observe(owner) { event ->
        if (event.getContentIfNotHandled() != null) {
            Toast.makeText(activity, R.string.zm_deeplink_join_request_sent_message, Toast.LENGTH_SHORT).show()
        }
    }
}
