/*
 * Carries a list of folder strings; ofFolder wraps a single folder in a one-element list.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.receivers


data class FolderSortingUpdate(val folderList: List<String>) {
    companion object {
        fun ofFolder(folder: String): FolderSortingUpdate {
            return FolderSortingUpdate(listOf(folder))
        }
    }
}
