/*
 * Base for title-bar unit components: it inflates a state's layout into a host container, wires a
 * click listener for each of the state's actions and forwards clicks to the dispatcher. Call bind
 * first, since it validates the state, inflates and keeps a weak reference to the container.
 * update re-inflates into that same container only when the new state does not match the one
 * shown. reset drops both references, so later updates do nothing until bind runs again.
 * Subclasses choose which states they accept and fill in the inflated view.
 */
package us.zoom.zapp.customview.titlebar.components.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.action.TitleBarActionCallback

internal abstract class BaseUnitComponent(private val actionDispatcher: TitleBarActionCallback) :
    TitleBarComponentView {

    /**
     * Held weakly so this component does not keep the container alive; once it is collected,
     * update quietly does nothing.
     */
    private var viewRef: WeakReference<ViewGroup>? = null
    /**
     * Last state inflated, used by update to skip inflating again for an equal state.
     */
    private var currentState: TitleBarComponentInfo? = null

    companion object {
        private const val TAG = "BaseUnitComponent"
    }

    private fun inflateInto(container: ViewGroup, info: TitleBarComponentInfo) {
        // Cleared first so each inflation replaces the previous layout instead of adding to it.
        container.removeAllViews()
        val inflated = LayoutInflater.from(container.context)
            .inflate(info.getViewId(), container, true)
        if (inflated != null) {
            attachClickListeners(info, inflated)
            onChangeNewStyle(inflated, container, info)
        }
        currentState = info
    }

    private fun attachClickListeners(info: TitleBarComponentInfo, view: View) {
        info.getActions()?.forEach { action ->
            view.findViewById<View>(action.getId())?.setOnClickListener {
                handleClick(
                    action
                )
            }
        }
    }

    override fun bind(container: ViewGroup, state: TitleBarComponentInfo) {
        if (!isValidState(state)) {
            LogHelper.error(TAG, "Use invalid component state.")
            // An invalid state leaves the earlier container and shown state in place.
            return
        }
        inflateInto(container, state)
        this.viewRef = WeakReference(container)
    }

    override fun update(state: TitleBarComponentInfo) {
        if (!isValidState(state)) {
            LogHelper.error(TAG, "Update with an invalid component state.")
            return
        }
        val container = viewRef?.get()
        // Re-inflate only when the new state differs from the one already shown
        if (!state.matches(currentState) && container != null) {
            inflateInto(container, state)
        }
    }

    override fun reset() {
        viewRef = null
        currentState = null
    }

    private fun handleClick(action: TitleBarAction) {
        actionDispatcher.onAction(action.getActionInstance())
    }

    abstract fun onChangeNewStyle(
        view: View,
        container: ViewGroup,
        state: TitleBarComponentInfo
    )

    abstract fun isValidState(state: TitleBarComponentInfo): Boolean
}
