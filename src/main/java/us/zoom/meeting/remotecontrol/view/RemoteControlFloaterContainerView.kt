package us.zoom.meeting.remotecontrol.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view that holds the remote control floater. RemoteControlFloaterListener is handed it when it
 * attaches and when it shows or hides; no file calls a member of its own.
 */
class RemoteControlFloaterContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
