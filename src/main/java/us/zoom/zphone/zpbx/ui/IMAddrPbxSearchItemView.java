package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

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

    /**
     * Binds a number that matches no directory contact: its name (the number when it has none),
     * with the number on the line under it when the two differ.
     */
    public void setContactItem(PBXMessageContact item, String filter, boolean showCheckbox, int buddyItemType,
            @Nullable OnActionClickListener listener) {
        String number = item.getPhoneNumber();
        String name = TextUtils.isEmpty(item.getDisplayName()) ? number : item.getDisplayName();
        setScreenName(name);
        setDisplayNumber(number);
        setMultiCheckedVisibility(showCheckbox ? VISIBLE : GONE);
        setOnActionClickListner(listener);
        sipInited.setText(number);
        sipInited.setVisibility(TextUtils.equals(name, number) ? GONE : VISIBLE);
    }
}
