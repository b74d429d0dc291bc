package us.zoom.zimmsg.teamchat.comm.mlist

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import us.zoom.videomeetings.R

/**
 * The passed view supplies only its context. The holder's itemView is a newly inflated date
 * marker.
 */
class DateMarkerViewHolder(view: View) : PlainTextViewHolder(inflateDateMarker(view)) {

    // Looked up in the inflated marker layout, not in the view passed in.
    private val dateView: TextView? = itemView.findViewById(R.id.tvDate)

    override fun getTextView(): TextView? {
        return dateView
    }

    companion object {
        fun inflateDateMarker(itemView: View): View {
            // With no parent given, the root's layout_ attributes are dropped and the view is left
            // unattached.
            return LayoutInflater.from(itemView.context).inflate(R.layout.layout_item_msg_list_date_marker, null, false)
        }
    }
}
