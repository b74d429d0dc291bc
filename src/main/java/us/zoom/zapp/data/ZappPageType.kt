package us.zoom.zapp.data

/** What a Zoom Apps page shows: the client's launcher, or an app. */
enum class ZappPageType {
    PTLauncher,
    App
}
