package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;

/**
 * Image send confirmation of the meeting chat.
 */
public class MeetImageSendConfirmDialogFragment extends MMImageSendConfirmDialogFragment {
}
