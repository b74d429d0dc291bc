/*
 * Concrete smart-reply adapter whose rows are TextViews built by SmartReplyViewFactory, with each
 * ReplyBinderHolder's binder filling in its row. Items with isEnabled set are shown as
 * placeholders and their clicks are not forwarded. All other items are shown as replies and are
 * clickable.
 */
package us.zoom.zmsg.view.adapter.smartreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.SmartReplyViewFactory
import us.zoom.zmsg.view.adapter.smartreply.vos.ReplyBinderHolder
import us.zoom.zmsg.view.adapter.smartreply.vos.TextReplyBinder

/**
 * default 2 textView implement
 */
class SmartReplyAdapter @JvmOverloads constructor(
    context: Context,
    replyFactory: DiffUtil.ItemCallback<ReplyBinderHolder> = SmartReplyDiffCallback() as DiffUtil.ItemCallback<ReplyBinderHolder>
) : BaseSmartReplyAdapter<TextReplyBinder, ReplyBinderHolder, SmartReplyAdapter.TextReplyViewHolder>(context, replyFactory) {

    override fun createReplyViewHolder(parent: ViewGroup, viewType: Int): TextReplyViewHolder {
        // Any view type other than VIEW_TYPE_REPLY, including the -1 returned for out-of-range
        // positions, gets a placeholder holder.
        return if (viewType == VIEW_TYPE_REPLY) {
            TextReplyViewHolder(SmartReplyViewFactory.instance.createTextReply(getContext()))
        } else {
            PlaceholderReplyViewHolder(SmartReplyViewFactory.instance.createPlaceholder(getContext()))
        }
    }

    override fun bindViewHolder(holder: TextReplyViewHolder, item: ReplyBinderHolder) {
        // The binder writes its own data into the row view, and the holder adds nothing.
        item.binder.bind(holder.itemView)
    }

    override fun getViewTypeFor(item: ReplyBinderHolder): Int {
        return if (item.isEnabled) {
            VIEW_TYPE_PLACEHOLDER
        } else {
            VIEW_TYPE_REPLY
        }
    }

    open class TextReplyViewHolder(view: View) : BaseSmartReplyViewHolder<TextView>(view) {
        override fun getView(): TextView {
            return this.itemView as TextView
        }
    }

    private class PlaceholderReplyViewHolder(view: TextView) : TextReplyViewHolder(view)
    {
        override fun getView(): TextView {
            return this.itemView as TextView
        }
    }

    override fun dispatchItemClick(position: Int, item: ReplyBinderHolder) {
        // Only items shown as replies reach itemClickListener; placeholder rows swallow the click.
        if (item.isEnabled.not()) {
            super.dispatchItemClick(position, item)
        }
    }
}
