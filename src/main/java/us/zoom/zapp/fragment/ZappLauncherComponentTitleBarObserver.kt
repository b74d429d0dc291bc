/*
 * Collects title bar state only while the fragment view is at least mainActiveState, cancelling
 * below it and restarting on return.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeTitleBarViewModel(
  fragment: Fragment,
  mainActiveState: Lifecycle.State,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
  collectTitleBarState()
}
