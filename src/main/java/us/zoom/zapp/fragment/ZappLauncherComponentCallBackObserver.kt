/*
 * Runs the component's callback block on the fragment's view lifecycle, restarting it each time
 * the view returns to mainActiveState.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeCallBackViewModel(
  fragment: Fragment,
  mainActiveState: Lifecycle.State,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState, callBackBlock())
