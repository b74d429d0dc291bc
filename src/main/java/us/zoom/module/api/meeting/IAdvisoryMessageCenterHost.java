package us.zoom.module.api.meeting;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/** The meeting's advisory message center (the notices shown when a meeting feature turns on), as a service. */
public interface IAdvisoryMessageCenterHost {

    /** Shows the notice that captions were turned on, unless it was shown already; true when shown. */
    boolean tryShowCCTurnOnTips(@Nullable ZMActivity activity);
}
