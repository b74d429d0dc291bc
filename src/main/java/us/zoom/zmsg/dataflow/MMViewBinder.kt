package us.zoom.zmsg.dataflow

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A page module or view model that needs the page: [bind] when it is attached to the page's
 * fragment, and every activity result the page gets (the page keeps its binders and forwards
 * [onActivityResult] to each, in attach order).
 */
interface MMViewBinder {

    /** Attached to the page's fragment; [owner] carries the lifecycle its views follow. */
    fun bind(fragment: Fragment, owner: MMViewOwner) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
