/*
 * Renders a meeting transcript as a scrolling list of speaker header rows and message text rows,
 * each built from a MessageItem variant. ContentList picks the row composable for each item by its
 * type and keys rows by type and id. A snapshotFlow over the list's scroll state reports to the
 * controller whether the user has moved away from the bottom. The controller's flow feeds that
 * flag back in and gates two effects that scroll to the last item when a message is added or the
 * last message's text grows. Speaker chips take their background from resolveBgColor, and the
 * preview functions build sample items.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.data.MessageItem
import us.zoom.prism.compose.autogen.PrismTextStyle
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.videomeetings.R

/**
 * Draws a speaker header: a colored name chip on the start side and a time label at the end. When
 * the item allows editing, the chip is clickable, shows a rename icon and reports the row index,
 * item id and name through the item's callback.
 */
@Composable
private fun fillDefaultSpeakerItem(item: MessageItem.DefaultSpeakerItem, index: Int) {
    // Each remember is keyed on the value it returns, so it yields the item's current value and is
    // refreshed whenever that value changes.
    val nameText = remember(item.name) { item.name }
    val timeText = remember(item.time) { item.time }
    val canEdit = remember(item.canEdit) { item.canEdit }
    // Rebuilt only when the callback, index, id or name changes, so the click reports the
    // row's current position and name.
    val onClick: () -> Unit = remember(item.onClick, index, item.id, item.name) {
        { item.onClick.invoke(index, item.id, item.name) }
    }
    // The chip merges its children's semantics under this description, and the name text and icon
    // clear their own, so a screen reader announces only this text.
    val accessibilityDescription = remember(item.contentDescription) { item.contentDescription }
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this group all width not taken by the time label, which keeps its
        // natural width at the end of the row.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .wrapContentWidth(Alignment.Start)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .background(resolveBgColor(nameText), RoundedCornerShape(16.dp))
                    .padding(horizontal = 8.dp)
                    .height(48.dp)
                    .semantics(mergeDescendants = true) {
                        contentDescription = accessibilityDescription
                    }
                    .then(if (canEdit) Modifier.clickable { onClick() } else Modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ZmBasicText(
                    prismTextStyle = PrismTextStyle.Text14Regular,
                    text = nameText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f, fill = false)
                        .clearAndSetSemantics { },
                    color = LocalZMPrismColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The icon appears under the same condition that adds the click handler, so it
                // shows only on chips that can be clicked.
                if (canEdit) {
                    Image(
                        painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.zm_ic_rename_vector)),
                        contentDescription = "Rename",
                        modifier = Modifier
                            .padding(4.dp)
                            .clearAndSetSemantics { },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                        alpha = 1f
                    )
                }
            }
        }
        // Outer padding comes before the background and inner padding after, so the rounded fill
        // covers only the 4dp inner area. The larger top padding (12dp against 4dp) sits the label
        // lower in the 48dp row.
        ZmBasicText(
            prismTextStyle = PrismTextStyle.Text14Regular,
            text = timeText,
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .background(LocalZMPrismColors.current.fillSecondary, RoundedCornerShape(16.dp))
                .padding(4.dp)
                .clearAndSetSemantics { },
            color = LocalZMPrismColors.current.textSecondary,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Draws a header for a speaker that cannot be renamed, using the same layout as the default row
 * but without a click handler, icon or ellipsis.
 */
@Composable
private fun fillSpeakerItem(item: MessageItem.UnknownSpeakerItem, index: Int) {
    val accessibilityDescription = remember(item.contentDescription) { item.contentDescription }
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .wrapContentWidth(Alignment.Start)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A Box centers the name in the 48dp chip. The text is limited to one line, and no
            // overflow style is set.
            Box(
                modifier = Modifier
                    .background(resolveBgColor(item.name), RoundedCornerShape(16.dp))
                    .padding(horizontal = 8.dp)
                    .height(48.dp)
                    .semantics(mergeDescendants = true) {
                        contentDescription = accessibilityDescription
                    },
                contentAlignment = Alignment.Center
            ) {
                ZmBasicText(
                    prismTextStyle = PrismTextStyle.Text14Regular,
                    text = item.name,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = LocalZMPrismColors.current.textPrimary,
                    maxLines = 1
                )
            }
        }
        ZmBasicText(
            prismTextStyle = PrismTextStyle.Text14Regular,
            text = item.time,
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .background(LocalZMPrismColors.current.fillSecondary, RoundedCornerShape(16.dp))
                .padding(4.dp)
                .clearAndSetSemantics { },
            color = LocalZMPrismColors.current.textSecondary,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Asks the API for an ARGB color int for the given name. When getApi returns null, it uses a fixed
 * fallback color instead.
 */
private fun resolveBgColor(name: String): Color {
    return ZmPersonalMeetingMgr.getApi()?.let {
        Color(it.getColorBgByName(name))
    } ?: Color(0xFFFDF4C7)
}

/**
 * Preview of an unknown-speaker row at index 0.
 */
@Composable
fun previewSpeakerItem() {
    fillSpeakerItem(
        item = MessageItem.UnknownSpeakerItem(
            AvatarView.ParamsBuilder(0, true).setName("Alex Sample", "Alex Sample"),
            name = "Alex Sample",
            time = "10:10:10",
        ),
        index = 0
    )
}

/**
 * Builds sample items that alternate speaker headers and messages. They include a name with
 * punctuation symbols and two long messages that wrap over several lines.
 */
@Composable
fun previewRtlContentList() {
    val messageItems = ArrayList<MessageItem>().apply {
        add(
            MessageItem.DefaultSpeakerItem(
                AvatarView.ParamsBuilder(0, true).setName("Alex Sample", "Alex Sample"),
                name = "Alex Sample",
                time = "10:10:10",
                onClick = { _, _, _ -> }
            )
        )
        add(
            MessageItem.ContentItem(
                message = "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
                time = "11:11:11"
            )
        )
        add(
            MessageItem.DefaultSpeakerItem(
                AvatarView.ParamsBuilder(0, true).setName("Alex Sample", "Alex Sample"),
                name = "Alex Sample -- @#$&**(",
                time = "10:10:10",
                onClick = { _, _, _ -> }
            )
        )
        add(
            MessageItem.ContentItem(
                message = "1 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
                time = "11:11:11"
            )
        )
        add(
            MessageItem.ContentItem(
                message = "2 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
                time = "11:11:11"
            )
        )
    }
}


/**
 * Preview of an editable-looking default speaker row. Its callback does nothing.
 */
@Composable
fun previewSpeakerItemDefault() {
     fillDefaultSpeakerItem(
            item = MessageItem.DefaultSpeakerItem(
                AvatarView.ParamsBuilder(0, true).setName("Alex Sample", "Alex Sample"),
                name = "AAA Alex Sample",
                time = "10:10:10",
                onClick = { _, _, _ -> }
            ),
            index = 0
        )
}

/**
 * Fills its area with a transparent click target that runs onClick for taps outside the list, and
 * shows the list only when messages is non-empty. Auto-scrolling is on while the controller's
 * user-scroll flag is false.
 */
@Composable
fun ContentList(
    modifier: Modifier,
    messages: List<MessageItem>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onClick: () -> Unit,
    controller: ZmPersonalMeetingPageController
) {
    // This is the controller's flag that the user has scrolled away from the bottom. While it is
    // true, both auto-scroll effects do nothing.
    val hasUserScrolled by controller.getUserScrollFlow().collectAsState()

    // Gives the text length of the last item when that item is a ContentItem, and 0 otherwise. For
    // example, a last message "Hello" gives 5, and a trailing speaker header gives 0. It is
    // rebuilt whenever a new messages list arrives.
    val lastMessageLength by remember(messages) {
        derivedStateOf {
            (messages.lastOrNull() as? MessageItem.ContentItem)?.message?.length ?: 0
        }
    }

    // Derived from the list's layout info, so it updates as the list scrolls or its content
    // changes size.
    val isAtBottom by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            val totalItems = layoutInfo.totalItemsCount

            when {
                // An empty list counts as being at the bottom.
                totalItems == 0 -> true
                lastVisible == null -> false
                // The last item is not on screen, so the list is not at the bottom.
                lastVisible.index < totalItems - 1 -> false
                else -> {
                    // Gives the number of pixels by which the last item's end passes the viewport
                    // end. For example, with offset 900, size 120 and viewport end 1000, the
                    // distance is 20, which exceeds the 10px tolerance, so the list is not at the
                    // bottom.
                    val distanceToBottom =
                        lastVisible.offset + lastVisible.size - layoutInfo.viewportEndOffset
                    distanceToBottom <= 10
                }
            }
        }
    }

    // The latest onClick is used. Lambdas passed in on later recompositions replace earlier ones.
    val onClickEvent by rememberUpdatedState(onClick)

    // indication = null removes the ripple, so background taps trigger onClick with no visual
    // feedback.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClickEvent() }
    ) {
        // With no messages, the list is not composed and none of the effects below are launched.
        if(messages.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    // Handles taps on the list itself so they do not reach the outer click handler.
                    .pointerInput(Unit) { detectTapGestures { } },
                state = listState
            ) {
                // The type prefix keeps keys unique across variants that share an id, for example
                // "content_7" and "speaker_7". Within one variant, ids must not repeat, because
                // LazyColumn rejects duplicate keys.
                itemsIndexed(messages, key = {index, message ->
                    val type= when(message){
                        is MessageItem.ContentItem-> "content_"
                        is MessageItem.DefaultSpeakerItem->"speaker_"
                        is MessageItem.UnknownSpeakerItem -> "unknown_"
                    }
                    "$type${message.id}"
                }) { index, item ->
                    when (item) {
                        is MessageItem.DefaultSpeakerItem -> {
                            fillDefaultSpeakerItem(item, index)
                        }

                        is MessageItem.UnknownSpeakerItem -> {
                            fillSpeakerItem(item, index)
                        }

                        is MessageItem.ContentItem -> {
                            fillContentItem(item)
                        }
                    }
                }
            }

            // Reports to the controller when the user scrolls away from the bottom,
            // and clears it again once scrolling stops at the bottom.
            LaunchedEffect(listState) {
                // Ensures the controller is told only once per scroll that the user has left the
                // bottom.
                var userScrollMarked = false
                // Emits each time any of the three values changes. firstVisibleItemIndex makes
                // further emissions happen as rows scroll past during a gesture.
                snapshotFlow {
                    Triple(listState.isScrollInProgress, listState.firstVisibleItemIndex, isAtBottom)
                }.collect { (isScrolling, firstVisibleIndex, atBottom) ->
                    if (isScrolling) {
                        // A scroll that is in progress while the list is not at the bottom marks
                        // the user as having scrolled away.
                        if (!atBottom && !userScrollMarked) {
                            controller.setHasUserScroll(true)
                            userScrollMarked = true
                        }
                    } else {
                        // When scrolling stops, the mark is reset so the next scroll can report
                        // again. The flag is cleared only if the list came to rest at the bottom.
                        userScrollMarked = false
                        if (atBottom) {
                            controller.setHasUserScroll(false)
                        }
                    }
                }
            }

            // Auto-scroll on new messages
            LaunchedEffect(messages.size, hasUserScrolled) {
                // The animation is launched in the caller's scope, so it is not cancelled when
                // this effect restarts for a new size or flag value.
                if (!hasUserScrolled && messages.isNotEmpty()) {
                    coroutineScope.launch {
                        // A very large offset asks for a point past the last item's top. The list
                        // stops at its scroll limit, which leaves the end of the last item in
                        // view.
                        listState.animateScrollToItem(messages.size - 1, Int.MAX_VALUE)
                    }
                }
            }

            // Keep the last message in view while its text grows
            LaunchedEffect(lastMessageLength, hasUserScrolled) {
                // Runs the same scroll when the last message's length changes, so text that grows
                // inside an existing row stays visible.
                if (!hasUserScrolled && messages.isNotEmpty()) {
                    coroutineScope.launch {
                        listState.animateScrollToItem(messages.size - 1, Int.MAX_VALUE)
                    }
                }
            }
        }
    }
}

/**
 * Shows one message in a full-width column, using the item's alignment and text alignment. The
 * time is not drawn, but it is included in the spoken description.
 */
@Composable
private fun fillContentItem(item: MessageItem.ContentItem) {
    val msg = remember(item.message) { item.message }
    val time = remember(item.time) { item.time }
    val textAlign = remember(item.textAlign) { item.textAlign }
    val alignment = remember(item.alignment) { item.alignment }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Text(
            text = msg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp)
                .align(alignment)
                .semantics(mergeDescendants = true) {
                    // The spoken text is the message followed by its time, for example "Hello
                    // 11:11:11".
                    contentDescription = "$msg $time"
                },
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            style = TextStyle(textAlign = textAlign, lineHeight = 26.sp)
        )
    }
}

/**
 * Preview of a single message row.
 */
@Composable
fun previewContentItem() {
    fillContentItem(
        item = MessageItem.ContentItem(
            message = "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            time = "11:11:11"
        )
    )
}
