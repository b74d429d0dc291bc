package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.videomeetings.R

/**
 * Side length of every toolbar icon, drawn as a square.
 */
val iconSize = 24.dp

/**
 * The floating meeting toolbar: start buttons, a middle section that hides trailing buttons that
 * don't fit and reports which ones it hid, an optional "more" button and end buttons. A null list
 * and an empty list behave the same: no buttons and no divider for that group.
 */
@Composable
fun FloatingToolbar(
    modifier: Modifier = Modifier,
    fullWidth: Boolean = true,
    itemsStart: List<ZmToolbarItem>? = null,
    itemsMiddle: List<ZmToolbarItem>? = null,
    itemsEnd: List<ZmToolbarItem>? = null,
    itemMore: ZmToolbarItem? = null,
    onMiddleInvisibleRangeChanged: (Int, Int) -> Unit = { _, _ -> },
) {
    // These flags only decide where dividers go.
    val hasStart = !itemsStart.isNullOrEmpty()
    val hasMiddle = !itemsMiddle.isNullOrEmpty()
    val hasEnd = !itemsEnd.isNullOrEmpty()
    // Full width gives a flat background that fills the width with no side padding. Otherwise the
    // background is rounded (20), wraps its content and has 8 horizontal padding inside it.
    val toolbarModifier = modifier
        .background(Color(0xBF000000), if (fullWidth) RectangleShape else RoundedCornerShape(20.dp))
        .padding(horizontal = if (fullWidth) 0.dp else 8.dp)
        .then(if (fullWidth) Modifier.fillMaxWidth(1f) else Modifier.wrapContentWidth())
    Row(
        modifier = toolbarModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading group: start items followed by a divider
        Row(verticalAlignment = Alignment.CenterVertically) {
            itemsStart?.forEach { ToolbarButton(it) }
            // A divider appears only when both neighbours have buttons.
            if (hasStart && hasMiddle) {
                VerticalDivider()
            }
        }
        // Middle group: resizable middle items and the "more" item
        Row(
            modifier = Modifier.weight(1f, fullWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ResizableMiddleItems(Modifier.weight(1f, false), itemsMiddle, onMiddleInvisibleRangeChanged)
            // The "more" button is not a child of ResizableMiddleItems, so it is never trimmed.
            itemMore?.let { ToolbarButton(it) }
        }
        // Trailing group: a divider followed by the end items
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (hasMiddle && hasEnd) {
                VerticalDivider()
            }
            itemsEnd?.forEach { ToolbarButton(it) }
        }
    }
}

/**
 * A thin rounded separator, 2 wide and 48 tall, drawn between toolbar groups.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .padding(start = 8.dp, end = 6.dp)
            .width(2.dp)
            .height(48.dp)
            .background(Color(0xB2474750), RoundedCornerShape(4.dp))
    )
}

@Composable
private fun ToolbarButton(item: ZmToolbarItem) {
    ToolbarButton(item.iconId, item.nameId, item.showRedDot, item.enabled, item.extraAccText, item.onClick, item.menu)
}

/**
 * Lays out items in one row and drops trailing items until the rest fit the maximum width.
 * onInvisibleRangeChanged receives (start, endExclusive) for the hidden items, or (-1, -1) when
 * all items fit. It is called only when that range or the item count changes.
 */
@Composable
private fun ResizableMiddleItems(
    modifier: Modifier = Modifier,
    items: List<ZmToolbarItem>?,
    onInvisibleRangeChanged: (Int, Int) -> Unit,
) {
    val lastInvisibleStart = remember { mutableIntStateOf(-1) }
    val lastInvisibleEnd = remember { mutableIntStateOf(-1) }
    // A starting count of -1 never equals a real child count, so the first measure with children
    // always reports.
    val lastItemCount = remember { mutableIntStateOf(-1) }
    Layout(
        modifier = modifier,
        content = {
            // Child index equals item index, which is what the reported range refers to.
            items?.forEach { ToolbarButton(it) }
        },
    ) { measurables, constraints ->
        // Every child is measured with the full constraints, so all widths are known before
        // trimming.
        val placeables = measurables.map { it.measure(constraints) }
        if (placeables.isEmpty()) {
            return@Layout layout(0, 0) {}
        }
        val visiblePlaceables = ArrayList(placeables)
        // The height is the tallest of all items, including those that will be hidden.
        val maxHeight = placeables.maxOf { it.height }
        var totalWidth = visiblePlaceables.sumOf { it.width }
        // Drop trailing items until the remaining ones fit the available width
        while (totalWidth > constraints.maxWidth && visiblePlaceables.isNotEmpty()) {
            visiblePlaceables.removeAt(visiblePlaceables.size - 1)
            totalWidth = visiblePlaceables.sumOf { it.width }
        }
        val hiddenCount = placeables.size - visiblePlaceables.size
        val invisibleStart = if (hiddenCount > 0) placeables.size - hiddenCount else -1
        val invisibleEnd = if (hiddenCount > 0) placeables.size else -1
        // Report the hidden range only when it or the item count changed
        if (invisibleStart != lastInvisibleStart.intValue || invisibleEnd != lastInvisibleEnd.intValue ||
            placeables.size != lastItemCount.intValue
        ) {
            onInvisibleRangeChanged(invisibleStart, invisibleEnd)
            lastInvisibleStart.intValue = invisibleStart
            lastInvisibleEnd.intValue = invisibleEnd
            lastItemCount.intValue = placeables.size
        }
        // The width is the total of the visible items only. The height still covers the hidden
        // ones.
        layout(totalWidth, maxHeight) {
            var x = 0
            visiblePlaceables.forEach {
                it.placeRelative(x, 0)
                x += it.width
            }
        }
    }
}

/**
 * One 64-square button: an icon over a label, an optional red dot and optional menu content. A
 * disabled button is dimmed to 0.38 alpha, has no click handler and announces its disabled state.
 */
@Composable
private fun ToolbarButton(
    iconId: Int,
    nameId: Int,
    showRedDot: Boolean = false,
    enabled: Boolean = true,
    extraAccText: String? = null,
    onClick: () -> Unit,
    menu: MeetingMenu? = null,
) {
    val stateDisabled = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val name = stringResource(nameId)
    // The content description is the formatted button string for the name, followed by ", " and
    // extraAccText when that is not null.
    val accText = stringResource(R.string.zm_accessibility_button_99142, name) +
        (extraAccText?.let { ", $it" } ?: "")
    val buttonModifier = Modifier
        .size(64.dp)
        .alpha(if (enabled) 1.0f else 0.38f)
        .semantics(mergeDescendants = true) {
            // An enabled button gets an empty state description, not the disabled text.
            stateDescription = if (!enabled) stateDisabled else ""
            contentDescription = accText
        }
    // A disabled button gets no clickable modifier at all, so taps on it do nothing.
    val clickModifier = if (enabled) Modifier.clickable { onClick() } else Modifier
    Box(modifier = buttonModifier.then(clickModifier)) {
        // The red dot is a 6-square circle, inset by 8 and aligned to the badge corner.
        if (showRedDot) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(6.dp)
                    .background(Color(0xFFE8173D), CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(iconSize),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The label adds no semantics of its own.
            Text(
                text = name,
                modifier = Modifier.semantics {},
                color = ZMPrismThemeColors.getColors().onPrimaryContent,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
            )
        }
        menu?.MainPage()
    }
}
