/*
 * Draws a list page as a Compose column with a header, an optional search bar and a grouped panel
 * that fills the remaining height. The page collects three flows from its controller (header,
 * search and body) and recomposes when any of them emits. Each user action is passed straight to a
 * controller method, so the controller holds all state and the page only shows it.
 */
package us.zoom.component.features.plist.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.controller.ZmPListPageController
import us.zoom.component.features.plist.data.PListPageBodyUIState
import us.zoom.component.features.plist.data.PListPageHeaderUIState
import us.zoom.component.features.plist.data.PListPageSearchUIState
import us.zoom.component.features.plist.ui.PListHeader
import us.zoom.component.features.plist.ui.PListPanel
import us.zoom.component.features.plist.ui.PListSearchBar

class ZmPListPage(
    private val pListController: ZmPListPageController,
    private val pageHost: ComposePageHost,
    private val parentComposePage: ZmAbsComposePage?
) : ZmAbsComposePage(pListController, pageHost, parentComposePage) {

    companion object {
        private const val TAG = "ZmPListPage"
    }

    @Composable
    override fun MainPage() {
        // Lets the base page add its own content before this page builds its layout.
        super.MainPage()
        // collectAsState subscribes for as long as this composable stays in composition, and
        // reading its value below makes MainPage recompose on each new emission.
        val contactListUIState = pListController.bodyFlow.collectAsState()
        val header = pListController.headerFlow.collectAsState()
        val listAction = pListController.searchFlow.collectAsState()
        Column {
            PListHeader(
                showInvite = getListUiState(header).showInvite,
                showMore = getListUiState(header).showMore,
                showClose = getListUiState(header).showClose,
                moreMenuData = getListUiState(header).moreMenuData,
                onClickClose = pListController::onClickCloseOnHeader,
                onClickInvite = pListController::onClickInviteOnHeader,
                onClickMore = pListController::onClickMoreOnHeader,
                onDismissMoreMenu = pListController::onDismissMoreActionOnHeader
            )

            // When the flag is false the bar is left out of the tree rather than hidden, and its
            // text still comes from the controller when it returns.
            if (getActionUiState(listAction).showSearchBar) {
                PListSearchBar(
                    modifier = Modifier.padding(
                        0.dp, 8.dp
                    ),
                    text = getActionUiState(listAction).searchText,
                    onValueChange = pListController::onSearchTextChanged,
                    onClickClear = pListController::onClearSearchText
                )
            }

            // Inside the Column, weight(1f) gives the panel all height left after the header and
            // the search bar.
            PListPanel(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                groups = getSearchUiState(contactListUIState).groups,
                loadData = pListController::expandItem,
                onItemClick = pListController::onItemClick,
                onDismissMenu = pListController::collapseItem
            )
        }
    }
    
    /**
     * Each of these helpers only returns State.value, and MainPage calls them during composition,
     * so every read is tracked for recomposition.
     */
    private fun getSearchUiState(state: State<PListPageBodyUIState>) : PListPageBodyUIState{
        return state.value
    }

    private fun getListUiState(state: State<PListPageHeaderUIState>) : PListPageHeaderUIState {
        return  state.value
    }

    private fun getActionUiState(state: State<PListPageSearchUIState>) : PListPageSearchUIState {
        return  state.value
    }
}
