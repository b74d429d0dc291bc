package us.zoom.component.businessline.meeting.feature.common.video

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.videomeetings.R

/**
 * A row of the previous-page button, the stripe of videos and the next-page button. The stripe
 * takes all the width left after the buttons and the 4dp spacers; a button that can't turn further
 * is invisible.
 */
@Composable
fun StripeVideo(
    modifier: Modifier,
    stripe: List<VideoStreamID>,
    currentPage: Int,
    pageCount: Int,
    onPrePage: () -> Unit,
    onNextPage: () -> Unit,
    onPageCountChanged: (Int) -> Unit,
) {
    Row(
        modifier = modifier.padding(horizontal = 100.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TurnPageButton(currentPage > 0, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_gallery_turn_left, onPrePage)
        Spacer(modifier = Modifier.size(4.dp))
        ZmStripeView(Modifier.weight(1f), currentPage, stripe, onPageCountChanged)
        Spacer(modifier = Modifier.size(4.dp))
        TurnPageButton(currentPage < pageCount - 1, R.string.zm_ax_polling_btn_next_307501, R.drawable.icon_gallery_turn_right, onNextPage)
    }
}

/**
 * A 24dp page-turn button with a 16dp icon. When disabled it is fully transparent, has no click
 * handler, and screen readers get the disabled state text.
 */
@Composable
private fun TurnPageButton(enabled: Boolean, @StringRes nameId: Int, @DrawableRes iconId: Int, onClick: () -> Unit) {
    val stateDisabled = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val axText = stringResource(R.string.zm_accessibility_button_99142, stringResource(nameId))
    val clickModifier = if (enabled) Modifier.clickable { onClick() } else Modifier
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(Color.Transparent, RectangleShape)
            .alpha(if (enabled) 1.0f else 0.0f)
            .semantics(mergeDescendants = true) {
                stateDescription = if (!enabled) stateDisabled else ""
                contentDescription = axText
            }
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter = painterResource(iconId), contentDescription = "", modifier = Modifier.size(16.dp))
    }
}

/**
 * Hosts a ZmStripeRenderView. The lifecycle owner and the page-count listener are bound only when
 * the view is created; later compositions send the page index and streams to the existing view.
 */
@Composable
private fun ZmStripeView(
    modifier: Modifier,
    pageIndex: Int,
    streams: List<VideoStreamID>,
    onPageCountChanged: (Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                ZmStripeRenderView(context).apply {
                    init(context, VideoRenderer.Type.StripeVideo, true, true)
                    bindLifecycle(lifecycleOwner)
                    startPaging(pageIndex, streams, onPageCountChanged)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.updateParams(pageIndex, streams) },
        )
    }
}
