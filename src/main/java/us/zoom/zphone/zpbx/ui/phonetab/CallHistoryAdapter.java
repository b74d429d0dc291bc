/*
 * Shows call-history beans in the phone-tab list, using PbxCallHistoryAdapter as the renderer for
 * CmmSIPCallHistoryItemBean. It holds two feature flags read from PhoneConfig and a trash
 * retention value from PhoneServerUtil. An item click goes first to onItemViewClick; only if that
 * does not consume it does it reach the data-item click listener. findItemById scans the data list
 * in order.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.content.Context;
import android.view.View;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;

public final class CallHistoryAdapter extends BasePhoneTabHistoryAdapter<CmmSIPCallHistoryItemBean> {
    public static final int $stable = 8;
    private boolean featureEnabled;
    private boolean secondaryFeatureEnabled;
    /**
     * Holds whatever PhoneServerUtil.getTrashRetentionPeriod returned when the adapter was built,
     * until setTrashRetentionDays replaces it.
     */
    private long trashRetentionDays;

    public CallHistoryAdapter(Context context, BasePhoneTabHistoryAdapter.Listener listener) {
        super(context, listener);
        // The renderer must be registered here so that getViewType can find its type index.
        this.register(CmmSIPCallHistoryItemBean.class, new PbxCallHistoryAdapter(context));
        // Both flags and the update time are snapshots taken at construction. refreshFlags rereads
        // the two flags but not trashRetentionDays; that needs setTrashRetentionDays.
        this.featureEnabled = PhoneConfig.isFeatureEnabled();
        this.secondaryFeatureEnabled = PhoneConfig.isSecondaryFeatureEnabled();
        this.trashRetentionDays = PhoneServerUtil.getTrashRetentionPeriod();
    }

    public final boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    public final void setFeatureEnabled(boolean z) {
        this.featureEnabled = z;
    }

    public final boolean isSecondaryFeatureEnabled() {
        return this.secondaryFeatureEnabled;
    }

    public final void setSecondaryFeatureEnabled(boolean z) {
        this.secondaryFeatureEnabled = z;
    }

    public final long getTrashRetentionDays() {
        return this.trashRetentionDays;
    }

    public final void setTrashRetentionDays(long trashRetentionDays) {
        this.trashRetentionDays = trashRetentionDays;
    }

    @Override
    public void prepareRemoval() {
    }

    public final int getViewType() {
        // Returns the index that the config assigned to the renderer registered in the
        // constructor.
        return this.getConfig().getTypeIndex(PbxCallHistoryAdapter.class);
    }

    public final void refreshFlags() {
        this.featureEnabled = PhoneConfig.isFeatureEnabled();
        this.secondaryFeatureEnabled = PhoneConfig.isSecondaryFeatureEnabled();
    }

    public final void onItemClick(View view, CmmSIPCallHistoryItemBean item) {
        // The position comes from indexOf, so it is the first equal item's index, or -1 when the
        // item is not in the list.
        int position = this.getItems().indexOf(item);
        // A true result means the click was consumed, and the data-item listener is not told about
        // it.
        if (this.onItemViewClick(view, position, item)) {
            return;
        }
        BasePhoneTabHistoryAdapter.OnDataItemClickListener<CmmSIPCallHistoryItemBean> onDataItemClickListener = this.getOnDataItemClickListener();
        if (onDataItemClickListener != null) {
            onDataItemClickListener.onItemClick(view, position, item);
        }
    }

    @Override
    public CmmSIPCallHistoryItemBean findItemById(String id) {
        for (CmmSIPCallHistoryItemBean aCallHistoryBean : this.getDataList()) {
            // Returns the first bean whose id matches by StringUtils.isSameString, or null after
            // the loop finds none.
            if (!StringUtils.isSameString(id, aCallHistoryBean.getId())) continue;
            return aCallHistoryBean;
        }
        return null;
    }
}
