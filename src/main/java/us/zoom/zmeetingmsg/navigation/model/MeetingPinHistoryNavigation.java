/*
 * Opens the pin history of a thread in a SimpleActivity that hosts MeetPinHistoryFragment, bound
 * to MeetingMessenger and built on PinInfoNav.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmeetingmsg.fragment.MeetPinHistoryFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.pin.PinInfoNav;

public class MeetingPinHistoryNavigation extends PinInfoNav {

    public MeetingPinHistoryNavigation(Fragment fragment, String threadId, int requestCode) {
        super(fragment, threadId, requestCode);
    }

    @Override
    public void populateArguments(Bundle bundle, ZmBuddyMetaInfo buddyMetaInfo, boolean chatGroup) {
        // Rather than only filling in arguments, this launches the screen itself, using the
        // prepared bundle and the inherited fragment and request code.
        SimpleActivity.show(fragment, MeetPinHistoryFragment.class.getName(),
                bundle, requestCode,
                true, 1);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
