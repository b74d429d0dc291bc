/*
 * Shared arguments for every navigation request: context, optional bundle, container and request
 * IDs, click and result callbacks, and an animation flag.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

public abstract class NavigationModel @JvmOverloads constructor(
    public val context: Context,
    public val bundle: Bundle? = null,
    public val containerId: Int = 0,
    public val requestCode: Int = 0,
    public val onClick: (() -> Unit)? = null,
    public val onResult: ((result: String) -> Unit)? = null,
    public val isAnimated: Boolean = false
) {
    /**
     * Typed as a Fragment, not a FragmentManager, and null until set.
     */
    public var fragmentManager: Fragment? = null
}
