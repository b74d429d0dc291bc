package us.zoom.zmsg.view.viewpager

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A pager page: the frame its fragment's view is shown in.
 */
class PagerFragmentViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
