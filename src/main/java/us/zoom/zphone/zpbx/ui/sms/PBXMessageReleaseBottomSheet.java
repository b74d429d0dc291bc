package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Asks before the user releases a conversation taken from a call queue or an auto receptionist: released, it goes back to the other members to answer.
 */
public class PBXMessageReleaseBottomSheet extends PBXMessageConfirmBottomSheet {
    private static final String TAG = "PBXMessageReleaseBottomSheet";

    /** The page that releases the conversation once the user confirms. */
    public interface ReleaseActionListener {
        void onActionRequested();
    }

    /** Shows the sheet for a conversation of an extension of this level (2 a call queue, 3 an auto receptionist). */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        show(fragmentManager, new PBXMessageReleaseBottomSheet(), TAG, level);
    }

    @Override
    int getMessage(boolean callQueue) {
        return callQueue ? R.string.zm_pbx_sms_release_sheet_call_queue_msg : R.string.zm_pbx_sms_release_sheet_auto_receptionist_msg;
    }

    @Override
    int getConfirmText() {
        return R.string.zm_pbx_sms_release_sheet_confirm;
    }

    @Override
    boolean onConfirmed(@Nullable Object page) {
        if (!(page instanceof ReleaseActionListener)) {
            return false;
        }
        ((ReleaseActionListener) page).onActionRequested();
        return true;
    }
}
