package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Tells the user that a message can't be sent yet because the chat's end-to-end encryption is not
 * connected. With "isCheckE2E" set it first checks that the chat ("sessionId") is an encrypted one
 * and closes at once when it is not. Subclasses give the messaging context.
 */
public abstract class E2EMessageConfirmDialog extends ZMDialogFragment {

    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_CHECK_E2E = "isCheckE2E";

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    @NonNull
    public static Bundle createArguments(@Nullable String sessionId, boolean isCheckE2E) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putBoolean(ARG_CHECK_E2E, isCheckE2E);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getBoolean(ARG_CHECK_E2E)
                && !getMessengerInst().isE2EChat(args.getString(ARG_SESSION_ID))) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
            .setMessage(R.string.zm_mm_e2e_input_not_ready)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
