package com.belrozo.videobox.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;

/**
 * The base of the meeting screen's action sheets. The meeting tells a sheet to fill its items
 * again when what they depend on changed (sinkUpdateActionSheet), or to close
 * (sinkDismissActionSheet). getContainerHeight is the height the sheet may take on the screen.
 */
public abstract class ZmBaseClientActionSheet extends ZmBaseActionSheet {

    /** Fills the sheet's items again from the meeting's state now. */
    public void sinkUpdateActionSheet() {
        Context context = getContext();
        if (context != null && mMenuAdapter != null) {
            setData(context);
        }
    }

    /** Closes the sheet. */
    public void sinkDismissActionSheet() {
        dismissAllowingStateLoss();
    }

    /** The height the sheet may take: the meeting screen's content area. */
    public int getContainerHeight(@NonNull ZMActivity activity) {
        return UiUtils.getContentHeight(activity);
    }

    /** Fills the sheet's items again when the sheet is there (created, with its list); else nothing. */
    public void updateIfExists() {
        sinkUpdateActionSheet();
    }

    /** The height the sheet's own views beside the item list take (an emoji bar, ...): none here. */
    public int getExtraHeight() {
        return 0;
    }
}
