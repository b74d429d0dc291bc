package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;
import us.zoom.zphone.utils.pbx.PbxViewHelper;

/**
 * The rows of the phone's SIP contacts list (ZoomSipPhoneListView): the contacts it is given, narrowed by
 * a filter that matches a contact's name, or its SIP number or extension by the filter's digits. Each row
 * is a SIP directory row whose call button goes to the action listener.
 */
public class ZoomSipPhoneAdapter extends BaseAdapter {
    private final Context context;
    private final List<ZmBuddyMetaInfo> contacts = new ArrayList<>();
    private final List<ZmBuddyMetaInfo> shown = new ArrayList<>();
    private String filter = "";
    @Nullable
    private AddressBookItemView.OnActionClickListener actionClickListener;

    public ZoomSipPhoneAdapter(Context context) {
        this.context = context;
    }

    /** The contacts to list; the current filter applies to them (the list view redraws the rows). */
    public void setData(@Nullable List<ZmBuddyMetaInfo> data) {
        contacts.clear();
        if (data != null) {
            contacts.addAll(data);
        }
        applyFilter();
    }

    /** Shows the contacts that match the filter; an empty filter shows them all. */
    public void filter(@Nullable String filter) {
        this.filter = filter == null ? "" : filter.trim();
        applyFilter();
        notifyDataSetChanged();
    }

    /** The contacts that the filter lets through, in list order. */
    public List<ZmBuddyMetaInfo> getFilterResult() {
        return new ArrayList<>(shown);
    }

    public void setOnActionClickListener(@Nullable AddressBookItemView.OnActionClickListener listener) {
        actionClickListener = listener;
        notifyDataSetChanged();
    }

    private void applyFilter() {
        shown.clear();
        String name = filter.toLowerCase(Locale.ROOT);
        String digits = filter.replaceAll("[^0-9]", "");
        for (ZmBuddyMetaInfo contact : contacts) {
            if (filter.isEmpty() || matches(contact, name, digits)) {
                shown.add(contact);
            }
        }
    }

    private static boolean matches(ZmBuddyMetaInfo contact, String name, String digits) {
        String screenName = contact.getScreenName();
        if (screenName != null && screenName.toLowerCase(Locale.ROOT).contains(name)) {
            return true;
        }
        IBuddyExtendInfo info = contact.getBuddyExtendInfo();
        if (digits.isEmpty() || info == null) {
            return false;
        }
        return containsDigits(info.getSipPhoneNumber(), digits) || containsDigits(info.getExtensionNumber(), digits);
    }

    private static boolean containsDigits(@Nullable String number, String digits) {
        return number != null && number.replaceAll("[^0-9]", "").contains(digits);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Nullable
    @Override
    public ZmBuddyMetaInfo getItem(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        return PbxViewHelper.createSipItemView(context, convertView, shown.get(position), false, false,
                actionClickListener);
    }
}
