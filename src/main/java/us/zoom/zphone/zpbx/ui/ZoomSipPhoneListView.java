/*
 * Shows the SIP contacts returned by PbxHelper.getSipBuddies through a ZoomSipPhoneAdapter that
 * every constructor creates. refreshData reloads the data, while onDataChanged only redraws. Both
 * skip notifying the adapter while the view isn't shown. applyFilter narrows the adapter and hands
 * the filter result to the optional SipUiListener. Tapping a row reports its contact to the
 * ItemSelectListener only when that contact has a SIP phone number.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;
import us.zoom.zphone.SipUiListener;
import us.zoom.zphone.utils.pbx.PbxHelper;

public class ZoomSipPhoneListView extends ListView implements AdapterView.OnItemClickListener {
    private ZoomSipPhoneAdapter adapter;
    private ItemSelectListener selectListener;
    private SipUiListener uiListener = null;

    public ZoomSipPhoneListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    public ZoomSipPhoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public ZoomSipPhoneListView(Context context) {
        super(context);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ZoomSipPhoneAdapter(getContext());
        adapter.setData(PbxHelper.getSipBuddies());
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /**
     * The list of changed ids is not read; any change redraws the whole list.
     */
    public void onDataChanged(List<String> dataChanged) {
        if (isShown()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshData() {
        // The data is replaced even while hidden; only the redraw is skipped, and it waits for a
        // later notify.
        adapter.setData(PbxHelper.getSipBuddies());
        if (isShown()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void applyFilter(String filter) {
        adapter.filter(filter);
        SipUiListener sipUiListener = uiListener;
        if (sipUiListener != null) {
            // The listener is given the adapter's result after filtering, so it sees the same
            // contacts the list now shows.
            sipUiListener.showBuddyMetaInfo(adapter.getFilterResult());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ZmBuddyMetaInfo item = adapter.getItem(position);
        if (item != null) {
            IBuddyExtendInfo buddyExtendInfo = item.getBuddyExtendInfo();
            // Rows without extend info or with a null or empty SIP number are ignored. So is every
            // tap when no select listener is set.
            if (selectListener != null && buddyExtendInfo != null && !StringUtils.isEmptyOrNull(buddyExtendInfo.getSipPhoneNumber())) {
                selectListener.onItemSelected(item);
            }
        }
    }

    public void setOnActionClickListener(AddressBookItemView.OnActionClickListener onActionClickListener) {
        ZoomSipPhoneAdapter zoomSipPhoneAdapter = this.adapter;
        // Checked for null even though the constructors always create the adapter.
        if (zoomSipPhoneAdapter != null) {
            zoomSipPhoneAdapter.setOnActionClickListener(onActionClickListener);
        }
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setUiListener(SipUiListener uiListener) {
        this.uiListener = uiListener;
    }
}
