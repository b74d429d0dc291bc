/*
 * Wraps the Material 3 bottom sheets in themed versions: a persistent sheet laid over a scaffold,
 * a modal sheet, and remember-functions that build their sheet states. In the persistent sheet, a
 * coroutine watches the sheet's settled value and sets a local flag once it reaches Expanded. That
 * flag swaps the rounded top for square corners, replaces the drag handle with a top bar that has
 * a close button, and turns off swiping. The close button clears the flag, then moves the sheet
 * back to partial expansion, or hides it when no partial state exists. Colors come from the given
 * ThemedBottomSheetColors unless a custom color overrides them, and two previews show each sheet
 * in the light theme.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.CloseIcon
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme

// Radius of the sheet's top corners.
private val SheetPadding = 16.dp

/**
 * fullScreenCloseIconAcc has no default because it becomes the close icon's content description
 * whenever the sheet is fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZMStandardBottomSheet(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberZMStandardBottomSheetState(),
    sheetContent: @Composable ColumnScope.() -> Unit,
    variations: ThemedBottomSheetColors = ThemedBottomSheetColors.ThemedColors,
    sheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    customSheetContainerColor: Color? = null,
    customContainerColor: Color? = null,
    fullScreenTitle: String = "",
    fullScreenCloseIconAcc: String,
    fullScreenActions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The flag is plain remembered state, not saved, so it starts false and stays false until the
    // collector below sees Expanded.
    var showTopBar by remember { mutableStateOf(false) }
    // Needed because partialExpand and hide suspend; the scope is tied to this composition, so an
    // unfinished collapse is cancelled when the sheet leaves it.
    val scope = rememberCoroutineScope()
    // Show the full-screen top bar while the sheet is fully expanded.
    LaunchedEffect(scaffoldState) {
        // The flow emits the current value first, so a sheet that is already Expanded gets its top
        // bar on the first collect. It reads currentValue rather than targetValue, so the switch
        // follows where the sheet settles, not a drag in progress.
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .collect { showTopBar = it == SheetValue.Expanded }
    }
    // A null custom color means the theme's surface color; both colors fall back to that same
    // surface.
    val sheetContainerColor = customSheetContainerColor ?: variations.getSurfaceColor()
    val containerColor = customContainerColor ?: variations.getSurfaceColor()
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = if (showTopBar) {
            // Square corners while the top bar shows, so the expanded sheet has no rounded top
            // edge.
            RectangleShape
        } else {
            RoundedCornerShape(topStart = SheetPadding, topEnd = SheetPadding)
        },
        sheetContainerColor = sheetContainerColor,
        sheetContentColor = Color.Unspecified,
        sheetDragHandle = {
            if (showTopBar) {
                // The top bar takes the drag-handle slot, so there is no handle while it shows.
                ZMBottomSheetTopBar(
                    variations = variations,
                    title = fullScreenTitle,
                    closeIconAcc = fullScreenCloseIconAcc,
                    onCloseClicked = {
                        scope.launch {
                            // The flag is cleared before the collapse suspends, so the rounded
                            // shape, the drag handle and swiping come back at once instead of
                            // after the animation.
                            showTopBar = false
                            // This is false when the state was built with skipPartiallyExpanded,
                            // which is the only case that takes the hide branch.
                            if (scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
                                scaffoldState.bottomSheetState.partialExpand()
                            } else {
                                scaffoldState.bottomSheetState.hide()
                            }
                        }
                    },
                    actions = fullScreenActions,
                )
            } else {
                // This is the handle for every state other than Expanded, including
                // PartiallyExpanded and Hidden.
                ZMBottomSheetDragHandle(
                    variations = variations,
                )
            }
        },
        sheetSwipeEnabled = !showTopBar,
        containerColor = containerColor,
        contentColor = Color.Unspecified,
        content = content,
    )
}

/**
 * dragHandle is nullable: passing null removes the handle, and the default lambda reads the
 * variations parameter declared above it. Unlike the persistent sheet, the shape is always rounded
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZMModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberZMModalBottomSheetState(),
    customContainerColor: Color? = null,
    variations: ThemedBottomSheetColors = ThemedBottomSheetColors.ThemedColors,
    dragHandle: (@Composable () -> Unit)? = {
        ZMBottomSheetDragHandle(
            variations = variations,
        )
    },
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = SheetPadding, topEnd = SheetPadding),
        containerColor = customContainerColor ?: variations.getSurfaceColor(),
        contentColor = Color.Unspecified,
        dragHandle = dragHandle,
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberZMModalBottomSheetState(): SheetState {
    // Density is read outside remember because remember's calculation lambda cannot read
    // composition locals. With no keys, the state keeps the first density it sees.
    val density = LocalDensity.current
    return remember {
        // Starts Hidden, and skipHiddenState is false, so the sheet can return to Hidden.
        SheetState(
            // Opens fully expanded, without a partially expanded state.
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Hidden,
            // Whether the sheet can be dismissed by swiping down.
            confirmValueChange = { true },
            skipHiddenState = false,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ZMBottomSheetDragHandle(
    variations: ThemedBottomSheetColors,
) {
    // A 32×4 dp pill; the 100 dp radius is well over half the height, so both ends are fully
    // round.
    BottomSheetDefaults.DragHandle(
        width = 32.dp,
        height = 4.dp,
        shape = RoundedCornerShape(100.dp),
        color = variations.getHandleColor(),
    )
}

/**
 * The default state starts PartiallyExpanded and cannot hide, so with it the close button always
 * takes the partialExpand branch. The outer remember has no keys, so a different bottomSheetState
 * passed on a later recomposition is ignored and the first one is kept.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberZMStandardBottomSheetState(
    bottomSheetState: SheetState = LocalDensity.current.let { density -> remember {
        SheetState(
            skipPartiallyExpanded = false,
            density = density,
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { true },
            skipHiddenState = true,
        )
    } },
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): BottomSheetScaffoldState {
    return remember {
        BottomSheetScaffoldState(
            bottomSheetState = bottomSheetState,
            snackbarHostState = snackbarHostState,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ZMBottomSheetTopBar(
    variations: ThemedBottomSheetColors,
    title: String,
    closeIconAcc: String,
    onCloseClicked: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Every color comes from variations; the surface background matches the default sheet color,
    // so the bar blends into the sheet.
    TopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = 28.sp,
            )
        },
        navigationIcon = {
            IconButton(onClick = onCloseClicked) {
                // The padding is applied before size, so the 24 dp glyph sits inside a 32 dp box.
                Icon(
                    imageVector = PrismIcons.Filled.CloseIcon,
                    contentDescription = closeIconAcc,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(24.dp),
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = variations.getSurfaceColor(),
            navigationIconContentColor = variations.getContentColor(),
            titleContentColor = variations.getContentColor(),
            actionIconContentColor = variations.getContentColor(),
        ),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewStandardBottomSheet() {
    // The preview passes an empty string for the required accessibility text.
    ZMPrismTheme(
        prismThemeStyle = PrismThemeStyle.Light,
    ) {
        ZMStandardBottomSheet(
            sheetContent = {
            },
            fullScreenCloseIconAcc = "",
            content = {
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewZMModalBottomSheet() {
    // rememberSaveable keeps the open flag across configuration changes, unlike the top-bar flag
    // in the persistent sheet.
    var openBottomSheet by rememberSaveable { mutableStateOf(false) }
    ZMPrismTheme(
        prismThemeStyle = PrismThemeStyle.Light,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalZMPrismColors.current.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button toggles the flag, so a second tap while the sheet is open closes it as
            // well.
            Button(onClick = { openBottomSheet = !openBottomSheet }) {
                Text(text = "Open")
            }
        }
        // The sheet stays in composition only while the flag is true; onDismissRequest clears the
        // flag, which removes the sheet.
        if (openBottomSheet) {
            ZMModalBottomSheet(
                onDismissRequest = { openBottomSheet = false }
            ) {
                // modal sheet content
            }
        }
    }
}
