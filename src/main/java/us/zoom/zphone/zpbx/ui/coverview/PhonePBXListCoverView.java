package us.zoom.zphone.zpbx.ui.coverview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.ListCoverView;

/**
 * The call history list's cover over a selected call: it expands over the call's row, and a
 * dismiss posted for later closes it smoothly.
 */
public class PhonePBXListCoverView extends ListCoverView {

    public PhonePBXListCoverView(@NonNull Context context) {
        super(context);
    }

    public PhonePBXListCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The posted dismiss: the cover shrinks back over the row, then hides. */
    public static void dismissOnDelay(@NonNull PhonePBXListCoverView coverView) {
        coverView.dismissSmooth();
    }
}
