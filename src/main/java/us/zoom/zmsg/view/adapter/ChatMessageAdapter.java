/*
 * Shows ChatMessageModel items in a RecyclerView. Each row is a ChatListItemView built in code,
 * not inflated, and is bound with the navigation context and messenger this adapter was given.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.zmsg.model.ChatMessageModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.ChatListItemView;

public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatMessageModel> {

    final private MessengerInstance messenger;

    final private NavContext navigator;
    public ChatMessageAdapter(Context context, MessengerInstance messenger,
                              NavContext navigator) {
        super(context);
        this.messenger = messenger;
        this.navigator = navigator;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // When getItem yields null, the view is not rebound, so a recycled row keeps the content
        // it showed before.
        ChatMessageModel t = getItem(position);
        if (t == null) {
            return;
        }

        ((ChatListItemView)holder.itemView).bind(navigator, messenger, t);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Full parent width and height from content, so each row grows to fit its message.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View itemView = new ChatListItemView(parent.getContext(), navigator);
        itemView.setLayoutParams(layoutParams);
        return new BaseViewHolder(itemView);
    }
}
