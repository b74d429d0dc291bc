/*
 * A concrete navigation request that adds nothing to the shared NavigationModel arguments.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.os.Bundle

public class ContextNavigation @JvmOverloads constructor(
    context: Context,
    bundle: Bundle? = null,
    containerId: Int = 0,
    requestCode: Int = 0,
    onClick: (() -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null,
    isAnimated: Boolean = false
) : NavigationModel(
    context, bundle, containerId, requestCode, onClick, onResult, isAnimated
)
