/*
 * A list row for choosing a forward recipient, built on IMAddrPbxSearchItemView. bind fills it
 * from a ZmBuddyMetaInfo with the filter and search-mode flag and sets the check mark, and
 * showAccountEmail reuses the sipInited text view to display an account email.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView;

public final class PBXVoicemailForwardSelectItemView extends IMAddrPbxSearchItemView {
    public static final int $stable = 0;

    public PBXVoicemailForwardSelectItemView(Context context) {
        super(context);
    }

    public PBXVoicemailForwardSelectItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onClick(View view) {
    }

    public final void bind(ZmBuddyMetaInfo zmBuddyMetaInfo, boolean isSearchMode, String filter, boolean isChecked) {
        // The multi-select check box is always shown and set to the item's checked state.
        setBuddyItem(zmBuddyMetaInfo, filter, zmBuddyMetaInfo.getIsZoomUser(), false, true, isSearchMode, 0, null);
        setMultiCheckedVisibility(0);
        setmMultiImgChecked(isChecked);
    }

    public final void showAccountEmail(String accountEmail) {
        // Both null checks cover a layout without sipInited; in that case the email is neither set
        // nor shown.
        TextView textView = this.sipInited;
        if (textView != null) {
            textView.setText(accountEmail);
        }
        View view = this.sipInited;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
