/*
 * Bundles a tab string, extras and optional callbacks for tab navigation.
 */
package us.zoom.uicommon.model

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

data class FragmentTabNavActionItem @JvmOverloads constructor(
    val tabString: String?,
    val extra: Bundle?,
    val navCallback: ((Fragment?, Int) -> Unit)? = null
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var resultCallback: FragmentResultListener? = null
}
