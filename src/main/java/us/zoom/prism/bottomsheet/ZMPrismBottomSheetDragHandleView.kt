/*
 * The drag handle for the bottom sheet dialog, which routes its background and image through theme
 * helpers and trims accessibility actions while disabled. Construction applies background and
 * image attributes from XML or the default style attribute. Later resource calls go to the helpers
 * instead of the base implementations.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.AttrRes
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.dynamictheme.ImageViewHelper
import us.zoom.videomeetings.R

/**
 * ZMPrismBottomSheetDragHandleView is a custom view that represents the drag handle of [ZMPrismBottomSheetDialog].
 * While disabled it exposes no expand, collapse or click action to accessibility services.
 */
public class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ZMPrismBottomSheetDragHandleStyle
) : BottomSheetDragHandleView(context, attrs, defStyleAttr) {

    private val themeHelper = ViewBackgroundHelper(this)
    private val imageHelper = ImageViewHelper(this)

    init {
        themeHelper.applyBackgroundAttributes(attrs, defStyleAttr)
        imageHelper.applyImageAttributes(attrs, defStyleAttr)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // An enabled handle keeps all actions the base class added.
        if (isEnabled) return
        // The three actions are found by id in the list the base class just filled and are then
        // removed from the node.
        val expandAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_EXPAND }
        val collapseAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_COLLAPSE }
        val clickAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_CLICK }

        info.removeAction(expandAction)
        info.removeAction(collapseAction)
        info.removeAction(clickAction)
    }

    override fun setBackgroundResource(resId: Int) {
        themeHelper.setBackgroundResource(resId)
    }

    /**
     * Bypasses the base implementation, so the helper alone resolves the image resource.
     */
    override fun setImageResource(resId: Int) {
        imageHelper.setImageResourceWithTheme(resId)
    }
}
