/*
 * RecyclerView adapter that lists chat sessions, each wrapped with a flag, and refreshes rows when
 * a session changes in the messenger. Callers supply the list through setItems. updateSession
 * replaces matching entries in that same list with freshly built chat items, re-sorts it and
 * redraws. Binding passes each row's session state to its view holder and sends row clicks to the
 * registered listener.
 */
package us.zoom.zimmsg.view.mm.contentfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.proto.SessionItemState;
import us.zoom.zmsg.view.mm.ChatListItem;

public class ContentFileChatAdapter extends RecyclerView.Adapter<ContentFileChatViewHolder> {
    /**
     * Held as given, not copied, so updateSession writes into the caller's list; null until
     * setItems, which getItemCount and getItem treat as empty.
     */
    private List<ContentFileChatItem> items;
    private OnItemClickListener         listener;

    @Nullable private ContentFileChatListFragment fragment;
    private Context context;

    public ContentFileChatAdapter(Context context) {
        this.context = context;
    }


    /**
     * Rebuilds every entry whose session id equals sessionId from the messenger's current session,
     * keeping each entry's own flag; returns without change when the id is empty, there are no
     * items or no messenger is available.
     */
    public void updateSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (CollectionUtils.isListEmpty(this.items)) {
            return;
        }
        ZoomMessenger zoomMsgr = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMsgr == null) {
            return;
        }

        boolean isSessionChatChanged = false;
        for (int i = 0; i < this.items.size(); i++) {
            SessionItemState chatItemState = this.items.get(i).sessionItemState;
            if (StringUtils.isSameString(chatItemState.getSessionId(), sessionId)) {
                ZoomChatSession session = zoomMsgr.getSessionById(chatItemState.getSessionId());
                // If the session is not found or no chat item can be built, the old entry stays in
                // place.
                if (session != null) {
                    ChatListItem item = ChatListItem.fromSession(session, zoomMsgr, context,
                            MessengerModule.getInstance(),
                            NavigationRouter.getInstance());
                    if (item != null) {
                        this.items.set(i, new ContentFileChatItem(item, this.items.get(i).flag));
                        isSessionChatChanged = true;
                    }
                }
            }
        }

        // Re-sorting and a full redraw happen only when at least one entry was replaced, since new
        // session data can change its place in the order.
        if (isSessionChatChanged) {
            ContentFileChatItem.sortItems(this.items);
            if (!CollectionUtils.isListEmpty(this.items)) {
                notifyDataSetChanged();
            }
        }
    }
    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(final ContentFileChatViewHolder holder, final int position) {
        if (this.items != null) {
            holder.bind(this.items.get(position).sessionItemState);
        }

        // The listener is read at bind time, so one set later only reaches rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item by the position captured when this row was bound.
                    listener.onItemClick(items.get(position));
                }
            });
        }
    }

    @Override
    public ContentFileChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_file_chat_list_item, parent, false);
        return new ContentFileChatViewHolder(view, context);
    }

    public interface OnItemClickListener {
        void onItemClick(ContentFileChatItem item);
    }

    public void setOnRecyclerViewListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public void setFragment(ContentFileChatListFragment fragment) {
        this.fragment = fragment;
    }

    private boolean isFragmentResumed() {
        if(fragment == null) {
            return false;
        }
        return fragment.isResumed();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(List<ContentFileChatItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Nullable
    public ContentFileChatItem getItem(int position) {
        // Out-of-range positions return null; with 3 items, positions 0 to 2 return entries while
        // -1 and 3 return null.
        if (this.items == null || position < 0 || position > this.items.size()- 1) {
            return null;
        }

        return this.items.get(position);
    }
}
