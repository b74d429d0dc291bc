@file:JvmName("TabBarStoreOwner")

package us.zoom.zimmsg.teamchat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Where the tab pages keep the view models they share with the tab bar: the activity, which holds
 * the team chat page's state too.
 */
fun Fragment.getTabBarStoreOwner(): ViewModelStoreOwner = requireActivity()
