/*
 * A navigation request identified by a key and title, with mutable position and selection state on
 * top of the shared arguments.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle

public class PendingNavigation(
    context: Context,
    public val key: String,
    public val title: String,
    bundle: Bundle? = null,
    containerId: Int = 0,
    requestCode: Int = 0,
    onClick: (() -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null,
    isAnimated: Boolean = false
) : NavigationModel(
    context, bundle, containerId, requestCode, onClick, onResult, isAnimated
) {
    /**
     * Defaults to -1, which lies outside any zero-based position.
     */
    public var index: Int = -1
    public var selected: Boolean = false
}
