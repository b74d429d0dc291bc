package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

/** An SMS session as the SMS screens read it: so far the contacts taking part. */
public class SessionInfo {
    @Nullable
    private final List<PhoneProtos.PBXMessageContact> contacts;

    public SessionInfo(@Nullable List<PhoneProtos.PBXMessageContact> contacts) {
        this.contacts = contacts;
    }

    @Nullable
    public List<PhoneProtos.PBXMessageContact> getContacts() {
        return contacts;
    }
}
