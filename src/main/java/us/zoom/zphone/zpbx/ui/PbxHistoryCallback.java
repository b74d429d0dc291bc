package us.zoom.zphone.zpbx.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import us.zoom.zphone.ui.AutoLineItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CallHistoryEntry;
import us.zoom.zphone.zpbx.CallHistoryManager;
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
    boolean isInSelectMode();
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

    /** The page is out of view, so the list keeps its updates for later. */
    default boolean isInBackground() {
        return !getUserVisibleHint();
    }

    /** Calls a number of a list row (the row's menu). */
    default void makeCall(String number, String label) {
        AsrEngineNames.callNumber(number, label);
    }

    /** Blocks the caller of a list row. */
    default void blockNumber(CallHistoryActionRequest request) {
        CallHistoryManager.getInstance().blockPhoneNumber(new CallDetailParams(request.id, request.phoneNumber, request.displayName, 1, true), "");
    }

    /** In the trash's select mode, the tab's delete button works only while rows remain. */
    default void setDeleteAllEnabled(boolean enabled) {
        if (this instanceof Fragment && ((Fragment) this).getParentFragment() instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) ((Fragment) this).getParentFragment()).setDeleteAllEnabled(enabled);
        }
    }
}
