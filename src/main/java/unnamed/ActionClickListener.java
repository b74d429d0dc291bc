/*
 * Routes a click to one of three handlers, chosen by the kind byte given at construction. The
 * three argument slots and the flag are stored untyped and are cast only inside onClick, so a
 * mismatched argument set fails with a ClassCastException when the view is clicked, not when the
 * listener is built.
 */
package unnamed;

import android.view.View;

import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsAdapter;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.viewmodel.BubbleCallback;
import com.belrozo.videobox.viewmodel.ZmPMCBubbleViewModel;

import java.io.Serializable;

import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.view.mm.sticker.StickerBubbleView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast to a sticker bubble view for kinds 0 and 1, and to a channel meeting manager for every
     * other kind.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * For kinds 0 and 1 this must be a String, and otherwise a scheduled meeting item. It is typed
     * Serializable so that one field can hold either.
     */
    public final Serializable thirdArg;
    public final boolean flag;
    public final byte kind;

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the chat, kind 1 goes to the bubble view model's onGotClicked handler, and
        // any other value, not only 2, falls through to the meeting item handler.
        switch (this.kind) {
            case 0: {
                ZmPMCBubbleViewModel.onGoToChatClicked(
                        (StickerBubbleView) firstArg,
                        (BubbleCallback) secondArg,
                        (String) thirdArg,
                        flag,
                        view
                );
                break;
            }
            case 1: {
                ZmPMCBubbleViewModel.onGotClicked(
                        (StickerBubbleView) firstArg,
                        (BubbleCallback) secondArg,
                        (String) thirdArg,
                        flag,
                        view
                );
                break;
            }
            default: {
                ScheduleChannelMeetingMgr mgr = (ScheduleChannelMeetingMgr) firstArg;
                IMChannelMeetingDetailsAdapter adapter = (IMChannelMeetingDetailsAdapter) secondArg;
                ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) thirdArg;
                // The flag and the clicked view are passed through unchanged, after the three
                // casts in the lines above.
                IMChannelMeetingDetailsAdapter.MeetingItemViewHolder.handleClick(mgr, adapter, meetingItem, flag, view);
            }
        }
    }

    public ActionClickListener(Object source, Object callback, Serializable item, boolean handled, byte kind) {
        this.firstArg = source;
        this.secondArg = callback;
        this.thirdArg = item;
        this.flag = handled;
        this.kind = kind;
    }
}
