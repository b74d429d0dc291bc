package us.zoom.zapp.fragment

import androidx.fragment.app.o
import unnamed.LifecycleState2
import unnamed.repeatOnLifecycle

/**
 * Bound to the fragment's view lifecycle owner, not the fragment's own lifecycle.
 */
internal suspend fun ZappLauncherComponent.observeCallBackViewModel(
  fragment: o,
  mainActiveState: LifecycleState2,
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState, callBackBlock())
