package us.zoom.zapp.fragment

import androidx.fragment.app.o
import unnamed.LifecycleState2
import unnamed.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeTitleBarViewModel(
  fragment: o,
  mainActiveState: LifecycleState2,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
  // Suspends while the title bar flow is collected and returns at once if there is none.
  collectTitleBarState()
}
