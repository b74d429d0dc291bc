/*
 * A recycler adapter for the in-call action panel that picks one of three item views by each
 * item's action code and uses that code as the stable id. Binding fills the view, sets the enabled
 * state from the item's flags, and routes clicks to the shared listener with the holder's current
 * position. SipInCallPanelAdapter overrides the binding to give every row a disabled look.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

public class SipInCallPanelBaseAdapter<T extends SipInCallPanelView.PanelItem> extends BaseRecyclerAdapter<SipInCallPanelView.PanelItem> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_RECORD = 1;
    public static final int VIEW_TYPE_MUTE = 2;

    public SipInCallPanelBaseAdapter(Context context) {
        super(context);
    
        setHasStableIds(true);
    }

    /**
     * Returns the first item with that action, or null when none matches or the data is null or
     * empty.
     */
    public SipInCallPanelView.PanelItem findItemByAction(int action) {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        
        for (SipInCallPanelView.PanelItem item : mData) {
            if (item.getAction() == action) {
                return item;
            }
        }
        
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        SipInCallPanelView.PanelItem item = (SipInCallPanelView.PanelItem)getItem(position);
        // With stable ids on, action codes must be unique within the list; a null item gets -1.
        return item != null ? item.getAction() : -1;
    }
    
    @Override
    public int getItemViewType(int position) {
        SipInCallPanelView.PanelItem item = (SipInCallPanelView.PanelItem)mData.get(position);
        if (item == null) {
            return VIEW_TYPE_ITEM;
        }
        
        // Action 0 selects the mute view and action 6 the record view; every other action, and a
        // null item, gets the plain item view.
        switch (item.getAction()) {
            case 0:
                return VIEW_TYPE_MUTE;
            default:
                return VIEW_TYPE_ITEM;
            case 6:
                return VIEW_TYPE_RECORD;
        }
    }
    
    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        SipInCallPanelView.PanelItem item = mData.get(position);
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_RECORD) {
            ((SipInCallPanelRecordView) holder.itemView).setValue(item);
        } else if (viewType == VIEW_TYPE_MUTE) {
            ((SipInCallPanelMuteView) holder.itemView).setValue(item);
        } else {
            ((SipInCallPanelItemView) holder.itemView).setValue(item);
        }
        // Equal to isAlwaysEnabled() || !isDisable(), so a disabled item that is marked always
        // enabled stays clickable.
        holder.itemView.setEnabled(!(!item.isAlwaysEnabled() && item.isDisable()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SipInCallPanelBaseAdapter.this.mListener != null) {
                    // The position is read at click time, so a row that has moved reports where it
                    // is now rather than where it was bound.
                    SipInCallPanelBaseAdapter.this.mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
    
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout itemView;
        // Must create the same class that onBindViewHolder casts to for each view type, or binding
        // throws ClassCastException.
        if (viewType == VIEW_TYPE_RECORD) {
            itemView = new SipInCallPanelRecordView(this.mContext);
        } else if (viewType == VIEW_TYPE_MUTE) {
            itemView = new SipInCallPanelMuteView(this.mContext);
        } else {
            itemView = new SipInCallPanelItemView(this.mContext);
        }
        return new BaseRecyclerAdapter.BaseViewHolder(itemView);
    }
}
