/*
 * A navigation request that carries a name and an optional Intent alongside the shared
 * NavigationModel arguments.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.content.Intent

/**
 * The base bundle is the intent's extras, so a null intent, or one without extras, leaves bundle
 * null.
 */
public class IntentNavigation(
    private val name: String,
    context: Context,
    private val intent: Intent? = null,
    containerId: Int = 0,
    requestCode: Int = 0,
    onClick: (() -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null,
    isAnimated: Boolean = false
) : NavigationModel(
    context, intent?.extras, containerId, requestCode, onClick, onResult, isAnimated
) {
    public var selected: Boolean = false

    public fun getIntent(): Intent? {
        return intent
    }

    public fun getName(): String {
        return name
    }
}
