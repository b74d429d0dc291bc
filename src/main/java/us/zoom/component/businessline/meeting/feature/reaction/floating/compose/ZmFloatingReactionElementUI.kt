package us.zoom.component.businessline.meeting.feature.reaction.floating.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView

/**
 * Hosts a ZmFloatingReactionView and runs it while this is in the composition: startRunning when
 * the effect starts, stopRunning when it is disposed.
 */
@Composable
fun FloatingReaction(modifier: Modifier) {
    // Holds the view the factory below creates, so the effect and its disposal reach that view.
    val holder = remember { ViewHolder() }
    AndroidView(
        factory = { context ->
            ZmFloatingReactionView(context).also { holder.view = it }
        },
        modifier = modifier,
    )
    DisposableEffect(Unit) {
        // Null before the factory has run. In that case startRunning is skipped.
        holder.view?.startRunning()
        onDispose {
            holder.view?.stopRunning()
        }
    }
}

private class ViewHolder {
    var view: ZmFloatingReactionView? = null
}
