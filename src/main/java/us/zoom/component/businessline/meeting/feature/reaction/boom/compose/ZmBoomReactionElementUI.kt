package us.zoom.component.businessline.meeting.feature.reaction.boom.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView

/**
 * Hosts a ZmBoomReactionView and runs it while this is in the composition: start when the effect
 * starts, stop when it is disposed.
 */
@Composable
fun BoomReaction(modifier: Modifier) {
    // Holds the view the factory below creates, so the effect and its disposal reach that view.
    val holder = remember { ViewHolder() }
    AndroidView(
        factory = { context ->
            ZmBoomReactionView(context).also { holder.view = it }
        },
        modifier = modifier,
    )
    DisposableEffect(Unit) {
        // Null before the factory has run. In that case start is skipped.
        holder.view?.start()
        onDispose {
            holder.view?.stop()
        }
    }
}

private class ViewHolder {
    var view: ZmBoomReactionView? = null
}
