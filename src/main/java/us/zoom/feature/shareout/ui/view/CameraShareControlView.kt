/*
 * Inflates a camera control panel with only zoom-in and zoom-out buttons and routes their clicks
 * to the zoom actions of BaseShareControlView. Those actions forward to the delegate when its
 * can-zoom check allows.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class CameraShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    override fun initView() {
        inflate(context, R.layout.camera_share_out_control_ui_layout, this)
        // The ?. leaves a button id that is absent from the layout unwired instead of throwing.
        findViewById<View>(R.id.zoomInButton)?.setOnClickListener(this)
        findViewById<View>(R.id.zoomOutButton)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        val viewId = view?.id
        when {
            viewId == R.id.zoomInButton -> zoomIn()
            viewId == R.id.zoomOutButton -> zoomOut()
        }
    }

    companion object {
        private const val TAG = "CameraShareControlView"
    }
}
