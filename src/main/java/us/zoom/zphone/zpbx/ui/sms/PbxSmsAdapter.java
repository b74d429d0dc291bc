package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;

/**
 * The rows of one SMS conversation, oldest first: a message row (SmsMessageView) for each message and a line
 * (SmsSystemView) for each prompt. Changes to the list show after refresh or a notify call.
 */
public class PbxSmsAdapter extends RecyclerView.Adapter<PbxSmsAdapter.SmsViewHolder> {
    private final Context context;
    private final List<MessageGroup> items = new ArrayList<>();
    @Nullable
    private String sessionId;
    @Nullable
    private PbxSmsRecyleView.PbxSmsUiCallback uiCallback;

    public PbxSmsAdapter(Context context) {
        this.context = context;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUICallBack(@Nullable PbxSmsRecyleView.PbxSmsUiCallback callback) {
        this.uiCallback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The rows, live: changes to the returned list are changes to the adapter's. */
    public List<MessageGroup> getDataList() {
        return items;
    }

    /** A copy of the rows, for walking while rows change. */
    public List<MessageGroup> getAllItems() {
        return new ArrayList<>(items);
    }

    @Nullable
    public MessageGroup getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Nullable
    public MessageGroup getFirstItem() {
        return getItem(0);
    }

    @Nullable
    public MessageGroup getLastItem() {
        return getItem(items.size() - 1);
    }

    /** The row's position, or RecyclerView.NO_POSITION when no row has this id. */
    public int getPositionById(@Nullable String id) {
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isSameString(items.get(i).getId(), id)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Nullable
    public MessageGroup findItem(@Nullable String id) {
        return getItem(getPositionById(id));
    }

    public void clear() {
        items.clear();
    }

    /** Puts item in its place by time, in place of the row with the same id when there is one. */
    public void addItem(MessageGroup item) {
        int old = getPositionById(item.getId());
        if (old != RecyclerView.NO_POSITION) {
            items.remove(old);
        }
        PbxSmsMessageComparator comparator = new PbxSmsMessageComparator();
        int position = items.size();
        while (position > 0 && comparator.compare(items.get(position - 1), item) > 0) {
            position--;
        }
        items.add(position, item);
    }

    /**
     * append: adds the rows at the end in the given order (the notices that follow a message); otherwise each row
     * takes its place by time, in place of a row with the same id.
     */
    public void addItems(List<MessageGroup> newItems, boolean append) {
        if (append) {
            items.addAll(newItems);
            return;
        }
        for (MessageGroup item : newItems) {
            int old = getPositionById(item.getId());
            if (old != RecyclerView.NO_POSITION) {
                items.set(old, item);
            } else {
                items.add(item);
            }
        }
        Collections.sort(items, new PbxSmsMessageComparator());
    }

    /** Puts item in place of the row with its id; true when there was one (or, with addIfMissing, it was added). */
    public boolean updateItem(MessageGroup item, boolean addIfMissing) {
        int position = getPositionById(item.getId());
        if (position != RecyclerView.NO_POSITION) {
            items.set(position, item);
            return true;
        }
        if (addIfMissing) {
            addItem(item);
            return true;
        }
        return false;
    }

    /** Removes the rows of these message ids; true when any was there. */
    public boolean removeMessages(@Nullable List<String> messageIds) {
        if (messageIds == null || messageIds.isEmpty()) {
            return false;
        }
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (messageIds.contains(items.get(i).getId())) {
                items.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Redraws the row of item. */
    public void notifyItemUpdated(MessageGroup item) {
        int position = getPositionById(item.getId());
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }

    /** Redraws the rows with files, whose upload state may have changed. */
    public void refreshUploadState() {
        for (int i = 0; i < items.size(); i++) {
            MessageGroup item = items.get(i);
            if (!item.getAttachments().isEmpty() || !item.getOtherAttachments().isEmpty()) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public SmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsSmsView view = viewType == MessageGroup.ITEM_TYPE_MESSAGE ? new SmsMessageView(context) : new SmsSystemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SmsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SmsViewHolder holder, int position) {
        MessageGroup item = items.get(position);
        AbsSmsView view = (AbsSmsView) holder.itemView;
        if (view instanceof SmsMessageView) {
            ((SmsMessageView) view).setUiCallback(uiCallback);
        }
        view.setSmsItem(item);
        if (uiCallback != null && item.getItemType() == MessageGroup.ITEM_TYPE_MESSAGE) {
            uiCallback.onMessageAction(item);
        }
    }

    static class SmsViewHolder extends BaseViewHolder {
        SmsViewHolder(AbsSmsView itemView) {
            super(itemView);
        }
    }
}
