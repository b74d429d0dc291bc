package us.zoom.zphone.zpbx.ui;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Told of the contact picked in a phone contact list (ZoomSipPhoneListView: one with a SIP number). */
public interface ItemSelectListener {
    void onItemSelected(ZmBuddyMetaInfo item);
}
