/*
 * Decides which tabs an external requests screen shows, and in what order, from two messenger
 * feature switches. buildTabs returns a fresh list. refreshTabs builds the same tab types in the
 * same order with different label strings and publishes the list through tabs. Both read the
 * switches through isSidebarNewTabStyleEnabled and isExternalApproveEnabled, which give null when
 * no messenger is available. TabInfo pairs a label with its TabType and compares by both.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ExternalRequestsFragmentViewModel extends ViewModel {
    public static final int $stable = 8;
    private final LiveDataCompat<List<TabInfo>> tabs = new LiveDataCompat<>();

    /**
     * Tab kinds; their position in a built list is set by buildTabs and refreshTabs, not by the
     * order declared here.
     */
    public enum TabType {
        CONTACT_REQUEST,
        SENT_CHAT_INVITES,
        EXTERNAL_CONTACTS;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        /**
         * Built once from values() and returned by getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Immutable pair of a label and a tab type, with value equality.
     */
    public static final class TabInfo {
        public static final int $stable = 0;
        private final TabType tabType;
        private final String title;

        public TabInfo(String str, TabType tabType) {
            this.title = str;
            this.tabType = tabType;
        }

        /**
         * Bit 1 of the mask keeps the current title and bit 2 keeps the current type. Example:
         * mask 2 with new title "X" gives a TabInfo titled "X" that keeps the original type.
         */
        public static TabInfo copy$default(TabInfo tabInfo, String str, TabType tabType, int i, Object obj) {
            if ((i & 1) != 0) {
                str = tabInfo.title;
            }
            if ((i & 2) != 0) {
                tabType = tabInfo.tabType;
            }
            return tabInfo.copy(str, tabType);
        }

        public final TabType component2() {
            return this.tabType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabInfo)) {
                return false;
            }
            TabInfo tabInfo = (TabInfo) obj;
            return Intrinsics.areEqual(this.title, tabInfo.title) && this.tabType == tabInfo.tabType;
        }

        public int hashCode() {
            // Computed as the type hash plus 31 times the title hash, matching equals, which
            // compares both fields.
            return this.tabType.hashCode() + (this.title.hashCode() * 31);
        }

        public String toString() {
            return "TabInfo(title=" + this.title + ", tabType=" + this.tabType + ")";
        }

        public final TabInfo copy(String str, TabType tabType) {
            return new TabInfo(str, tabType);
        }

        public final String component1() {
            return this.title;
        }

        public final TabType getTabType() {
            return this.tabType;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * Returns null rather than false when MessengerModule has no messenger, so callers compare the
     * result with Boolean.TRUE.
     */
    public final Boolean isExternalApproveEnabled() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            return Boolean.valueOf(zoomMessenger.isEnableExternalApprove());
        }
        return null;
    }

    public final Boolean isSidebarNewTabStyleEnabled() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            return Boolean.valueOf(zoomMessenger.isEnableSidebarNewTabStyle());
        }
        return null;
    }

    public final LiveDataCompat<List<TabInfo>> getTabs() {
        return this.tabs;
    }

    public final List<TabInfo> buildTabs(Context context) {
        ArrayList arrayList = new ArrayList();
        // A null or false switch leaves this tab out; when it is shown, the contacts tab always
        // comes first.
        if (Intrinsics.areEqual(isSidebarNewTabStyleEnabled(), Boolean.TRUE)) {
            arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_im_external_tab_contacts_902560)), TabType.EXTERNAL_CONTACTS));
        }
        // The requests tab is always added, so the list has at least one entry. Example: both
        // switches true gives contacts, requests, invites; no messenger gives only requests.
        arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_im_external_tab_requests_902560)), TabType.CONTACT_REQUEST));
        if (Intrinsics.areEqual(isExternalApproveEnabled(), Boolean.TRUE)) {
            arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_im_external_tab_invites_902560)), TabType.SENT_CHAT_INVITES));
        }
        return arrayList;
    }

    public final void refreshTabs(Context context) {
        // Same tab types and order as buildTabs, but with different label strings, and the list is
        // published instead of returned.
        LiveDataCompat<List<TabInfo>> liveDataCompat = this.tabs;
        ArrayList arrayList = new ArrayList();
        if (Intrinsics.areEqual(isSidebarNewTabStyleEnabled(), Boolean.TRUE)) {
            arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_mm_lbl_external_contacts_68451)), TabType.EXTERNAL_CONTACTS));
        }
        arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_lbl_contact_requests_14291)), TabType.CONTACT_REQUEST));
        if (Intrinsics.areEqual(isExternalApproveEnabled(), Boolean.TRUE)) {
            arrayList.add(new TabInfo(Objects.requireNonNull(context.getString(R.string.zm_external_requests_tab_sent_860337)), TabType.SENT_CHAT_INVITES));
        }
        // Observers of getTabs receive the new list.
        liveDataCompat.setValue(arrayList);
    }
}
