package us.zoom.core.interfaces;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** A page that, shown as a tablet dialog, hands its result (bundle) back to the page that opened it. */
public interface FragmentResultSender {
    void setTabletFragmentResult(@Nullable Bundle bundle);
}
