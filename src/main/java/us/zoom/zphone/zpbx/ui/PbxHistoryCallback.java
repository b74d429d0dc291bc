package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.zphone.ui.AutoLineItem;
import us.zoom.zphone.zpbx.CallHistoryEntry;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;

/**
 * Host operations that the history list calls back into.
 */
public interface PbxHistoryCallback {
    void onHistoryDataChanged();
    void hideAllPanels();
    AutoLineItem findAutoLineItem(String buddyJid);
    boolean getUserVisibleHint();
    void hideLoading();
    boolean hasMoreItems();
    boolean isEmpty2();
    boolean isInEditMode();
    void openCallDetail(String title, String callId, String phoneNumber);
    void openChat(String buddyJid);
    void refreshList();
    void setLoadingEnabled(boolean enabled);
    void dismissPanel(boolean visible);
    void showCoverMenu(CallHistoryActionRequest call, View anchorView, boolean showAction, CoverExpandType coverExpandType);
    void showItemDetail(CallHistoryEntry entry);
    void showLoading();
    void showMenu(CallHistoryActionRequest request);
    void openContactDetail(String value, String str);
    /**
     * No-op by default, so implementers override it only when they need reset handling.
     */
    default void onReset() {
    }
}
