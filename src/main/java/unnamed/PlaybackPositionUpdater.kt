/*
 * Switches the playback view model from one item to another and drives the progress animator
 * toward targetValue. It then waits for playback and signals completion. When from equals to, it
 * only clears utteranceId, and it returns early if that item is already current. Otherwise the
 * animator is stopped, its elapsed time is reset, and it is retargeted before the value is
 * applied.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlaybackPositionUpdater(
    private val from: Any?,
    private val to: Any?,
    private val viewModel: PlaybackViewModel,
    private val animatable: ProgressAnimator,
    private val targetValue: Float,
) {
    internal suspend fun update(scope: CoroutineScope) {
        if (from != to) {
            viewModel.onReleaseOrCancel()
        } else {
            viewModel.utteranceId = null
            if (viewModel.currentItem.value == from) {
                return
            }
        }

        // This is true only when from equals to and the current item differs from it, because the
        // equal-and-current case has already returned.
        val isFirstProgress = from == to

        with(animatable) {
            if (!isFirstProgress) {
                stop(from)
                resetElapsedTime(0L)
                viewModel.selectedItem.value = from
                updateToAutoUpdatingAnimation(targetValue)
            }

            viewModel.applyTargetValue(targetValue)

            with(viewModel) {
                if (downloadStatusFlow.hasItems()) {
                    // With pending downloads, progress tracking runs in its own coroutine on scope
                    // while this call continues.
                    scope.launch { trackProgress() }
                } else {
                    lastFrameTime = Long.MIN_VALUE
                }

                // onUpdateFinished runs only after awaitPlayback returns.
                awaitPlayback()
                onUpdateFinished()
            }
        }
    }
}
