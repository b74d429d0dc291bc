package us.zoom.zmsg.list.location

import android.os.Bundle

data class SubpageData @JvmOverloads constructor(
    val key: Long = 0,
    val name: String,
    val fragmentClassName: Function1<*, *>,
) {
    /**
     * These body properties are left out of equals, hashCode and copy.
     */
    var savedState: Bundle? = null
    var position: Int = -1
}
