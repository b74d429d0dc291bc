package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;

import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the in-meeting dialogs about one participant. The meeting's user events, status changes
 * and promotions are handed to the subclass, which decides what the dialog does with them.
 */
public abstract class ZmBaseUserDialogFragment extends ZMDialogFragment {

    /** User events of the given conference instance; returns whether the dialog acted on them. */
    protected abstract boolean processUserEvents(int confInstType, @NonNull List<UserEventData> events);

    /** The status of the user with userId changed in the given conference instance. */
    protected abstract void updateUserStatus(int confInstType, long userId);

    /** The user with userId was promoted to panelist or moved back to attendee; returns whether the dialog acted on it. */
    protected abstract boolean handlePromotion(long userId);
}
