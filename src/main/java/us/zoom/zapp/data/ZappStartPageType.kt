package us.zoom.zapp.data

/** What a Zoom Apps page opens first: the launcher, or the page of an app the user was invited to. */
enum class ZappStartPageType {
    LAUNCHER_PAGE,
    INVITED_APP_PAGE
}
