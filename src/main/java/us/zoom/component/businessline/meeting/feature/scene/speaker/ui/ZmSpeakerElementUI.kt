package us.zoom.component.businessline.meeting.feature.scene.speaker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.component.businessline.meeting.render.VideoStreamID

/**
 * Hosts a ZmSpeakerRenderView showing renderUnit's video. A non-empty axText is what screen readers
 * read for it. When a later composition brings another stream, the view stops the old one and
 * renders the new one.
 */
@Composable
fun ZmSpeakerView(
    modifier: Modifier = Modifier,
    renderUnit: VideoStreamID,
    axText: String = "",
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val semanticsModifier = if (axText.isNotEmpty()) Modifier.semantics { contentDescription = axText } else Modifier
    Box(modifier = modifier.then(semanticsModifier), contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                ZmSpeakerRenderView(context).apply {
                    init(context, VideoRenderer.Type.BaseVideo, true, true)
                    bindLifecycle(lifecycleOwner)
                    renderStream(renderUnit)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                if (renderUnit != view.currentStreamID) {
                    view.stopRunning(true)
                    view.renderStream(renderUnit)
                }
            },
        )
    }
}
