/*
 * Classic refresh footer for the message list. On creation it hides the title text and hands the
 * layout params of the progress and arrow icons to the fragment to set up.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.scwang.smart.refresh.footer.ClassicsFooter

class LoadingFooter(fragment: MMCommMsgListFragment, context: Context) : ClassicsFooter(context) {
    init {
        findViewById<TextView>(ID_TEXT_TITLE)?.isVisible = false
        fragment.setupFooterIconLayoutParams(findViewById<ImageView>(ID_IMAGE_PROGRESS)?.layoutParams)
        fragment.setupFooterIconLayoutParams(findViewById<ImageView>(ID_IMAGE_ARROW)?.layoutParams)
    }
}
