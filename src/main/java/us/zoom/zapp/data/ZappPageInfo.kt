package us.zoom.zapp.data

import us.zoom.zapp.repository.OpenedAppInfo

/** The page a Zoom Apps page shows now: its kind and the app it shows (null before one opened). */
data class ZappPageInfo(val pageType: ZappPageType, val appInfo: OpenedAppInfo?)
