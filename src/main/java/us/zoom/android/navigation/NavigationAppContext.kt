package us.zoom.android.navigation

import android.content.Context
import us.zoom.core.helper.AppContextProvider

/** The application context (set once the app starts) the navigation resolves its tab names and icons with. */
internal fun getAppContext(): Context = AppContextProvider.getAppContext()!!
