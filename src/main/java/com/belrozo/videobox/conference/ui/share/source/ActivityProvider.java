package com.belrozo.videobox.conference.ui.share.source;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The activity that the share source's screen work goes to.
 */
public interface ActivityProvider {

    /** The bound activity the share source works on, or null when none is bound. */
    @Nullable
    FragmentActivity getActivity();
}
