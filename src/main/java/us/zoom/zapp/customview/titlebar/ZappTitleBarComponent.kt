package us.zoom.zapp.customview.titlebar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.action.TitleBarActionCallback
import us.zoom.zapp.customview.titlebar.components.ZappTitleBarContainer
import us.zoom.zapp.customview.titlebar.components.centerunit.CenterInfoComponent
import us.zoom.zapp.customview.titlebar.components.endunit.MoreActionComponent
import us.zoom.zapp.customview.titlebar.components.startunit.NavigationComponent
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle
import us.zoom.zapp.customview.titlebar.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.data.ZappAppInst

/**
 * The title bar of a Zoom Apps page: navigation at the start, the title or the app in the middle,
 * the operation buttons at the end, drawn from the page's title bar view model; taps go back to
 * that view model.
 */
class ZappTitleBarComponent(private val fragment: Fragment, private val appInst: ZappAppInst) :
    TitleBarActionCallback {

    companion object {
        private const val TAG = "ZappTitleBarComponent"
    }

    private val viewModel: ZappTitleBarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(fragment)[ZappTitleBarViewModel::class.java]
    }
    private val startUnit = NavigationComponent(this)
    private val centerUnit = CenterInfoComponent(this)
    private val endUnit = MoreActionComponent(this)
    private var titleBar: ZappTitleBarContainer? = null
    private var startContainer: ViewGroup? = null
    private var centerContainer: ViewGroup? = null
    private var endContainer: ViewGroup? = null

    /** Where the title bar ends in its parent; 0 before it is attached. */
    val bottom: Int
        get() = titleBar?.bottom ?: 0

    /**
     * Puts the title bar at the top of the page's view (its title bar slot when it has one) and
     * draws the style; with withSafePadding the bar keeps clear of the status bar.
     */
    fun attach(container: ViewGroup, style: TitleBarStyle, withSafePadding: Boolean = false) {
        LogHelper.info(TAG, "attach, appInst: $appInst")
        val context = container.context
        val bar = ZappTitleBarContainer(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val start = FrameLayout(context)
        val center = FrameLayout(context)
        val end = FrameLayout(context)
        bar.addView(start, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bar.addView(center, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(end, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val slot = container.findViewById<ViewGroup>(R.id.zapp_common_titlebar) ?: container
        slot.addView(bar, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (withSafePadding) {
            ViewCompat.setOnApplyWindowInsetsListener(bar) { view, insets ->
                view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
                insets
            }
        }
        titleBar = bar
        startContainer = start
        centerContainer = center
        endContainer = end
        startUnit.bind(start, style.startUnitStyleState)
        centerUnit.bind(center, style.centerUnitStyleState)
        endUnit.bind(end, style.endUnitStyleState)
        applyVisibility(style)
        viewModel.setStyle(style)
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getStateFlow().collect { it?.let { state -> updateStyle(state) } }
            }
        }
    }

    private fun updateStyle(style: TitleBarStyle) {
        startUnit.update(style.startUnitStyleState)
        centerUnit.update(style.centerUnitStyleState)
        endUnit.update(style.endUnitStyleState)
        applyVisibility(style)
    }

    private fun applyVisibility(style: TitleBarStyle) {
        val visibility = style.unitsVisibilityState
        startContainer?.visibility = if (visibility.isStartUnitVisible) View.VISIBLE else View.GONE
        centerContainer?.visibility = if (visibility.isCenterUnitVisible) View.VISIBLE else View.INVISIBLE
        endContainer?.visibility = if (visibility.isEndUnitVisible) View.VISIBLE else View.GONE
    }

    override fun onAction(actionHandler: ActionHandler) {
        viewModel.onAction(actionHandler)
    }
}
