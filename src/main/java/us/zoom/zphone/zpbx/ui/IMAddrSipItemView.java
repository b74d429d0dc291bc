package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.view.AddressBookItemView;

/**
 * A contact row of the phone's SIP directory lists: the address book row of the team chat's
 * messenger.
 */
public class IMAddrSipItemView extends AddressBookItemView {

    public IMAddrSipItemView(Context context) {
        super(context, MessengerProvider.getNavContext(), MessengerProvider.getMessengerInst());
    }
}
