/*
 * Provides a LinearLayout base for share control panels that forwards each ShareControl call to a
 * delegate set through setTouchViewControl. Subclasses build their buttons in initView. Each move
 * or zoom action reaches the delegate only when the matching can-check on that delegate returns
 * true.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import us.zoom.uicommon.interfaces.ShareControl

abstract class BaseShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShareControl {

    /**
     * Null until setTouchViewControl is called. While it is null, every can-check returns false
     * and every action does nothing.
     */
    private var touchViewControl: ShareControl? = null

    init {
        // This runs during base construction, so a subclass's initView executes before that
        // subclass's own property initializers and must not rely on them.
        initView()
    }

    abstract fun initView()

    fun setTouchViewControl(control: ShareControl) {
        touchViewControl = control
    }

    override fun moveLeft() {
        touchViewControl?.takeIf { canMoveLeft() }?.moveLeft()
    }

    override fun canMoveDown(): Boolean = touchViewControl?.canMoveDown() ?: false

    override fun canZoomIn(): Boolean = touchViewControl?.canZoomIn() ?: false

    override fun canZoomOut(): Boolean = touchViewControl?.canZoomOut() ?: false

    override fun canMoveUp(): Boolean = touchViewControl?.canMoveUp() ?: false

    override fun canMoveRight(): Boolean = touchViewControl?.canMoveRight() ?: false

    override fun canMoveLeft(): Boolean = touchViewControl?.canMoveLeft() ?: false

    override fun moveDown() {
        touchViewControl?.takeIf { canMoveDown() }?.moveDown()
    }

    override fun moveRight() {
        touchViewControl?.takeIf { canMoveRight() }?.moveRight()
    }

    override fun up() {
        // up is gated by canMoveUp, just as each other action is gated by its own can-check.
        touchViewControl?.takeIf { canMoveUp() }?.up()
    }

    override fun zoomIn() {
        touchViewControl?.takeIf { canZoomIn() }?.zoomIn()
    }

    override fun zoomOut() {
        touchViewControl?.takeIf { canZoomOut() }?.zoomOut()
    }
}
