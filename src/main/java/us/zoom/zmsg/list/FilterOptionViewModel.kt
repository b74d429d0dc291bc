/*
 * Holds a list's chosen group filter and sort order as LiveData, builds popup menu entries for
 * both from option lists that subclasses supply, and turns menu clicks back into selection
 * changes. groupOptions and sortOptions call the abstract loaders on every read, so menus and
 * lookups always see the current lists. Each built MenuItem2 carries its option type in position
 * and a TYPE_* constant in tag. The entry's isVisible flag marks the current choice, and
 * onMenuItemClicked reads it to decide what a tap does. All updates use postValue, so reading
 * value right after a change can still return the old selection.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import us.zoom.core.helper.AppContextProvider
import androidx.lifecycle.MutableLiveData
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuTitleItem
import us.zoom.videomeetings.R

abstract class FilterOptionViewModel<T> : ViewModel() {

    /**
     * Stored in MenuItem2.tag so onMenuItemClicked can tell which menu a tapped item belongs to.
     */
    companion object {
        const val TYPE_GROUP_FILTER = 1

        const val TYPE_SORT = 2

        const val TYPE_CLEAR = 3
    }

    /**
     * Null means no group filter is chosen; isGroupSelected and hasSelectedGroup read it through
     * groupLiveData.
     */
    val mutableGroupLiveData = MutableLiveData<ListItem<T>>(null)
    val groupLiveData: LiveData<ListItem<T>> = mutableGroupLiveData

    /**
     * Null until setSortOption finds a matching type, and set back to null if a requested type
     * matches no option.
     */
    val mutableSortLiveData = MutableLiveData<ListSorter<T>>(null)

    val sortLiveData: LiveData<ListSorter<T>> = mutableSortLiveData

    abstract fun loadGroupOptions() : List<ListItem<T>>

    abstract fun loadSortOptions() : List<ListSorter<T>>

    abstract fun reloadOptions()

    open val isSortEnabled : Boolean = true

    /**
     * Takes the first sort option whose type equals the argument; with no match it posts null.
     */
    open fun setSortOption(type: Int, reloadOptions: Boolean = true) {
        mutableSortLiveData.postValue(sortOptions.firstOrNull {
            it.type == type
        })
    }

    /**
     * Not cached: each read calls loadGroupOptions again.
     */
    val groupOptions : List<ListItem<T>>
        get() = loadGroupOptions()

    val sortOptions : List<ListSorter<T>>
        get() = loadSortOptions()

    fun onMenuItemClicked(item: MenuItem2) {
        // Items with any other tag are ignored.
        when(item.tag) {
            TYPE_GROUP_FILTER -> {
                onGroupItemChecked(item)
            }
            TYPE_SORT -> {
                onSortItemChecked(item)
            }
            TYPE_CLEAR -> {
                clearGroupSelection()
            }
        }
    }

    /**
     * Each group option becomes a checkmark entry titled from its id string resource. If the
     * selected group has type 2, only the entry whose position is 2 shows its checkmark.
     */
    fun buildGroupMenuItems(): List<MenuElement2>? {
        val titleRes = R.string.zm_im_filter_bar_group_filter_902560
        fun Int.getTitle(): String {
            return AppContextProvider.getString(this).orEmpty()
        }

        return groupOptions.map {
            MenuItem2(it.id.getTitle()).also { action->
                action.position = it.type
                action.tag = TYPE_GROUP_FILTER
                action.leadingIcon = IconTextItem(R.drawable.zm_prism_icon_checkmark_fill)
                action.state.isClickable = true
                // The checkmark's visibility encodes selection, and onGroupItemChecked reads it
                // back to toggle.
                action.state.isVisible = isGroupSelected(action.position)
                action.state.isExpandable = true
            }
        }.withHeader(titleRes)
    }

    fun isGroupSelected(id: Int): Boolean {
        return groupLiveData.value?.type == id
    }

    fun buildSortMenuItems(): List<MenuElement2>? {
        val titleRes = R.string.zm_im_filter_bar_group_sort_902560
        fun Int.getTitle(): String {
            return AppContextProvider.getString(this).orEmpty()
        }

        // An empty list makes withHeader return null, so no sort section is shown at all.
        val data = if (!isSortEnabled) {
            emptyList()
        } else {
            sortOptions.map {
                MenuItem2(it.titleRes.getTitle()).also { action ->
                    action.position = it.type
                    action.tag = TYPE_SORT
                    action.leadingIcon = IconTextItem(R.drawable.zm_prism_icon_checkmark_fill)
                    action.state.isClickable = true
                    action.state.isVisible = isSortSelected(action.position)
                    action.state.isExpandable = true
                }
            }
        }
        return data.withHeader(titleRes)
    }

    fun isSortSelected(id: Int): Boolean {
        return sortLiveData.value?.type == id
    }

    /**
     * An id matching no option posts null, which has the same effect as clearGroupSelection.
     */
    open fun selectGroupOption(id: Int) {
        mutableGroupLiveData.postValue(groupOptions.firstOrNull {
            it.type == id
        })
    }

    open fun clearGroupSelection() {
        mutableGroupLiveData.postValue(null)
    }

    fun hasSelectedGroup() : Boolean {
        return groupLiveData.value != null
    }

    /**
     * An empty list gives null instead of a lone title; otherwise the title item heads the
     * options.
     */
    private fun List<MenuItem2>.withHeader(titleRes : Int): List<MenuElement2>? {
        return if (isEmpty()) {
            null
        } else {
            val title = AppContextProvider.getString(titleRes).orEmpty()
            listOf(MenuTitleItem(title)) + this
        }
    }

    private fun onGroupItemChecked(item: MenuItem2) {
        // Tapping the checked group turns the filter off; tapping any other group selects it
        // instead.
        if (item.state.isVisible) {
            // Checked, should clear selection.
            clearGroupSelection()
        } else {
            selectGroupOption(item.position)
        }
    }

    private fun onSortItemChecked(item: MenuItem2) {
        // A sort choice cannot be turned off by tapping it again, so some sort stays chosen once
        // set.
        if (item.state.isVisible) {
            // Checked, do nothing.
        } else {
            setSortOption(item.position)
        }
    }
}
