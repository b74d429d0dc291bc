/*
 * Drives a participant-list page by turning the provider's grouped display data into Compose
 * state, published through three StateFlows for body, header and search. Every item's MutableState
 * is cached in itemStates under its search key, so rebuilds and diffs reuse the same state objects
 * when an item stays in its group. onPrepare registers the controller with the sink dispatcher,
 * and onClear unregisters it. Between those calls, the callbacks diff the body groups in place,
 * rebuild the header or flip item flags. The UI methods open and close menus built from the
 * provider's action lists and store the search text.
 */
package us.zoom.component.features.plist.controller

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.plist.api.PListApiService
import us.zoom.component.features.plist.api.PListCallbacks
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.features.plist.api.PListItem2
import us.zoom.component.features.plist.business.ZmPListSinkDispatcher
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListItemDataGroup
import us.zoom.component.features.plist.data.PListItemDisplayData
import us.zoom.component.features.plist.data.PListLabelData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.component.features.plist.data.PListPageBodyUIState
import us.zoom.component.features.plist.data.PListPageHeaderUIState
import us.zoom.component.features.plist.data.PListPageSearchUIState
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

class ZmPListPageController(
    provider: PListApiService?,
    listenerRegistry: ZmPListSinkDispatcher,
    context: Context,
) : ZmAbsComposePageController(), PListCallbacks {

    companion object {
        private const val TAG = "ZmPListPageController"
    }

    // region Fields

    private val itemStates = mutableMapOf<String, MutableState<PListItemData>>()

    private val provider: PListApiService? = provider
    private val listenerRegistry: ZmPListSinkDispatcher = listenerRegistry
    override val context: Context = context

    /**
     * Kotlin runs property initializers in declaration order, and createBodyData reads provider
     * and itemStates, so both must be declared above this line or they would still be null here.
     * The body flow's value is never reassigned afterwards. Later changes mutate its
     * SnapshotStateList in place.
     */
    private val _bodyFlow = MutableStateFlow(createBodyData())
    val bodyFlow: StateFlow<PListPageBodyUIState> = _bodyFlow

    /**
     * Built once from provider.actions at construction. It is rebuilt in full only when
     * onPListHeaderDataChanged fires, which also drops any open more-menu.
     */
    private val _headerFlow = MutableStateFlow(createHeaderData())
    val headerFlow: StateFlow<PListPageHeaderUIState> = _headerFlow

    private val _searchFlow = MutableStateFlow(createSearchData())
    val searchFlow: StateFlow<PListPageSearchUIState> = _searchFlow

    // endregion

    // region Override methods

    override fun onPrepare() {
        super.onPrepare()

        // Without this registration, none of the onPList callbacks below would reach this
        // controller. It is paired with removeListener in onClear.
        listenerRegistry.addListener(this)
    }

    override fun onPListBodyDataChanged() {
        LogHelper.d(TAG, "onPListBodyDataChanged called")

        // Turns the current group list into the new one in place, walking the new groups by index.
        // Example: current [A,B,C], new [B,D]. At i=0, A differs from B and B exists later, so A
        // is removed and i=0 is compared again. B now matches, so its items are refreshed. At i=1,
        // C differs from D and D is absent, so D is inserted, giving [B,D,C]. The tail C is
        // trimmed, leaving [B,D].
        val diffTargetGroupList = _bodyFlow.value.groups
        // If the provider, its data provider or the returned data is null, the body is left
        // untouched.
        this.provider?.dataProvider?.getDisplayData("")?.apply {
            var i = 0
            while (i < size) {
                val diffSource = diffTargetGroupList.getOrNull(i)
                val newData = get(i)

                if (diffSource == null) {
                    LogHelper.d(TAG, "onPListBodyDataChanged called, group added: ${newData.first}")
                    diffTargetGroupList.add(i, newData.toItemDataGroup())
                } else if (diffSource.id != newData.first) {
                    if (diffTargetGroupList.map { it.id }.contains(newData.first)) {
                        LogHelper.d(TAG, "onPListBodyDataChanged called, group mismatch, need drop at this position: ${diffSource.id}")
                        diffTargetGroupList.removeAt(i)
                        // Compare the same position again after the drop
                        continue
                    } else {
                        LogHelper.d(TAG, "onPListBodyDataChanged called, group mismatch, need insert at this position: ${newData.first}")
                        diffTargetGroupList.add(i, newData.toItemDataGroup())
                    }
                } else {
                    LogHelper.d(TAG, "onPListBodyDataChanged called, group updated: ${newData.first}")
                    // toItemStates reuses cached item states whose group still matches. Only items
                    // that are new to this group get fresh state objects.
                    diffSource.itemDataList.value = newData.second.toItemStates(diffSource.id)
                }
                i++
            }
            if (i < diffTargetGroupList.size) {
                LogHelper.d(TAG, "onPListBodyDataChanged called, extra group removed: count=${diffTargetGroupList.size - i}")
                // Drops the old groups past the last new index, which happens when the new data
                // has fewer groups.
                diffTargetGroupList.removeRange(i, diffTargetGroupList.size)
            }
        }
    }

    override fun onPListHeaderDataChanged() {
        LogHelper.d(TAG, "onPListHeaderDataChanged called")

        _headerFlow.value = createHeaderData()
    }

    override fun onPListUserStatusChanged(itemIdList: List<String>) {
        LogHelper.d(TAG, "onPListUserStatusChanged called, size=${itemIdList.size}")
        itemIdList.forEach {
            // Ids with no cached state are ignored. Each known item is only marked collapsed. Its
            // display data and menu are left as they were.
            itemStates[it]?.run {
                value = value.copy(collapsed = true)
            }
        }
    }

    override fun onClear() {
        // Unregistering before super.onClear stops further callbacks from mutating state during or
        // after teardown.
        listenerRegistry.removeListener(this)
        super.onClear()
    }

    // endregion

    // region Public method for UI

    fun onClearSearchText() {
        LogHelper.d(TAG, "onClearSearchText called")

        // Only the search flow changes here. The body groups are not refiltered by this
        // controller.
        _searchFlow.value = _searchFlow.value.copy(searchText = "")
    }

    fun onClickCloseOnHeader() {
        LogHelper.d(TAG, "onClickCloseOnHeader called")
        this.provider?.actions?.onCloseClick()
    }

    fun onClickInviteOnHeader() {
        LogHelper.d(TAG, "onClickInviteOnHeader called")
    }

    fun onClickMoreOnHeader() {
        LogHelper.d(TAG, "onClickMoreOnHeader called")

        // onUpdate points back to this method, so a menu item that is not checked after its click
        // rebuilds the menu from fresh actions. A checked item dismisses the menu instead. If
        // moreActions is null, the header is left unchanged.
        this.provider?.actions?.moreActions?.let { menuGroups ->
            val menuData = buildMenuData(
                menuGroups = menuGroups,
                onDismiss = ::onDismissMoreActionOnHeader,
                onUpdate = ::onClickMoreOnHeader,
            )
            _headerFlow.value = headerFlow.value.copy(
                moreMenuData = menuData
            )
        }
    }

    fun onDismissMoreActionOnHeader() {
        LogHelper.d(TAG, "onDismissMoreActionOnHeader called")

        _headerFlow.value = headerFlow.value.copy(
            moreMenuData = null,
        )
    }

    fun collapseItem(itemId: String) {
        // Only the menu is closed here; collapsed and displayData stay as they are.
        itemStates[itemId]?.run {
            value = value.copy(
                menuData = null
            )
        }
    }

    fun expandItem(itemId: String) {
        itemStates[itemId]?.run {
            // This return leaves expandItem itself, because run is inline. An item with no user
            // keeps its state unchanged.
            val expandedItem = value.user ?: return
            value = value.copy(
                collapsed = false,
                displayData = expandedItem.getDisplayDataByUser()
            )
        }
    }

    fun onItemClick(itemId: String) {
        itemStates[itemId]?.let { itemDataState ->
            val item = itemDataState.value.user ?: return
            // The dismiss lambda captures this specific state object, so dismissing clears the
            // menu of the item that opened it, even if the map entry for its key is later
            // replaced.
            provider?.dataProvider?.getMenuActionsByUser(item)?.let { pListBodyData ->
                val menuData = buildMenuData(
                    menuGroups = pListBodyData,
                    onDismiss = {
                        itemDataState.value = itemDataState.value.copy(menuData = null)
                    },
                    onUpdate = {
                        // Do nothing
                    },
                ).apply {
                    // Do not show menu for PList if it's empty
                    if (isAllEmpty) {
                        // This non-local return exits onItemClick, so an item whose menu groups
                        // are all empty keeps whatever menuData it already had.
                        return
                    }
                }
                itemDataState.value = itemDataState.value.copy(menuData = menuData)
            }
        }
    }

    fun onSearchTextChanged(text: String) {
        LogHelper.d(TAG, "onSearchTextChanged called, text=$text")

        _searchFlow.value = _searchFlow.value.copy(searchText = text)
    }

    // endregion

    // region Private methods

    private fun createBodyData(): PListPageBodyUIState {
        return PListPageBodyUIState(
            groups = buildBodyGroups(),
        )
    }

    /**
     * The cache is cleared only when display data is available. With no provider, an empty list is
     * returned and the cache is left untouched.
     */
    private fun buildBodyGroups(): SnapshotStateList<PListItemDataGroup> {
        return provider?.dataProvider?.getDisplayData("")?.run {
            itemStates.clear()
            SnapshotStateList<PListItemDataGroup>().apply {
                this@run.forEach {
                    add(it.toItemDataGroup())
                }
            }
        } ?: SnapshotStateList()
    }

    private fun createHeaderData(): PListPageHeaderUIState {
        // A missing provider or missing actions yields the default header state.
        val actions = provider?.actions ?: return PListPageHeaderUIState()
        return PListPageHeaderUIState(
            showInvite = actions.isInviteButtonVisible,
            showMore = actions.moreActions.isNotEmpty(),
            showClose = actions.isMoreButtonVisible,
        )
    }

    private fun createSearchData(): PListPageSearchUIState {
        return PListPageSearchUIState()
    }

    private fun buildMenuData(
        menuGroups: List<List<PListItem>>,
        onDismiss: () -> Unit,
        onUpdate: () -> Unit,
    ): PListMenuDataGroup {
        // Only the first four action groups are used. Missing ones become empty lists, so two
        // input groups leave group3 and group4 empty, and any fifth or later group is ignored.
        return PListMenuDataGroup(
            group1 = menuGroups.getOrNull(0)?.map { item ->
                item.makeMenuItemData(
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                )
            } ?: emptyList(),
            group2 = menuGroups.getOrNull(1)?.map { item ->
                item.makeMenuItemData(
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                )
            } ?: emptyList(),
            group3 = menuGroups.getOrNull(2)?.map { item ->
                item.makeMenuItemData(
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                )
            } ?: emptyList(),
            group4 = menuGroups.getOrNull(3)?.map { item ->
                item.makeMenuItemData(
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                )
            } ?: emptyList(),
        )
    }

    private fun Pair<String, List<PListItem2>>.toItemDataGroup(): PListItemDataGroup {
        val groupId = first
        // An absent provider counts as false here and for showCountOnLabel below.
        val isExpandable = provider?.dataProvider?.isExpandable(groupId) == true
        val plistItems = second
        val labelData = mutableStateOf(
            PListLabelData(
                name = groupId,
                supportCollapse = isExpandable,
            )
        )
        val plistItemStates = mutableStateOf(
            plistItems.toItemStates(
                groupId = groupId,
            )
        )
        // onToggle writes only the label's collapsed flag, set to the inverse of isExpand. The
        // item list state is not touched by toggling.
        return PListItemDataGroup(
            id = groupId,
            showCountOnLabel = provider?.dataProvider?.isHidden(groupId) == true,
            labelData = labelData,
            itemDataList = plistItemStates,
            onToggle = { isExpand: Boolean ->
                labelData.value = labelData.value.copy(
                    collapsed = !isExpand
                )
            },
        )
    }

    private fun List<PListItem2>.toItemStates(groupId: String): List<MutableState<PListItemData>> {
        return map { item ->
            val itemDataState = itemStates[item.searchKey]?.let {
                // A cached state is reused only when it belongs to this group. Example: if key k
                // was in group "A" and now arrives under "B", a new state is built, and the map
                // entry for k is overwritten by it.
                if (it.value.groupKey == groupId) {
                    return@let it
                }
                null
            } ?: item.toItemState(groupId)
            itemDataState
        }
    }

    private fun PListItem2.toItemState(
        groupId: String,
    ): MutableState<PListItemData> {
        // Child nodes get their own states under the parent's group id, and each registers in
        // itemStates under its search key. The children's states are built and registered before
        // the parent's.
        return mutableStateOf(
            PListItemData(
                id = id,
                groupKey = groupId,
                searchKey = searchKey,
                user = this,
                subData = childNodes.map { it.toItemState(groupId) }
            )
        )
            .also { itemStates[searchKey] = it }
    }

    private fun PListItem.makeMenuItemData(
        onDismiss: () -> Unit,
        onUpdate: () -> Unit,
    ): PListMenuItemData {
        // onClick runs clickAction first and then reads isChecked, so the choice between
        // dismissing and updating sees the state after the action.
        return PListMenuItemData(
            nameID = status,
            iconID = badgeCount,
            onClick = {
                clickAction()
                if (this.isChecked) onDismiss() else onUpdate()
            }
        )
    }

    private fun PListItem2.getDisplayDataByUser(): PListItemDisplayData {
        // Refreshed first so that every property read below reflects the user's current values.
        refreshDisplayData()
        return PListItemDisplayData(
            userName = name,
            supportTxt = roleLabel,
            rightBtnTxt = admitLabel,
            avatarData = avatarImage,
            reactionData = emojiImage,
            feedbackData = skinToneImage,
            audioIconID = if (hasAudio) {
                // hasAudio false gives no mic icon (null). Otherwise audioOn picks the on or off
                // drawable, and the video icon follows the same two-level rule with hasVideo and
                // videoOn.
                if (audioOn) {
                    R.drawable.icon_plist_item_mic_on
                } else {
                    R.drawable.icon_plist_item_mic_off
                }
            } else {
                null
            },
            videoIconID = if (hasVideo) {
                if (videoOn) {
                    R.drawable.icon_plist_item_video_on
                } else {
                    R.drawable.icon_plist_item_video_off
                }
            } else {
                null
            },
            isRightBtnEnabled = isWaitingForAdmit,
            statusIcons = getIcons(),
            onRightBtnClicked = {
                admitUser()
            }
        )
    }

    // endregion

}
