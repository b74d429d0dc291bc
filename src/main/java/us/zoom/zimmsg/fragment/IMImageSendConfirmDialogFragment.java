package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;

/**
 * Image send confirmation of the IM chat (dialog on tablets, page on phones).
 */
public class IMImageSendConfirmDialogFragment extends MMImageSendConfirmDialogFragment {
}
