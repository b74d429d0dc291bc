package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The contacts an SMS row stands for, as its avatar shows them: the chat contacts among them (more
 * than one gives the group avatar) and the jid of the one whose avatar and presence are shown.
 */
public class SmsContactInfo {
    private final List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
    @Nullable
    private String jid;

    public List<ZmBuddyMetaInfo> getBuddies() {
        return buddies;
    }

    /** The only contact, or the first of several; null without one. */
    @Nullable
    public ZmBuddyMetaInfo getBuddy() {
        return buddies.isEmpty() ? null : buddies.get(0);
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(@Nullable String jid) {
        this.jid = jid;
    }
}
