package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Asks before the user replies to a conversation of a call queue or an auto receptionist: replying takes the conversation, so the other members see that the user answers it.
 */
public class PBXMessageReplyBottomSheet extends PBXMessageConfirmBottomSheet {
    private static final String TAG = "PBXMessageReplyBottomSheet";

    /** The page that replies once the user confirms. */
    public interface ReplyActionListener {
        void onReplyConfirmed();
    }

    /** Shows the sheet for a conversation of an extension of this level (2 a call queue, 3 an auto receptionist). */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        show(fragmentManager, new PBXMessageReplyBottomSheet(), TAG, level);
    }

    @Override
    int getMessage(boolean callQueue) {
        return callQueue ? R.string.zm_pbx_sms_reply_sheet_call_queue_msg : R.string.zm_pbx_sms_reply_sheet_auto_receptionist_msg;
    }

    @Override
    int getConfirmText() {
        return R.string.zm_pbx_sms_reply_sheet_confirm;
    }

    @Override
    boolean onConfirmed(@Nullable Object page) {
        if (!(page instanceof ReplyActionListener)) {
            return false;
        }
        ((ReplyActionListener) page).onReplyConfirmed();
        return true;
    }
}
