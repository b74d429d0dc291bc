/*
 * Shows a paged gallery as a Compose page driven by GalleryPageController. MainPage collects the
 * controller's current page index, page count and item list as state, so any new value from them
 * redraws the row. ZmGalleryView fills the space between the optional previous and next buttons.
 * It reports page count and page size changes back to the controller, which updates the flows read
 * here. The buttons call previousPage and nextPage to move between pages.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.feature.scene.gallery.controller.GalleryPageController
import us.zoom.component.businessline.meeting.feature.scene.gallery.ui.TurnPageButton
import us.zoom.component.businessline.meeting.feature.scene.gallery.ui.ZmGalleryView
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R

class ZmGalleryPage(
    private val controller: GalleryPageController,
    private val host: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {
    companion object {
        private const val TAG = "ZmGalleryPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        val currentPageIndex by controller.currentPageIndex.collectAsState()
        val pageCount by controller.pageCount.collectAsState()
        val items by controller.items.collectAsState()

        // Nothing is drawn while the index is negative or the item list is empty, so the area
        // stays blank until the controller has items and a valid page.
        if (currentPageIndex >= 0 && items.size > 0) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The one-based label is shared by both buttons; for example, index 2 of 5 pages
                // gives "3/5".
                val tips = "${currentPageIndex + 1}/${pageCount}"

                if (pageCount > 1) {
                    // Turn buttons appear only when there is more than one page, and previous is
                    // disabled on the first page (index 0).
                    TurnPageButton(
                        enabled = currentPageIndex > 0,
                        accessibilityText = R.string.zm_ax_polling_btn_prev_307501,
                        icon = R.drawable.icon_gallery_turn_left,
                        tips = tips,
                        onClick = { controller.previousPage() }
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))

                // weight(1f) gives the gallery all the width left after the buttons and the two
                // 4dp spacers.
                ZmGalleryView(modifier = Modifier.weight(1f),
                    currentPageIndex = currentPageIndex,
                    items = items,
                    onPageCountChanged = { controller.onPageCountChanged(it) },
                    onPageSizeChanged = { controller.onPageSizeChanged(it) },
                )

                Spacer(modifier = Modifier.width(4.dp))

                if (pageCount > 1) {
                    // Next is disabled on the last page; index 4 with 5 pages gives 4 < 4, which
                    // is false.
                    TurnPageButton(
                        enabled = currentPageIndex < pageCount - 1,
                        R.string.zm_ax_polling_btn_next_307501,
                        icon = R.drawable.icon_gallery_turn_right,
                        tips = tips,
                        onClick = { controller.nextPage() }
                    )
                }
            }
        }
    }
}
