/*
 * Holds the string-resource name that identifies a navigation page, with a creation timestamp and
 * one shared empty instance named 0.
 */
package us.zoom.android.navigation

import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class NavigationPageData(
    @StringRes override val name: Int,
) : TabPage {

    private var fragment: Fragment? = null
    val createdAtNanos: Long = SystemClock.elapsedRealtimeNanos()

    internal companion object {
        internal fun getEmptyPage(): NavigationPageData {
            // Returns the same instance on every call, created once with the companion.
            return EMPTY
        }

        private val EMPTY: NavigationPageData = NavigationPageData(0)
    }

    override fun getFragment(): Fragment? {
        return fragment
    }

    /**
     * Equality and hash use only name, so two instances with the same resource id compare equal
     * even though their timestamps differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavigationPageData

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        // Resolves name through resources unless name is 0, as on the shared empty page.
        if (name == 0) return "ZmNavigationPageData(0)"
        return "ZmNavigationPageData(${getAppContext().getString(name)})"
    }
}
