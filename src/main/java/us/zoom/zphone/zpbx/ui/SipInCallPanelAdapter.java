/*
 * A variant of the in-call panel adapter that shows every item in its disabled look. Each row is
 * bound through setDisableStatus instead of setValue, is forced disabled, and gets no click
 * listener from this binding.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

public class SipInCallPanelAdapter extends SipInCallPanelBaseAdapter<SipInCallPanelView.PanelItem> {
    public SipInCallPanelAdapter(Context context) {
        super(context);
        setHasStableIds(true);
    }
    
    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        SipInCallPanelView.PanelItem item = mData.get(position);
        int viewType = holder.getItemViewType();
        if (viewType == SipInCallPanelBaseAdapter.VIEW_TYPE_RECORD) {
            ((SipInCallPanelRecordView) holder.itemView).setDisableStatus(item);
        } else if (viewType == SipInCallPanelBaseAdapter.VIEW_TYPE_MUTE) {
            ((SipInCallPanelMuteView) holder.itemView).setDisableStatus(item);
        } else {
            ((SipInCallPanelItemView) holder.itemView).setDisableStatus(item);
        }
        // Unlike the base adapter, the enabled state here is never computed from the item.
        holder.itemView.setEnabled(false);
    }
}
