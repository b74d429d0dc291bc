/*
 * Supplies rows for a quick-search list of voicemail forward recipients from a replaceable list of
 * PBXVoicemailForwardItem. getView turns each item into a PBXVoicemailForwardSelectItemView,
 * reusing a recycled row of that type, and binds it with the shared filter text, the search-mode
 * flag and the item's selected state. For recipient type code 4 with a non-empty account email,
 * the row also shows that email. Data, filter and search mode are plain fields set by callers, and
 * none of the setters refresh the list themselves.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public final class PBXVoicemailForwardSelectAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
    public static final int $stable = 8;
    private final Context context;
    /**
     * Starts as an empty ArrayList; setData replaces it with the caller's list by reference.
     */
    private List<PBXVoicemailForwardItem> data;
    /**
     * Starts empty and is passed unchanged to every row in bind, so a new value appears only on
     * rows bound after the change.
     */
    private String filter;
    private boolean isSearchMode;

    public PBXVoicemailForwardSelectAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        this.filter = "";
    }

    public final List<PBXVoicemailForwardItem> getData() {
        return this.data;
    }

    public final String getFilter() {
        return this.filter;
    }

    @Override // us.zoom.uicommon.widget.listview.QuickSearchListView.QuickSearchListDataAdapter
    public int getCount() {
        return this.data.size();
    }

    @Override // us.zoom.uicommon.widget.listview.QuickSearchListView.QuickSearchListDataAdapter
    public PBXVoicemailForwardItem getItem(int i) {
        // getOrNull returns null for a negative or out-of-range index instead of throwing, so
        // index 5 on a 3-item list gives null.
        return (PBXVoicemailForwardItem) CollectionsKt.getOrNull(this.data, i);
    }

    @Override // us.zoom.uicommon.widget.listview.QuickSearchListView.QuickSearchListDataAdapter
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override // us.zoom.uicommon.widget.listview.QuickSearchListView.QuickSearchListDataAdapter
    public String getItemSortKey(Object obj) {
        if (obj instanceof PBXVoicemailForwardItem) {
            // The sort key comes from the item's address-book entry, and any other kind of object
            // yields null.
            return ((PBXVoicemailForwardItem) obj).getAddrBookItem().getSortKey();
        }
        return null;
    }

    @Override // us.zoom.uicommon.widget.listview.QuickSearchListView.QuickSearchListDataAdapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        PBXVoicemailForwardItem item = getItem(i);
        if (item == null) {
            // An index with no item gets an empty placeholder View instead of a bound row.
            return new View(this.context);
        }
        PBXVoicemailForwardSelectItemView selectView = getSelectView(item.getAddrBookItem(), this.context, view, item.isSelectedFlag());
        String accountEmail = item.getAddrBookItem().getAccountEmail();
        // The email line is shown only when the type code is 4 and the email is non-null and
        // non-empty; otherwise the row keeps whatever bind set.
        if (item.getRecipientTypeCode() == 4 && accountEmail != null && accountEmail.length() > 0) {
            selectView.showAccountEmail(accountEmail);
        }
        return selectView;
    }

    private final PBXVoicemailForwardSelectItemView getSelectView(ZmBuddyMetaInfo zmBuddyMetaInfo, Context context, View view, boolean isChecked) {
        PBXVoicemailForwardSelectItemView pBXVoicemailForwardSelectItemView;
        // A recycled view of this row class is reused and rebound, while any other view, or null,
        // is replaced by a new row.
        if (view instanceof PBXVoicemailForwardSelectItemView) {
            pBXVoicemailForwardSelectItemView = (PBXVoicemailForwardSelectItemView) view;
        } else {
            pBXVoicemailForwardSelectItemView = new PBXVoicemailForwardSelectItemView(context);
        }
        pBXVoicemailForwardSelectItemView.bind(zmBuddyMetaInfo, this.isSearchMode, this.filter, isChecked);
        return pBXVoicemailForwardSelectItemView;
    }

    public final boolean isSearchMode() {
        return this.isSearchMode;
    }

    public final void setData(List<PBXVoicemailForwardItem> data) {
        // The reference is kept as given, so later changes the caller makes to that list are seen
        // here directly.
        this.data = data;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }
}
