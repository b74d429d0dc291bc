package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.videomeetings.R

/**
 * A 32 wide by 128 high page-turn button: a 24 icon, a 4 spacer and the page text. When disabled
 * it is drawn at 0.38 alpha, has no click handler, and screen readers get the disabled state text.
 */
@Composable
fun TurnPageButton(
    enabled: Boolean = true,
    @StringRes accessibilityText: Int,
    @DrawableRes icon: Int,
    tips: String,
    onClick: () -> Unit,
) {
    val stateDisabled = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val axText = stringResource(R.string.zm_accessibility_button_99142, stringResource(accessibilityText))
    val clickModifier = if (enabled) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier = Modifier
            .height(128.dp)
            .width(32.dp)
            .background(Color.Transparent, RectangleShape)
            .alpha(if (enabled) 1.0f else 0.38f)
            .semantics(mergeDescendants = true) {
                // The state description is empty while the button is enabled.
                stateDescription = if (!enabled) stateDisabled else ""
                contentDescription = axText
            }
            .then(clickModifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The label's semantics are cleared so screen readers announce only the button's content
        // description, not the page text a second time.
        Text(
            text = tips,
            modifier = Modifier.clearAndSetSemantics {},
            color = ZMPrismThemeColors.getColors().textPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        )
    }
}

/**
 * Hosts a ZmGalleryRenderView that fills a top-start Box. The lifecycle owner and both listeners
 * are bound only when the view is created; later compositions send the page index and streams to
 * the existing view.
 */
@Composable
fun ZmGalleryView(
    modifier: Modifier,
    currentPageIndex: Int,
    items: List<VideoStreamID>,
    onPageCountChanged: (Int) -> Unit,
    onPageSizeChanged: (Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                ZmGalleryRenderView(context).apply {
                    init(context, VideoRenderer.Type.GalleryVideo, true, true)
                    bindLifecycle(lifecycleOwner)
                    startPaging(currentPageIndex, items, onPageCountChanged, onPageSizeChanged)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.updateParams(currentPageIndex, items) },
        )
    }
}
