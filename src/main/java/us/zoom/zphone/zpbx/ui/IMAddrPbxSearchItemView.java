package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;

/**
 * A contact row of the phone's directory searches (the voicemail forward and share pickers): the
 * address book row of the team chat's messenger, with a line under it (sipInited) that the lists
 * fill with what they need (an account email), hidden until then.
 */
public class IMAddrPbxSearchItemView extends AddressBookItemView {
    protected TextView sipInited;

    public IMAddrPbxSearchItemView(Context context) {
        this(context, null);
    }

    public IMAddrPbxSearchItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, MessengerProvider.getNavContext(), MessengerProvider.getMessengerInst());
        sipInited = new TextView(context);
        sipInited.setVisibility(GONE);
        addView(sipInited);
    }

    /**
     * Binds the contact as a row of type buddyItemType (the address book row's display type: which
     * number it shows), with the multi-select box when showCheckbox; listener gets the call icon's taps.
     */
    public void setBuddyItem(ZmBuddyMetaInfo item, String filter, boolean needIndicateZoomUser, boolean isSearchedZoomUser,
            boolean isExternalContact, boolean showCheckbox, int buddyItemType, @Nullable OnActionClickListener listener) {
        bindData(item, false, true, false, buddyItemType);
        setMultiCheckedVisibility(showCheckbox ? VISIBLE : GONE);
        setOnActionClickListner(listener);
        sipInited.setVisibility(GONE);
    }
}
