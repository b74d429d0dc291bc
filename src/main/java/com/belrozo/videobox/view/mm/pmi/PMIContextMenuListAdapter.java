/*
 * List adapter for the PMI context menu that also carries the meeting the menu acts on. It keeps a
 * ScheduledMeetingItem and gets each item's text from BuddyAvatarHelper.
 */
package com.belrozo.videobox.view.mm.pmi;

import android.content.Context;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;

public class PMIContextMenuListAdapter<T extends BaseListItem> extends ListAdapter2<T> {
    private static final String TAG = "PMIContextMenuListAdapter";
    private ScheduledMeetingItem meetingItem;

    public PMIContextMenuListAdapter(Context context, ScheduledMeetingItem item) {
        super(context);
        // A null item is replaced with a new ScheduledMeetingItem, so getMeetingItem never returns
        // null.
        this.meetingItem = item == null ? new ScheduledMeetingItem() : item;
    }

    @Override
    public String getItemText(Object avatarType) {
        // The argument is passed on to BuddyAvatarHelper together with the MessengerModule
        // instance, and that helper decides the text.
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), avatarType);
    }

    public ScheduledMeetingItem getMeetingItem() {
        return this.meetingItem;
    }
}
