/*
 * Maps the rich-text toolbar's two scroll-shadow flags onto its left and right shadow images,
 * showing each image while its flag is true and removing it otherwise.
 */
package us.zoom.zmsg.fragment.textmenu

import android.view.View
import us.zoom.videomeetings.databinding.ZmImInputTextFormatMenuBinding

class ToolbarShadowCallback(private val binding: ZmImInputTextFormatMenuBinding) :
    ShadowRichTextToolbar.ScrollListener {

    override fun onScrollStateChanged(showLeftShadow: Boolean, showRightShadow: Boolean) {
        binding.leftShadowIamge.visibility = if (showLeftShadow) View.VISIBLE else View.GONE
        binding.rightShadowIamge.visibility = if (showRightShadow) View.VISIBLE else View.GONE
    }
}
