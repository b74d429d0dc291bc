package us.zoom.zapp.fragment

import androidx.fragment.app.o
import unnamed.LifecycleState2
import unnamed.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeExternalViewModel(
  fragment: o,
  mainActiveState: LifecycleState2,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
  // Returns at once when there is no external view model or flow to collect.
  collectExternalState()
}
