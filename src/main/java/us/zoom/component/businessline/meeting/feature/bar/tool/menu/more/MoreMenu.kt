/*
 * Renders the toolbar's overflow menu as a Compose popup whose entries come from the page
 * controller's moreItemsFlow. Whether the user closes the menu or taps an entry, it is dismissed
 * through onMenuDismissed with this menu as argument. Each entry shows a string resource label and
 * an icon resource, and its click first dismisses the menu and then runs the entry's own action.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarLayoutSpec
import us.zoom.prism.compose.widgets.menu.Menu
import us.zoom.prism.compose.widgets.menu.MenuItem

class MoreMenu(
    private val toolbarPageController: ZmToolbarPageController,
    override val tag: String,
) : MeetingMenu {

    /**
     * Reports this instance to the controller; it is used both as the menu's onDismiss handler and
     * before each entry's action.
     */
    private fun dismissMenu() {
        toolbarPageController.onMenuDismissed(this)
    }

    @Composable
    override fun MainPage() {
        val width = ToolbarLayoutSpec.INSTANCE.width.dp
        // Width and background come from the shared ToolbarLayoutSpec; toULong() selects the Color
        // constructor that takes a packed color value rather than an ARGB Int.
        Menu(
            modifier = Modifier
                .width(width = width)
                .background(
                    color = Color(ToolbarLayoutSpec.INSTANCE.backgroundColor.toULong()),
                    shape = RectangleShape,
                ),
            showSeparatorBetweenItems = true,
            onDismiss = ::dismissMenu,
            content = {
                val moreItems by toolbarPageController.moreItemsFlow.collectAsState()
                moreItems.forEach {
                    // The list is collected inside content, so a new emission from moreItemsFlow
                    // recomposes the entries. Dismiss runs before onClick, so the action starts
                    // after the controller has been told the menu closed. An Unspecified tint
                    // draws the icon in its own colors.
                    MenuItem(
                        labelText = stringResource(id = it.nameId),
                        onClick = {
                            dismissMenu()
                            it.onClick()
                        },
                        startComponentSlot = {
                            Icon(
                                painter = painterResource(id = it.iconId),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = Color.Unspecified,
                            )
                        },
                    )
                }
            },
        )
    }

    companion object {
        private const val TAG = "MoreMenu"
    }
}
