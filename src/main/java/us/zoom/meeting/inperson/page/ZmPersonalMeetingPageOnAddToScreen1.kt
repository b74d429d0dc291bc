/*
 * Runs onAddToScreenPart1 through onAddToScreenPart5 as five concurrent coroutines in the
 * activity's lifecycle scope.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun ZmPersonalMeetingPage.onAddToScreen(
    activity: FragmentActivity,
) {
    activity.lifecycleScope.launch {
        // The five children are cancelled once the activity falls below CREATED, meaning when it
        // is destroyed, and the call does not return until then.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch { onAddToScreenPart1() }
            launch { onAddToScreenPart2() }
            launch { onAddToScreenPart3() }
            launch { onAddToScreenPart4() }
            launch { onAddToScreenPart5() }
        }
    }
}
