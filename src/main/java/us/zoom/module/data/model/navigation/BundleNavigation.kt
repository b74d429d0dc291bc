package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle

public class BundleNavigation(
    context: Context,
    bundle: Bundle? = null,
    containerId: Int = 0,
    requestCode: Int = 0,
    onClick: (() -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null,
    isAnimated: Boolean = false
) : NavigationModel(
    context, bundle, containerId, requestCode, onClick, onResult, isAnimated
) {
    /** Whether the page opens only while the main interface is in front. */
    public var isFrontCheck: Boolean = false
}
