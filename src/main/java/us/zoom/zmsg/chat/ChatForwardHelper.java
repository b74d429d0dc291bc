package us.zoom.zmsg.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Forwarding a chat message: the user picks the chats to forward it to in the contact picker; the
 * picked contacts come back to the opening screen under requestCode, with args.
 */
public final class ChatForwardHelper {

    private ChatForwardHelper() {
    }

    /**
     * Opens the picker of the chats to forward messageId of sessionId to. Nothing opens when the
     * account may not forward messages or fragment is no ZMDialogFragment. forwardType is the
     * message's type; multiple: the message carries several files (one pick then forwards all).
     */
    public static void showForwardDialog(@NonNull Fragment fragment, @Nullable Bundle args, int forwardType,
            boolean isMeetingChat, boolean includeMyNotes, boolean forwardEnabled, int preSelectedCount,
            boolean includeGroups, int requestCode, boolean isE2E, boolean multiple, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String note) {
        if (!forwardEnabled || !(fragment instanceof ZMDialogFragment) || !fragment.isAdded()) {
            return;
        }
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = fragment.getString(R.string.zm_btn_forward_716238);
        parameter.btnOkText = fragment.getString(R.string.zm_btn_forward_716238);
        parameter.minSelectCount = 1;
        parameter.sessionId = sessionId;
        parameter.isGroup = includeGroups;
        parameter.includeRobot = false;
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        extras.putString("forward_session_id", sessionId);
        extras.putString("forward_message_id", messageId);
        extras.putInt("forward_type", forwardType);
        extras.putBoolean("forward_include_my_notes", includeMyNotes);
        if (note != null) {
            extras.putString("forward_note", note);
        }
        ZMDialogFragment host = (ZMDialogFragment) fragment;
        SelectContactsLauncher.showSelectContacts(host, parameter, extras, host.getFragmentResultTargetId(), requestCode);
    }
}
