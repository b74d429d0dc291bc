/*
 * Inflates an image control panel with zoom buttons and four direction buttons. Each click maps to
 * the matching action of BaseShareControlView, which forwards it to the delegate only when that
 * delegate's can-check allows.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class ImageShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    override fun initView() {
        inflate(context, R.layout.image_share_out_control_ui_layout, this)
        // The ?. leaves any button id missing from the layout without a listener.
        findViewById<View>(R.id.btnZoomIn)?.setOnClickListener(this)
        findViewById<View>(R.id.btnZoomOut)?.setOnClickListener(this)
        findViewById<View>(R.id.btnUp)?.setOnClickListener(this)
        findViewById<View>(R.id.btnDown)?.setOnClickListener(this)
        findViewById<View>(R.id.btnLeft)?.setOnClickListener(this)
        findViewById<View>(R.id.btnRight)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The down, left and right buttons call moveDown, moveLeft and moveRight, while the up
        // button calls up. A null view or an unknown id matches no branch.
        val viewId = view?.id
        when {
            viewId == R.id.btnZoomIn -> zoomIn()
            viewId == R.id.btnZoomOut -> zoomOut()
            viewId == R.id.btnUp -> up()
            viewId == R.id.btnDown -> moveDown()
            viewId == R.id.btnLeft -> moveLeft()
            viewId == R.id.btnRight -> moveRight()
        }
    }
}
