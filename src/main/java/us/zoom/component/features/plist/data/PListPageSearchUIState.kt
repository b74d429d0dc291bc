/*
 * The search bar starts hidden, with empty query text by default.
 */
package us.zoom.component.features.plist.data

data class PListPageSearchUIState(
    val showSearchBar: Boolean = false,
    val searchText: String = ""
)
