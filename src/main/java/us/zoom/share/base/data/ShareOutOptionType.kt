/*
 * A closed set of share-out choices, each a singleton carrying a fixed string key. getValue
 * returns that key unchanged, while toString prints the Kotlin object name, so the two can differ.
 */
package us.zoom.share.base.data

sealed class ShareOutOptionType(val type: String) {

    object Bookmark : ShareOutOptionType("SHARE_BOOKMARK")
    object Box : ShareOutOptionType("SHARE_BOX")
    object Camera : ShareOutOptionType("SHARE_CAMERA")
    object CustomScreen : ShareOutOptionType("SHARE_CUSTOM_SCREEN")
    object Dropbox : ShareOutOptionType("SHARE_DROPBOX")
    object GoogleDrive : ShareOutOptionType("SHARE_GOOGLE_DRIVE")
    /**
     * Here the object name differs from its key: getValue gives SHARE_IMAGE while toString gives
     * "[ShareOutOptionType]: Image2".
     */
    object Image2 : ShareOutOptionType("SHARE_IMAGE")
    object ImageFromFile : ShareOutOptionType("SHARE_IMAGE_FROM_FILE")
    object SharePoint : ShareOutOptionType("SHARE_MS_SHAREPOINT")
    object NativeFile : ShareOutOptionType("SHARE_NATIVE_FILE")
    object Whiteboard : ShareOutOptionType("SHARE_WHITEBOARD")
    object OneDrive : ShareOutOptionType("SHARE_ONE_DRIVE")
    object OneDriveBusiness : ShareOutOptionType("SHARE_ONE_DRIVE_BUSINESS")
    object Screen : ShareOutOptionType("SHARE_SCREEN")
    object Url : ShareOutOptionType("SHARE_URL")
    object WebviewWhiteboard : ShareOutOptionType("SHARE_WEBVIEW_WHITEBOARD")

    /**
     * Returns the same string as the type property.
     */
    fun getValue(): String {
        return type
    }

    /**
     * Uses the class's simple name, so renaming an object changes this output but not its key.
     */
    override fun toString(): String {
        return "[ShareOutOptionType]: " + javaClass.simpleName
    }
}
